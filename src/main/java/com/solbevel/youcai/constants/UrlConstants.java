package com.solbevel.youcai.constants;

import cn.valnenia.youcai.AppApplication;

/**
 * The class has only static fields and the implicit public constructor, so an instance would carry
 * no state. Each initializer calls a method, so none of these Strings is a compile-time constant.
 * As a result they are not inlined into other classes, cannot serve as switch case labels or
 * annotation values, and reading any one field initializes the whole class, running every
 * initializer below.
 */
public class UrlConstants {
    /**
     * Sets the shape most fields follow: prefix + "/service/<handler>.ashx?action=<name>".
     * Concatenation puts no separator between the two parts. For a prefix P the value is exactly P
     * followed by the path, so a P ending in '/' would give "//service". The string already holds
     * a '?', so any further query parameter has to be joined with '&'. If getServerPre() returned
     * null, the value would begin with the text "null", because Java string concatenation renders
     * a null reference that way.
     */
    public static final String GET_ACTIVE_BANGDAN_LIST = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=get_active_user_rank";
    /**
     * First of the universityApi.ashx addresses. Its action, like most on that handler and on
     * enterpriseApi and faxianApi, is PascalCase, while the api.ashx actions around it are
     * lower_snake_case. Nothing here changes the case of an action, so a copied pattern must keep
     * the action text exactly as written.
     */
    public static final String YUN_VIDEO_LIST_HISTORY = AppApplication.getInstance().getServerPre() + "/service/universityApi.ashx?action=GetPlayRecordList";
    /**
     * Uses the same universityApi.ashx handler as YUN_VIDEO_LIST_HISTORY and differs only in the
     * action value. The two are independent Strings, so moving a handler means editing every field
     * whose path names it.
     */
    public static final String REPORT_PROGRESS = AppApplication.getInstance().getServerPre() + "/service/universityApi.ashx?action=ReportPlayProgress";
    /**
     * Goes through the general api.ashx handler, which carries most of the lower_snake_case
     * actions in this class.
     */
    public static final String DANWEI = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=get_unit_list";
    /**
     * One of several api.ashx actions whose text contains "purchase". Others, such as
     * del_purchase_demand, get_purchase_feedback_list and get_purchase_demand_category, sit far
     * below, so searching by action text finds the whole set faster than reading field names.
     */
    public static final String CAIGOU_PUBLISH = AppApplication.getInstance().getServerPre() +"/service/api.ashx?action=add_purchase_demand";
    /**
     * Its action, feedback_purchase_demand, shares the purchase_demand stem with CAIGOU_PUBLISH on
     * the line above. Both post to api.ashx and differ only in the verb part of the action.
     */
    public static final String SUMBIT_CAIGOU = AppApplication.getInstance().getServerPre() +"/service/api.ashx?action=feedback_purchase_demand";
    public static final String CAIGOU_DETAIL_INFO = AppApplication.getInstance().getServerPre() +"/service/api.ashx?action=get_purchase_detail";
    /**
     * Shares the user_data_filter suffix with GET_GAOJI_SAIXUAN_QUANXIAN, whose action is
     * can_user_data_filter. The two are separate addresses on the same api.ashx handler.
     */
    public static final String GET_USER_SAIXUAN = AppApplication.getInstance().getServerPre() +"/service/api.ashx?action=get_user_data_filter";
    /**
     * Opens a short run of enterpriseApi.ashx fields. The same handler reappears throughout the
     * class, for example in GET_QIYEHAO_TYPE, MANAGER_QIYE_MEMBER, TUICHU_QIYEHAO and
     * GET_QIYEHAO_PRODUCT, so it is not confined to this block.
     */
    public static final String GET_KEFU_QIYEHAO = AppApplication.getInstance().getServerPre() +"/service/enterpriseApi.ashx?action=GetCustomerService";
    public static final String GET_ZHIXUN_DETIAL = AppApplication.getInstance().getServerPre() +"/service/enterpriseApi.ashx?action=GetEnterpriseAdvisoryInfomation";
    /**
     * Uses action GetEnterpriseAccount. EDIT_QIYEHAO on the next line uses EditEnterpriseAccount
     * on the same handler, so the two actions differ only in their Get/Edit prefix.
     */
    public static final String GET_QIYEHAO_SINGLE = AppApplication.getInstance().getServerPre() +"/service/enterpriseApi.ashx?action=GetEnterpriseAccount";
    public static final String EDIT_QIYEHAO = AppApplication.getInstance().getServerPre() +"/service/enterpriseApi.ashx?action=EditEnterpriseAccount";
    /**
     * Like get_join_group_log and get_star_company_list, this groupApi.ashx action is
     * lower_snake_case. Many other actions on that handler, such as AddFriend and GetMyFriends,
     * are PascalCase, so the text has to be matched character for character.
     */
    public static final String ADD_FRIEND_MULTI = AppApplication.getInstance().getServerPre() +"/service/groupApi.ashx?action=add_friends_mutiple";
    /**
     * Goes to api.ashx, even though ADD_FRIEND_MULTI on the line above uses groupApi.ashx. Related
     * friend actions are split across the two handlers.
     */
    public static final String GET_ADD_FRIEND_COUNT = AppApplication.getInstance().getServerPre() +"/service/api.ashx?action=get_add_friends_count";
    public static final String GET_USER_WEIXIN_INFO = AppApplication.getInstance().getServerPre() +"/service/api.ashx?action=get_user_weixin_info";
    /**
     * get_cardwall_filter and get_filter_items on the next line are distinct actions on the same
     * handler, so the two fields do not share a value.
     */
    public static final String GET_MINGPIAN_SAIXUAN_GAOJI = AppApplication.getInstance().getServerPre() +"/service/api.ashx?action=get_cardwall_filter";
    /**
     * Holds the same address as GET_SAIXUAN near the end of the class. The two are separate
     * fields, so changing one leaves the other pointing where it did.
     */
    public static final String GET_MINGPIAN_SAIXUAN = AppApplication.getInstance().getServerPre() +"/service/api.ashx?action=get_filter_items";
    public static final String SET_COMPANY_TYPE = AppApplication.getInstance().getServerPre() +"/service/api.ashx?action=set_company_type";
    /**
     * Its action, get_card_renzheng_status, shares the card_renzheng stem with
     * SUBMIT_CARD_RENZHENG's submit_card_renzheng. Both are on api.ashx.
     */
    public static final String GET_MINGPIAN_RENZHENG_STATU = AppApplication.getInstance().getServerPre() +"/service/api.ashx?action=get_card_renzheng_status";
    /**
     * Built with no spaces around the '+'. Formatting varies across the class, but the resulting
     * strings follow the same prefix-plus-path rule.
     */
    public static final String GET_MINGPIANQIANG_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_mingpian_list";
    /**
     * Action GetLiveListNew differs from GET_VIDEO_ONLINE_LIST's GetLiveList only by the "New"
     * suffix. Both are faxianApi.ashx addresses, so picking the wrong field still reaches the
     * server but asks for a different action.
     */
    public static final String GET_ONLINE_VIDEO_NEW = AppApplication.getInstance().getServerPre()+"/service/faxianApi.ashx?action=GetLiveListNew";
    /**
     * GetVideoListNew pairs with GET_VIDEO_LIST's GetVideoList further down in the same way: same
     * handler, actions differing only in the suffix.
     */
    public static final String GET_VIDEO_LIST_NEW = AppApplication.getInstance().getServerPre()+"/service/faxianApi.ashx?action=GetVideoListNew";
    /**
     * Adds "ForCategory" to the GetLiveListNew action used by GET_ONLINE_VIDEO_NEW two lines
     * above.
     */
    public static final String GET_VIDEO_ONLINE_PAGE = AppApplication.getInstance().getServerPre()+"/service/faxianApi.ashx?action=GetLiveListNewForCategory";
    /**
     * GetVideoForCategory is the category variant beside GET_VIDEO_LIST_NEW's GetVideoListNew.
     * Note that the action text drops "ListNew" here rather than appending to it.
     */
    public static final String GET_VIDEO_PAGE = AppApplication.getInstance().getServerPre()+"/service/faxianApi.ashx?action=GetVideoForCategory";
    /**
     * GetVideoCategoryNew stands beside GET_VIDEO_CATEGORY's GetVideoCategory lower in the class.
     * As with the list fields above, the two differ only in the "New" suffix.
     */
    public static final String GET_VIDEOS_CATEGORY = AppApplication.getInstance().getServerPre()+"/service/faxianApi.ashx?action=GetVideoCategoryNew";
    /**
     * get_czy_course_category and get_czy_teacher_category on the next line are the category
     * counterparts of the two list actions after them. The four form two category/list pairs on
     * api.ashx.
     */
    public static final String GET_CZY_COURSES_CATEGORY = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_czy_course_category";
    public static final String GET_CZY_TUTORS_CATEGORY = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_czy_teacher_category";
    /**
     * Shares the get_czy_teacher_ stem with GET_CZY_TUTORS_CATEGORY. Only the last word of the
     * action differs.
     */
    public static final String GET_CZY_TUTOR_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_czy_teacher_list";
    public static final String GET_CZY_COURSES_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_czy_course_list";
    /**
     * One of three fields on business.ashx, with GET_XUEYUAN_DETAIL and GET_XUEYUAN_LIST two lines
     * below. No other field in the class uses that handler.
     */
    public static final String GET_COURSE_LIST = AppApplication.getInstance().getServerPre()+"/service/business.ashx?action=GetCourseList";
    /**
     * userApi.ashx with action ReportData. Its PascalCase matches the other userApi actions such
     * as GetUserData, though userApi also has lower_snake_case actions like get_user_info.
     */
    public static final String REPORT_DATA = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=ReportData";
    /**
     * Second of the business.ashx fields. Its action, GetBusinessDetail, pairs with
     * GetBusinessList on the next line.
     */
    public static final String GET_XUEYUAN_DETAIL = AppApplication.getInstance().getServerPre()+"/service/business.ashx?action=GetBusinessDetail";
    public static final String GET_XUEYUAN_LIST = AppApplication.getInstance().getServerPre()+"/service/business.ashx?action=GetBusinessList";
    /**
     * Although it sits among the business.ashx fields, this one goes to api.ashx with a
     * lower_snake_case action.
     */
    public static final String GET_XUEYUAN_HOME_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_sxy_home_data";
    /**
     * Holds the same address as GET_JIESHAO_INFO further down: both end in
     * faxianApi.ashx?action=GetJieshaowenzi. They are separate fields, so an edit to one does not
     * carry over.
     */
    public static final String GETJIESHAO = AppApplication.getInstance().getServerPre()+"/service/faxianApi.ashx?action=GetJieshaowenzi";
    public static final String MEETING_XUQIU = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=submit_activity_questionaire";
    public static final String GET_BAOMING_MSG = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_user_baoming_info";
    public static final String GET_ZANZHU = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_zanzhu_items";
    /**
     * Not the same address as GET_FOCUSE_STATE_URL, which uses favouriteApi.ashx with action
     * GetFavouriteStatus. The two differ in both handler and action text.
     */
    public static final String GET_SHOUCHANG_STATUS = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_favourite_status";
    /**
     * Uses api.ashx with set_article_favourite. FAVOUR_ADD and FAVOUR_DEL instead use userApi.ashx
     * with favourite_add and delete_favourite, so similar actions are split across handlers.
     */
    public static final String SHOUCHANG = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=set_article_favourite";
    /**
     * Holds the same address as GET_GROUP_JOIN_LOG: groupApi.ashx with get_join_group_log. Each is
     * initialized on its own, so keeping them equal is up to whoever edits either one.
     */
    public static final String GROUP_LOG = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=get_join_group_log";
    /**
     * forumApi.ashx with DelForumGroup. QUIT_GROUP at the end of this block uses QuitForumGroup on
     * the same handler, so the two differ only in the verb.
     */
    public static final String DEL_GROUP = AppApplication.getInstance().getServerPre()+"/service/forumApi.ashx?action=DelForumGroup";
    /**
     * Goes to faxianApi.ashx. UP_POSTER (upload_poster) and GET_POSTER_BUILD use the same handler
     * with lower_snake_case actions, while GET_POSTER_LIST there uses PosterList_ByPage.
     */
    public static final String DEL_POSTER = AppApplication.getInstance().getServerPre()+"/service/faxianApi.ashx?action=user_del_poster";
    public static final String GET_QIYE_NUMB = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_jie_company_count";
    /**
     * api.ashx with report_screenshot_share. Like the other fields, it fixes only the action, and
     * any content sent with it is not part of this value.
     */
    public static final String POST_SHARE = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=report_screenshot_share";
    /**
     * GetFormList, and GetFormInfo and GetFormFeedbackList below it, are PascalCase actions on
     * api.ashx, whose actions are otherwise mostly lower_snake_case.
     */
    public static final String GET_BIAODAN_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=GetFormList";
    /**
     * One of three live.ashx fields, with GET_ZHIBO_BAOMING_LIST and GET_ZHIBO_DATA. No other
     * field uses that handler.
     */
    public static final String GET_ZHIBO_LIST = AppApplication.getInstance().getServerPre()+"/service/live.ashx?action=GetCreatedListList";
    /**
     * Part of the inquiry group on api.ashx. This list, add_inquiry_reply, add_inquiry_follow,
     * get_inquiry_follow_list and get_my_shop_inquiry_list are each on separate fields scattered
     * through the class.
     */
    public static final String GET_XUNYUAN_WENJIA_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_all_inquiry_list";
    /**
     * add_inquiry_reply shares the _inquiry_ stem with GET_XUNYUAN_WENJIA_LIST's
     * get_all_inquiry_list on the line above.
     */
    public static final String POST_XUNDAN_BAOJIA = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=add_inquiry_reply";
    /**
     * Second of the live.ashx fields. Its action is GetLiveRegistrationList.
     */
    public static final String GET_ZHIBO_BAOMING_LIST = AppApplication.getInstance().getServerPre()+"/service/live.ashx?action=GetLiveRegistrationList";
    /**
     * Third and last live.ashx field, with action GetOverViewData.
     */
    public static final String GET_ZHIBO_DATA = AppApplication.getInstance().getServerPre()+"/service/live.ashx?action=GetOverViewData";
    /**
     * GetFormInfo pairs with GetFormList on GET_BIAODAN_LIST, both on api.ashx.
     */
    public static final String GET_BIAODAN_DETAIL = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=GetFormInfo";
    /**
     * GetFormFeedbackList completes the GetForm* group with GET_BIAODAN_LIST and
     * GET_BIAODAN_DETAIL.
     */
    public static final String GET_FANKUILIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=GetFormFeedbackList";
    /**
     * change_comment_thumbup_status on api.ashx. Other thumb-up actions in the class, such as
     * SetCommentThumbup on weiboApi and SetForumCommentThumbup on forumApi, use other handlers and
     * PascalCase.
     */
    public static final String UPDATE_THUMBUP = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=change_comment_thumbup_status";
    /**
     * add_video_comment shares the video_comment stem with GET_VIDEO_COMMENT_LIST's
     * get_video_comment_list near the end of the class.
     */
    public static final String ADD_COMMENT = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=add_video_comment";
    public static final String GET_REPORT_HOME_DATA = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_yc_report_home_data";
    /**
     * add_inquiry_follow pairs by stem with GET_JILU_XUNDAN's get_inquiry_follow_list, declared
     * much further down.
     */
    public static final String ADD_JILU_XUNDAN = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=add_inquiry_follow";
    /**
     * get_card_visitors and get_card_visitor_action on the next line are two actions on the same
     * handler. They differ in both plural form and suffix, so they are easy to swap by mistake.
     */
    public static final String GET_CARD_VISITOR = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_card_visitors";
    public static final String GET_CARD_VISITOR_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_card_visitor_action";
    public static final String GET_CONTACT_WODE = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_my_contact_message";
    /**
     * get_my_shop_inquiry_list joins the inquiry group noted at GET_XUNYUAN_WENJIA_LIST.
     */
    public static final String GET_DIANPU_XUNDAN = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_my_shop_inquiry_list";
    /**
     * get_rec_product pairs by stem with SET_REC_PRODUCT's set_rec_product further down. Both are
     * on api.ashx.
     */
    public static final String GET_REC_PRODUCT = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_rec_product";
    /**
     * get_my_visit_card and del_my_visit_card on the next line share their stem and differ only in
     * the verb.
     */
    public static final String GET_VISIT_CARD = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_my_visit_card";
    public static final String DEL_VISIT_CARD = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=del_my_visit_card";
    /**
     * upload_poster on faxianApi.ashx. DEL_POSTER uses user_del_poster on the same handler.
     */
    public static final String UP_POSTER = AppApplication.getInstance().getServerPre()+"/service/faxianApi.ashx?action=upload_poster";
    /**
     * Third faxianApi.ashx poster action, with lower_snake_case text like UP_POSTER.
     */
    public static final String GET_POSTER_BUILD = AppApplication.getInstance().getServerPre()+"/service/faxianApi.ashx?action=get_yc_combine_poster";
    /**
     * Back on enterpriseApi.ashx, the handler of the GET_KEFU_QIYEHAO block above.
     */
    public static final String GET_QIYEHAO_TYPE = AppApplication.getInstance().getServerPre()+"/service/enterpriseApi.ashx?action=GetEnterpriseTypeAndPrice";
    public static final String GET_HONGBAO = AppApplication.getInstance().getServerPre()+"/service/enterpriseApi.ashx?action=GetWelfare";
    /**
     * enterpriseApi.ashx with ManageEmployeeApply. GET_QIYE_MEMBER on the next line uses
     * GetEnterpriseEmployee on the same handler.
     */
    public static final String MANAGER_QIYE_MEMBER = AppApplication.getInstance().getServerPre()+"/service/enterpriseApi.ashx?action=ManageEmployeeApply";
    public static final String GET_QIYE_MEMBER = AppApplication.getInstance().getServerPre()+"/service/enterpriseApi.ashx?action=GetEnterpriseEmployee";
    /**
     * enterpriseApi.ashx with GetEnterpriseStatisticalData, the last of this enterprise run.
     */
    public static final String GET_QIYEHAO_DATA = AppApplication.getInstance().getServerPre()+"/service/enterpriseApi.ashx?action=GetEnterpriseStatisticalData";
    /**
     * Same address as GROUP_LOG declared above: groupApi.ashx with get_join_group_log.
     */
    public static final String GET_GROUP_JOIN_LOG= AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=get_join_group_log";
    public static final String GET_CHUANGYE_DATA = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_chuangye_data";
    public static final String GET_ZHUANJIA_DATA = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_zhuanjia_data";
    /**
     * Same address as APPLY_JOIN_PROFESSOR further down: baomingApi.ashx with JoinZhuanjia. The
     * fields are independent copies of one URL.
     */
    public static final String JOIN_ZHUANJIA = AppApplication.getInstance().getServerPre()+"/service/baomingApi.ashx?action=JoinZhuanjia";
    /**
     * zixun_zhuanjia_auto differs from ZHIXUN_ZHUANJIA_SINGLE's zixun_zhuanjia on the next line
     * only by its "_auto" suffix.
     */
    public static final String ZHIXUN_ZHUANJIA = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=zixun_zhuanjia_auto";
    public static final String ZHIXUN_ZHUANJIA_SINGLE = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=zixun_zhuanjia";
    /**
     * get_my_visitors is distinct from GET_CARD_VISITOR's get_card_visitors, even though both
     * names end in "visitors".
     */
    public static final String GET_MY_VISITOR = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_my_visitors";
    /**
     * share_order_success on api.ashx is not the same action as SET_SHARE_STATUS's share_success,
     * which goes to userApi.ashx.
     */
    public static final String GET_SHARE_RESULT = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=share_order_success";
    /**
     * get_share_order_prize shares the share_order stem with GET_SHARE_RESULT on the line above.
     */
    public static final String GET_SHARE_PRIZE = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_share_order_prize";
    /**
     * faxianApi.ashx with GetTicketShareRedection. The action text is used as written, since the
     * server matches it exactly.
     */
    public static final String GET_JIANMAIN_MSG = AppApplication.getInstance().getServerPre()+"/service/faxianApi.ashx?action=GetTicketShareRedection";
    /**
     * get_activity_invite_reward is distinct from SHANGJING_MESSAGE's get_shang_page_info further
     * down, even though the two field names look alike.
     */
    public static final String SHANGJINMESSAGE = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_activity_invite_reward";
    public static final String TONGJITONGXULU = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=log_group_jump_ad";
    /**
     * can_user_data_filter pairs by stem with GET_USER_SAIXUAN's get_user_data_filter.
     */
    public static final String GET_GAOJI_SAIXUAN_QUANXIAN = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=can_user_data_filter";
    /**
     * enterpriseApi.ashx with BatchSubscription. GANXINGQU_QIYEHAO on the next line uses the same
     * handler.
     */
    public static final String MUST_DINGYUE_QIYEHAO = AppApplication.getInstance().getServerPre()+"/service/enterpriseApi.ashx?action=BatchSubscription";
    public static final String GANXINGQU_QIYEHAO = AppApplication.getInstance().getServerPre()+"/service/enterpriseApi.ashx?action=GetRecordMend";
    public static final String QR_CODE_SCAN = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_qrcode_scan_jump";
    /**
     * get_roll_activity_reward_log on api.ashx.
     */
    public static final String GET_SHANGJING_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_roll_activity_reward_log";
    /**
     * forumApi.ashx with QuitForumGroup, the counterpart by verb of DEL_GROUP's DelForumGroup.
     */
    public static final String QUIT_GROUP = AppApplication.getInstance().getServerPre()+"/service/forumApi.ashx?action=QuitForumGroup";

