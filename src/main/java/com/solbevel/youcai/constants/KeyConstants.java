/*
 * Collects string keys, plus one int code, as constants that callers use to name the values they
 * store or pass around. As interface fields they are implicitly public, static and final, and
 * because each is a compile-time constant, its value is copied into every class that uses it, so
 * changing a value takes effect only where callers are recompiled. The string value, not the
 * constant's name, identifies an entry. Several constants share a value, and similar-looking names
 * often hold different strings.
 */
package com.solbevel.youcai.constants;

public interface KeyConstants {
    /**
     * KEY_CATEGORY and CATEGORY both hold "category", so either one reaches the same entry; giving
     * one of them a new value would split readers and writers that mix the two.
     */
    String KEY_CATEGORY = "category";

    String CATEGORY = "category";
    String ACCOUNT_KEY="account";
    /**
     * CHANNEL and KEY_CHANNEL both hold "channel" and are interchangeable as keys.
     */
    String CHANNEL="channel";
    /**
     * BACK_TEXT_KEY
     */
    String BACK_TEXT_KEY="back_text";
    /**
     * BUTTON_TEXT_KEY
     */
    String BUTTON_TEXT_KEY="button_text";
    String SHOW_DOWNLOAD_FLAG="show_download";

    /**
     * COUNT_KEY holds "count" while KEY_COUNT holds "keyCount", so despite the similar names they
     * address different entries.
     */
    String COUNT_KEY="count";

    /**
     * 分享
     */
    String Share_FLAG="share";
    String ACTIVITY_TYPE="activity_type";

    /**
     * URL页面
     */
    String URL_KEY="url";
    /**
     * 页面标题
     */
    String KEY_TITLE="title";
    /**
     * 是否有更多
     */
    String HAS_MORE_FLAG="has_more";
    /**
     * 分享类型
     */
    String KEY_SHARE_TYPE = "shareType";
    /**
     * 用户信息
     */
    String USER_INFO_KEY="user_info";
    /**
     * 用户token
     */
    String USER_TOKEN_KEY="user_token";
    
    /**
     * 微博contactfragment更新列表
     */
    String UPDATE_WEIBOCONTACT_FRAGMENT_LIST = "refresh_data";
    
    /**
     * 微博contactfragment更新
     */
    String UPDATE_WEIBOCONTACT_FRAGMENT = "weibocontactfragment";
    
    
    String UPDATE_CONTACTGROUPJIONE_DDETAILACTIVITY = "UPDATE_CONTACTGROUPJIONE_DDETAILACTIVITY";
    
    String UPDATE_FRIEND_DATA = "updatefriend";
    String UPDATE_NEWFRIEND_COUNT = "updatenewfriendcount";

    /**
     * Many constants from here on use their own name as the value, but not all do (KEY_PAGE is
     * "key_page", KEY_URL is "keyUrl"), so check the string before assuming what gets stored.
     */
    String KEY_MODE = "KEY_MODE";
    /**
     * pagesize
     */
    String KEY_PAGESIZE = "KEY_PAGESIZE";
    /**
     * key-page
     */
    String KEY_PAGE = "key_page";
    /**
     * 需要右侧显示分享
     */
    String KEY_NEED_SHARE = "KEY_NEED_SHARE";
    String IS_SXY = "IS_SXY";
    /**
     * 用于bumdle传递tag
     */
    String KEY_TAG = "KEY_TAG";
    String KEY_SHOW_TITLE = "KEY_SHOW_TITLE";
    String KEY_SHOW_TITLE_BACK = "KEY_SHOW_TITLE_BACK";
    /**
     * 链接
     */
    String KEY_URL = "keyUrl";

    String KEY_KEFU = "KEY_KEFU";
    /**
     * IMG_LIST
     */
    String KEY_IMG_LIST = "keyImgList";
    /**
     * position_second
     */
    String KEY_POSITION_SECOND = "KEY_POSITION_SECOND";
    /**
     * file path
     */
    String KEY_FILE_PATH = "KEY_FILE_PATH";
    /**
     * ad type
     */
    String KEY_ADTYPE = "KEY_ADTYPE";
    /**
     * char
     */
    String KEY_CHAR = "KEY_CHAR";

