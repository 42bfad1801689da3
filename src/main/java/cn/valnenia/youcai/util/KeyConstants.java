/*
 * Collects the string keys and the two int values that the rest of the app reads by name, all as
 * static fields. Code that writes a value and code that reads it back must use the same string, so
 * the string matters and the field does not. Several fields share one string and count as one key,
 * while some similar-looking names hold different strings. Renaming a field changes nothing at
 * runtime, but editing a string separates it from anything written under the old one.
 */
package cn.valnenia.youcai.util;

public class KeyConstants {
    /**
     * Values follow no single style: some repeat the field name and others are in camel or lower
     * case, so check the value rather than assume it from the name.
     */
    public static final String KEY_MODE = "KEY_MODE";
    public static final String KEY_BEAN = "keyBean";
    public static final String KEY_SHOW = "keyShow";
    public static final String KEY_WEIBO_ID = "keyweiboId";
    public static final String KEY_POSITION = "keyPosition";
    public static final String KEY_POSITION_SECOND = "KEY_POSITION_SECOND";
    public static final String KEY_CONTENT = "keyContent";
    public static final String KEY_BITMAP = "keyBitmap";
    public static final String KEY_IMG_LIST = "keyImgList";
    public static final String KEY_ID = "KEY_ID";
    public static final String KEY_UNIONID = "KEY_UNIONID";
    /**
     * Holds "keyType", a different string from TYPE_KEY, so a value written under one is not found
     * under the other.
     */
    public static final String KEY_TYPE = "keyType";
    /**
     * Differs from URL_KEY, so the two are separate keys.
     */
    public static final String KEY_URL = "keyUrl";
    public static final String KEY_MY_TYPE = "KEY_MY_TYPE";
    public static final String KEY_OAUTH_PENID = "KEY_OAUTH_PENID";
    public static final String KEY_OAUTH_NAME = "KEY_OAUTH_NAME";
    /**
     * Holds "key_page", not the "page" of PAGE_KEY.
     */
    public static final String KEY_PAGE = "key_page";
    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_MEMBER_ID = "KEY_MEMBER_ID";
    public static final String KEY_MEETING_ID = "meetingId";
    public static final int KEY_PAGESIZE = 20;// 列表默认每页的数据大小
    public static final String KEY_HAS_LOGINED = "KEY_HAS_LOGINED";
    public static final String KEY_HAS_CLICK_FULISHE = "KEY_HAS_CLICK_FULISHE";
    public static final String KEY_IF_SWITCH_ACCOUNT = "KEY_IF_SWITCH_ACCOUNT";
    public static final String KEY_HANGYE = "KEY_HANGYE";
    public static final String KEY_NEED_VIP = "KEY_NEED_VIP";
    public static final String KEY_NEED_SHARE = "KEY_NEED_SHARE";
    public static final String KEY_HANGYE_SIZE = "KEY_HANGYE_SIZE";
    public static final String KEY_AVATAR = "KEY_AVATAR";
    public static final String KEY_HAS_SHOW_LEED_ZD = "KEY_HAS_SHOW_LEED_ZD";
    public static final String KEY_HAS_SHOW_LEED_QY = "KEY_HAS_SHOW_LEED_QY";
    /**
     * Same string as KEY_CATEGORY, so both address one entry and writing with either overwrites
     * what the other wrote.
     */
    public static final String CATEGORY = "category";

    public static final String KEY_HOME_DIALOG_POP_TIME = "KEY_HOME_DIALOG_POP_TIME";
    public static final String KEY_MOBILE = "KEY_MOBILE";

    public static final String KEY_COMPONID = "KEY_COMPONID";

    public static final String KEY_CLASS = "KEY_CLASS";
    public static final String KEY_CLASS_PATH = "KEY_CLASS_PATH";
    public static final String KEY_TIME = "KEY_TIME";
    public static final String KEY_WELCOME_AD = "welcome_ad";

    public static final String KEY_COUNT_SCORE = "KEY_COUNT_SCORE";

    public static final String KEY_PLACE = "KEY_PLACE";

    public static final String KEY_TAG_ID = "KEY_TAG_ID";

    public static final String KEY_WELCOME_TIME = "KEY_WELCOME_TIME";