    /**
     * 获取文章二级评论
     */
    public static final String GET_COMMENT_COMMENT_LIST = AppApplication.getInstance().getServerPre()+"/service/forumApi.ashx?action=GetReplyForumComment";
    /**
     * 获取直播回顾列表
     */
    public static final String GET_VIDEO_ONLINE_LIST = AppApplication.getInstance().getServerPre()+"/service/faxianApi.ashx?action=GetLiveList";
    //小组评论列表
    public static final String GET_GROUP_COMMENT_LIST =  AppApplication.getInstance().getServerPre()+"/service/forumApi.ashx?action=GetForumComment";
    /**
     * 材料大学评论列表
     */
    public static final String CAILIAO_DAXUE_COMMENT_LIST = AppApplication.getInstance().getServerPre()+"/service/universityApi.ashx?action=GetComment";

    /**
     * 材料大学删除评论
     */
    public static final String CAILIAO_DAXUE_DELETE_COMMENT = AppApplication.getInstance().getServerPre()+"/service/universityApi.ashx?action=DeleteComment";

    /**
     * 材料大学课程评价
     */
    public static final String CAILIAO_DAXUE_COURSE_PINGJIA = AppApplication.getInstance().getServerPre()+"/service/universityApi.ashx?action=CommentAdd";

    //获取文章详情
    public static final String GET_TOPIC_ARTICLE_DETAIL =  AppApplication.getInstance().getServerPre()+"/service/forumApi.ashx?action=GetForumArticleDetail";

    /**
     * 开启无图模式
     */
    public static final String MEMENT_NESEST =AppApplication.getInstance().getServerPre()+"/service/weiboApi.ashx?action=GetWeiboLookStatus";
    //创建话题
    public static final String  TOPIC_CREATE = AppApplication.getInstance().getServerPre()+"/service/weiboApi.ashx?action=CreateTopic";
    /**
     * 群组创建
     */
    public static final String TOPIC_GROUP_CREATE =  AppApplication.getInstance().getServerPre()+"/service/forumApi.ashx?action=AddForumGroup";

    /**
     *孵化器-数字孵化器-提交留言
     */
    public static final String ZIXUN_DEMAND = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=ZixunDemand";

    /**
     * 智力需求提交编辑
     */
    public static final String EDIT_ZHILI_XUQIU = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=EditZhilixuqiu";
    /**
     * 数字工厂提交编辑
     */
    public static final String EDIT_FACTORY= AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=EditFactory";
    /**
     * 加工需求
     */
    public static final String EDIT_FACTORY_XUQIU= AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=EditJiagongxuqiu";
    /**
     * 手机获取验证码
     */
    public static final String REQUEST_SMS_CODE = AppApplication.getInstance().getServerPre().replace("http://", "https://")+"/service/userApi.ashx?action=app_common_smscode";

    /**
     * 修改备注名称
     */
    public static final String EDIT_REMARK_NAME = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=set_remark_name";

    /**
     * 删除审核不通过的发布内容
     */
    public static final String DEL_DEMAND = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=delete_demand";
    /**
     *删除材料人测试的设备
     */
    public static final String DEL_MY_TEST_DEVICE = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=del_my_device";


    //平台工具>材料咨询 > 孵化器 > 自助孵化器 > 介绍文字
    public static final String GET_JIESHAO_INFO = AppApplication.getInstance().getServerPre()+"/service/faxianApi.ashx?action=GetJieshaowenzi";

    /**
     * GetZhilixuqiuList pairs by stem with EDIT_ZHILI_XUQIU's EditZhilixuqiu above. Both are on
     * faxianApi.ashx.
     */
    public static final String GET_ZHILI_XUQIU = AppApplication.getInstance().getServerPre()+"/service/faxianApi.ashx?action=GetZhilixuqiuList";
    /**
     * 设置密码
     */
    public static final String SET_PWD = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=set_pwd";
    /**
     * GetJiagongxuqiuList pairs with EDIT_FACTORY_XUQIU's EditJiagongxuqiu on the same handler.
     */
    public static final String GET_JIAGONG_XUQIU = AppApplication.getInstance().getServerPre()+"/service/faxianApi.ashx?action=GetJiagongxuqiuList";
    /**
     * GetFactoryList pairs with EDIT_FACTORY's EditFactory on faxianApi.ashx.
     */
    public static final String GET_FACTORY_LIST = AppApplication.getInstance().getServerPre()+"/service/faxianApi.ashx?action=GetFactoryList";
    /**
     * faxianApi.ashx with GetDeviceList. This differs from GET_SHEBEI_LIST, GET_TEST_SHEBEI_LIST
     * and GET_DEVICE_LIST, which all use api.ashx with get_device_list, so the handler decides
     * which server action runs.
     */
    public static final String GET_XIANGMU_OR_XUQIU_LIST = AppApplication.getInstance().getServerPre()+"/service/faxianApi.ashx?action=GetDeviceList";
    //平台工具>材料测试>我的测试>获取设备列表
    public static final String GET_SHEBEI_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_device_list";
    /**
     * get_inquiry_follow_list is the list counterpart by stem of ADD_JILU_XUNDAN's
     * add_inquiry_follow.
     */
    public static final String GET_JILU_XUNDAN = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_inquiry_follow_list";
    //平台工具>材料测试>我的测试>获取设备列表
    public static final String GET_TEST_SHEBEI_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_device_list";
    //平台工具>材料测试>我的测试> 设备 > 获取设备详情
    public static final String GET_TEST_SHEBEI_DETAIL = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_my_device_detail";
    /**
     * groupApi.ashx with GetUserCompany.
     */
    public static final String GET_USER_COMPANY = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetUserCompany";
    /**
     * userApi.ashx with BindToActivity.
     */
    public static final String BIND_PROJECT_TO_MEETING = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=BindToActivity";
    /**
     * JoinCompanyGroup shares the CompanyGroup stem with COMPANY_CONTACT_CREATE's AddCompanyGroup
     * just below and with GET_QIYEML_DETAIL's GetCompanyGroupDetail.
     */
    public static final String JOIN_ENTERPRISE_CONTACT = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=JoinCompanyGroup";

    //创建企业组织通讯录
    public static final String COMPANY_CONTACT_CREATE = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=AddCompanyGroup";
    //获取用户信息
    public static final String GET_USER_DATA = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=GetUserData";
    //会员审核（通过/拒绝）
    public static final String SHENGHE_TONGGUO = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=SetSwitchApplyStatusByUser";
    //删除好友
    public static final String DEL_FRIEND = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=DelFriend";
    //福利社获取积分，钱包，会员信息
    public static final String GET_FULI_INFO = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=GetFulishePageInfo";
    //福利商家列表
    public static final String GET_FULI_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_fuli_list";
    //兑换记录
    public static final String POINT_EXCHANGE_RECORD = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_point_exchange_log";
    /**
     * PosterList_ByPage follows the "_ByPage" suffix seen on many faxianApi, fabuApi, newsApi and
     * favouriteApi list actions in this class.
     */
    public static final String GET_POSTER_LIST = AppApplication.getInstance().getServerPre()+"/service/faxianApi.ashx?action=PosterList_ByPage";

    /**
     * get_huoke_article_list is distinct from GET_HUOKE_ARTICLE_DATA_LIST's get_yccom_article_data
     * further down.
     */
    public static final String GET_HUOKE_ARTICLE_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_huoke_article_list";
    //签到
    public static final String GET_SIGN_INFO = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=GetCheckInInfo";
    //问答列表
    public static final String GET_WENDA_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_question_list";
    //获取我的回答列表
    public static final String GET_WENDA_ANSWER = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_my_answer_list";
    /**
     * 获取积分价格
     */
    public static final String GET_PRODUCT_POINT = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_point_price";

    /**
     * oauth_bind_mobile keeps the prefix as returned. OAUTH_LOGIN, by contrast, runs the prefix
     * through the http-to-https replacement before its path is added.
     */
    public static final String OAUTH_BIND_LOGIN = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=oauth_bind_mobile";
    /**
     * Same address as GET_GOOD_INFO further down: buyApi.ashx with GetProductInfo.
     */
    public static final String GET_PROTOCOOL= AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=GetProductInfo";
    /**
     * Same address as SIGNUP_API_URL_FEEDBACK: baomingApi.ashx with feedback_add.
     */
    public static final String FEED_BACK_URL =AppApplication.getInstance().getServerPre()+"/service/baomingApi.ashx?action=feedback_add";
    /**
     * 提交名片认证
     */
    public static final String SUBMIT_CARD_RENZHENG = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=submit_card_renzheng";
    /**
     * Banner栏位
     */
    public static final String BANNER_URL = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetBanners";
    /**
     * 推荐会议栏位
     */
    public static final String RECOMMEND_MEETING_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetHotActivity";
    /**
     * 推荐项目
     */
    public static final String RECOMMEND_PROJECT_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetHotProjects";
    /**
     * 获取资讯栏目
     */
    public static final String NEWS_CATEGORY_URL = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetCategory";

    /**
     * 获取好材料栏目目录
     */
    public static final String GOOD_CAI_LIAO = AppApplication.getInstance().getServerPre() + "/service/guanzhuApi.ashx?action=GetHcl_category";

    /**
     * 获取资讯列表
     */
    public static final String NEWS_LIST_URL = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=news_list_ByPage2";
    /**
     * 资讯关注,
     */
    public static final String NEWS_FOCUSE = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=get_follow_news_list";
    /**
     * 项目种类目录
     */
    public static final String PROJECT_TYPE_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetProjectsType";
    /**
     * 获取融资状态目录
     */
    public static final String FINANCING_STATE_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetRongziStatus";
    /**
     * 获取项目列表
     */
    public static final String PROJECT_LIST_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=projects_list_ByPage";
    /**
     * GetProjects_Col_item extends PROJECT_JI's GetProjects_Col with an "_item" suffix. Both are
     * on faxianApi.ashx.
     */
    public static final String PROJECTJI_LIST = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetProjects_Col_item";
    /**
     * 投资人列表
     */
    public static final String INVESTOR_LIST_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=TouzirenList_ByPage";
    /**
     * 孵化器列表
     */
    public static final String INSTITUTION_LIST_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=JigouList_ByPage";
    /**
     * 专家列表
     */
    public static final String PROFESSOR_LIST_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=ZhuanjiaList_ByPage";
    /**
     * 公司类型目录
     */
    public static final String COMPANY_TYPE_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetReportCompany";
    /**
     * 行业类型目录
     */
    public static final String INDUSTRY_TYPE_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetReportHangye";
    /**
     * 收费类型目录
     */
    public static final String CHARGE_TYPE_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetReportXingzhi";
    /**
     * 行业研究列表
     */
    public static final String INDUSTRY_RESEARCH_URL = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=get_youcai_report_list";
    /**
     * 所有新品发布（人工处理）
     */
    public static final String ALL_NEW_PRODUCT_URL = AppApplication.getInstance().getServerPre() + "/service/fabuApi.ashx?action=XinpinList_ByPage";

