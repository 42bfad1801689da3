/*
 * Runs a search box, made of an inflated EditText and a clear icon, in one of two modes. In
 * MODE_SEARCH the field takes input and the icon shows while there is text. The keyboard search
 * action or Enter hides the keyboard and passes the trimmed text to OnSearchListener, and the icon
 * empties the field and searches with an empty key. In MODE_CLICK the field can't take focus, the
 * icon stays hidden, and taps on the field or the frame go to the jump listener. setMode applies
 * the focus and icon changes, and the watcher and click handler read mode on every event.
 */
package cn.valnenia.youcai.wiget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valnenia.youcai.R;

/**
 * 带清除按钮的搜索框
 * MODE_SEARCH：输入关键字，点击键盘搜索时回调OnSearchListener
 * MODE_CLICK：不可输入，点击后回调跳转监听（进入搜索界面）
 */
public class ClearSearchEditText extends FrameLayout {

    public static final int MODE_SEARCH = 0;
    public static final int MODE_CLICK = 1;

    private EditText editText;
    private ImageView clearIv;
    /**
     * Starts in search mode; only setMode changes the field's focusability.
     */
    private int mode = MODE_SEARCH;
    private OnSearchListener onSearchListener;
    private View.OnClickListener onclickJumpListener;

    public ClearSearchEditText(Context context) {
        this(context, null);
    }

    public ClearSearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearSearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_clear_search_edittext, this, true);
        editText = (EditText) findViewById(R.id.clearSearchInputEt);
        clearIv = (ImageView) findViewById(R.id.clearSearchClearIv);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon follows the text length only in search mode, so text set in click mode
                // leaves it hidden.
                clearIv.setVisibility(mode == MODE_SEARCH && s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Covers both the keyboard's search action and a hardware Enter key; only Enter's
                // key-down counts, so one press searches once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    hideKeyboard();
                    if (onSearchListener != null) {
                        // getText trims, so "  apple " searches for "apple" and a blank field
                        // searches for "".
                        onSearchListener.onSearch(getText());
                    }
                    // Returning true consumes the action, so the keyboard's default handling
                    // doesn't run.
                    return true;
                }
                return false;
            }
        });
        // 清除内容后按空关键字重新搜索
        clearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field triggers afterTextChanged, which hides the icon again.
                editText.setText("");
                if (onSearchListener != null) {
                    onSearchListener.onSearch("");
                }
            }
        });
        // One handler serves both the field and the frame, and it acts only in MODE_CLICK, passing
        // this whole view as the clicked view.
        View.OnClickListener jumpClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == MODE_CLICK && onclickJumpListener != null) {
                    onclickJumpListener.onClick(ClearSearchEditText.this);
                }
            }
        };
        editText.setOnClickListener(jumpClick);
        setOnClickListener(jumpClick);
    }

    public void setMode(int mode) {
        this.mode = mode;
        boolean input = mode == MODE_SEARCH;
        // An unfocusable field can't open the keyboard, so a tap in click mode reaches the click
        // handler instead of starting an edit.
        editText.setFocusable(input);
        editText.setFocusableInTouchMode(input);
        editText.setCursorVisible(input);
        if (!input) {
            // Drops focus the field may already hold, so typing stops when switching to click
            // mode.
            editText.clearFocus();
        }
        clearIv.setVisibility(input && editText.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public void setOnclickJumpListener(View.OnClickListener onclickJumpListener) {
        this.onclickJumpListener = onclickJumpListener;
    }

    public String getText() {
        return editText.getText().toString().trim();
    }

    public void setText(String text) {
        editText.setText(text);
        // Puts the cursor after the new text.
        editText.setSelection(editText.length());
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public interface OnSearchListener {
        void onSearch(String key);
    }
}