    public static final String KEY_MINGLU_ID = "KEY_MINGLU_ID";

    public static final String KEY_LIKE = "KEY_LIKE";
    public static final String KEY_NOTIFY_CAR_COUNT = "KEY_NOTIFY_CAR_COUNT";
    /**
     * Differs from COUNT_KEY, which holds "count".
     */
    public static final String KEY_COUNT = "keyCount";
    public static final String KEY_APP_VERSION = "KEY_APP_VERSION";

    /**
     * Equal to CATEGORY above, so either field can read what the other wrote.
     */
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_ADTYPE = "KEY_ADTYPE";

    public static final String KEY_GROUP_ID = "keygroupid";
    public static final String PAGE_KEY = "page";
    public static final String TYPE_KEY = "type";
    /**
     * TITLE_KEY, KEY_TITLE and TITLE all hold "title" and name the same entry.
     */
    public static final String TITLE_KEY = "title";
    public static final String USER_INFO_KEY = "user_info";
    public static final String USER_TOKEN_KEY = "user_token";
    public static final String URL_KEY = "url";
    public static final String COUNT_KEY = "count";
    public static final String HINT_KEY = "hint";
    public static final String HINT_KEY_2 = "hint2";
    public static final String PARAMS_KEY = "params";
    public static final String DATA_KEY = "data";
    public static final String DATA2_KEY = "data2";
    public static final String HAS_MORE_FLAG = "has_more";
    public static final String HAS_LOGIN = "has_login";
    public static final String SHOW_DOWNLOAD_FLAG = "show_download";
    public static final String Share_FLAG = "share";
    public static final int REQUESTCODE_GET_DEVICE_ID = 999;
    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    public static final String KEY_SHOW_TITLE_BACK = "KEY_SHOW_TITLE_BACK";
    public static final String KEY_SHOW_TITLE = "KEY_SHOW_TITLE";
    public static final String KEY_HIDE_TITLE = "KEY_HIDE_TITLE";
    public static final String KEY_APP_TYPE_YOUCAI = "KEY_APP_TYPE_YOUCAI";
    /**
     * KEY_CHANNEL and CHANNEL hold the same string and are interchangeable.
     */
    public static final String KEY_CHANNEL = "channel";
    /**
     * These three share a prefix and differ only in the suffix after the underscore, and that
     * suffix is what keeps them apart.
     */
    public static final String HISTORY_FULLSTACK = "catory_fullstack";
    public static final String HISTORY_MEETING = "catory_meeting";
    public static final String HISTORY_RENCAI = "catory_rencai";
    public static final String KEY_HAS_CHOOSE_APP_TYPE = "KEY_HAS_CHOOSE_APP_TYPE";
    public static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
    public static final String KEY_BEAN_DEMAND_DETAIL = "KEY_BEAN_DEMAND_DETAIL";
    /**
     * The name lacks the KEY_ prefix that the value has, so search for both when tracing uses.
     */
    public static final String CATEGORY_ID = "KEY_CATEGORY_ID";
    public static final String KEY_TEMPLATE_ID = "keyTemplateId";
    public static final String KEY_SHARE_TYPE = "shareType";
    public static final String KEY_TITLE = "title";
    public static final String KEY_LINK_URL = "KEY_LINK_URL";
    public static final String KEY_TIPIC_GROUP_TIME = "KEY_TIPIC_GROUP_TIME";

    public static final String KEY_SORT_TYPE = "KEY_SORT_TYPE";
    /**
     * Holds "KEY_HINT", which is unrelated to HINT_KEY and HINT_KEY_2.
     */
    public static final String KEY_HINT = "KEY_HINT";
    /**
     * Not final, so it can be reassigned at runtime and every reader then sees the new string; the
     * same holds for the other non-final fields below.
     */
    public static String KEY_YEAR = "KEY_YEAR";
    public static String KEY_MONTH = "KEY_MONTH";
    public static final String KEY_CURRENT_TIME = "KEY_CURRENT_TIME";
    public static final String KEY_KANJIA_ID = "KEY_KANJIA_ID";


