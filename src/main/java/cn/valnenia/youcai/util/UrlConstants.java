/*
 * Server endpoint URLs as string constants, each built from the private WEB_URL host, a handler
 * path and an action query parameter, so callers see only full URLs.
 */
package cn.valnenia.youcai.util;

/**
 * 统一管理接口
 */

public class UrlConstants {
    /**
     * WEB_URL and every concatenation with it are compile-time constants, inlined into the classes
     * that use them, so changing the host means rebuilding those classes; StringUtil.addPrestrIf
     * repeats the same host literal and would not follow a change here.
     */
    private static final String WEB_URL = "http://m.site.example";

    /**
     * Every URL here already carries a query string with action set, so any further parameter
     * added to it must start with "&", not "?".
     */
    public static final String CHEXIAO_ZHUXIAO = WEB_URL + "/service/api.ashx?action=remove_cancel_apply";//撤销注销申请
    public static final String ZHUXIAO = WEB_URL + "/service/api.ashx?action=submit_cancel_apply";//注销
    public static final String ZHUXIAO_STATUS = WEB_URL + "/service/api.ashx?action=get_cancel_status";//注销状态
    /**
     * These two use a separate handler, ycIndexApi.ashx, under the same /service path.
     */
    public static final String GET_HONGGUAN_LIST = WEB_URL + "/service/ycIndexApi.ashx?action=GetMacroDataWithDay";//宏观列表接口
    public static final String GET_ZHISHU_LIST = WEB_URL + "/service/ycIndexApi.ashx?action=GetTodayAllIndexData";//今日指数
    public static final String GET_CATEGORY_TAGS = WEB_URL + "/service/api.ashx?action=get_category_tags"; //栏目标签

    public static final String GET_AD = WEB_URL + "/service/api.ashx?action=get_yccomapp_ad";//获取广告

    public static final String GET_YUEKAN = WEB_URL + "/service/api.ashx?action=get_cmf_file_list";

    public static final String GET_ALL_BRAND = WEB_URL + "/service/api.ashx?action=get_all_brand";
    public static final String GET_CMF_ZHANHUI_COMPANY = WEB_URL + "/service/api.ashx?action=get_cmf_company_list";// 展会企业列表

    public static final String GET_ANLI = WEB_URL + "/service/api.ashx?action=get_anli_list";

    public static final String GET_TAGS_FIRST = WEB_URL + "/service/api.ashx?action=get_article_tags_first";

    public static final String GET_CMF = WEB_URL + "/service/api.ashx?action=get_clg_materials_list";
    public static final String APP_VERSION_INFO = WEB_URL + "/service/api.ashx?action=GetTerminalAndroidAppInfo";
    /**
     * faxianApi.ashx serves this and the two meeting entries below.
     */
    public static final String GET_FIED = WEB_URL + "/service/faxianApi.ashx?action=GetField";


    public static final String GET_MEETING = WEB_URL + "/service/faxianApi.ashx?action=ActivityList_ByPage";
    public static final String GET_MEETING_CATEGORY = WEB_URL + "/service/faxianApi.ashx?action=GetActivityCategory";

    /**
     * newsApi.ashx serves the news list and the three tag actions that follow.
     */
    public static final String GET_NEWS = WEB_URL + "/service/newsApi.ashx?action=news_list_ByPage2";

    public static final String GET_TAG = WEB_URL + "/service/newsApi.ashx?action=get_my_hangye_tag";
    public static final String ADD_TAG = WEB_URL + "/service/newsApi.ashx?action=add_article_tag";
    public static final String DEL_TAG = WEB_URL + "/service/newsApi.ashx?action=del_hangye_tag";

    /**
     * The share and message URLs go to the userApi.ashx handler.
     */
    public static final String SHARE_LIST_URL = WEB_URL + "/service/userApi.ashx?action=GetListShareLink";
    public static final String SHARE_LINK_URL = WEB_URL + "/service/userApi.ashx?action=GetLinkUrlShare";
    public static final String SHARE_DETAIL_URL = WEB_URL + "/service/userApi.ashx?action=GetShareLink";

    public static final String MESSAGE_CENTER_URL = WEB_URL + "/service/userApi.ashx?action=GetMyMessage";