    /**
     * 产业园列表
     */
    public static final String INDUSTRIAL_PARK_URL = AppApplication.getInstance().getServerPre() + "/service/fabuApi.ashx?action=ChanyeyuanList_ByPage";

    /**
     * 落地项目列表
     */
    public static final String INDUSTRIAL_LOUDI_URL = AppApplication.getInstance().getServerPre() + "/service/fabuApi.ashx?action=Luodixiangmu_ByPage";
    /**
     * 获取证券市场所属版块
     */
    public static final String CAPITAL_MARKET_CATEGORY_URL = AppApplication.getInstance().getServerPre() + "/service/guanzhuApi.ashx?action=GetBankuai";
    /**
     * 证券市场列表
     */
    public static final String CAPITAL_MARKET_LIST_URL = AppApplication.getInstance().getServerPre() + "/service/guanzhuApi.ashx?action=Shichang_list_ByPage";

    /**
     * 新版人才名片列表
     */
    public static final String NAMECARD_LIST_URL = AppApplication.getInstance().getServerPre() + "/service/fabuApi.ashx?action=MingpianList_ByPage";
    /**
     * 人才分布地区
     */
    public static final String TALENT_REGION_URL = AppApplication.getInstance().getServerPre() + "/service/fabuApi.ashx?action=GetRegion";

    /**
     * 投资阶段
     */
    public static final String TOUZI_JIEDUAN = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetTouzijieduan";
    /**
     * 获取人才工作经验目录
     */
    public static final String TALENT_EXPERIENCE_URL = AppApplication.getInstance().getServerPre() + "/service/fabuApi.ashx?action=GetExperienceCat";


    /**
     *单笔可投
     */
    public static final String DANBI_KETOU = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetDanbiketou";
    /**
     * 人才特性目录
     */
    public static final String TALENT_FEATURE_URL = AppApplication.getInstance().getServerPre() + "/service/fabuApi.ashx?action=GetXingzhiCat";

    /**
     * 人才信息列表
     */
    public static final String TALENT_LIST_URL = AppApplication.getInstance().getServerPre() + "/service/fabuApi.ashx?action=RencaiList_ByPage";

    /**
     * 获取投资活动栏目列表
     */
    public static final String INVESTMENT_MEETING_TYPE_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetActivityCategory";

    /**
     * 获取投资活动列表
     */
    public static final String INVESTMENT_MEETING_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=ActivityList_ByPage";
    /**
     * 项目集
     **/
    public static final String PROJECT_JI = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetProjects_Col";

    /**
     * 获取技术方案学科分类目录
     */
    public static final String SOLUTION_SUBJECT_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetJishuFenlei";
    /**
     * 技术方案应用案例目录
     */
    public static final String SOLUTION_CASE_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetJishuAnli";
    /**
     * 技术方案费用类型目录
     */
    public static final String SOLUTION_INVESTMENT_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetJishuFeiyong";
    /**
     * 技术方案机构开发阶段目录
     **/
    public static final String SOLUTION_JIEDUAN = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetJishujieduan";

    /**
     * 获取合作方式目录
     */
    public static final String SOLUTION_FANGSHI = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetHzfs";
    /**
     * 获取合作周期目录
     **/
    public static final String SOLUTION_ZHOUQI = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetZhouqi";
    /**
     * 获取技术方案所属地区列表
     */
    public static final String SOLUTION_DIQU = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetProvince";
    /**
     * 获取技术方案列表
     */
    public static final String SOLUTION_LIST_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=FanganList_ByPage";
    /**
     * 专家需求列表
     */
    public static final String GET_ZHUANJIA_XUQIU_LIST = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=get_my_expert_demand";
    /**
     * 获取需求状态目录
     */
    public static final String DEMAND_STATE_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetXuqiuStatus";
    /**
     * 获取学历
     */
    public static final String GET_XUELI_LIST = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetXueli";
    /**
     * 获取技术需求列表
     */
    public static final String DEMAND_LIST_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=XuqiuList_ByPage";

    /**
     * 寻材问料
     */
    public static final String XUNCAIWENLIAO_URL = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=getXCWL";
    /**
     * 获取投资机构详情
     */
    public static final String INSTITUTION_DETAIL_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetJigouDetail";
    /**
     * 我的材料测试获取投资机构详情
     */
    public static final String MY_TEST_INSTITUTION_DETAIL_URL = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=GetJigouDetail";
    /**
     * 获取技术需求详情
     */
    public static final String TECHNOLOGY_DEMAND_DETAIL_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetXuqiuDetail";
    /**
     * 人(设)材名片详情
     */
    public static final String NAMECARD_DETAIL_URL = AppApplication.getInstance().getServerPre() + "/service/fabuApi.ashx?action=GetMingpianDetail";
    /**
     * 技术方案详情
     */
    public static final String SOLUTION_DETAIL_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetFanganDetail";
    /**
     * 证券市场详情
     */
    public static final String CAPITAL_MARKET_DETAIL_URL = AppApplication.getInstance().getServerPre() + "/service/guanzhuApi.ashx?action=GetShichangDetail";
    /**
     * 投资活动详情
     */
    public static final String MEETING_DETAIL_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetActivityDetail";

    /**
     * 获取投资人详情
     */
    public static final String INVESTOR_DETAIL_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetTouzirenDetail2";
    /**
     * 修改用户信息
     */
    public static final String CHANGE_USER_MESSGE = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=user_info_edit";
    /**
     * 获取资讯详情
     */
    public static final String NEWS_DETAIL_URL = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=news_detail";
    /**
     * 获取所有新品发布详情（人工处理）
     */
    public static final String NEW_PRODUCT_DETAILL_URL = AppApplication.getInstance().getServerPre() + "/service/fabuApi.ashx?action=GetXinpinDetail";
    /**
     * 获取人才详情
     */
    public static final String TALENT_INFO_DETAIL_URL = AppApplication.getInstance().getServerPre() + "/service/fabuApi.ashx?action=GetRencaiDetail";

    /**
     * 获取专家详情
     */
    public static final String PROFESSOR_DETAIL_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetZhuanjiaDetail2";


    /**
     * 获取产业园区详情
     */
    public static final String INDUSTRY_PARK_DETAIL_URL = AppApplication.getInstance().getServerPre() + "/service/fabuApi.ashx?action=GetChanyeyuanDetail";

    /**
     * 行业研究详情
     */
    public static final String INDUSTRY_RESEARCH_DETAIL_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetReportDetail";

    /**
     * 获取项目详情
     */
    public static final String PROJECT_DETAIL_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetProjectsDetail";
    /**
     * 获取VIP客服信息
     */
    public static final String GET_VIP_BANGZHU = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=GetVIPCustomerInfo";
    /**
     * Stops at the handler path with no query string, unlike most fields here. Appending
     * "?action=<name>" produces the same form as its userApi.ashx neighbours. Because this value
     * holds no '?', the first parameter added must use '?' rather than '&'.
     */
    public static final String USER_API_URL = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx";
    public static final String OAUTH_LOGIN = AppApplication.getInstance().getServerPre().replace("http://", "https://") + "/service/api.ashx?action=oauth_login";
    /**
     * userApi.ashx with GetVIPLog. It uses the prefix as returned, with no https rewrite.
     */
    public static final String GET_VIP_LOG = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=GetVIPLog";

    /**
     * 记录直播在线人数
     */
    public static final String RECODE_LINE_COUNT = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=LogLiveNumber";
    /**
     * 收藏
     */
    public static final String FAVOUR_ADD = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=favourite_add";
    /**
     * delete_favourite is the userApi.ashx counterpart of FAVOUR_ADD's favourite_add.
     * QIUZHI_SHOUCHANG holds the same address as FAVOUR_ADD.
     */
    public static final String FAVOUR_DEL = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=delete_favourite";

    /**
     * share_success on userApi.ashx. It is a different address from GET_SHARE_RESULT's
     * share_order_success on api.ashx.
     */
    public static final String SET_SHARE_STATUS = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=share_success";
    /**
     * newsApi.ashx with GetNewsRecItems.
     */
    public static final String GET_NEW_TUIJIAN_ITEM = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetNewsRecItems";
    /**
     * faxianApi.ashx with GetLiveGiftCategory.
     */
    public static final String GET_GIFT = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetLiveGiftCategory";
    /**
     * baomingApi.ashx with get_feedback_category. The submissions that use feedback_add are
     * FEED_BACK_URL and SIGNUP_API_URL_FEEDBACK.
     */
    public static final String GET_FEED_CATEOGRY = AppApplication.getInstance().getServerPre() + "/service/baomingApi.ashx?action=get_feedback_category";


    /**
     * Has the same https rewrite as OAUTH_LOGIN. Its action is user_login2.
     */
    public static final String USER_LOGIN = AppApplication.getInstance().getServerPre().replace("http://", "https://") + "/service/userApi.ashx?action=user_login2";
    /**
     * uuid_login does not get the https rewrite that USER_LOGIN on the line above applies, so it
     * follows whatever scheme the prefix has.
     */
    public static final String USER_LOGIN_YOUKE = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=uuid_login";
    /**
     * mobile_login on api.ashx, with the prefix forced to https through the same replace call as
     * USER_LOGIN.
     */
    public static final String MOBILE_LOGIN = AppApplication.getInstance().getServerPre().replace("http://", "https://") + "/service/api.ashx?action=mobile_login";
    /**
     * get_user_info on userApi.ashx, distinct from GET_USER_DATA's GetUserData and
     * GET_USER_DETAIL's GetUserHomeInfo on the same handler.
     */
    public static final String GET_USER_INFO = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=get_user_info";
    /**
     * 认证用户
     */
    public static final String USER_RENZHENG = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=user_info_renzheng";
    /**
     * 认证成为投资人
     */
    public static final String INVESTOR_RENZHENG = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=touziren_add";
    /**
     * 获取消息中心内容
     */
    public static final String MESSAGE_CENTER_URL = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=GetMyMessage";
    /**
     * 获取评论列表
     */
    public static final String COMMENT_URL = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=getcomment";
    /**
     * 提交评论
     */
    public static final String SUBMIT_COMMENT_URL = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=comment_add";
    /**
     * 验证电话号码
     */
    public static final String VALIDATE_PHONE_NUMBER_URL = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=validate_mobile";
    /**
     * validate_mobile2 differs from VALIDATE_PHONE_NUMBER_URL's validate_mobile only by the
     * trailing "2".
     */
    public static final String VALIDATE_PHONE_NUMBER_URL2 = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=validate_mobile2";
    /**
     * set_pay_pass_smscode shares its stem with SET_PAY_PASS's set_pay_pass on the next line.
     * Unlike REQUEST_SMS_CODE, it keeps the prefix scheme unchanged.
     */
    public static final String SET_PAY_PASS_CODE = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=set_pay_pass_smscode";
    /**
     * set_pay_pass on userApi.ashx, used without the https rewrite.
     */
    public static final String SET_PAY_PASS = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=set_pay_pass";
    /**
     * GetInfoByUid differs from GET_USERINFO_BYIDS's GetInfoByUids only by the plural "s".
     */
    public static final String GET_INFO_BYID = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=GetInfoByUid";
    /**
     * faxianApi.ashx with GetActivityTicket. CALCULATE_TICKET and GET_MINE_TICKETS use the same
     * handler.
     */
    public static final String BUY_TICKET = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetActivityTicket";
    /*** 门票计算**/
    public static final String CALCULATE_TICKET = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=CalculateTicketMoney";
    /**
     * GetMyTickets on faxianApi.ashx.
     */
    public static final String GET_MINE_TICKETS = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetMyTickets";

    /**
     * 获取人才猎聘
     */
    public static final String GET_RENCAILOOPER = AppApplication.getInstance().getServerPre() + "/service/fabuApi.ashx?action=GetRCQList";
    /**
     * 提交应用
     */
    public static final String PUBLISH_YINGYONG = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=yingyong_add";
    /**
     * 游客绑定手机
     */
    public static final String BIND_YOUKE_MOBILE = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=VisitorBindMobile";
    /**
     * 用户通用短信验证码
     */
    public static final String GET_SMS_CODE = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=user_common_smscode";

    /**
     * 删除文章
     */
    public static final String DEL_TOPIC_ARTICLE = AppApplication.getInstance().getServerPre() + "/service/forumApi.ashx?action=DelForumArticle";

    /**
     * 获取短信验证码
     */
    public static final String SMS_CHECKCODE_URL = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=user_register_smscode";
    /**
     * user_find_smscode is one of several SMS actions, alongside user_register_smscode,
     * user_common_smscode and app_common_smscode. Of these, only REQUEST_SMS_CODE's address gets
     * the https rewrite.
     */
    public static final String SMS_FIND_PWD = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=user_find_smscode";
    /**
     * user_register on userApi.ashx, with the prefix used as returned.
     */
    public static final String REGISTER_URL = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=user_register";
    /**
     * 研报留言
     */
    public static final String RESEARCH_COMMENT_URL = AppApplication.getInstance().getServerPre() + "/service/baomingApi.ashx?action=YanBaoComment";

    /**
     * 申请入驻专家库
     */
    public static final String APPLY_JOIN_PROFESSOR = AppApplication.getInstance().getServerPre() + "/service/baomingApi.ashx?action=JoinZhuanjia";

    /**
     * 直播链接
     */
    public static final String MEETING_LIVING_URL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetLiveChannel";

    /**
     * 获取直播广告
     */
    public static final String GET_LIVE_AD = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetLiveAd";
    /**
     * 发布文章评论
     */
    public static final String PUBLISH_COMMENT_ARTICLE = AppApplication.getInstance().getServerPre() + "/service/forumApi.ashx?action=ForumComment";
    /**
     * 发布文章二级评论，回复
     */
    public static final String PUBLISH_COMMENT_COMMENT = AppApplication.getInstance().getServerPre() + "/service/forumApi.ashx?action=ReplyForumComment";

    /**
     * 材料大学评论课程，回复
     */
    public static final String CAILIAO_DAXUE_PUBLISH_COMMENT = AppApplication.getInstance().getServerPre() + "/service/universityApi.ashx?action=CommentAdd";

    /**
     * 根据id获取收藏状态
     */
    public static final String GET_FOCUSE_STATE_URL = AppApplication.getInstance().getServerPre() + "/service/favouriteApi.ashx?action=GetFavouriteStatus";

    /**
     * 获取收藏研报
     */
    public static final String GET_FOCUSE_REPORT = AppApplication.getInstance().getServerPre() + "/service/favouriteApi.ashx?action=favourite_Report_ByPage";
    /**
     * 获取收藏投资人
     */
    public static final String GET_FOCUSE_TOUZIREN = AppApplication.getInstance().getServerPre() + "/service/favouriteApi.ashx?action=favourite_Touziren_ByPage";
    /**
     * 获取收藏新品
     */
    public static final String GET_FOCUSE_XINPING = AppApplication.getInstance().getServerPre() + "/service/favouriteApi.ashx?action=favourite_Xinpin_ByPage";
    /**
     * 获取收藏资讯
     */
    public static final String GET_FOCUSE_NEWS = AppApplication.getInstance().getServerPre() + "/service/favouriteApi.ashx?action=favourite_news_ByPage";
    /**
     * 获取已约专家列表
     */
    public static final String GET_FOCUSE_ZHUANJIA = AppApplication.getInstance().getServerPre() + "/service/baomingApi.ashx?action=GetYueZhuanjia";

