/*
 * Holds one user's profile as private fields, each reached through a getter and setter that read
 * and write it unchanged, except for three getters. getDistrict and getWeibo_name return an empty
 * string in place of missing values. getFont_color adds a leading '#' and stores that form back. A
 * nested VipExpireTips type holds a title, a tips text, a pop_type code and a list of TipsInfo
 * rows, each row with its own title and reduce_price. toString reads the fields directly and
 * covers only the first block, from user_id through visitor. No setter checks ranges or codes, so
 * unset ints read 0 and unset Strings read null.
 */
package cn.valnenia.youcai.bean;

import com.solbevel.youcai.bean.HomeBanner;

import java.util.List;

/**
 * Fields fall into two layouts: the first block, from user_id to visitor, is declared together and
 * is what toString prints. The fields after it are each declared beside their own accessors and
 * never appear in toString.
 */
public class UserInfo extends BaseBean {
    /**
     * Kept as a String, not a number, the same type UserToken uses for its user_id, so the two can
     * be compared without conversion.
     */
    private String user_id;
    private int u_type;		// 用户类型 1 个人、2 公司、3 商家
    private String mobile;
    private String nick_name;
    private String avatar;
    private String telphone;
    private String weixin;
    private String mingpian;
    private String email;
    private String company_name;
    private String zhiwei;
    private String address;
    private int renzheng_status;
    private String remark;
    /**
     * toString prints this int wrapped in single quotes, unlike every other int field it prints.
     */
    private int point;
    /**
     * The counters here and below are plain ints with no lower bound; setters accept negatives,
     * and nothing in this class increments or resets them.
     */
    private int new_message;
    private int new_my_question_fabu;		//我的问题：发布
    private int new_my_question_answer;		//我的问题：回答
    private int new_my_question_accepted;	//我的问题：采纳
    /**
     * Left unset, it reads 0, which under the codes noted means no password.
     */
    private int hasPayPass;	//0无密码 1有密码
    private int group_id; //用户所属的群组 id
    /**
     * Left unset, it reads 0, which matches neither of the two codes listed, so callers must treat
     * 0 as its own case.
     */
    private int vip_type;		//1普通会员 2 企业会员
    private String vip_serial_number;;//会员编号
    /**
     * Expiry times are kept as Strings, not parsed dates, so comparing or formatting them is left
     * to callers; the same holds for weiboM_expire_time, yc_vip_expire_time and
     * cmf_vip_expire_time.
     */
    private String vip_expire_time;//会员到期时间
    private String member_type;
    private String weibo_name;
    private int sex;
    private int weibo_count;
    private int follow_count;
    private int fans_count;
    private int at_message_count;
    private int thumbup_message_count;
    private int forward_message_count;
    private int comment_message_count;
    private String weiboV;
    private int weiboV_status;
    private String weiboV_logo;
    private String weiboV_remark;
    private String hangye;
    private String certify;
    /**
     * Left unset, it reads 0, the no-membership code.
     */
    private int weiboM; //0无， 1基础会员， 2金牌会员， 3钻石会员
    private String weiboM_logo;
    private String weiboM_expire_time;
    /**
     * Left unset, it reads 0, so the normal colour scheme is the default.
     */
    private int day_type; //0正常配色 1夜间模式
    private String background; //背景图
    /**
     * Stored as given by setFont_color; only getFont_color adds the '#', and it writes the
     * prefixed form back into this field.
     */
    private String font_color; //字体颜色
    private String qq;
    private String birthday;
    private String province;
    private String city;
    /**
     * May hold null or the literal text "null"; getDistrict hides both, but toString prints
     * whatever is stored here.
     */
    private String district;
    /**
     * Left unset, it reads 0, so a card counts as public by default.
     */
    private int card_public; //0公开 1隐私
    private String jieshao;
    private String product; //主营业务/供应产品
    private int group_notice_count;
    private int group_apply_count;
    private int switch_apply_count;
    /**
     * Left unset, it reads 0, meaning not checked in.
     */
    private int checkin_status; //0未签到 1已签到
    /**
     * Left unset, it reads 0, the normal-user state; visitors_count further down is a separate
     * counter, not tied to this flag.
     */
    private int visitor; //0正常状态 1游客