    /**
     * item
     */
    String KEY_ITEM = "item";
    /**
     * type
     */
    String KEY_TYPE = "keyType";
    /**
     * position
     */
    String KEY_POSITION = "keyPosition";
    /**
     * bitmap
     */
    String KEY_BITMAP = "keyBitmap";
    String KEY_XUNYUAN = "KEY_XUNYUAN";
    String KEY_COUNT = "keyCount";
    String KEY_CONTENT = "keyContent";
    String KEY_BEAN = "keyBean";
    /**
     * KEY_OAUTH_NAME
     */
    String KEY_OAUTH_NAME = "KEY_OAUTH_NAME";
    /**
     * KEY_OAUTH_PENID
     */
    String KEY_OAUTH_PENID = "KEY_OAUTH_PENID";
    /**
     * KEY_AVATAR
     */
    String KEY_AVATAR = "KEY_AVATAR";
    /**
     * KEY_CLASS_PATH
     */
    String KEY_CLASS_PATH = "KEY_CLASS_PATH";
    /**
     * TEMPLATE_ID
     */
    String KEY_TEMPLATE_ID = "keyTemplateId";
    /**
     * KEY_JS_FUN
     */
    String KEY_JS_FUN = "KEY_JS_FUN";
    /**
     * KEY_HINT
     */
    String KEY_HINT = "KEY_HINT";
    /**
     * HINT_KEY ("hint"), HINT_KEY_2 ("hint2") and KEY_HINT ("KEY_HINT") are three separate keys.
     */
    String HINT_KEY = "hint";
    String HINT_KEY_2 = "hint2";
    String KEY_MINGLU_ID = "KEY_MINGLU_ID";
    String KEY_TIME = "KEY_TIME";
    String KEY_KANJIA_ID = "KEY_KANJIA_ID";
    /**
     * KEY_LINK_URL
     */
    String KEY_LINK_URL = "KEY_LINK_URL";
    String KEY_TAG_ID = "KEY_TAG_ID";
    /**
     * MEMBER_ID
     */
    String KEY_MEMBER_ID = "KEY_MEMBER_ID";
    /**
     * KEY_COMPONID
     */
    String KEY_COMPONID = "KEY_COMPONID";
    /**
     * KEY_MOBILE
     */
    String KEY_MOBILE = "KEY_MOBILE";
    /**
     * VER
     */
    String KEY_APP_VERSION = "KEY_APP_VERSION";
    String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    String KEY_APP_TYPE_YOUCAI = "KEY_APP_TYPE_YOUCAI";
    /**
     * FROM_TYPE
     */
    String KEY_FROM_TYPE = "KEY_FROM_TYPE";
    /**
     * KEY_PARAMS
     */
    String KEY_PARAMS = "KEY_PARAMS";
    /**
     * KEY_FILE_NAME
     */
    String KEY_FILE_NAME = "KEY_FILE_NAME";
    /**
     * END_TAG
     */
    String KEY_END_TAG = "KEY_END_TAG";
    /**
     * HIDE_TITLE
     */
    String KEY_HIDE_TITLE = "KEY_HIDE_TITLE";
    /**
     * KEY_COUNT_SCORE
     */
    String KEY_COUNT_SCORE = "KEY_COUNT_SCORE";
    String KEY_PLACE = "KEY_PLACE";
    /**
     * CODE
     */
    String KEY_CODE = "KEY_CODE";

