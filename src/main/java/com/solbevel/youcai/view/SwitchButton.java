/*
 * Adds no behaviour to SwitchCompat; both constructors only pass their arguments on, so it acts as
 * a plain on/off switch.
 */
package com.solbevel.youcai.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