    /**
     * favouriteApi.ashx with favourite_Zhuanjia_ByPage. GET_FOCUSE_ZHUANJIA just above uses
     * baomingApi.ashx with GetYueZhuanjia, so the two fields reach different handlers.
     */
    public static final String GET_FOCUSE_ZHUANJIA_FAVOR = AppApplication.getInstance().getServerPre() + "/service/favouriteApi.ashx?action=favourite_Zhuanjia_ByPage";


    /**
     * 获取收藏技术方案
     */
    public static final String GET_FOCUSE_FANGAN = AppApplication.getInstance().getServerPre() + "/service/favouriteApi.ashx?action=favourite_Jsfa_ByPage";
    /**
     * 获取收藏技术需求目录
     */
    public static final String GET_FOCUSE_XUQIU = AppApplication.getInstance().getServerPre() + "/service/favouriteApi.ashx?action=favourite_Jsxq_ByPage";
    /**
     * 报名接口
     */
    public static final String SIGNUP_API_URL = AppApplication.getInstance().getServerPre() + "/service/baomingApi.ashx";
    /**
     * Same address as FEED_BACK_URL. It builds on the baomingApi.ashx path that SIGNUP_API_URL
     * holds without a query.
     */
    public static final String SIGNUP_API_URL_FEEDBACK = AppApplication.getInstance().getServerPre() + "/service/baomingApi.ashx?action=feedback_add";

    /**
     * 提交采纳服务
     */
    public static final String CAI_NV_BAOMING = AppApplication.getInstance().getServerPre() + "/service/baomingApi.ashx?action=FuwuComment";
    /**
     * 提交订阅号留言
     */
    public static final String DINGYUEHAO_LIUYAN = AppApplication.getInstance().getServerPre() + "/service/baomingApi.ashx?action=DingyuehaoFeedback";
    /**
     * baomingApi.ashx with GetYueTouziren.
     */
    public static final String SIGNUP_API_URL_TOUZIREN = AppApplication.getInstance().getServerPre() + "/service/baomingApi.ashx?action=GetYueTouziren";

    /**
     * 报名框
     */
    public static final String SIGNUP_API_URL_BAOMING = AppApplication.getInstance().getServerPre() + "/service/baomingApi.ashx?action=GetActivityBaoming";

    /**
     * YueZhuanjia differs from GET_FOCUSE_ZHUANJIA's GetYueZhuanjia by the "Get" prefix. Both are
     * on baomingApi.ashx.
     */
    public static final String SIGNUP_API_URL_ZHUANJIA = AppApplication.getInstance().getServerPre() + "/service/baomingApi.ashx?action=YueZhuanjia";

    /**
     * 沙龙报名
     */
    public static final String SIGNUP_API_URL_SHALONG = AppApplication.getInstance().getServerPre() + "/service/baomingApi.ashx?action=JoinShalong";

    /**
     * 会议报名
     */
    public static final String SIGNUP_API_URL_MEETING = AppApplication.getInstance().getServerPre() + "/service/baomingApi.ashx?action=JoinMeeting";
    /**
     * 参加投票
     */
    public static final String SIGNUP_API_URL_TOUPIAO = AppApplication.getInstance().getServerPre() + "/service/baomingApi.ashx?action=JoinToupiao";
    /**
     * 项目报名
     */
    public static final String SIGNUP_API_URL_XIAOMU = AppApplication.getInstance().getServerPre() + "/service/baomingApi.ashx?action=JoinXiangmu";

    /**
     * 方案预约
     */
    public static final String SIGNUP_API_URL_FANGAN = AppApplication.getInstance().getServerPre() + "/service/baomingApi.ashx?action=Zixun";
    /**
     * 获取关于我们内容
     */
    public static final String ABOUT_US_URL = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=getAbout";

    /**
     * 发布我的求职信息
     */
    public static final String PUBLISH_QIUZHI = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=qiuzhi_add";


    //主站接口
    /**
     * 好材料详情
     */
    public static final String HCXQ = AppApplication.getInstance().getServerPre() + "/service/guanzhuApi.ashx?action=GethaocailiaoDetail";
    /**
     * 获取影响
     */
    public static final String GET_YINGXIANG = AppApplication.getInstance().getServerPre() + "/service/guanzhuApi.ashx?action=GetYinxiang";
    /**
     * 发表影响
     */
    public static final String ADD_YINGXIANG = AppApplication.getInstance().getServerPre() + "/service/guanzhuApi.ashx?action=AddYinxiang";
    /**
     * guanzhuApi.ashx with GetRank.
     */
    public static final String GET_FENSI = AppApplication.getInstance().getServerPre() + "/service/guanzhuApi.ashx?action=GetRank";
    /**
     * baomingApi.ashx with JoinHaocailiao, one of several Join* actions on that handler, such as
     * JoinShalong, JoinMeeting and JoinXiangmu.
     */
    public static final String JRHC = AppApplication.getInstance().getServerPre() + "/service/baomingApi.ashx?action=JoinHaocailiao";

 /*....................主程序接口................*/
    /**
     * 轮播图url
     */
    public static final String BANNERDETAIL = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetBannersDetail";
    /**
     * 专题分类栏目
     */
    public static final String ZHUANTI = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetZhuantiCat1";
    /**
     * 主页专题
     */
    public static final String ZHUANTIHOME = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=Zhuanti_home2";
    /**
     * 主页名校
     */
    public static final String MATERIAL_SCHOOL = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=Mingxiao_home";

    /**
     * 研报支付
     */
    public static final String PAY_YANBAO = AppApplication.getInstance().getServerPre() + "/service/buyApi.ashx?action=makeOrder_yanbao";
    /**
     * makeOrder_yanbao_ByAlipay adds "_ByAlipay" to PAY_YANBAO's makeOrder_yanbao. The same suffix
     * pattern appears in COMMIT_ORDER_ALIPAY and, as "ByAlipay", in PAY_DASHANG_ALIPAY.
     */
    public static final String PAY_YANBAO_ALIPAY = AppApplication.getInstance().getServerPre() + "/service/buyApi.ashx?action=makeOrder_yanbao_ByAlipay";
    /**
     * buyApi.ashx with GetVipCategory. GET_WEIBO_PAY_TYPE uses the same handler with
     * GetWeiboMCategory.
     */
    public static final String GET_PAY_TYPE = AppApplication.getInstance().getServerPre() + "/service/buyApi.ashx?action=GetVipCategory";
    /**
     * 获取微博支付方式
     */
    public static final String GET_WEIBO_PAY_TYPE = AppApplication.getInstance().getServerPre() + "/service/buyApi.ashx?action=GetWeiboMCategory";
    /**
     * makeOrder_vip pairs with makeOrder_vip_ByAlipay on the next line, following the same naming
     * as the yanbao order actions.
     */
    public static final String COMMIT_ORDER = AppApplication.getInstance().getServerPre() + "/service/buyApi.ashx?action=makeOrder_vip";
    /**
     * The "_ByAlipay" variant of COMMIT_ORDER's makeOrder_vip.
     */
    public static final String COMMIT_ORDER_ALIPAY = AppApplication.getInstance().getServerPre() + "/service/buyApi.ashx?action=makeOrder_vip_ByAlipay";

    /**
     * Zhuanti_list_ByPage on newsApi.ashx, another action with the "_ByPage" suffix.
     */
    public static final String ZHUANTILIST = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=Zhuanti_list_ByPage";

    /**
     * GetAccountInfo and GetAccountAmount on the next line are separate userApi.ashx actions.
     */
    public static final String GET_ACCOUNT_INFO = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=GetAccountInfo";
    public static final String GET_ACCOUNT_AMOUNT = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=GetAccountAmount";

    /**
     * 工匠部落
     */
    public static final String QUESTION_ANSWER = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=Answer";
    /**
     * DelAnswer pairs with QUESTION_ANSWER's Answer. It sits among the newsApi.ashx question
     * actions that follow.
     */
    public static final String QUESTION_DEL = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=DelAnswer";
    /**
     * DelQuestion, alongside DelAnswer, on newsApi.ashx.
     */
    public static final String QUESTION_DEL_question = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=DelQuestion";
    /**
     * AcceptAnswer on newsApi.ashx.
     */
    public static final String QUESTION_ACCEPTE = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=AcceptAnswer";
    /**
     * EditQuestion2 carries a trailing "2" in its action text, which has to be kept as written.
     */
    public static final String QUESTION_PUBLISH = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=EditQuestion2";

    /**
     * GetQuestionDetail on newsApi.ashx, the same handler as the question actions above.
     */
    public static final String GET_QUEST_DETAIL = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetQuestionDetail";

    /**
     * GetZhuantiCat2 differs from ZHUANTI's GetZhuantiCat1 only by the final digit.
     */
    public static final String ZHUANTI_CATEGORY = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetZhuantiCat2";
    /**
     * DelMyZhuantiCat pairs with MY_ZHUANTI_LIST's GetMyZhuantiCat below it.
     */
    public static final String REMOVE_ZHUANTI = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=DelMyZhuantiCat";
    /**
     * DelMyMingxiaoCat pairs with MY_MINGXIAO_LIST's GetMyMingxiaoCat.
     */
    public static final String REMOVE_MINGXIAO = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=DelMyMingxiaoCat";


    /**
     * 个人中心
     */
    public static final String MY_ZHUANTI_LIST = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetMyZhuantiCat";
    /**
     * GetMyMingxiaoCat on newsApi.ashx.
     */
    public static final String MY_MINGXIAO_LIST = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetMyMingxiaoCat";
    /**
     * zhuanti_add goes to userApi.ashx. PUBLIC_CATEGORY's AddZhuantiCat goes to newsApi.ashx, so
     * the two are different addresses.
     */
    public static final String MY_ZHUANTI_NEWS = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=zhuanti_add";
    /**
     * Mingxiao_add on userApi.ashx. PUBLIC_SCHOOL instead uses AddMingxiaoCat on newsApi.ashx.
     */
    public static final String MY_MINGXIAO_NEWS = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=Mingxiao_add";
    /**
     * delete_article on userApi.ashx, distinct from DEL_TOPIC_ARTICLE's DelForumArticle on
     * forumApi.ashx.
     */
    public static final String DELETE_ARTICLE = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=delete_article";
    /**
     * GetDingyuehao pairs with ADD_DINGYUE's AddDingyuehao further down.
     */
    public static final String DINGYUEHAO = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetDingyuehao";

    /**
     * enterpriseApi.ashx with GetEnterpriseProduct.
     */
    public static final String GET_QIYEHAO_PRODUCT = AppApplication.getInstance().getServerPre() + "/service/enterpriseApi.ashx?action=GetEnterpriseProduct";

    /**
     * 粉丝列表
     */
    public static final String FENSILIST = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetFans";
    /**
     * GetDingyueArticles and GetDingyueArticles2 two lines below are separate actions differing
     * only by the digit.
     */
    public static final String GET_DINGYUE_LIST = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetDingyueArticles";

    /**
     * The "2" variant of GET_DINGYUE_LIST's action.
     */
    public static final String GET_DINGYUE_LIST2 = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetDingyueArticles2";
    /**
     * Dingyue on newsApi.ashx. REMOVE_DINGYUE uses DelDingyue and GET_MYDINGYUE uses GetMyDingyue
     * on the same handler.
     */
    public static final String DO_DINGYUE = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=Dingyue";
    /**
     * GetMyDingyue on newsApi.ashx.
     */
    public static final String GET_MYDINGYUE = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetMyDingyue";

    public static final String GET_YAOQING = AppApplication.getInstance().getServerPre() + "/service//userApi.ashx?action=GetMyInvite";
    /**
     * Same address as CONTACT_COMPANY_DETAIL further down: groupApi.ashx with
     * GetCompanyGroupDetail.
     */
    public static final String GET_QIYEML_DETAIL = AppApplication.getInstance().getServerPre() + "/service/groupApi.ashx?action=GetCompanyGroupDetail";
    /**
     * AddDingyuehao pairs with DINGYUEHAO's GetDingyuehao.
     */
    public static final String ADD_DINGYUE = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=AddDingyuehao";
    /**
     * get_privacy_setting and set_privacy_setting on the next line differ only in the verb.
     */
    public static final String GET_YINGSI = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=get_privacy_setting";
    public static final String SET_YINGSI = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=set_privacy_setting";
    /**
     * get_company_group_tags on api.ashx, though the company-group list actions are on
     * groupApi.ashx.
     */
    public static final String GET_LINGYU_SECEND = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=get_company_group_tags";
    /**
     * get_shang_page_info is distinct from SHANGJINMESSAGE's get_activity_invite_reward.
     */
    public static final String SHANGJING_MESSAGE= AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=get_shang_page_info";
    /**
     * Same address as CONPANYGROUP_LIST further down: groupApi.ashx with GetCompanyGroupList.
     */
    public static final String GET_MINGLU_LIST= AppApplication.getInstance().getServerPre() + "/service/groupApi.ashx?action=GetCompanyGroupList";

    /**
     * get_company_group_data uses api.ashx, while GET_MINGLU_LIST two lines above uses
     * groupApi.ashx.
     */
    public static final String GET_MINGLU_DATA= AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=get_company_group_data";

    /**
     * get_star_company_list is one of the lower_snake_case actions on groupApi.ashx.
     */
    public static final String GET_MINGLU_MINGQI= AppApplication.getInstance().getServerPre() + "/service/groupApi.ashx?action=get_star_company_list";