    String KEY_ID = "KEY_ID";
    /**
     * KEY_UNIONID
     */
    String KEY_UNIONID = "KEY_UNIONID";
    /**
     * IF SWITCH
     */
    String KEY_IF_SWITCH_ACCOUNT = "KEY_IF_SWITCH_ACCOUNT";
    /**
     * has login
     */
    String KEY_HAS_LOGINED = "KEY_HAS_LOGINED";
    /**
     * has click fulishe
     */
    String KEY_HAS_CLICK_FULISHE = "KEY_HAS_CLICK_FULISHE";
    String KEY_HAS_SHOW_LEED_QY = "KEY_HAS_SHOW_LEED_QY";
    String KEY_HAS_SHOW_LEED_ZD = "KEY_HAS_SHOW_LEED_ZD";
    /**
     * KEY_HAS_SHARE
     */
    String KEY_HAS_SHARE = "HAS_SHARE";
    /**
     * KEY_FABU_TYPE
     */
    String KEY_FABU_TYPE = "KEY_FABU_TYPE";
    /**
     * KEY_USER_ID
     */
    String KEY_USER_ID = "KEY_USER_ID";
    /**
     * KEY_JOIN_TYPE
     */
    String KEY_JOIN_TYPE = "KEY_JOIN_TYPE";
    /**
     * KEY CHANNEL
     */
    String KEY_CHANNEL = "channel";
    String KEY_SHOW = "keyShow";
    /**
     * This is the only member that is not a String; callers compiled against it carry the literal
     * 999 until they are rebuilt.
     */
    int REQUESTCODE_GET_DEVICE_ID = 999;
    /**
     * list
     */
    String KEY_LIST = "KEY_LIST";
    String KEY_LIST_GONGNENG = "KEY_LIST_GONGNENG";
    String KEY_LIST_TYPE = "KEY_LIST_TYPE";
    String KEY_NOTIFY_CAR_COUNT = "KEY_NOTIFY_CAR_COUNT";
    /**
     * gong yi
     */
    String KEY_LIST_GONGYI = "KEY_LIST_GONGYI";
    /**
     * KEY_HAS_ALLOW_XIEYI_POLICY，是否同意了协议
     */
    String KEY_HAS_ALLOW_XIEYI_POLICY = "KEY_HAS_ALLOW_XIEYI_POLICY";
    /**
     * KEY_HAS_CHOOSE_APP_TYPE，是否选择了应用类型
     */
    String KEY_HAS_CHOOSE_APP_TYPE = "KEY_HAS_CHOOSE_APP_TYPE";
    /**
     * KEY_HAS_SHOW_BEGINNER_TIPS，新手遮罩是否显示过
     */
    String KEY_HAS_SHOW_BEGINNER_TIPS = "KEY_HAS_SHOW_BEGINNER_TIPS";
    /**
     * KEY_HAS_SHOW_ZHUANSHU_KEFU，专属顾问，是否显示过
     */
    String KEY_HAS_SHOW_ZHUANSHU_KEFU = "KEY_HAS_SHOW_ZHUANSHU_KEFU";
    /**
     * WELCOME
     */
    String KEY_WELCOME_TIME = "KEY_WELCOME_TIME";
    /**
     * WELCOME
     */
    String KEY_WELCOME_AD = "welcome_ad";
    String KEY_WORD = "KEY_WORD";
    // 全栈
    String HISTORY_FULLSTACK = "catory_fullstack";
    // 会议
    String HISTORY_MEETING = "catory_meeting";
    //人才
    String HISTORY_RENCAI = "catory_rencai";
    /**
     * keyweibo id
     */
    String KEY_WEIBO_ID = "keyweiboId";
    /**
     * key my type
     */
    String KEY_MY_TYPE = "KEY_MY_TYPE";
    /**
     * CATEGORY_ID holds "KEY_CATEGORY_ID", which never matches CATEGORY or KEY_CATEGORY
     * ("category").
     */
    String CATEGORY_ID = "KEY_CATEGORY_ID";
    String KEY_SORT_TYPE = "KEY_SORT_TYPE";
    /**
     * KEY_HANGYE
     */
    String KEY_HANGYE = "KEY_HANGYE";
    String KEY_HANGYE_SIZE = "KEY_HANGYE_SIZE";
    String KEY_NEED_VIP = "KEY_NEED_VIP";
    /*****
     * 推荐
     */
    String KEY_RECOMMENT = "isRecommend";
    String KEY_INVOICE_TITLE = "KEY_INVOICE_TITLE";
    String KEY_INVOICE_TYPE = "KEY_INVOICE_TYPE";
    String KEY_INVOICE_MONEY = "KEY_INVOICE_MONEY";
    /**
     * KEY_PRODUCT_ID
     */
    String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
    String KEY_HOME_DIALOG_POP_TIME = "KEY_HOME_DIALOG_POP_TIME";
    /**
     * KEY_MYTYPE ("KEY_MYTYPE") and KEY_MY_TYPE ("KEY_MY_TYPE") differ by one underscore and are
     * distinct keys; reading with one after writing with the other finds nothing.
     */
    String KEY_MYTYPE = "KEY_MYTYPE";
    /**
     * PAGE_KEY ("page") and KEY_PAGE ("key_page") are different keys.
     */
    String PAGE_KEY = "page";
    String PARAMS_KEY = "params";
    String KEY_CHANYELIAN = "KEY_CHANYELIAN";
    String KEY_LIKE = "KEY_LIKE";
    /**
     * TITLE, TITLE_KEY and KEY_TITLE all hold "title", so they are interchangeable.
     */
    String TITLE = "title";
    String TYPE_KEY = "type";
    /**
     * DATA2_KEY and DATA_KEY hold "data2" and "data", which are separate entries.
     */
    String DATA2_KEY = "data2";
    String DATA_KEY = "data";
    String INVESTOR = "investor";
    String INVEST_INSTITUTION = "invest_institution";
    /**
     * SXY_TAG ("SXY_TAG") and IS_SXY ("IS_SXY") are separate keys.
     */
    String SXY_TAG = "SXY_TAG";

    String KEY_CURRENT_TIME = "KEY_CURRENT_TIME";
    /**
     * The value "istransbar" does not follow the constant's name, so a search by name will not
     * find the stored string.
     */
    String KEY_TOOLBAR_TRASPARENT = "istransbar";

    String KEY_ON_THE_MARKET = "KEY_ON_THE_MARKET";
    /**
     * MONTH
     */
    String KEY_MONTH = "KEY_MONTH";
    String KEY_YEAR = "KEY_YEAR";

    /**
     * KEY_NEXT_ID
     */
    String KEY_NEXT_ID = "KEY_NEXT_ID";

    String KEY_BEAN_DEMAND_DETAIL = "KEY_BEAN_DEMAND_DETAIL";

    String KEY_BEAN_JIGOU_DETAIL = "KEY_BEAN_JIGOU_DETAIL";

    /**
     * String keys match case-sensitively, so "keygroupid" here and "meetingId" below have to be
     * written exactly as they are.
     */
    String KEY_GROUP_ID = "keygroupid";

    String KEY_MEETING_ID = "meetingId";

    String TIME_SCALE = "TIME_SCALE";

    String TITLE_KEY = "title";
    String CONTENT_TEXT_KEY = "content_text";

    /**
     * HAS_LOGIN ("has_login") and KEY_HAS_LOGINED ("KEY_HAS_LOGINED") are independent keys.
     */
    String HAS_LOGIN = "has_login";

    String KEY_SHARE_SUCCESS = "KEY_SHARE_SUCCESS";

    String KEY_TIPIC_GROUP_TIME = "KEY_TIPIC_GROUP_TIME";

}
