/*
 * Builds a publishing form from the integer "item" extra. initView picks the endpoint, the fixed
 * parameters and the visible fields for that code, and registers each field with the parameter
 * name it is sent under. Publishing a meeting also shows a category row filled from the "bean"
 * extra, and editing a meeting pre-fills the form from "meetingBean". On submit, publish copies
 * the fixed parameters and adds each trimmed field value in registration order, then the chosen
 * category and the user's id and token, and hands the map to submit. A code without a case leaves
 * the endpoint null, so the submit button stays hidden and nothing can be sent.
 */
package com.solbevel.youcai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.valnenia.youcai.AppApplication;
import cn.valnenia.youcai.R;
import cn.valnenia.youcai.bean.UserInfo;

import com.solbevel.youcai.base.BaseActivity;
import com.solbevel.youcai.bean.InvestmentMeeting;
import com.solbevel.youcai.bean.SortItem;
import com.solbevel.youcai.constants.UrlConstants;
import com.solbevel.youcai.view.ActionSheetDialog;
import cn.valnenia.youcai.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Publishing screen. "item" is the code of what is published, as the callers pass it; 企业号 and
 * 媒体号 share one code and are told apart by the "title" extra. Each code shows the fields it
 * posts to its endpoint; callers reload when it returns.
 */
public class FabuActivity extends BaseActivity {