    /**
     * These four markers sit outside the first block, so toString never shows them.
     */
    private int company_message; //公司资料信息标记
    private int contact_message; //手机通讯录信息标记
    private int product_message; //我的产品信息标记
    private int shop_message; //我的店铺信息标记

    public int getContact_message() {
        return contact_message;
    }

    public void setContact_message(int contact_message) {
        this.contact_message = contact_message;
    }

    public int getCompany_message() {
        return company_message;
    }

    public void setCompany_message(int company_message) {
        this.company_message = company_message;
    }

    public int getProduct_message() {
        return product_message;
    }

    public void setProduct_message(int product_message) {
        this.product_message = product_message;
    }

    public int getShop_message() {
        return shop_message;
    }

    public void setShop_message(int shop_message) {
        this.shop_message = shop_message;
    }

    public int getYoucai_grade() {
        return youcai_grade;
    }

    public void setYoucai_grade(int youcai_grade) {
        this.youcai_grade = youcai_grade;
    }

    public String getYc_vip_img() {
        return yc_vip_img;
    }

    public void setYc_vip_img(String yc_vip_img) {
        this.yc_vip_img = yc_vip_img;
    }

    public String getYc_vip_expire_time() {
        return yc_vip_expire_time;
    }

    public void setYc_vip_expire_time(String yc_vip_expire_time) {
        this.yc_vip_expire_time = yc_vip_expire_time;
    }

    /**
     * These three fields are declared below the accessors that use them, from getYoucai_grade on;
     * Java lets methods reach fields declared anywhere in the class, so the order has no effect.
     */
    private String yc_vip_img;//等级ICON
    private String yc_vip_expire_time;//到期时间
    private int youcai_grade;//等级

    private int card_style;

    public int getCard_style() {
        return card_style;
    }

    public void setCard_style(int card_style) {
        this.card_style = card_style;
    }

    public int getShow_contact_type() {
        return show_contact_type;
    }

    public void setShow_contact_type(int show_contact_type) {
        this.show_contact_type = show_contact_type;
    }

    /**
     * Declared after its accessors, like card_style's neighbours above; placement has no effect on
     * behaviour.
     */
    private int show_contact_type;


    /**
     * Returns the stored reference itself, so changes made through it or its list show up for
     * anyone holding this UserInfo.
     */
    public VipExpireTips getVip_expire_tips() {
        return vip_expire_tips;
    }

    public void setVip_expire_tips(VipExpireTips vip_expire_tips) {
        this.vip_expire_tips = vip_expire_tips;
    }

    /**
     * Null until setVip_expire_tips runs, so reading its title, tips or list needs a null check
     * first.
     */
    private VipExpireTips vip_expire_tips;

    public int getShow_improve_tips() {
        return show_improve_tips;
    }

    public void setShow_improve_tips(int show_improve_tips) {
        this.show_improve_tips = show_improve_tips;
    }

    /**
     * show_improve_tips and show_improve_tips2 are independent ints; setting one never changes the
     * other.
     */
    private int show_improve_tips;

    public int getShow_improve_tips2() {
        return show_improve_tips2;
    }

    public void setShow_improve_tips2(int show_improve_tips2) {
        this.show_improve_tips2 = show_improve_tips2;
    }

    private int show_improve_tips2;

    public int getGroup_join_no_audit() {
        return group_join_no_audit;
    }

    public void setGroup_join_no_audit(int group_join_no_audit) {
        this.group_join_no_audit = group_join_no_audit;
    }

    private int group_join_no_audit;

    /**
     * Left unset, it reads 0.
     */
    private int company_id;		// 关联公司id

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    /**
     * Left unset, it reads 0, which is none of the three listed codes.
     */
    private int company_relate_status;		//公司认证状态1 认证通过 2 认证中 3 认证失败

    public int getCompany_relate_status() {
        return company_relate_status;
    }

    public void setCompany_relate_status(int company_relate_status) {
        this.company_relate_status = company_relate_status;
    }

    private String company_relate_status_str;		//公司认证状态 标题

    public String getCompany_relate_status_str() {
        return company_relate_status_str;
    }