    public static final String SCAN_PIC = WEB_URL + "/service/api.ashx?action=ocr_card"; // 名片识别

    public static final String GET_GONGYINGLIAN_HOME = WEB_URL + "/service/api.ashx?action=get_gyl_home_data";  //供应链home
    public static final String GET_GYL_METTING_CATEGORY = WEB_URL + "/service/api.ashx?action=get_gyl_tag_list";  //供应链分类

    /**
     * Uploads sit under /tools rather than /service; the two differ only in action.
     */
    public static final String UPLOAD_IMAGE_URL = WEB_URL + "/tools/upload_ajax.ashx?action=UpLoadFile";
    public static final String UPLOAD_IMAGE_muti = WEB_URL + "/tools/upload_ajax.ashx?action=UpMutiImgs";

    public static final String GET_USER_INFO = WEB_URL + "/service/userApi.ashx?action=get_user_info";


    /**
     * Same string as GET_SAIXUAN further down, so both name one endpoint.
     */
    public static final String GET_MINGPIAN_SAIXUAN = WEB_URL + "/service/api.ashx?action=get_filter_items";//  黄页筛选数据
    public static final String GET_PEIXUN_HOME = WEB_URL + "/service/api.ashx?action=get_training_home_data";//培训学院数据
    public static final String GET_PEIXUN_METTING_CATEGORY = WEB_URL + "/service/api.ashx?action=get_training_tag_list";//培训学院分类
    public static final String GET_SHANGXUEYUAN_CATEGORY = WEB_URL + "/service/api.ashx?action=get_sxy_tag_list";//商学院分类
    /**
     * The two login routes use different handlers: userApi.ashx here, api.ashx for the next one.
     */
    public static final String LOGIN_PWD = WEB_URL + "/service/userApi.ashx?action=user_login2";//密码登录
    public static final String LOGIN_SMS_CODE = WEB_URL + "/service/api.ashx?action=mobile_login";//短信登录
    public static final String GET_SMS_CODE = WEB_URL + "/service/userApi.ashx?action=app_common_smscode";//获取验证码
    public static final String GET_EXHIBIT_LIST = WEB_URL + "/service/api.ashx?action=GetExhibitList";//约展列表
    public static final String IMPROVE_USER_INFO = WEB_URL + "/service/api.ashx?action=improve_user_info";//补全用户信息
    public static final String SET_COMPANY_TYPE = WEB_URL + "/service/api.ashx?action=set_company_type";//设置企业类型
    /**
     * Setting a first password and resetting a forgotten one are separate actions on different
     * handlers.
     */
    public static final String SET_PWD_FIRST = WEB_URL + "/service/api.ashx?action=set_pwd";//设置密码
    public static final String SET_PWD_FORGET = WEB_URL + "/service/userApi.ashx?action=user_find_pwd";//忘记密码设置密码
    public static final String UPDATE_USER_INFO = WEB_URL + "/service/userApi.ashx?action=user_info_edit";//修改用户信息
    public static final String UPDATE_IMG = WEB_URL + "/service/userApi.ashx?action=modify_avatar";//修改头像
    /**
     * The only entry using the live.ashx handler.
     */
    public static final String YUE_ZHIBO = WEB_URL + "/service/live.ashx?action=YueLive";//约直播
    public static final String GET_LIVE_ONLINE = WEB_URL + "/service/api.ashx?action=GetLiveOnlineList";//在线
    /**
     * The only entry using universityApi.ashx.
     */
    public static final String GET_YOUCAI_HOME = WEB_URL + "/service/universityApi.ashx?action=GetYcHomeData";//学院首页
    public static final String GET_SAIXUAN = WEB_URL + "/service/api.ashx?action=get_filter_items";//展会筛选接口
    public static final String GET_TOUPIAO_LIST = WEB_URL + "/service/api.ashx?action=get_vote_entry";//投票列表
    public static final String GET_QIYE_XUNDAN = WEB_URL + "/service/api.ashx?action=get_my_fabu_company_zixun";//企业询单
    public static final String GET_CHANPIN_XUNDAN = WEB_URL + "/service/api.ashx?action=get_my_fabu_product_consult";//产品询单
}
