/*
 * Extends the input with a tappable clear icon kept in the right compound drawable slot, plus an
 * optional search callback. init picks the icon, sizes it and hides it. Focus and text changes
 * then show the icon only while the view is focused and not empty, and onTouchEvent clears the
 * text when a tap ends over it. The view registers itself as its own focus-change and
 * editor-action listener, so setting another listener on those slots replaces this behaviour.
 */
package com.solbevel.youcai.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input with a clear icon at its right end, shown while it has focus and text. The keyboard's
 * search key hands the text to the OnSearchAction.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable mClearDrawable;
    private boolean hasFoucs;
    private OnSearchAction onSearchAction;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Uses a right drawable given in XML if there is one, otherwise the platform clear icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Scales the icon to the text: a 40 px text size gives a 48 px square.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && onSearchAction != null) {
                    onSearchAction.onSearch(getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnSearchAction(OnSearchAction onSearchAction) {
        this.onSearchAction = onSearchAction;
        // Switches the keyboard action to search and the input to a single line; the editor-action
        // listener set in init needs this to receive IME_ACTION_SEARCH.
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setSingleLine(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap on the clear icon empties the input.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from where the right padding plus the drawable begins to the inner
            // edge of the right padding, which covers the icon itself. The event still goes to
            // super, so normal cursor handling happens.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && (event.getX() < ((getWidth() - getPaddingRight())));
            if (touchable) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Remembered so that onTextChanged, for example from a setText while unfocused, does not
        // show the icon.
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Passes all four slots again, so the left, top and bottom drawables stay and only the
        // right one changes; setCompoundDrawables uses the bounds set in init.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public interface OnSearchAction {
        void onSearch(String content);
    }
}