    public void setCompany_relate_status_str(String company_relate_status_str) {
        this.company_relate_status_str = company_relate_status_str;
    }

    /**
     * Left unset, it reads 0, the not-joined value.
     */
    private int has_ruzhu;		//0 未入驻 1 已入驻

    public int getHas_ruzhu() {
        return has_ruzhu;
    }

    public void setHas_ruzhu(int has_ruzhu) {
        this.has_ruzhu = has_ruzhu;
    }

    public String getCheck_reason() {
        return check_reason;
    }

    public void setCheck_reason(String check_reason) {
        this.check_reason = check_reason;
    }

    private String check_reason;		//公司认证失败原因

    private int join_company_apply_count;		//加入公司申请数量

    public int getJoin_company_apply_count() {
        return join_company_apply_count;
    }

    public void setJoin_company_apply_count(int join_company_apply_count) {
        this.join_company_apply_count = join_company_apply_count;
    }

    private String cmf_vip_expire_time;

    public String getCmf_vip_expire_time() {
        return cmf_vip_expire_time;
    }

    public void setCmf_vip_expire_time(String cmf_vip_expire_time) {
        this.cmf_vip_expire_time = cmf_vip_expire_time;
    }


    private String real_name;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    /**
     * The level is an int while its companion cmf_vip_expire_time is a String; nothing here keeps
     * the two consistent.
     */
    private int cmf_vip_level;

    public int getCmf_vip_level() {
        return cmf_vip_level;
    }

    public void setCmf_vip_level(int cmf_vip_level) {
        this.cmf_vip_level = cmf_vip_level;
    }

    /**
     * Left unset, it reads 0, meaning not an expert.
     */
    private int is_expert; //0 无 1 成维专家

    public int getIs_expert() {
        return is_expert;
    }

    public void setIs_expert(int is_expert) {
        this.is_expert = is_expert;
    }