    public static final String BACK_TEXT_KEY = "back_text";
    public static final String BUTTON_TEXT_KEY = "button_text";
    public static final String CONTENT_TEXT_KEY = "content_text";
    public static final String ACCOUNT_KEY = "account";
    public static final String CHANNEL = "channel";
    public static final String KEY_FROM_TYPE = "KEY_FROM_TYPE";
    public static final String ACTIVITY_TYPE = "activity_type";
    /**
     * With no modifiers these four are instance fields visible only inside this package, so
     * reading them needs a KeyConstants object; KEY_PARAMS here also differs from PARAMS_KEY.
     */
    String KEY_PARAMS = "KEY_PARAMS";
    String KEY_RECOMMENT = "isRecommend";
    String KEY_HAS_SHARE = "HAS_SHARE";
    String KEY_SHARE_SUCCESS = "KEY_SHARE_SUCCESS";

    public static String KEY_CHANYELIAN = "KEY_CHANYELIAN";

    //投资机构详情
    public static final String KEY_BEAN_JIGOU_DETAIL = "KEY_BEAN_JIGOU_DETAIL";

    public static String KEY_LIST_GONGNENG = "KEY_LIST_GONGNENG";
    public static String KEY_LIST_GONGYI = "KEY_LIST_GONGYI";


    /**
     * Each of these UPDATE_ values must stay distinct from the others, because code comparing the
     * strings cannot tell equal ones apart.
     */
    public static final String UPDATE_WEIBOCONTACT_FRAGMENT = "weibocontactfragment";
    public static final String UPDATE_FRIEND_DATA = "updatefriend";
    public static final String UPDATE_NEWFRIEND_COUNT = "updatenewfriendcount";
    /**
     * Field name and value share no words, so search for the value as well when finding uses.
     */
    public static final String UPDATE_WEIBOCONTACT_FRAGMENT_LIST = "refresh_data";
    public static final String UPDATE_CONTACTGROUPJIONE_DDETAILACTIVITY = "UPDATE_CONTACTGROUPJIONE_DDETAILACTIVITY";


    public static String KEY_CHAR = "KEY_CHAR";

    public static final String KEY_CODE = "KEY_CODE";
    public static String KEY_KEFU = "KEY_KEFU";


    public static String KEY_LIST = "KEY_LIST";
    /**
     * The value differs from the field name, so search for "istransbar" too.
     */
    public static String KEY_TOOLBAR_TRASPARENT = "istransbar";


    //-------------服务 和 检索 ----------------
    public static String KEY_TAG = "KEY_TAG";
    /**
     * These two hold lowercase values, unlike the KEY_ fields around them.
     */
    public static String INVESTOR = "investor";
    public static String INVEST_INSTITUTION = "invest_institution";

    //input  发票类型
    public static String KEY_INVOICE_TYPE = "KEY_INVOICE_TYPE";
    //input  发票行头
    public static String KEY_INVOICE_TITLE = "KEY_INVOICE_TITLE";
    //input  发票钱数
    public static String KEY_INVOICE_MONEY = "KEY_INVOICE_MONEY";
    //input  选择发票类型 页面执行js方法
    public static String KEY_JS_FUN = "KEY_JS_FUN";

    //入驻是什么类型 ， 是产品的还是  。。。。 的
    public static String KEY_FABU_TYPE = "KEY_FABU_TYPE";

    public static final String KEY_ITEM = "item";
    /**
     * Third field holding "title", along with TITLE_KEY and KEY_TITLE.
     */
    public static String TITLE = "title";
    public static String TIME_SCALE = "TIME_SCALE";
 public static String KEY_END_TAG = "KEY_END_TAG";
    public static String KEY_FILE_PATH = "KEY_FILE_PATH";
    public static String KEY_FILE_NAME = "KEY_FILE_NAME";
    public static String KEY_HAS_ALLOW_XIEYI_POLICY = "KEY_HAS_ALLOW_XIEYI_POLICY";
    public static final String KEY_HAS_SHOW_BEGINNER_TIPS = "KEY_HAS_SHOW_BEGINNER_TIPS";
    public static final String KEY_JOIN_TYPE = "KEY_JOIN_TYPE";
    /**
     * Differs from KEY_MY_TYPE by one underscore in both name and value, so the two are separate
     * keys that are easy to confuse.
     */
    public static String KEY_MYTYPE = "KEY_MYTYPE";
}