    /**
     * ApplyQuitEnterprise pairs with JOIN_QIYE's ApplyJoinEnterprise on enterpriseApi.ashx.
     */
    public static final String TUICHU_QIYEHAO = AppApplication.getInstance().getServerPre() + "/service/enterpriseApi.ashx?action=ApplyQuitEnterprise";
    /**
     * DelDingyue is the counterpart by verb of DO_DINGYUE's Dingyue.
     */
    public static final String REMOVE_DINGYUE = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=DelDingyue";
    /**
     * user_find_pwd gets the https rewrite, while SMS_FIND_PWD's user_find_smscode uses the prefix
     * as returned.
     */
    public static final String FIND_PASSWORD = AppApplication.getInstance().getServerPre().replace("http://", "https://") + "/service/userApi.ashx?action=user_find_pwd";
    public static final String UPDATE_AUTO = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=GetYoucaiAndroidAppInfoNew";
    /**
     * Same address as GET_JIANJIE: newsApi.ashx with GetCategoryDetail.
     */
    public static final String GET_CATEGORY_DETAIL = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetCategoryDetail";
    /**
     * products_list on newsApi.ashx, distinct from the buyApi.ashx product actions such as
     * GetProductList.
     */
    public static final String GET_COMPANY_PRODUCT= AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=products_list";
    /*行情*/
    public static final String GET_EVENT_COUNTRY = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetQuanguoxingCat";
    /**
     * GetShijiexingCat pairs with GET_EVENT_COUNTRY's GetQuanguoxingCat just above.
     */
    public static final String GET_EVENT_GLOBALL = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetShijiexingCat";
    /**
     * GetChildCategory on newsApi.ashx, distinct from GET_SIBLING_CATEGORY's GetSiblingsCategory.
     */
    public static final String GET_COUNTRY_DATAS = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetChildCategory";
    /**
     * Quanguoxing_list_ByPage pairs with GetQuanguoxingCat. Shijiexing_list_ByPage on the next
     * line mirrors it for the other category.
     */
    public static final String GET_LIST_QUANGUO = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=Quanguoxing_list_ByPage";
    /**
     * The list counterpart of GET_EVENT_GLOBALL's GetShijiexingCat.
     */
    public static final String GET_LIST_SHIJIE = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=Shijiexing_list_ByPage";
    /**
     * GetAttach on newsApi.ashx.
     */
    public static final String GET_ATTATCH = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetAttach";
    /**
     * set_checkin_tixing joins the api.ashx check-in actions: get_checkin_info, checkin,
     * get_checkin_prize and the share ones.
     */
    public static final String REVISE_SIGN_REMIND_STATE = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=set_checkin_tixing";
    /*
    材料百科
     */
    //材料百科-获取全部标签分类
    public static final String GET_LABELS = AppApplication.getInstance().getServerPre()+"/service/newsApi.ashx?action=GetClktTags";
    //材料百科-主页百科
    public static final String GET_CAILIAO_BAIKE = AppApplication.getInstance().getServerPre()+"/service/newsApi.ashx?action=cailiaobaike_home";
    //材料百科-百科列表数据（分类）
    public static final String GET_CAILIAO_BAIKE_FENLEI = AppApplication.getInstance().getServerPre()+"/service/baikeApi.ashx?action=GetBaikeFocusList";
    //材料百科-添加关注
    public static final String REVISE_CAILIAO_BAIKE_FOCUS_STATE = AppApplication.getInstance().getServerPre()+"/service/baikeApi.ashx?action=MyBaikeFocus";
    //平台工具-签到-获取签到可获得的翻牌积分
    public static final String GET_SIGN_SHARE_FANPAI_PRIZE = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_checkin_share_prize";
    //股市
    public static final String GET_CAPITALMARKET_BAIKE = AppApplication.getInstance().getServerPre()+"/service/guanzhuApi.ashx?action=Shichang_home";
    //平台工具-签到 分享成功获取随机翻牌积分
    public static final String SIGN_SHARE_SUCESS = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=checkin_share_success";
    //平台工具-签到 获取签到信息 包括签到标语 是否签到
    public static final String GET_SIGN_DETAIL = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_checkin_info";
    /**
     * GetFour pairs with GET_FOURLIST's GetFourList further down on newsApi.ashx.
     */
    public static final String GET_FOUR = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetFour";
    /**
     * checkin on api.ashx differs from USER_SIGN's CheckIn on userApi.ashx. Both handler and
     * action case differ, so the two fields reach different addresses.
     */
    public static final String Sign_In = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=checkin";
    /**
     * get_checkin_prize, another action in the api.ashx check-in group.
     */
    public static final String EXCHANGE_SIGN_PRIZE = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=get_checkin_prize";
    /**
     * GetChildTags on newsApi.ashx. GET_TAGS_DETAIL on the next line uses GetTagDetail.
     */
    public static final String GET_CHILD_TAGS= AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetChildTags";
    public static final String GET_TAGS_DETAIL =AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetTagDetail";
    /**
     * BigdataYingyongList on newsApi.ashx.
     */
    public static final String YINGYONGLIST= AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=BigdataYingyongList";
    /**
     * GongxuList_ByPage pairs with GET_GONGXU_DETAIL's GetGongxuDetail two lines below.
     * PUBLISH_GX's gongxu_add goes to userApi.ashx instead.
     */
    public static final String GET_GONGXU = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GongxuList_ByPage";
    /**
     * faxianApi.ashx with GetMyBaomingInvite.
     */
    public static final String GET_MEETING_PROGRESS = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetMyBaomingInvite";
    /**
     * GetGongxuDetail, the detail counterpart of GongxuList_ByPage.
     */
    public static final String GET_GONGXU_DETAIL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetGongxuDetail";
    /**
     * Shang pairs with ShangByAlipay on the next line. Unlike the makeOrder actions, this suffix
     * has no underscore.
     */
    public static final String PAY_DASHANG = AppApplication.getInstance().getServerPre() + "/service/buyApi.ashx?action=Shang";
    /**
     * The Alipay variant of PAY_DASHANG's Shang.
     */
    public static final String PAY_DASHANG_ALIPAY = AppApplication.getInstance().getServerPre() + "/service/buyApi.ashx?action=ShangByAlipay";
    /**
     * GetFourList, the list counterpart of GET_FOUR's GetFour.
     */
    public static final String GET_FOURLIST = AppApplication.getInstance().getServerPre()+"/service/newsApi.ashx?action=GetFourList";
    //首页广告位
    public static final String GET_AD = AppApplication.getInstance().getServerPre() +"/service/api.ashx?action=get_yccomapp_ad";
    //主站apk广告位
    public static final String GET_YOUCAI_AD = AppApplication.getInstance().getServerPre() +"/service/api.ashx?action=get_yccomapp_ad";
    //入口广告位
    public static final String CAILIAO_DAXUE_JUTI_COURSE_GET_AD = AppApplication.getInstance().getServerPre() +"/service/universityApi.ashx?action=GetCategoryAds";
    /**
     * 材料大学主页
     */
    public static final String GET_CAILIAO_DAXUE_HOMEPAGE_DATA = AppApplication.getInstance().getServerPre()+"/service/universityApi.ashx?action=GetHomePageData";
    /**
     * 获取任务目录
     */
    public static final String GET_TASK_CATEGORY= AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=GetMissionType";
    /**
     * gongxu_add on userApi.ashx, while the Gongxu list and detail actions are on faxianApi.ashx.
     */
    public static final String PUBLISH_GX= AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=gongxu_add";

    /**
     * baike_list on newsApi.ashx, distinct from the baikeApi.ashx actions used by
     * GET_CAILIAO_BAIKE_FENLEI and REVISE_CAILIAO_BAIKE_FOCUS_STATE.
     */
    public static final String ENCY_LIST = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=baike_list";
    /**
     * GetQuestionList pairs with QUESTION_PARK_LIST_MINE's GetMyQuestionList.
     */
    public static final String QUESTION_PARK_LIST = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetQuestionList";

    /**
     * 获取我的特权
     */
    public static final String Point_Privilege_LIST = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=get_point_privilege_list";

    /**
     * GetMyQuestionList, the "My" variant of GetQuestionList.
     */
    public static final String QUESTION_PARK_LIST_MINE = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetMyQuestionList";

    /**
     * baomingApi.ashx with Baodao.
     */
    public static final String BAODAO = AppApplication.getInstance().getServerPre() + "/service/baomingApi.ashx?action=Baodao";

    /**
     * Same address as CAPITAL_MARKET_LIST_URL: guanzhuApi.ashx with Shichang_list_ByPage.
     */
    public static final String CAPITAL_ITEM_LIST = AppApplication.getInstance().getServerPre() + "/service/guanzhuApi.ashx?action=Shichang_list_ByPage";
    /**
     * Same address as CAPITAL_MARKET_DETAIL_URL: guanzhuApi.ashx with GetShichangDetail.
     */
    public static final String CAPITAL_ITEM_DETAIL = AppApplication.getInstance().getServerPre() + "/service/guanzhuApi.ashx?action=GetShichangDetail";


    //项目下载次数
    public static final String DOWNLOAD_COUNT_ADD = AppApplication.getInstance().getServerPre()+"/service/faxianApi.ashx?action=AddDownNum";
    //平台工具-永久VIP-会员积分列表
    public static final String GET_POINT = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=GetPointLog";

    //高校图谱
    public static final String HIGH_SCHOOL_COMMENT = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=GetGxtpComment";

    /**
     * gaoxiao_comment_add on userApi.ashx. HIGH_SCHOOL_COMMENT uses GetGxtpComment on the same
     * handler.
     */
    public static final String HIGH_SCHOOL_COMMENT_COMMIT = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=gaoxiao_comment_add";

    //种材市场评论
    public static final String COMMIT_CAPITAL_COMMENT = AppApplication.getInstance().getServerPre()+"/service/guanzhuApi.ashx?action=zbsc_comment_add";

    //删除评论
    public static final String DEL_COMMENT = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=delete_comment";

    //增加热度
    public static final String TOUPIAO_SHARE = AppApplication.getInstance().getServerPre()+"/service/guanzhuApi.ashx?action=ToupiaoShare";

    /**
     * GetAllTags on guanzhuApi.ashx. The tag actions on newsApi.ashx, such as GetChildTags and
     * GetTagTree, are separate addresses.
     */
    public static final String GET_TAGS = AppApplication.getInstance().getServerPre()+"/service/guanzhuApi.ashx?action=GetAllTags";
    /**
     * GetZbscComment pairs with COMMIT_CAPITAL_COMMENT's zbsc_comment_add on guanzhuApi.ashx.
     */
    public static final String COMMENT_CAPITAL = AppApplication.getInstance().getServerPre()+"/service/guanzhuApi.ashx?action=GetZbscComment";
    /**
     * RegionSort on guanzhuApi.ashx.
     */
    public static final String CAPITAL_ADDRESS = AppApplication.getInstance().getServerPre()+"/service/guanzhuApi.ashx?action=RegionSort";
    /**
     * ToupiaoInfo shares the Toupiao stem with TOUPIAO_SHARE's ToupiaoShare.
     */
    public static final String TOUPIAO_MESSAGE = AppApplication.getInstance().getServerPre()+"/service/guanzhuApi.ashx?action=ToupiaoInfo";
    /**
     * 获取投票列表
     */
    public static final String GET_VOTE_LIST = AppApplication.getInstance().getServerPre() + "/service/guanzhuApi.ashx?action=GetVoteList";
    /**
     * fabuApi.ashx with GetHotXMTags.
     */
    public static final String GET_PROJECT_RTAGS = AppApplication.getInstance().getServerPre() + "/service/fabuApi.ashx?action=GetHotXMTags";

    /**
     * 获取热门专题
     */
    public static final String GET_HOT_ZHUANTI = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetHotZhuanti";
    /**
     * 投资阶段
     */
    public static final String GET_TOUZI_JIEDUAN = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetTouzijieduan";
    /**
     * 单笔可投
     */
    public static final String GET_TOUZI_DANBI = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetDanbiketou";

    /**
     * 评论点赞
     */
    public static final String DO_ZAN = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=ZanComment";
    /**
     * fabuApi.ashx with GetZPCompany.
     */
    public static final String GET_ENTERPRISE = AppApplication.getInstance().getServerPre()+"/service/fabuApi.ashx?action=GetZPCompany";
    /**
     * 获取视频目录
     */
    public static final String GET_VIDEO_CATEGORY = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetVideoCategory";
    /**
     * 获取视频列表
     */
    public static final String GET_VIDEO_LIST = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetVideoList";
    /*视频详情页*/
    public static final String GET_VIDEO_DETAIL = AppApplication.getInstance().getServerPre() + "/service/faxianApi.ashx?action=GetVideoDetail";

    //材料大学 视频上传记录
    public static final String REPORT_COURSE_VIDEO_OPERATION_DATA= AppApplication.getInstance().getServerPre() + "/service/universityApi.ashx?action=ReportOperationData";
    //分享135专家
    public static final String SHARE_SHISHANWU= AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetShareLink135";
    //专家-提交投票
    public static final String TOUPIAO= AppApplication.getInstance().getServerPre() + "/service/guanzhuApi.ashx?action=Vote";
    /**
     * GetListShareLink on userApi.ashx. SHARE_YOUCAI_LIST_LINK on the next line goes to api.ashx
     * instead.
     */
    public static final String SHARE_LIST_LINK= AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=GetListShareLink";
    /**
     * get_yc_share_info on api.ashx.
     */
    public static final String SHARE_YOUCAI_LIST_LINK= AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=get_yc_share_info";
    /**
     * 获取大数据目录
     */
    public static final String GET_BIG_DATA = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetDashujuCategory";
    /**
     * 文章发布提示
     */
    public static final String GET_TIPS = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=GetTips";

    /**
     * 分享
     */
    public static final String SHARE_LINK = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=GetLinkUrlShare";

    /**
     * 报名页面购买研报
     */
    public static final String BUT_YANBAO = AppApplication.getInstance().getServerPre() + "/service/buyApi.ashx?action=makeOrder_yanbao";
    /**
     * 修改为供求类型
     */
    public static final String CHANGE_USER_TYPE = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=user_type_edit";

    //修改头像
    public static final String UPDATE_IMG = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=modify_avatar";

    //获取好材料列表数据
    public static final String GET_LIST_CAILIAO = AppApplication.getInstance().getServerPre() + "/service/guanzhuApi.ashx?action=haocailiao_list_ByPage";

    /**
     * 上传图片
     */
    public static final String UPLOAD_IMAGE_URL = AppApplication.getInstance().getServerPre() + "/tools/upload_ajax.ashx?action=UpLoadFile";

    /**
     * 上传多张图片
     */
    public static final String UPLOAD_IMAGE_muti = AppApplication.getInstance().getServerPre() + "/tools/upload_ajax.ashx?action=UpMutiImgs";

    /**
     * 扫描名片
     */
    public static final String SCAN_PIC = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=ocr_card";
    /**
     * get_renzheng_hongbao_list on api.ashx.
     */
    public static final String HONGBAO_LIST = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=get_renzheng_hongbao_list";
    /**
     * get_qiyehao_renzheng_status pairs with RENZHEN_SUBMIT's qiyehao_renzheng on the next line.
     */
    public static final String RENZHEN_STATUS = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=get_qiyehao_renzheng_status";
    /**
     * qiyehao_renzheng, the submit counterpart by stem of RENZHEN_STATUS.
     */
    public static final String RENZHEN_SUBMIT = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=qiyehao_renzheng";
    /**
     * 申请加入企业
     */
    public static final String JOIN_QIYE = AppApplication.getInstance().getServerPre() + "/service/enterpriseApi.ashx?action=ApplyJoinEnterprise";

    /**
     * 梦想师获取等级信息
     */
    public static final String GET_GRADE_INFO = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=get_grade_info";
    /**
     * 梦想师;获取VIP特权详情
     */
    public static final String GET_VIP_QUANYI_DETAIL = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=get_grade_privilege_list";
    /**
     * 问答的点赞
     */
    public static final String WENDA_DIAN_ZAN = AppApplication.getInstance().getServerPre() + "/service/api.ashx?action=set_answer_thumbup";
    /**
     * 添加标签
     */
    public static final String ADD_TAG = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=add_article_tag";
    /**
     * 删除标签
     */
    public static final String DEL_TAG = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=del_hangye_tag";
    /**
     * 获取标签
     */
    public static final String GET_TAG = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=get_my_hangye_tag";
    /**
     * 分享成为vip用户
     */
    public static final String SHARE_URL = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=GetShareLink";
     /*-------------------- 主站接口---------------*/
    public static final String SHARE_frend = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=GetShareLinkForYaoQing";

    /**
     * 获取五年规划资讯
     */
    public static final String FIVE_YEAR_PLAN_NEWS_URL = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=Guihua_home";
    /**
     * 获取五年规划列表
     */
    public static final String FIVE_YEAR_PLAN_LIST_URL = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=Guihua_list_ByPage";


    /**
     * 獲取名校列表
     */
    public static final String MING_XIAO_LIST = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=Mingxiao_list_ByPage";
    /**
     * 获取五年规划详情
     */
    public static final String FIVE_YEAR_PLAN_DETAIL_URL = AppApplication.getInstance().getServerPre() + "/service/newsApi.ashx?action=Guihua_detail";
    /**
     * 获取省份目录
     */
    public static final String GET_PROVICE_DATA = AppApplication.getInstance().getServerPre() +"/service/fabuApi.ashx?action=GetRegion";

    /**
     * 获取名校分类目录
     */
    public static final String CATEGORY_MINGXIAO = AppApplication.getInstance().getServerPre() +"/service/newsApi.ashx?action=GetMingxiaoCat";

    /**
     * 获取级别目录
     */
    public static final String GET_LEVE_DATA = AppApplication.getInstance().getServerPre() +"/service/fabuApi.ashx?action=GetJibie";

    /**
     * 获取材料人求职列表
     */
    public static final String GET_NEED_JOB_MAN = AppApplication.getInstance().getServerPre() +"/service/fabuApi.ashx?action=QiuzhiList_ByPage";

    /**
     * 获取材料人求职详情
     */
    public static final String GET_NEED_JOB_MAN_DETAIL = AppApplication.getInstance().getServerPre() +"/service/fabuApi.ashx?action=GetQiuzhiDetail2";

    /**
     * 获取材料名师列表
     */
    public static final String MATERIAL_TECHER = AppApplication.getInstance().getServerPre() +"/service/newsApi.ashx?action=Mingshi_list_ByPage";