    public String getCompany_type() {
        return company_type;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public String getGongneng() {
        return gongneng;
    }

    public void setGongneng(String gongneng) {
        this.gongneng = gongneng;
    }

    public String getCaizhi() {
        return caizhi;
    }

    public void setCaizhi(String caizhi) {
        this.caizhi = caizhi;
    }

    private String company_type;		//所在单位类型
    private String gongneng;		//我的工作内容 选择聚合物/陶瓷/金属/复合材料 逗号加数字
    private String caizhi;		//我的材料

    //名片上传状态
    private String mingpian_upload_type;

    public String getMingpian_upload_type()
    {
        return mingpian_upload_type;
    }

    public void setMingpian_upload_type(String mingpian_upload_type)
    {
        this.mingpian_upload_type = mingpian_upload_type;
    }

    /**
     * Shares the name tips with VipExpireTips.tips but has a different type: here it is a
     * HomeBanner object, there a plain String.
     */
    private HomeBanner tips;
    public HomeBanner getTips()
    {
        return tips;
    }
    public void setTips(HomeBanner tips)
    {
        this.tips = tips;
    }

    /**
     * A separate count from the visitor flag declared above; the two are set independently.
     */
    private int visitors_count;

    public int getVisitors_count() {
        return visitors_count;
    }

    public void setVisitors_count(int visitors_count) {
        this.visitors_count = visitors_count;
    }

    private int card_renzheng_status;

    public int getCard_renzheng_status() {
        return card_renzheng_status;
    }

    public void setCard_renzheng_status(int card_renzheng_status) {
        this.card_renzheng_status = card_renzheng_status;
    }

    private int mpq_vip_type;

    public int getMpq_vip_type() {
        return mpq_vip_type;
    }

    public void setMpq_vip_type(int mpq_vip_type) {
        this.mpq_vip_type = mpq_vip_type;
    }

    private String user_vip_img;

    public String getUser_vip_img() {
        return user_vip_img;
    }

    public void setUser_vip_img(String user_vip_img) {
        this.user_vip_img = user_vip_img;
    }

    private int friends_count;

    public int getFriends_count() {
        return friends_count;
    }

    public void setFriends_count(int friends_count) {
        this.friends_count = friends_count;
    }

    private int answer_thumbup_message_count;

    public int getAnswer_thumbup_message_count() {
        return answer_thumbup_message_count;
    }

    public void setAnswer_thumbup_message_count(int answer_thumbup_message_count) {
        this.answer_thumbup_message_count = answer_thumbup_message_count;
    }

    /**
     * Separate from youcai_grade and from exp; no method here derives one from another.
     */
    private int grade;

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    private String user_grade_img;

    public String getUser_grade_img() {
        return user_grade_img;
    }

    public void setUser_grade_img(String user_grade_img) {
        this.user_grade_img = user_grade_img;
    }

    private int exp;

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    /**
     * Kept as text, so this class does no arithmetic or rounding on it; callers parse it if they
     * need a number.
     */
    private String amount; //钱包金额

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    private int coupon_count; //优惠券数量

    public int getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(int coupon_count) {
        this.coupon_count = coupon_count;
    }

    private int forum_thumbup_message_count;

    public int getForum_thumbup_message_count() {
        return forum_thumbup_message_count;
    }

    public void setForum_thumbup_message_count(int forum_thumbup_message_count) {
        this.forum_thumbup_message_count = forum_thumbup_message_count;
    }

    private int forum_comment_message_count;

    public int getForum_comment_message_count() {
        return forum_comment_message_count;
    }

    public void setForum_comment_message_count(int forum_comment_message_count) {
        this.forum_comment_message_count = forum_comment_message_count;
    }

    private int has_gifts;

    public int getHas_gifts() {
        return has_gifts;
    }

    public void setHas_gifts(int has_gifts) {
        this.has_gifts = has_gifts;
    }

    public int getVisitor() {
        return visitor;
    }

    public void setVisitor(int visitor) {
        this.visitor = visitor;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Returns the stored district, or "" when the field is null or exactly the text "null". A
     * stored "null" gives "", but "Null" passes through unchanged, because equals is
     * case-sensitive.
     */
    public String getDistrict() {
        // The null test must come first: calling equals on a null field would throw a
        // NullPointerException.
        if(district != null && !district.equals("null")) {
            return district;
        }
        return "";
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getSwitch_apply_count() {
        return switch_apply_count;
    }

    public void setSwitch_apply_count(int switch_apply_count) {
        this.switch_apply_count = switch_apply_count;
    }

    public int getCheckin_status() {
        return checkin_status;
    }

    public void setCheckin_status(int checkin_status) {
        this.checkin_status = checkin_status;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCard_public() {
        return card_public;
    }

    public void setCard_public(int card_public) {
        this.card_public = card_public;
    }

    public String getJieshao() {
        return jieshao;
    }

    public void setJieshao(String jieshao) {
        this.jieshao = jieshao;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public int getGroup_notice_count() {
        return group_notice_count;
    }

    public void setGroup_notice_count(int group_notice_count) {
        this.group_notice_count = group_notice_count;
    }

    public int getGroup_apply_count() {
        return group_apply_count;
    }

    public void setGroup_apply_count(int group_apply_count) {
        this.group_apply_count = group_apply_count;
    }

    public int getDay_type() {
        return day_type;
    }

    public void setDay_type(int day_type) {
        this.day_type = day_type;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * Normalises on read. A stored ff6600 becomes #ff6600, is written back and returned. A value
     * that already starts with '#' is returned as is, so repeated calls never add a second '#'. A
     * null field stays null.
     */
    public String getFont_color() {
        if(font_color != null && !font_color.startsWith("#")) {
            // Because this write is permanent, toString shows the prefixed form once this getter
            // has run, and the raw form before it.
            font_color = "#" + font_color;
        }
        return font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public int getWeiboM() {
        return weiboM;
    }

    public void setWeiboM(int weiboM) {
        this.weiboM = weiboM;
    }

    public String getWeiboM_logo() {
        return weiboM_logo;
    }

    public void setWeiboM_logo(String weiboM_logo) {
        this.weiboM_logo = weiboM_logo;
    }

    public String getWeiboM_expire_time() {
        return weiboM_expire_time;
    }

    public void setWeiboM_expire_time(String weiboM_expire_time) {
        this.weiboM_expire_time = weiboM_expire_time;
    }

    public int getComment_message_count() {
        return comment_message_count;
    }

    public void setComment_message_count(int comment_message_count) {
        this.comment_message_count = comment_message_count;
    }

    public String getWeiboV_remark() {
        return weiboV_remark;
    }

    public void setWeiboV_remark(String weiboV_remark) {
        this.weiboV_remark = weiboV_remark;
    }

    public String getWeibo_name() {
        // Never returns null: a missing name gives "", and any other stored value is returned
        // unchanged.
        return weibo_name==null?"":weibo_name;
    }

    public void setWeibo_name(String weibo_name) {
        this.weibo_name = weibo_name;
    }

    public int getWeiboV_status() {
        return weiboV_status;
    }

    public void setWeiboV_status(int weiboV_status) {
        this.weiboV_status = weiboV_status;
    }

    public String getHangye() {
        return hangye;
    }

    public void setHangye(String hangye) {
        this.hangye = hangye;
    }

    public String getCertify() {
        return certify;
    }

    /**
     * Returns the same certify field as getCertify, with no change.
     */
    public String getRealCertify(){
        return certify;
    }

    public void setCertify(String certify) {
        this.certify = certify;
    }

    public String getWeiboV_logo() {
        return weiboV_logo;
    }

    public void setWeiboV_logo(String weiboV_logo) {
        this.weiboV_logo = weiboV_logo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getWeibo_count() {
        return weibo_count;
    }

    public void setWeibo_count(int weibo_count) {
        this.weibo_count = weibo_count;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getAt_message_count() {
        return at_message_count;
    }

    public void setAt_message_count(int at_message_count) {
        this.at_message_count = at_message_count;
    }

    public int getThumbup_message_count() {
        return thumbup_message_count;
    }

    public void setThumbup_message_count(int thumbup_message_count) {
        this.thumbup_message_count = thumbup_message_count;
    }

    public int getForward_message_count() {
        return forward_message_count;
    }

    public void setForward_message_count(int forward_message_count) {
        this.forward_message_count = forward_message_count;
    }

    public String getWeiboV() {
        return weiboV;
    }

    public void setWeiboV(String weiboV) {
        this.weiboV = weiboV;
    }

    public int getHasPayPass() {
        return hasPayPass;
    }

    public void setHasPayPass(int hasPayPass) {
        this.hasPayPass = hasPayPass;
    }

    public int getNew_my_question_fabu() {
        return new_my_question_fabu;
    }

    public void setNew_my_question_fabu(int new_my_question_fabu) {
        this.new_my_question_fabu = new_my_question_fabu;
    }

    public int getNew_my_question_answer() {
        return new_my_question_answer;
    }

    public void setNew_my_question_answer(int new_my_question_answer) {
        this.new_my_question_answer = new_my_question_answer;
    }

    public int getNew_my_question_accepted() {
        return new_my_question_accepted;
    }

    public void setNew_my_question_accepted(int new_my_question_accepted) {
        this.new_my_question_accepted = new_my_question_accepted;
    }

    public String getMember_type() {
        return member_type;
    }

    public void setMember_type(String member_type) {
        this.member_type = member_type;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getVip_type() {
        return vip_type;
    }

    public void setVip_type(int vip_type) {
        this.vip_type = vip_type;
    }

    public String getVip_serial_number() {
        return vip_serial_number;
    }

    public void setVip_serial_number(String vip_serial_number) {
        this.vip_serial_number = vip_serial_number;
    }

    public String getVip_expire_time() {
        return vip_expire_time;
    }

    public void setVip_expire_time(String vip_expire_time) {
        this.vip_expire_time = vip_expire_time;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setU_type(int u_type) {
        this.u_type = u_type;
    }

    public int getU_type() {
        return u_type;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the same avatar field as getAvatar, with no change.
     */
    public String getRelateAvatar(){
        return avatar;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getWeixin() {
        return weixin;
    }


    public void setMingpian(String mingpian) {
        this.mingpian = mingpian;
    }

    public String getMingpian() {
        return mingpian;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_name()
    {
        return company_name;
    }

    public void setZhiwei(String zhiwei) {
        this.zhiwei = zhiwei;
    }

    public String getZhiwei() {
        return zhiwei;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setRenzheng_status(int renzheng_status) {
        this.renzheng_status = renzheng_status;
    }

    public int getRenzheng_status() {
        return renzheng_status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public int getNew_message() {
        return new_message;
    }

    public void setNew_message(int new_message) {
        this.new_message = new_message;
    }

    /**
     * Reads fields directly rather than through getters. A stored "null" district prints as is,
     * and font_color prints its value as last stored or normalised. String values sit inside
     * single quotes, and a null prints as the text null, for example mobile='null'.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "user_id='" + user_id + '\'' +
                ", u_type=" + u_type +
                ", mobile='" + mobile + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", telphone='" + telphone + '\'' +
                ", weixin='" + weixin + '\'' +
                ", mingpian='" + mingpian + '\'' +
                ", email='" + email + '\'' +
                ", company_name='" + company_name + '\'' +
                ", zhiwei='" + zhiwei + '\'' +
                ", address='" + address + '\'' +
                ", renzheng_status=" + renzheng_status +
                ", remark='" + remark + '\'' +
                ", point='" + point + '\'' +
                ", new_message=" + new_message +
                ", new_my_question_fabu=" + new_my_question_fabu +
                ", new_my_question_answer=" + new_my_question_answer +
                ", new_my_question_accepted=" + new_my_question_accepted +
                ", hasPayPass=" + hasPayPass +
                ", group_id=" + group_id +
                ", vip_type=" + vip_type +
                ", vip_serial_number='" + vip_serial_number + '\'' +
                ", vip_expire_time='" + vip_expire_time + '\'' +
                ", member_type='" + member_type + '\'' +
                ", weibo_name='" + weibo_name + '\'' +
                ", sex=" + sex +
                ", weibo_count=" + weibo_count +
                ", follow_count=" + follow_count +
                ", fans_count=" + fans_count +
                ", at_message_count=" + at_message_count +
                ", thumbup_message_count=" + thumbup_message_count +
                ", forward_message_count=" + forward_message_count +
                ", comment_message_count=" + comment_message_count +
                ", weiboV='" + weiboV + '\'' +
                ", weiboV_status=" + weiboV_status +
                ", weiboV_logo='" + weiboV_logo + '\'' +
                ", weiboV_remark='" + weiboV_remark + '\'' +
                ", hangye='" + hangye + '\'' +
                ", certify='" + certify + '\'' +
                ", weiboM=" + weiboM +
                ", weiboM_logo='" + weiboM_logo + '\'' +
                ", weiboM_expire_time='" + weiboM_expire_time + '\'' +
                ", day_type=" + day_type +
                ", background='" + background + '\'' +
                ", font_color='" + font_color + '\'' +
                ", qq='" + qq + '\'' +
                ", birthday='" + birthday + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", card_public=" + card_public +
                ", jieshao='" + jieshao + '\'' +
                ", product='" + product + '\'' +
                ", group_notice_count=" + group_notice_count +
                ", group_apply_count=" + group_apply_count +
                ", switch_apply_count=" + switch_apply_count +
                ", checkin_status=" + checkin_status +
                ", visitor=" + visitor +
                '}';
    }

    /**
     * Static, so it can be created without a UserInfo instance; its own getters and setters also
     * store and return values unchanged.
     */
    public static class VipExpireTips
    {
        private String title;
        private String tips;
        /**
         * Stored and returned by reference and null until set, so iterate it only after a null
         * check.
         */
        private List<TipsInfo> list;
        private int pop_type; //弹框类型 1 仅显示 纪念币 >>优惠图集 2 显示实际购买价格和 优惠后价格

        public int getPop_type() {
            return pop_type;
        }

        public void setPop_type(int pop_type) {
            this.pop_type = pop_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public List<TipsInfo> getList() {
            return list;
        }

        public void setList(List<TipsInfo> list) {
            this.list = list;
        }

        /**
         * One row of the expiry prompt. reduce_price is an int, so it holds whole numbers only; a
         * value such as 9.5 cannot be represented.
         */
        public static class TipsInfo
        {
            private String title;
            private int reduce_price;

            public int getReduce_price() {
                return reduce_price;
            }

            public void setReduce_price(int reduce_price) {
                this.reduce_price = reduce_price;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
