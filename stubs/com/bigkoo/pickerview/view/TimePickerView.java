// Stand-in for the unserved Android-PickerView library: only the members this app calls, written from its callers.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A date and time picker: a bar with 取消 / 确定 over one NumberPicker column for each of year,
 * month, day, hours, minutes and seconds that the type shows. In dialog mode it shows in a Dialog,
 * else at the bottom of the activity.
 */
public class TimePickerView {
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final Context context;
    private final OnTimeSelectListener timeSelectListener;
    private final OnTimeSelectChangeListener timeSelectChangeListener;
    private final FrameLayout rootView;
    private final LinearLayout containerLayout;
    private final NumberPicker[] columns = new NumberPicker[6];
    private Dialog dialog;
    private View clickView;

    public TimePickerView(Context context, boolean[] type, boolean isDialog, OnTimeSelectListener timeSelectListener,
                          OnTimeSelectChangeListener timeSelectChangeListener, final View.OnClickListener cancelListener) {
        this.context = context;
        this.timeSelectListener = timeSelectListener;
        this.timeSelectChangeListener = timeSelectChangeListener;

        // The panel appears and goes at once, with no dimmed backdrop or slide animation, and a
        // tap outside it does not close it, unlike the library's picker, which animates, dims the
        // screen and by default closes on an outside tap.
        rootView = new FrameLayout(context);
        containerLayout = new LinearLayout(context);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.setBackgroundColor(Color.WHITE);
        rootView.addView(containerLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        TextView cancelTv = barButton("取消", Gravity.LEFT | Gravity.CENTER_VERTICAL);
        TextView submitTv = barButton("确定", Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        bar.addView(cancelTv, new LinearLayout.LayoutParams(0, dp(44), 1));
        bar.addView(submitTv, new LinearLayout.LayoutParams(0, dp(44), 1));
        containerLayout.addView(bar);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dismiss();
            }
        });
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimePickerView.this.timeSelectListener != null) {
                    TimePickerView.this.timeSelectListener.onTimeSelect(getTime().getTime(), clickView);
                }
                dismiss();
            }
        });

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        containerLayout.addView(wheels);
        Calendar now = Calendar.getInstance();
        // The range is fixed at 1900 to 2100 and the start is always now, whereas the library's
        // builder lets callers set a range and a start date, which this constructor has no way to
        // take.
        int[] min = {1900, 1, 1, 0, 0, 0};
        int[] max = {2100, 12, now.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        int[] value = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        for (int i = 0; i < columns.length; i++) {
            // Each column is a platform NumberPicker rather than the library's own WheelView, so
            // it looks and scrolls like the platform picker.
            NumberPicker column = new NumberPicker(context);
            column.setMinValue(min[i]);
            column.setMaxValue(max[i]);
            column.setValue(value[i]);
            column.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onColumnChanged();
                }
            });
            columns[i] = column;
            TextView unit = new TextView(context);
            unit.setText(UNITS[i]);
            if (i < type.length && type[i]) {
                wheels.addView(column);
                wheels.addView(unit);
            }
        }

        if (isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The Dialog in dialog mode, else null.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return containerLayout;
    }

    /**
     * @param v handed back in OnTimeSelectListener.onTimeSelect
     */
    public void show(View v) {
        clickView = v;
        if (dialog != null) {
            dialog.show();
        } else if (rootView.getParent() == null) {
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    private void onColumnChanged() {
        // The number of days follows the chosen year and month.
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(columns[0].getValue(), columns[1].getValue() - 1, 1);
        columns[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        if (timeSelectChangeListener != null) {
            timeSelectChangeListener.onTimeSelectChanged(getTime().getTime());
        }
    }

    private Calendar getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(columns[0].getValue(), columns[1].getValue() - 1, columns[2].getValue(),
                columns[3].getValue(), columns[4].getValue(), columns[5].getValue());
        return calendar;
    }

    private TextView barButton(String text, int gravity) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setGravity(gravity);
        button.setPadding(dp(16), 0, dp(16), 0);
        return button;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