    /**
     * 获取材料名师详情
     */
    public static final String MATERIAL_TECHER_DETAIL = AppApplication.getInstance().getServerPre() +"/service/newsApi.ashx?action=Mingshi_detail";

    /**
     * 求职信息收藏
     */
    public static final String QIUZHI_SHOUCHANG = AppApplication.getInstance().getServerPre() +"/service/userApi.ashx?action=favourite_add";

    /**
     * 个人中心~发布新闻
     */
    public static final String PUBLIC_NEWS = AppApplication.getInstance().getServerPre() +"/service/userApi.ashx?action=news_add";
    /**
     * 个人中心~发布融资信息
     */
    public static final String PUBLIC_FINANCING = AppApplication.getInstance().getServerPre() +"/service/userApi.ashx?action=jigou_add";

    /**
     * 个人中心~发布项目、项目集
     */
    public static final String PUBLIC_PROJECT = AppApplication.getInstance().getServerPre() +"/service/userApi.ashx?action=project_add";

    //发布方案
    public static final String PUBLIC_FANGAN = AppApplication.getInstance().getServerPre() +"/service/userApi.ashx?action=jishufangan_add";

    //发布需求
    public static final String PUBLIC_XUQIU = AppApplication.getInstance().getServerPre() +"/service/userApi.ashx?action=jishuxuqiu_add";

    //发布园区
    public static final String PUBLIC_INDUSTY = AppApplication.getInstance().getServerPre() +"/service/userApi.ashx?action=chanyeyuan_add";

    //发布名片
    public static final String PUBLIC_MINGPIAN = AppApplication.getInstance().getServerPre() +"/service/userApi.ashx?action=mingpian_add";
    //发布新品
    public static final String PUBLIC_PRODUCT = AppApplication.getInstance().getServerPre() +"/service/userApi.ashx?action=xinpin_add";
    //发布人才
    public static final String PUBLIC_RENCAI = AppApplication.getInstance().getServerPre() +"/service/userApi.ashx?action=rencai_add";
    //发布专题分类
    public static final String PUBLIC_CATEGORY = AppApplication.getInstance().getServerPre() +"/service/newsApi.ashx?action=AddZhuantiCat";
    //发布名校
    public static final String PUBLIC_SCHOOL = AppApplication.getInstance().getServerPre() +"/service/newsApi.ashx?action=AddMingxiaoCat";

    //投资活动列表
    public static final String GET_MEETING_DETAIL = AppApplication.getInstance().getServerPre() +"/service/faxianApi.ashx?action=ActivityList_ByPage";

    //个人中心-我发布的文章-点赞
    public static final String SET_ARTICLE_ZAN = AppApplication.getInstance().getServerPre() +"/service/forumApi.ashx?action=SetForumCommentThumbup";

    //材料学院 评价点赞
    public static final String CAILIAODAXUE_COMMENT_ZAN = AppApplication.getInstance().getServerPre() +"/service/universityApi.ashx?action=SetCommentListStatus";

    //获取简介
    public static final String GET_JIANJIE = AppApplication.getInstance().getServerPre() +"/service/newsApi.ashx?action=GetCategoryDetail";

    //获取技能领域
    public static final String GET_FIELD = AppApplication.getInstance().getServerPre() +"/service/faxianApi.ashx?action=GetField";

    //获取名录领域
    public static final String GET_MINGLU_LINGYU = AppApplication.getInstance().getServerPre() +"/service/groupApi.ashx?action=get_company_group_lingyu_list";

    /**
     * GetTagTree on newsApi.ashx.
     */
    public static final String GET_TAG_TREE= AppApplication.getInstance().getServerPre() +"/service/newsApi.ashx?action=GetTagTree";
    //获取采购类型
    public static final String GET_CAIGOU_LEIXING = AppApplication.getInstance().getServerPre() +"/service/api.ashx?action=get_purchase_demand_category";

    //平台工具>>材料信息>>资源对接>>再次对接
    public static final String GET_TEL= AppApplication.getInstance().getServerPre() +"/service/baomingApi.ashx?action=GetTel";
    //平台工具>>材料信息>>设备/方案/项目-资讯/报名/咨询/预约
    public static final String COMMIT_LIUYAN= AppApplication.getInstance().getServerPre() +"/service/baomingApi.ashx?action=feedback";
    //平台工具>>材料测试>>其他设备测试留言
    public static final String ZIXUN_SHEBEI_LIUYAN= AppApplication.getInstance().getServerPre() +"/service/api.ashx?action=zixun_device";
    //平台工具>>材料信息>>其他设备-测试申请-报名成功
    public static final String EIDT_DEVICE= AppApplication.getInstance().getServerPre() +"/service/faxianApi.ashx?action=EditDevice";
    //平台工具>材料测试>我的测试>提交设备对象
    public static final String FABU_TEST_DEVICE= AppApplication.getInstance().getServerPre() +"/service/api.ashx?action=save_device";
    //平台工具>材料信息>发布>投资人>认证成为投资人
    public static final String COMMIT_TOUZIREN= AppApplication.getInstance().getServerPre() +"/service/userApi.ashx?action=touziren_add";
    //平台工具>材料信息>发布>展会
    public static final String PUBLIC_HUODONG = AppApplication.getInstance().getServerPre() +"/service/userApi.ashx?action=zhanhui_add";
    //平台工具>进入会员按钮>查询购买记录
    public static final String GET_HISTORY = AppApplication.getInstance().getServerPre() +"/service/buyApi.ashx?action=GetRecord";
    /**
     * 个人中心~发布活动
     */
    public static final String PUBLIC_HUIYI = AppApplication.getInstance().getServerPre() +"/service/userApi.ashx?action=activity_add";
    /**
     * 获取分享信息
     */
    public static final String GET_SHARE_MESSAGE = AppApplication.getInstance().getServerPre() +"/service/faxianApi.ashx?action=GetHongbaoInfo";
    /**
     * ExchangeVIPPage pairs with VIP_EXCHANGE's ExchangeVIP on the next line. EXCHANGE_VIP is a
     * different address: api.ashx with group_invite_exchange_vip.
     */
    public static final String GET_VIP_EXCHANGE = AppApplication.getInstance().getServerPre() +"/service/userApi.ashx?action=ExchangeVIPPage";
    /**
     * ExchangeVIP on userApi.ashx.
     */
    public static final String VIP_EXCHANGE = AppApplication.getInstance().getServerPre() +"/service/userApi.ashx?action=ExchangeVIP";


    /**
     * 获取兄弟目录
     */
    public static final String GET_SIBLING_CATEGORY= AppApplication.getInstance().getServerPre() +"/service/newsApi.ashx?action=GetSiblingsCategory";



    /**
     *获取账号绑定信息
     */
    public static final String GET_ACCOUNT_BIND = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=GetWithdrawBindList";
    /**
     *提现
     */
    public static final String TIXIAN = AppApplication.getInstance().getServerPre() + "/service/buyApi.ashx?action=Withdraw";
    /**
     *添加提现信息
     */
    public static final String BINDTIXIAN_ACCOUNT = AppApplication.getInstance().getServerPre() + "/service/userApi.ashx?action=WithdrawBind";


    /**
     * 平台工单  初始化订单信息
     */
    public static final String MAKE_ORDER = AppApplication.getInstance().getServerPre() + "/service/buyApi.ashx?action=genPayMessageOld";

    /**
     * PayForOrder on buyApi.ashx, distinct from MAKE_ORDER's genPayMessageOld just above.
     */
    public static final String MALL_PAY = AppApplication.getInstance().getServerPre() + "/service/buyApi.ashx?action=PayForOrder";

    /**
     * Starts a block of weiboApi.ashx addresses. The same handler also serves MEMENT_NESEST and
     * TOPIC_CREATE earlier in the class.
     */
    public static final String WEIBO_LIST = AppApplication.getInstance().getServerPre() + "/service/weiboApi.ashx?action=GetWeiboArticles";
    /**
     * GetMessageList on weiboApi.ashx. CONTACT_MESSAGE_LIST uses the same action text on
     * groupApi.ashx, so only the handler tells the two apart.
     */
    public static final String WEIBO_MESSAGE_LIST = AppApplication.getInstance().getServerPre() + "/service/weiboApi.ashx?action=GetMessageList";
    /**
     * SetFollow pairs with WEIBO_TOPIC_FOCUS's SetTopicFollow.
     */
    public static final String WEIBO_FOUCES_ON = AppApplication.getInstance().getServerPre() + "/service/weiboApi.ashx?action=SetFollow";
    /**
     * SetFavourite on weiboApi.ashx, separate from the favouriteApi.ashx and userApi.ashx
     * favourite actions.
     */
    public static final String WEIBO_FAVOURITE = AppApplication.getInstance().getServerPre() + "/service/weiboApi.ashx?action=SetFavourite";
    /**
     * GetWeiboComment is distinct from WEIBO_REPLY's WeiboComment and WEIBO_COMMENT_REPLY's
     * ReplyWeiboComment.
     */
    public static final String WEIBO_COMMENT = AppApplication.getInstance().getServerPre() + "/service/weiboApi.ashx?action=GetWeiboComment";
    /**
     * AddWeibo pairs with WEIBO_DELETE's DeleteWeibo.
     */
    public static final String WEIBO_PUBLISH = AppApplication.getInstance().getServerPre() + "/service/weiboApi.ashx?action=AddWeibo";
    /**
     * GetUserList on weiboApi.ashx, distinct from GET_USER_LIST's get_user_list on api.ashx.
     */
    public static final String WEIBO_CONTACT = AppApplication.getInstance().getServerPre() + "/service/weiboApi.ashx?action=GetUserList";
    /**
     * GetWeiboTopicList on weiboApi.ashx.
     */
    public static final String WEIBO_TOPIC = AppApplication.getInstance().getServerPre() + "/service/weiboApi.ashx?action=GetWeiboTopicList";
    /**
     * SetTopicFollow, the topic variant of WEIBO_FOUCES_ON's SetFollow.
     */
    public static final String WEIBO_TOPIC_FOCUS = AppApplication.getInstance().getServerPre() + "/service/weiboApi.ashx?action=SetTopicFollow";
    /**
     * SetThumbup and SetCommentThumbup on the next line differ only by "Comment".
     */
    public static final String WEIBO_THUMUP = AppApplication.getInstance().getServerPre() + "/service/weiboApi.ashx?action=SetThumbup";
    /**
     * SetCommentThumbup on weiboApi.ashx. SET_ARTICLE_ZAN uses SetForumCommentThumbup on
     * forumApi.ashx.
     */
    public static final String WEIBO_COMMENT_THUMUP = AppApplication.getInstance().getServerPre() + "/service/weiboApi.ashx?action=SetCommentThumbup";
    /**
     * ReplyWeiboComment on weiboApi.ashx.
     */
    public static final String WEIBO_COMMENT_REPLY = AppApplication.getInstance().getServerPre() + "/service/weiboApi.ashx?action=ReplyWeiboComment";
    /**
     * WeiboComment, the action text without a verb prefix.
     */
    public static final String WEIBO_REPLY = AppApplication.getInstance().getServerPre() + "/service/weiboApi.ashx?action=WeiboComment";
    /**
     * DeleteWeibo, the delete counterpart of AddWeibo.
     */
    public static final String WEIBO_DELETE = AppApplication.getInstance().getServerPre() + "/service/weiboApi.ashx?action=DeleteWeibo";
    /**
     * DeleteWeiboComment differs from COMMENT_ARTICLE_DELETE's DeleteForumComment in both handler
     * and action.
     */
    public static final String WEIBO_COMMENT_DELETE = AppApplication.getInstance().getServerPre() + "/service/weiboApi.ashx?action=DeleteWeiboComment";
    //删除话题评论
    public static final String COMMENT_ARTICLE_DELETE = AppApplication.getInstance().getServerPre() + "/service/forumApi.ashx?action=DeleteForumComment";

    /**
     * GetWeiboVList and GetWeiboVLogoList on the next line are separate weiboApi.ashx actions.
     */
    public static final String WEIBO_BIGV_CATEGORY = AppApplication.getInstance().getServerPre() + "/service/weiboApi.ashx?action=GetWeiboVList";
    public static final String WEIBO_BIGV_LOGO_CATEGORY = AppApplication.getInstance().getServerPre() + "/service/weiboApi.ashx?action=GetWeiboVLogoList";
    /**
     * WeiboVApply, the last weiboApi.ashx field in this block.
     */
    public static final String WEIBO_BIGV_RENZHENG = AppApplication.getInstance().getServerPre() + "/service/weiboApi.ashx?action=WeiboVApply";

    //获取小组列表
    public static final String GET_XIAOZU_LIST = AppApplication.getInstance().getServerPre() + "/service/forumApi.ashx?action=GetForumGroupList";
    //发布文章
    public static final String PUBLISH_TOPIC_ARTICLE = AppApplication.getInstance().getServerPre()+"/service/forumApi.ashx?action=AddForumArticle";

    /**
     * Same address as COMMENT_ARTICLE_DELETE declared above it: forumApi.ashx with
     * DeleteForumComment.
     */
    public static final String DELETE_TIPIC_COMMENT = AppApplication.getInstance().getServerPre()+"/service/forumApi.ashx?action=DeleteForumComment";
    //获取消息文章点赞
    public static final String GET_XIAOZHU_MESSAGE_ZAN = AppApplication.getInstance().getServerPre()+"/service/forumApi.ashx?action=GetForumMessageList";

    //获取问答消息列表
    public static final String GET_WENDA_MESSAGE_ZAN = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_question_message_list";

    //获取收藏人才
    public static final String FAVORITE_ZHAOPIN = AppApplication.getInstance().getServerPre()+"/service/favouriteApi.ashx?action=favourite_Rencai_ByPage";
    //获取收藏求职
    public static final String FAVORITE_QIUZHI = AppApplication.getInstance().getServerPre()+"/service/favouriteApi.ashx?action=favourite_Qiuzhi_ByPage";

    //全网搜索
    public static final String FULL_STACK_SEARCH = AppApplication.getInstance().getServerPre()+"/service/newsApi.ashx?action=GetSearchList";
    /**
     * GetSearchChannels pairs with FULL_STACK_SEARCH's GetSearchList.
     */
    public static final String FULL_STACK_CANNNELS= AppApplication.getInstance().getServerPre()+"/service/newsApi.ashx?action=GetSearchChannels";

    /*平台工具>>订阅车间页面>>-获取多子菜单*/
    public static final String GET_DINGYUE_TAG= AppApplication.getInstance().getServerPre()+"/service/newsApi.ashx?action=GetTagsList";
    /*平台工具>>订阅车间页面>>-绑定标签*/
    public static final String BIND_TAG= AppApplication.getInstance().getServerPre()+"/service/newsApi.ashx?action=BindTag";
    /*平台工具>>订阅车间页面>>-绑定自定义标签*/
    public static final String BIND_TAG_DIY= AppApplication.getInstance().getServerPre()+"/service/newsApi.ashx?action=BindCustomTag";
    /*平台工具>>订阅车间页面>>订阅保存*/
    public static final String SAVE_TAGS = AppApplication.getInstance().getServerPre()+"/service/newsApi.ashx?action=SaveTags";
    /*--------------------------------------------平台工具>>材料商城-->首页----------------------------*/
    //获取产品目录
    public static final String MALL_CATEGORY = AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=GetProductCategory";
    //获取产品目录（新）
    public static final String MALL_CATEGORY_NEW = AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=GetProductCategoryNew";
    /*获取产品列表*/
    public static final String MALL_LIST = AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=GetProductList";

    //获取砍价列表
    public static final String BARGAIN_PRODUCT_LIST = AppApplication.getInstance().getServerPre()+"/service/bargainApi.ashx?action=GetBargainList";

    //材料学院获取课程列表
    public static final String CALIAODAXUE_COURSE_LIST = AppApplication.getInstance().getServerPre()+"/service/universityApi.ashx?action=GetList";

