/*
 * Maps a function's display label to the two things the UI needs: a drawable resource for its icon
 * and a short English route key. The two methods are separate lookups over mostly the same labels,
 * so a new function needs a case in each. A label missing from either switch quietly gets the
 * fallback value and raises no error.
 */
package com.solbevel.youcai.utils;

import cn.valnenia.youcai.R;

public class FunctionCategoryUtil {

    /**
     * Matches the label exactly, since a String switch compares with equals, so any difference in
     * characters or spacing gives the default avatar, and a null name throws NullPointerException.
     */
    public static int getImageResource(String name) {
        // This start value is the same as the default branch, so every unmatched label ends with
        // default_avatar.
        int resId = R.drawable.default_avatar;
        switch (name){
            case "客户推荐":
                resId = R.drawable.kehu_tuijian;
                break;
            case "营销文章":
                resId = R.drawable.huoke_wenzhang;
                break;
            case "营销海报":
                resId = R.drawable.huoke_haibao;
                break;
            case "电子文库":
                resId = R.drawable.dianzi_wenku;
                break;
            case "专家":
                resId = R.drawable.zhuanjia;
                break;
            case "技术方案":
                resId = R.drawable.jishu_fangan;
                break;
            case "测试机构":
                resId = R.drawable.ceshi_jigou;
                break;
            case "测试服务":
                resId = R.drawable.ceshi_fuwu;
                break;
            case "企业库":
                resId = R.drawable.qiye_ku;
                break;
            case "产业园":
                resId = R.drawable.chanye_yuan;
                break;
            case "研报":
                resId = R.drawable.yanbao;
                break;
            case "材料云课堂":
                resId = R.drawable.cailiao_daxue;
                break;
            case "我的学习":
                resId = R.drawable.my_study;
                break;
            case "员工学习":
                resId = R.drawable.yuangong_xuexi;
                break;
            case "企业服务":
                resId = R.drawable.qiye_fuwu;
                break;
            // "企业服务" and "VIP客服" get their own icons here, although getCategoryEnglishName returns
            // an empty key for both.
            case "VIP客服":
                resId = R.drawable.vip_kefu;
                break;
            case "采购服务":
                resId = R.drawable.caigou_fuwu;
                break;
            case "采购市场":
                resId = R.drawable.caigou_market;
                break;
            case "集采信息":
                resId = R.drawable.jicai_xinxi;
                break;
            case "寻源询价":
                resId = R.drawable.xunyuan_baojia;
                break;
            case "我是采购商":
                resId = R.drawable.caigoushang_manage;
                break;
            case "我是供应商":
                resId = R.drawable.gongying_shang_manage;
                break;
            case "我的收藏":
                resId = R.drawable.shoucang_caigou;
                break;
            case "行业需求":
                resId = R.drawable.fb_hy;
                break;
            case "终端需求":
                resId = R.drawable.fb_zd;
                break;
            case "材料需求":
                resId = R.drawable.fb_cl;
                break;
            // Case order has no meaning in a String switch, so new labels can go anywhere as long
            // as no label is repeated, which would not compile.
            case "研发助手管理":
                resId = R.drawable.yanfa_zhushou_manage;
                break;
            case "收藏研发":
                resId = R.drawable.shoucang_yanfa;
                break;
            default:
                resId = R.drawable.default_avatar;
                break;

        }
        return resId;
    }

    /**
     * Returns the route key for a label, or an empty string for an unknown label; as in
     * getImageResource, a null label throws NullPointerException from the switch.
     */
    public static String getCategoryEnglishName(String functionName) {
        String englishName = "";
        switch (functionName){
            case "客户推荐":
                englishName = "recuserlist";
                break;
            case "营销文章":
                englishName = "newslist";
                break;
            case "营销海报":
                englishName = "posterlist";
                break;
            case "电子文库":
                englishName = "companyfiles";
                break;
            case "专家":
                // Keys are returned exactly as written, including hyphens and mixed case such as
                // "universityHome", so any caller that compares them must match them exactly.
                englishName = "expert-list";
                break;
            case "技术方案":
                englishName = "tecfangan-list";
                break;
            case "测试机构":
                englishName = "jigoulist";
                break;
            case "测试服务":
                englishName = "testdevlist";
                break;
            case "研发助手管理":
                englishName = "yfmanage";
                break;
            case "收藏研发":
                englishName = "yffavourite";
                break;
            case "企业库":
                englishName = "groupcompanylist";
                break;
            case "产业园":
                englishName = "chanyeyuanlist";
                break;
            case "研报":
                englishName = "reportlist";
                break;
            case "材料云课堂":
                englishName = "universityHome";
                break;
            case "我的学习":
                englishName = "mylearn";
                break;
            case "员工学习":
                englishName = "learnrecord";
                break;
            case "企业服务":
            // Both labels fall through to a bare break, so englishName keeps its initial empty
            // value; this is the same result as an unknown label, so the return value alone cannot
            // tell the two apart.
            case "VIP客服":

                break;
            case "采购服务":
                englishName = "cgservice";
                break;
            case "采购市场":
                englishName = "purchase";
                break;
            case "集采信息":
                englishName = "centralizedpurchase";
                break;
            case "寻源询价":
                englishName = "cgprice";
                break;
            case "我是采购商":
                englishName = "cgmanage";
                break;
            case "我是供应商":
                // The purchaser and supplier labels get different keys, "cgmanage" and
                // "cgmanage2", so they can be routed separately.
                englishName = "cgmanage2";
                break;
            case "我的收藏":
                englishName = "cgfavourite";
                break;
            case "行业需求":
                englishName = "industrydemand";
                break;
            case "终端需求":
                englishName = "terminaldemand";
                break;
            case "材料需求":
                englishName = "materialdemand";
                break;
            // Every branch assigns a string literal, so the method never returns null.
            default:
                englishName = "";
        }
        return englishName;
    }

}
