// Stand-in for com.andrognito.pinlockview.IndicatorDots (PinLockView library): one dot per PIN digit, filled for each
// digit entered so far. Built in code.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class IndicatorDots extends LinearLayout {
    private final int dotSize;
    private static final int DOT_COLOR = 0xFFFFFFFF;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
    }

    void setDotCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            params.setMargins(dotSize / 2, 0, dotSize / 2, 0);
            addView(dot, params);
        }
        showFilled(0);
    }

    void showFilled(int filled) {
        int stroke = Math.max(1, dotSize / 8);
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setStroke(stroke, DOT_COLOR);
            circle.setColor(i < filled ? DOT_COLOR : 0x00000000);
            getChildAt(i).setBackground(circle);
        }
    }
}