    //材料大学获取悬赏课程列表
    public static final String CALIAODAXUE_COURSE_SHANGJIN_LIST = AppApplication.getInstance().getServerPre()+"/service/universityApi.ashx?action=GetRewardInfo";

    //材料学院获取课程详情
    public static final String CAILIAODAXUE_COURSE_DETAIL = AppApplication.getInstance().getServerPre()+"/service/universityApi.ashx?action=GetCourseDetail";
    //获取课程客服电话
    public static final String CAILIAODAXUE_COURSE_CUSTOMER_SERVICE= AppApplication.getInstance().getServerPre()+"/service/universityApi.ashx?action=GetCustomerService";

    /*--------------------------------------------平台工具>>材料商城-->购物车-----------------------------------*/
    public static final String MALL_CAR_LIST = AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=MyShoppingCart";
    /**
     * AddToCart begins the buyApi.ashx cart actions, with EditShoppingCart, DeleteFromCart and
     * MALL_CAR_LIST's MyShoppingCart.
     */
    public static final String MALL_ADD_CAR = AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=AddToCart";
    /**
     * EditShoppingCart on buyApi.ashx.
     */
    public static final String MALL_EDIT_CAR= AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=EditShoppingCart";
    /**
     * GetPreOrderInfo on buyApi.ashx.
     */
    public static final String MALL_GET_PRICE= AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=GetPreOrderInfo";
    /**
     * DeleteFromCart is the counterpart of AddToCart.
     */
    public static final String MALL_DELETE_CAR= AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=DeleteFromCart";
    /**
     * GetMyAcceptInfo starts the AcceptInfo family, completed by SetDefaultAcceptInfo,
     * DelAcceptInfo and EditAcceptInfo below.
     */
    public static final String MALL_MSG_ADDRESS = AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=GetMyAcceptInfo";
    /**
     * GetMyInvoice on buyApi.ashx.
     */
    public static final String MALL_MSG_FAPIAO = AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=GetMyInvoice";
    /**
     * Order on buyApi.ashx, distinct from MALL_PAY's PayForOrder.
     */
    public static final String MALL_MSG_ORDER = AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=Order";

    /*---------------------------平台工具>>我的钱包-->默认地址相关---------------------*/
    public static final String MALL_DEFAULT_ADDRESS =  AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=SetDefaultAcceptInfo";
    /**
     * DelAcceptInfo, part of the AcceptInfo family noted at MALL_MSG_ADDRESS.
     */
    public static final String MALL_DELETE_ADDRESS = AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=DelAcceptInfo";
    /**
     * EditAcceptInfo, also part of that family.
     */
    public static final String MALL_EDIT_ADDRESS = AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=EditAcceptInfo";

    /*--------------------------------------------平台工具>>订单列表----------------------------------------*/
    public static final String MALL_ORDER_LIST_MINE= AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=GetOrderList";
    /**
     * CancelOrder on buyApi.ashx.
     */
    public static final String MALL_ORDER_CANCLE=  AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=CancelOrder";
    /**
     * ConfirmAccept on buyApi.ashx.
     */
    public static final String MALL_COMFIRM_ACCEPT=  AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=ConfirmAccept";
    /**
     * GetMyCoupon on buyApi.ashx.
     */
    public static final String MALL_GET_COUPON = AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=GetMyCoupon";
    /*---平台工具>我的钱包***********************************************************/
    public static final String GET_GIFT_INFO = AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=GetGiftInfo";
    /**
     * GetProductShareInfo pairs with ProductShareSuccess on the next line.
     */
    public static final String GET_PRODUCT_SHAREINFO = AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=GetProductShareInfo";
    /**
     * ProductShareSuccess on buyApi.ashx.
     */
    public static final String GET_GIFT_MESSAGE = AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=ProductShareSuccess";
    /**
     * GetLuckyInfo pairs with LuckyDraw on the next line, both on userApi.ashx.
     */
    public static final String GET_LOTTERY = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=GetLuckyInfo";
    /**
     * LuckyDraw on userApi.ashx.
     */
    public static final String GET_LUCK = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=LuckyDraw";
    /**
     * GetVipPrivilege on userApi.ashx, distinct from GET_VIP_QUANYI_DETAIL's
     * get_grade_privilege_list on api.ashx.
     */
    public static final String GET_QUANYI = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=GetVipPrivilege";
    //工业特色创业辅导
    public static final String GET_CHUANG_FUDAO= AppApplication.getInstance().getServerPre()+"/service/faxianApi.ashx?action=GetCyfdCategory";
    /***获取税费**/
    public static final String GET_SUI_MSG = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=search_tax_info";
    //获取砍价信息
    public static final String GET_KANJIA_MSG = AppApplication.getInstance().getServerPre()+"/service/bargainApi.ashx?action=GetBargainOrderInfo";

    /*--------------------*******企业号接口 **start***********----------------*/
    /**
     * 获取产品列表
     */
    public static final String GET_SHANGPING_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_yc_product_list";
    /**
     * 获取店铺列表
     */
    public static final String GET_DIANPU_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_yc_shop_list";
    /**
     * 获取知链列表
     */
    public static final String GET_ZHILIAN_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_yc_chain_list";
    /**
     * 获取知链精华图列表
     */
    public static final String GET_ZHILIAN_PIC_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_yc_chain_img_list";
    /**
     * 获取材料目录分类（产品大类）
     */
    public static final String GET_CAILIAO_CATEGORY = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_yc_product_category";
    /**
     * 获取采供信息
     */
    public static final String CAIGOU_XINXI = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_purchase_demand_list";
    /**
     * 获取研报列表数据
     */
    public static final String YOUCAI_YANBAO_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_youcai_report_list";
    /**
     * SAAS企业库列表
     */
    public static final String QIYEKU_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_saas_company_list";
    /**
     *组织名录列表
     */
    public static final String CONPANYGROUP_LIST = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetCompanyGroupList";
    /**
     *联系名录列表
     */
    public static final String CONTACT_LIST = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetGroupList";
    /**
     *事务通知 -- 栏目接口
     */
    public static final String YC_LANMU = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=GetYcNewsTabInfo";
    /**
     * 获取企业打卡数据
     */
    public static final String DAKA_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_group_daka_list";
    /**
     * 获取组织名录的选项列表
     */
    public static final String CONTACT_OPTION = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetGroupFields";
    /**
     * 添加组织名录的选项
     */
    public static final String CONTACT_OPTION_ADD = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=AddGroupField";
    /**
     * 创建组织名录
     */
    public static final String CONTACT_GROUP_ADD = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=AddGroup";
    /**
     * GetGroupDetail differs from CONTACT_COMPANY_DETAIL's GetCompanyGroupDetail on the next line
     * only by "Company".
     */
    public static final String CONTACT_GROUP_DETAIL = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetGroupDetail";
    /**
     * Same address as GET_QIYEML_DETAIL declared earlier.
     */
    public static final String CONTACT_COMPANY_DETAIL = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetCompanyGroupDetail";
    /**
     * JoinGroup on groupApi.ashx, distinct from JOIN_ENTERPRISE_CONTACT's JoinCompanyGroup and
     * from JOIN_GROUP's JoinForumGroup on forumApi.ashx.
     */
    public static final String CONTACT_GROUP_JOIN = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=JoinGroup";
    /**
     * 企业名录列表
     */
    public static final String CONTACT_COMPANY_MEMBER = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetGroupCompanyList";
    /**
     * 组织名录成员列表
     */
    public static final String CONTACT_GROUP_MEMBER = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetMemberList";
    /**
     * 企业名录列表
     */
    public static final String GET_QIYE_LIST = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetGroupCompanyList";
    /**
     * 申请入群字段
     */
    public static final String CONTACT_GROUP_APPLY = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetApplyFields";

    /**
     * 获取组织成员详情
     */
    public static final String CONTACT_GROUP_MEMBER_DETAIL = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetMemberDetail";
    /**
     * 删除组织名录
     */
    public static final String CONTACT_GROUP_DELETE = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=DelGroup";
    /**
     * 设置该成员查看权限
     */
    public static final String CONTACT_MEMBER_PERMISSION = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=EditViewAuthority";
    /**
     * 设置该成员录入权限
     */
    public static final String CONTACT_MEMBER_INFOTYPE = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=EditInfoProtectType";
    /**
     * 设置管理员
     */
    public static final String CONTACT_MANAGER_SETTING = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=SetGroupManager";
    /**
     * 修改成员信息
     */
    public static final String CONTACT_MEMBER_UPDATE  = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=EditMemberDetail";
    /**
     * 移除成员
     */
    public static final String CONTACT_MEMBER_REMOVE  = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=RemoveMember";
    /**
     * 交换名片
     */
    public static final String CONTACT_MEMBER_EXCHANGE  = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=SwitchCard";
    /**
     * 退出名录
     */
    public static final String CONTACT_GROUP_QUIT  = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=QuitGroup";

    /**
     * 申请入群 系统通知获取
     */
    public static final String CONTACT_MESSAGE_LIST  = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetMessageList";
    /**
     * 申请入群 系统通知清空
     */
    public static final String CONTACT_MESSAGE_CLEAR  = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=ClearMessage";
    /**
     * 会员审核（通过）  一键审核批量通过
     */
    public static final String CONTACT_MESSAGE_SUCCESS  = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=ApplySuccessAll";
    /**
     * 会员审核（通过/拒绝）
     */
    public static final String CONTACT_MESSAGE_SHENHE  = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=SetApplyStatus";
    /**
     * 会员审核（通过/拒绝）
     */
    public static final String CONTACT_FRIEND_SHENHE  = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=SetSwitchApplyStatus";

    /**
     * 获取组织的环信ID(用户属于群组可用)
     */
    public static final String GET_GROUP_HXID  = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetHxGroupInfo";
    /**
     * 获取导入Excel地址
     */
    public static final String GET_IMPORT_URL  = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetAddUrl";
    /**
     * 获取导出Excel的url
     */
    public static final String GET_EXPORT_URL  = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetExportDownUrl";

    /**
     * 通过用户ID查找组织内该用户的ID
     */
    public static final String GET_MEMBER_ID  = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetMemberIdByGroupUserId";

    /**
     * 获取绑定信息
     */
    public static final String GET_DIND_STATUS = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=GetOauthBindStatus";
    /**
     * 解绑
     */
    public static final String CANCLE_BIND_ACCOUNT = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=CancelBindOauth";
    /**
     * 绑定
     */
    public static final String BIND_ACCOUNT = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=BindOauth";
    /**
     * 签到
     */
    public static final String USER_SIGN = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=CheckIn";
    /**
     * 获取积分流水记录
     */
    public static final String GET_SCORE_RECODER = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=GetPointLog";

    //获取积分任务列表
    public static final String GET_SCORE_TASK = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=GetMissionList";

    /**
     * 获取我的好友
     */
    public static final String GET_MY_FRIENDS = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetMyFriends";
    /**
     * 获取邀请记录
     */
    public static final String GET_YAOQING_JILU = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_invite_rank";
    /**
     * 联系人
     */
    public static final String GET_CONTACT_FRIEND = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetAllGroupMembers";
    /**
     * GetSwitchApply shares its stem with CONTACT_FRIEND_SHENHE's SetSwitchApplyStatus and
     * SHENGHE_TONGGUO's SetSwitchApplyStatusByUser.
     */
    public static final String GET_NEW_FRIENDS = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetSwitchApply";
    /**
     * GetUserHomeInfo on userApi.ashx.
     */
    public static final String GET_USER_DETAIL = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=GetUserHomeInfo";

    /**
     * GetPhoneContactFromCache pairs by stem with UPLOAD_CONTACT_DATA's UploadPhoneContact below.
     */
    public static final String GET_MOBILE_CONTACT = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetPhoneContactFromCache";
    /**
     * GetAllGroupMembersUser differs from GET_CONTACT_FRIEND's GetAllGroupMembers only by the
     * "User" suffix.
     */
    public static final String GET_CONTACT_LIST = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetAllGroupMembersUser";
    /**
     * GetInviteSMSContent on groupApi.ashx.
     */
    public static final String GET_SEND_MESSAGE = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetInviteSMSContent";
    /**
     * AddFriend on groupApi.ashx, distinct from ADD_FRIEND_MULTI's lower_snake_case action on the
     * same handler.
     */
    public static final String GET_ADD_FRIEND = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=AddFriend";
    /**
     * UploadPhoneContact on groupApi.ashx.
     */
    public static final String UPLOAD_CONTACT_DATA = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=UploadPhoneContact";
    /**
     * 联系人--更新好友列表
     */
    public static final String GET_MY_FRIEND = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetMyFriendsUser";
    /**
     * GetFriendOrGroupList on groupApi.ashx.
     */
    public static final String GET_MY_FRIEND_OR_GORUP = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=GetFriendOrGroupList";
    /**
     * AddFriendsToGroup pairs with REMOVE_FRIENDS_FROMGROUP's RemoveMemberList on the next line.
     */
    public static final String ADD_FRIENDS_TOGROUP = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=AddFriendsToGroup";
    /**
     * RemoveMemberList differs from CONTACT_MEMBER_REMOVE's RemoveMember by the "List" suffix.
     */
    public static final String REMOVE_FRIENDS_FROMGROUP = AppApplication.getInstance().getServerPre()+"/service/groupApi.ashx?action=RemoveMemberList";
    /**
     * GetInfoByUids, the plural of GET_INFO_BYID's GetInfoByUid.
     */
    public static final String GET_USERINFO_BYIDS = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=GetInfoByUids";

    //入群
    public static final String JOIN_GROUP = AppApplication.getInstance().getServerPre()+"/service/forumApi.ashx?action=JoinForumGroup";
    public static final String GET_TOPIC_GROUP_DETAIL = AppApplication.getInstance().getServerPre()+"/service/forumApi.ashx?action=GetForumGroupDetail";
    //小组文章列表
    public static final String GET_GROUP_ARTICLE_LIST = AppApplication.getInstance().getServerPre()+"/service/forumApi.ashx?action=GetForumArticleList";

    //小组成员列表
    public static final String GET_GROUP_MEMBER = AppApplication.getInstance().getServerPre()+"/service/forumApi.ashx?action=GetForumGroupMemberList";

    /**
     * 梦想师 今日注册
     */
    public static final String GET_REGISTER_TODAY = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=GetRegUserList";
    /**
     * 梦想师 今日活跃
     */
    public static final String GET_HUOYUE_TODAY = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=GetActiveUserList";
    /**
     * 梦想师 注册信息完善
     */
    public static final String UPDATE_USER_INFO = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=user_info_edit";
    /**
     * 梦想师 提交完善信息
     */
    public static final String IMPROVE_USER_INFO = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=improve_user_info";
    /**
     * Same address as GET_PROTOCOOL: buyApi.ashx with GetProductInfo.
     */
    public static final String GET_GOOD_INFO = AppApplication.getInstance().getServerPre()+"/service/buyApi.ashx?action=GetProductInfo";

    /**
     * 专属客服获取VIP 接口
     */
    public static final String GET_ZHUIXIN_VIP = AppApplication.getInstance().getServerPre()+"/service/userApi.ashx?action=get_vip_user_list";
    /**
     * 充值VIP小窗
     */
    public static final String GET_VIP_POP_INFO = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_yc_vip_pop_info";
    /**
     * group_invite_exchange_vip on api.ashx, distinct from VIP_EXCHANGE's ExchangeVIP on
     * userApi.ashx.
     */
    public static final String EXCHANGE_VIP = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=group_invite_exchange_vip";
    /*****获取选择公司相关****/
    public static final String GET_CLG_COMPANY_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_company_list";
    /**
     * get_user_list on api.ashx.
     */
    public static final String GET_USER_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_user_list";
    /**
     * get_yc_chain_hot_tags shares the yc_chain stem with GET_ZHILIAN_LIST and
     * GET_ZHILIAN_PIC_LIST.
     */
    public static final String GET_CHAIN_CHILDREN = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_yc_chain_hot_tags";
    /**知链图片详情**/
    public static final String GET_ZHILIAN_PIC_DETIAIL = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_yc_chain_img_detail";
    /********************获取技能信息**********************/
    public static final String GET_CLG_GAIJI_SAIXUAN_ITEM_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_article_tags_first";