    /** The endpoint of the item code, null for a code this screen has no form for. */
    private String url;
    /** The shown fields and the parameter each is sent as, in screen order. */
    private final LinkedHashMap<EditText, String> fields = new LinkedHashMap<>();
    /**
     * Fields that may be sent empty; every other registered field must be filled before publish
     * sends anything.
     */
    private final HashSet<EditText> optional = new HashSet<>();
    /**
     * Parameters fixed when the form is built, such as the subscription id or the source tag.
     * publish copies them into each request map, so field values and credentials never accumulate
     * here.
     */
    private final HashMap<String, Object> params = new HashMap<>();
    /** The meeting categories the caller loaded; null unless a meeting is published. */
    private ArrayList<SortItem> categoryList;
    /**
     * Id of the chosen meeting category. It stays null until the user picks one or a listed title
     * matches the edited meeting's category name, and publish refuses to send while it is null and
     * the category row is shown.
     */
    private String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fabu);
    }

    @Override
    protected void initView() {
        setStatusAndNavBarColor(R.color.white);
        // The "title" extra wins over the code's name. Without it, item 160527012 gives 发布会议,
        // while 16062801, which itemName does not list, gives just 发布.
        String title = getIntent().getStringExtra("title");
        if (title == null) {
            title = itemName(getIntent().getIntExtra("item", 0));
        }
        setTitleText("发布" + title);
        // Each case sets the endpoint and registers its fields. The order of the field calls is
        // the order publish checks them in, so the toast names the first empty required field in
        // that order.
        switch (getIntent().getIntExtra("item", 0)) {
            case 16062801:
                url = UrlConstants.ADD_DINGYUE;
                field(R.id.titleEt, "title", "名称");
                field(R.id.contentEt, "content", "简介");
                break;
            case 160526002:
                url = UrlConstants.PUBLIC_NEWS;
                params.put("dingyueID", getIntent().getStringExtra("dingyueID"));
                field(R.id.titleEt, "title", "标题");
                field(R.id.contentEt, "content", "内容");
                break;
            case 160527012:
                url = UrlConstants.PUBLIC_HUIYI;
                categoryList = (ArrayList<SortItem>) getIntent().getSerializableExtra("bean");
                field(R.id.titleEt, "title", "会议名称");
                // Showing the category row is what makes publish require and send category_id.
                findViewById(R.id.categoryTv).setVisibility(View.VISIBLE);
                field(R.id.timeEt, "time", "时间");
                field(R.id.locationEt, "location", "地点");
                InvestmentMeeting meeting = (InvestmentMeeting) getIntent().getSerializableExtra("meetingBean");
                if (meeting != null) {
                    // Editing a published meeting: the form starts from it and sends its id.
                    params.put("id", meeting.getId());
                    ((EditText) findViewById(R.id.titleEt)).setText(meeting.getTitle());
                    ((EditText) findViewById(R.id.timeEt)).setText(meeting.getTime());
                    ((EditText) findViewById(R.id.locationEt)).setText(meeting.getLocation());
                    if (categoryList != null) {
                        for (SortItem sortItem : categoryList) {
                            // Entries without an id are skipped, so the filter entry is never
                            // preselected; if several titles equal the meeting's category name,
                            // the last one wins.
                            if (!StringUtil.isEmpty(sortItem.getId()) && sortItem.getTitle().equals(meeting.getCategory_name())) {
                                categoryId = sortItem.getId();
                                ((TextView) findViewById(R.id.categoryTv)).setText(sortItem.getTitle());
                            }
                        }
                    }
                }
                break;
            case 160527013:
                url = UrlConstants.PUBLIC_FANGAN;
                field(R.id.titleEt, "title", "标题");
                field(R.id.contentEt, "zhaiyao", "摘要");
                break;
            case 17011203:
                // 设备/方案/项目 咨询 goes to the same message endpoint as the research-report
                // form, tagged by its source.
                url = UrlConstants.COMMIT_LIUYAN;
                params.put("source", "方案");
                field(R.id.contentEt, "content", "咨询内容");
                field(R.id.nameEt, "contact", "姓名");
                field(R.id.mobileEt, "mobile", "您的电话");
                field(R.id.emailEt, "email", "您的邮箱");
                field(R.id.companyEt, "company_name", "您的公司");
                // The contact fields start from the signed-in user's profile but stay editable and
                // required; with no user info they start empty.
                UserInfo userInfo = AppApplication.getInstance().getUserInfo();
                if (userInfo != null) {
                    ((EditText) findViewById(R.id.nameEt)).setText(userInfo.getNick_name());
                    ((EditText) findViewById(R.id.mobileEt)).setText(userInfo.getMobile());
                    ((EditText) findViewById(R.id.emailEt)).setText(userInfo.getEmail());
                    ((EditText) findViewById(R.id.companyEt)).setText(userInfo.getCompany_name());
                }
                break;
            case 18041707:
                url = UrlConstants.EDIT_JIGOU;
                field(R.id.titleEt, "name", "机构名称");
                field(R.id.contentEt, "zhaiyao", "简介");
                break;
            case 18041701:
                url = UrlConstants.SUBMIT_DEMAND;
                field(R.id.titleEt, "title", "标题");
                // What the test-demand list shows of a demand; an empty price shows as 价格面议.
                field(R.id.timeEt, "ce_time", "测试时间");
                field(R.id.locationEt, "ce_address", "测试地点");
                field(R.id.priceEt, "price", "价格");
                // Only the price may be left blank; it is then sent as an empty string instead of
                // blocking the submit.
                optional.add((EditText) findViewById(R.id.priceEt));
                field(R.id.contentEt, "content", "内容");
                break;
        }
        // The submit button appears only for codes that set an endpoint above.
        if (url != null) {
            findViewById(R.id.submitBtn).setVisibility(View.VISIBLE);
        }
    }

    /** Shows the field, labelled by its hint, and sends its text as the parameter. */
    private void field(int id, String param, String hint) {
        // fields is insertion-ordered, so publish checks and sends the fields in the order these
        // calls are made.
        EditText editText = (EditText) findViewById(id);
        editText.setHint(hint);
        editText.setVisibility(View.VISIBLE);
        fields.put(editText, param);
    }

    /**
     * Maps an item code to the noun shown after 发布 in the title; unknown codes give an empty
     * string.
     */
    private String itemName(int item) {
        switch (item) {
            case 160527010:
                return "项目";
            case 160527011:
                return "投资机构";
            case 160527012:
                return "会议";
            case 160527013:
                return "技术方案";
            case 160527014:
                return "技术需求";
            case 160527015:
                return "产业园";
            case 160527016:
                return "名片";
            case 160527017:
                return "新品";
            case 160527018:
                return "人才";
            case 160526002:
                return "新闻";
            case 16062402:
                return "专题";
            case 17011203:
                return "技术咨询";
            case 18041701:
                return "测试需求";
            case 18041707:
                return "测试机构";
            default:
                return "";
        }
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.categoryTv).setOnClickListener(this);
        findViewById(R.id.submitBtn).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.categoryTv:
                // The caller's list starts with its "全部" filter entry, which has no id and is
                // no category to publish under.
                if (categoryList == null) {
                    return;
                }
                // Each listed category with an id becomes a sheet entry. Picking one sets
                // categoryId and the row's label together, so publish sends the category that is
                // shown.
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext).builder();
                for (final SortItem sortItem : categoryList) {
                    if (StringUtil.isEmpty(sortItem.getId())) {
                        continue;
                    }
                    actionSheetDialog.addSheetItem(sortItem.getTitle(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            categoryId = sortItem.getId();
                            ((TextView) findViewById(R.id.categoryTv)).setText(sortItem.getTitle());
                        }
                    });
                }
                actionSheetDialog.create().show();
                break;
            case R.id.submitBtn:
                publish();
                break;
        }
    }

    private void publish() {
        // Starting from a copy keeps params limited to the fixed values, so a retried submit
        // rebuilds the same map.
        HashMap<String, Object> map = new HashMap<>(params);
        for (Map.Entry<EditText, String> entry : fields.entrySet()) {
            String value = entry.getKey().getText().toString().trim();
            // Values are trimmed first, so a field holding only spaces counts as empty. For
            // example, a blank 标题 stops here with the toast 请填写标题 and nothing is sent.
            if (value.isEmpty() && !optional.contains(entry.getKey())) {
                showToast("请填写" + entry.getKey().getHint());
                return;
            }
            map.put(entry.getValue(), value);
        }
        // The row is visible only for meetings, so only that form requires a category.
        if (findViewById(R.id.categoryTv).getVisibility() == View.VISIBLE) {
            if (categoryId == null) {
                showToast("请选择分类");
                return;
            }
            map.put("category_id", categoryId);
        }
        map.put("user_id", AppApplication.getInstance().getUserToken().getUser_id());
        map.put("token", AppApplication.getInstance().getUserToken().getToken());
        // The callers reload their lists whatever comes back.
        submit(url, map);
    }
}