    //获取CMF详情信息
    public static final String GET_USER_CMF_DETAIL = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_user_cmf_detail";
    //获取PCurl
    public static final String GET_PC_URL = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=GetPcUrl";
    //获取自由人发布
    public static final String PUBLISH_CMF = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=edit_cmf";
    //获取材料供求清单
    public static final String GET_CLG_MATERIALS_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_clg_materials_list";

    /**
     *推荐产品（onlyfor 自由人）
     */
    public static final String SET_REC_PRODUCT= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=set_rec_product";

    //阅读 获取内容介绍
    public static final String GET_CLG_INTRODUCE= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_content";

    /**
     * Starts a run of api.ashx fields that continues to EDIT_JIGOU. All of them use the prefix as
     * returned.
     */
    public static final String GET_ANLI_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_anli_list";
    /**
     * Same address as GET_SHEBEI_LIST and GET_TEST_SHEBEI_LIST: api.ashx with get_device_list. It
     * differs from GET_XIANGMU_OR_XUQIU_LIST, which uses faxianApi.ashx.
     */
    public static final String GET_DEVICE_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_device_list";
    /**
     * get_category_tags on api.ashx.
     */
    public static final String GET_CATEGORY_TAGS= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_category_tags";
    /**
     * get_demand_list_v2 pairs with SUBMIT_DEMAND's add_or_update_demand_v2. Both carry the "_v2"
     * suffix in their action text.
     */
    public static final String GET_DEMAND_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_demand_list_v2";
    /**
     * add_yingyonganli2 has its trailing digit in the action text.
     */
    public static final String SUBMIT_ANLI= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=add_yingyonganli2";
    /**
     * user_delete_cmf shares the cmf stem with PUBLISH_CMF's edit_cmf and GET_USER_CMF_DETAIL's
     * get_user_cmf_detail.
     */
    public static final String DELETE_CMF= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=user_delete_cmf";
    /**
     * add_or_update_demand_v2, the write counterpart of get_demand_list_v2.
     */
    public static final String SUBMIT_DEMAND= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=add_or_update_demand_v2";
    /**
     * quit_company pairs with JOIN_COMPANY's join_company and TRANSFER_COMPANY's transfer_company
     * below.
     */
    public static final String QUIT_COMPANY= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=quit_company";
    /**
     * get_my_company_info on api.ashx.
     */
    public static final String GET_MY_COMPANY_INFO= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_my_company_info";
    /**
     * Its action is sumbit_renzheng, taken as it stands. This is a different action from
     * SUBMIT_CARD_RENZHENG's submit_card_renzheng.
     */
    public static final String CREATE_COMPANY= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=sumbit_renzheng";
    /**
     * ocr_business_license shares the ocr_ prefix with SCAN_NAME_CARD's ocr_card.
     */
    public static final String SCAN_LICENSE_CARD= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=ocr_business_license";
    /**
     * Same address as SCAN_PIC declared earlier: api.ashx with ocr_card.
     */
    public static final String SCAN_NAME_CARD= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=ocr_card";
    /**
     * join_company on api.ashx.
     */
    public static final String JOIN_COMPANY= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=join_company";
    public static final String GET_SALES_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_sales_list";
    /**
     * transfer_company on api.ashx.
     */
    public static final String TRANSFER_COMPANY= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=transfer_company";
    /**
     * remove_employee pairs with GET_YUANGONG_LIST's get_my_employee_list on the next line.
     */
    public static final String REMOVE_YUANGONG= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=remove_employee";
    public static final String GET_YUANGONG_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_my_employee_list";
    /**
     * get_join_company_apply_list pairs with CHECK_MEMBER_APPLY's check_join_company_apply on the
     * next line.
     */
    public static final String GET_CHECKING_APPLY_MEMBER_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_join_company_apply_list";
    public static final String CHECK_MEMBER_APPLY= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=check_join_company_apply";
    /**
     * GetJigouList and EditJigou on the next line are PascalCase actions on api.ashx. GET_JIGOU
     * and MY_TEST_INSTITUTION_DETAIL_URL share the Jigou stem on that handler.
     */
    public static final String GET_JIGOU= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=GetJigouList";
    public static final String EDIT_JIGOU= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=EditJigou";
    //获取资讯栏目列表
    public static final String GET_NEW_TABS= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_news_tabs";
    //设置资讯栏目关注状态
    public static final String SET_NEWS_TAB_FOUCUS_STATUS= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=set_news_tab_ding";
    //获取知链首屏总视频
    public static final String GET_CLG_TOP_VIDEO= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_clg_top_video";
    //获取企业号可使用模板类型
    public static final String GET_COMPANY_PAGE_TEMPLATE_TYPE= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_company_page_type";
    //获取企业号公司资讯
    public static final String GET_COMPANY_ZIXUN= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_my_company_zixun";
    //获取产品询单列表
    public static final String GET_XUNDAN_CHANPING= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_my_company_material_consult_log";
    //获取材料大学 三级分类（职场技能、职业发展、岗位认证）
    public static final String GET_CAILIAO_DAXUE_CATEGORY= AppApplication.getInstance().getServerPre()+"/service/universityApi.ashx?action=GetMaterialsUniversityCat";

    //获取推荐课程接口
    public static final String GET_TUIJIAN_COURSE= AppApplication.getInstance().getServerPre()+"/service/universityApi.ashx?action=GetList";
    //获取材料大学专题列表
    public static final String GET_CAILIAO_DAXUE_ZHUANTI= AppApplication.getInstance().getServerPre()+"/service/universityApi.ashx?action=get_materials_course_special_list";
    /**
     * get_supply_list pairs with PUBLISH_GONGYING's add_supply.
     */
    public static final String GONGYING_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_supply_list";
    //发布供应
    public static final String PUBLISH_GONGYING= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=add_supply";
    /**
     * get_news_video_detail pairs with GET_SMALL_VIDEO_LIST's get_news_video_list two lines below.
     */
    public static final String GET_SMALL_VIDEO_DETAIL= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_news_video_detail";
    /**
     * get_video_comment_list pairs by stem with ADD_COMMENT's add_video_comment near the top of
     * the class.
     */
    public static final String GET_VIDEO_COMMENT_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_video_comment_list";
    /**
     * get_news_video_list on api.ashx.
     */
    public static final String GET_SMALL_VIDEO_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_news_video_list";
    /**
     * log_video_play shares the log_ prefix with RECODE_AD_CLICK's log_ad_click.
     */
    public static final String RECORD_SMALL_VIDEO_PLAY_LOG= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=log_video_play";
    //广告点击记录
    public static final String RECODE_AD_CLICK= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=log_ad_click";
    //获取企业号信息 根据user_id
    public static final String GET_QIYE_MESSAGE= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_company_by_user";
    /**
     * get_recommend_users on api.ashx.
     */
    public static final String GET_RECOMMEND_KEHU= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_recommend_users";
    /**
     * get_news_detail_page_info on api.ashx.
     */
    public static final String GET_NEWS_PAGE_DETAIL= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_news_detail_page_info";
    //获取推荐标签
    public static final String GET_KEHU_OR_COMPANY_RECOMMEND_SUBSCRIBE_TAG= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_tags_for_recommand";
    //提交推荐标签
    public static final String SUBMIT_KEHU_OR_COMPANY_RECOMMEND_SUBSCRIBE_TAG= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=submit_tags_for_recommand";
    //验证兑换码
    public static final String CHECK_DUIHUANMA_URL = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=verify_ticket_code";
    //订阅获取订阅标签
    public static final String GET_KEHU_RECOMMEND_SUBSCRIBE_TAG= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_tags_for_recommand";
    /**
     * get_company_huoke_rank on api.ashx.
     */
    public static final String GET_QIYE_HUOKE_RANK= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_company_huoke_rank";
    /**
     * get_company_file_list pairs with DELETE_DIANZI_WENKU's del_company_file on the next line.
     */
    public static final String GET_DIANZI_WENKU_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_company_file_list";
    /**
     * del_company_file on api.ashx.
     */
    public static final String DELETE_DIANZI_WENKU= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=del_company_file";
    //数据看板 资讯
    public static final String GET_QIYE_VISIT_DATA_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_yccom_company_data";
    /**
     * get_yccom_article_data belongs to the get_yccom_*_data group here, with company, poster,
     * company_file and card variants.
     */
    public static final String GET_HUOKE_ARTICLE_DATA_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_yccom_article_data";
    /**
     * get_yccom_poster_data, another member of that group.
     */
    public static final String GET_HUOKE_HAIBAO_DATA_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_yccom_poster_data";
    /**
     * get_yccom_company_file_data shares the company_file stem with GET_DIANZI_WENKU_LIST.
     */
    public static final String GET_DIANZI_WENKU_DATA_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_yccom_company_file_data";
    /**
     * get_my_company_visitor_list starts the get_my_company_* actions that run to the favourite
     * log below.
     */
    public static final String GET_QIYE_VISIT_CISHU_DATA_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_my_company_visitor_list";
    /**
     * get_shop_visitor_list begins three get_shop_* actions: visitor list, share log and favourite
     * log.
     */
    public static final String GET_DIANPU_FANGKE= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_shop_visitor_list";
    /**
     * get_shop_share_log on api.ashx.
     */
    public static final String GET_DIANPU_SHARE= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_shop_share_log";
    /**
     * get_shop_favourite_log on api.ashx.
     */
    public static final String GET_DIANPU_COLLECT= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_shop_favourite_log";
    /**
     * get_my_company_share_log, part of the get_my_company_* group.
     */
    public static final String GET_QIYE_ZHUANFA_RECORD_DATA_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_my_company_share_log";
    /**
     * get_my_company_thumbup_log on api.ashx.
     */
    public static final String GET_QIYE_DIANZAN_RECORD_DATA_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_my_company_thumbup_log";
    /**
     * get_my_company_favourite_log closes the company log group.
     */
    public static final String GET_QIYE_SHOUCANG_RECORD_DATA_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_my_company_favourite_log";
    /**
     * 查看产品询单获取访客记录
     */
    public static final String GET_QIYE_CHAKAN_PRODUCT_RECORD_DATA_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_my_company_material_visitor_list";
    /**
     * get_my_huoke_list on api.ashx.
     */
    public static final String GET_MY_HUOKE_DETAIL_DATA_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_my_huoke_list";
    /**
     * get_shop_data on api.ashx.
     */
    public static final String GET_DIANPU_DATA= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_shop_data";
    /**
     * edit_customer_status lacks the yccom_ part used by the customer actions that follow.
     */
    public static final String REVISE_KEHU_GENJIN_STATUS_DATA_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=edit_customer_status";
    /**
     * get_yccom_card_data pairs with the get_my_card_* list actions just below.
     */
    public static final String GET_MINGPIAN_DATA_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_yccom_card_data";
    /**
     * get_sales_home_data on api.ashx.
     */
    public static final String GET_SALE_HOME_DATA= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_sales_home_data";
    /**
     * get_my_card_visitor_list begins the get_my_card_* actions: visitor, share and phone lists.
     */
    public static final String GET_MINGPIAN_VISIT_CISHU_DATA_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_my_card_visitor_list";
    /**
     * get_my_card_share_list on api.ashx.
     */
    public static final String GET_MINGPIAN_ZHUANFA_CISHU_DATA_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_my_card_share_list";
    /**
     * get_my_card_phone_list on api.ashx.
     */
    public static final String GET_MINGPIAN_CALL_PHONE_CISHU_DATA_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_my_card_phone_list";
    /**
     * universityApi.ashx with the lower_snake_case action get_employee_learn_record, unlike the
     * PascalCase actions at the top of the class on that handler.
     */
    public static final String GET_YUANGONG_STUDY_RECORD_DATA_LIST= AppApplication.getInstance().getServerPre()+"/service/universityApi.ashx?action=get_employee_learn_record";
    /**
     * get_yccom_customer_data begins the yccom customer actions: data, source data, list, log
     * list, add-or-update, delete and log add-or-update.
     */
    public static final String GET_KEHU_DATA_SUMMARY= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_yccom_customer_data";
    /**
     * get_yccom_customer_source_data on api.ashx.
     */
    public static final String GET_KEHU_DATA_SOURCE= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_yccom_customer_source_data";
    /**
     * get_yccom_customer_list on api.ashx.
     */
    public static final String GET_KEHU_INFO_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_yccom_customer_list";
    /**
     * get_yccom_customer_log_list pairs with SAVE_OR_UPDATE_KEHU_RECORD_INFO's
     * add_or_update_yccom_customer_log.
     */
    public static final String GET_KEHU_FOLLOW_RECORD_LIST= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_yccom_customer_log_list";
    /**
     * add_or_update_yccom_customer pairs with DELETE_KEHU_INFO's del_yccom_customer.
     */
    public static final String ADD_OR_UPDATE_KEHU_INFO= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=add_or_update_yccom_customer";
    /**
     * del_yccom_customer on api.ashx.
     */
    public static final String DELETE_KEHU_INFO= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=del_yccom_customer";
    /**
     * add_or_update_yccom_customer_log on api.ashx.
     */
    public static final String SAVE_OR_UPDATE_KEHU_RECORD_INFO= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=add_or_update_yccom_customer_log";
    /**
     * Same address as GET_CAIGOU_LEIXING: api.ashx with get_purchase_demand_category.
     */
    public static final String GET_CAIGOU_GUANJIA_TYPE= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_purchase_demand_category";
    //小程序页面二维码
    public static final String GET_XIAO_CHENGXU_QR = AppApplication.getInstance().getServerPre()+"/service/miniprogramApi.ashx?action=GetPageQRimg";
    //删除我的发布采购内容
    public static final String DELETE_MY_FABU_CAIGOU = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=del_purchase_demand";
    /**
     * del_purchase_feedback pairs with DELETE_MY_FABU_CAIGOU's del_purchase_demand just above.
     */
    public static final String DELETE_MY_BAOMING_CAIGOU = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=del_purchase_feedback";
    /**
     * get_purchase_feedback_list shares the purchase_feedback stem with DELETE_MY_BAOMING_CAIGOU.
     */
    public static final String GET_GONGYING_CAIGOU_SHANG_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_purchase_feedback_list";
    /**
     * get_purchase_comment_list pairs with add_purchase_comment on the next line.
     */
    public static final String GET_GONGYING_CAIGOU_LIUYAN_LIST = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_purchase_comment_list";
    /**
     * add_purchase_comment on api.ashx.
     */
    public static final String PUBLISH_GONGYING_CAIGOU_LIUYAN = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=add_purchase_comment";
    /**
     * get_purchase_add_user is the last of the purchase actions spread through the class, which
     * begin with CAIGOU_PUBLISH near the top.
     */
    public static final String GET_CAIGOU_GONGYING_PUBLISHER_DETAIL = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_purchase_add_user";

    /*******************************影像大屏与直播平台数据看板相关接口 begin******************************************/
    //获取用户优材大屏控制台可查看模块接口
    public static final String GET_YOUCAI_USER_PERMISSION = AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_yccom_user_permission";
    /*******************************影像大屏与直播平台数据看板相关接口 end********************************************/

    /********************************主站账号注销相关接口start*******************************************/
    //账号是否注销
    public static final String ZHUXIAO_STATUS= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_cancel_status";
    //提交注销申请
    public static final String ZHUXIAO= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=submit_cancel_apply";
    //撤销注销申请
    public static final String CHEXIAO_ZHUXIAO= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=remove_cancel_apply";

    /********************************主站账号注销相关接口END*********************************************/


    //服务通筛选条件
    public static final String GET_SAIXUAN= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_filter_items";

    //自定义二级菜单
    public static final String GET_YC_ZD_PERMISSION= AppApplication.getInstance().getServerPre()+"/service/api.ashx?action=get_yctml_user_permission";


}
