// Stand-in for com.andrognito.pinlockview.PinLockView (PinLockView library): a key pad of digit buttons 0-9 and a
// delete button that collects a PIN of fixed length, shows it on the attached IndicatorDots and reports to the
// listener. Built in code.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A LinearLayout of button rows, unlike the library's PinLockView, which is a RecyclerView, so
 * RecyclerView calls do not apply here.
 */
public class PinLockView extends LinearLayout {
    private final StringBuilder pin = new StringBuilder();
    private int pinLength = 4;
    private PinLockListener listener;
    private IndicatorDots indicatorDots;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", null, "0", "\u232B"};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            LayoutParams cell = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            if (keys[i] == null) {
                row.addView(new View(context), cell);
                continue;
            }
            Button key = new Button(context);
            key.setText(keys[i]);
            if (i == keys.length - 1) {
                key.setContentDescription("Delete");
                key.setOnClickListener(v -> deleteDigit());
            } else {
                String digit = keys[i];
                key.setOnClickListener(v -> addDigit(digit));
            }
            row.addView(key, cell);
        }
    }

    private void addDigit(String digit) {
        if (pin.length() >= pinLength) return;
        pin.append(digit);
        showPin();
        if (listener == null) return;
        if (pin.length() == pinLength) {
            listener.onComplete(pin.toString());
        } else {
            listener.onPinChange(pin.length(), pin.toString());
        }
    }

    private void deleteDigit() {
        if (pin.length() == 0) return;
        pin.deleteCharAt(pin.length() - 1);
        showPin();
        if (listener == null) return;
        if (pin.length() == 0) {
            listener.onEmpty();
        } else {
            listener.onPinChange(pin.length(), pin.toString());
        }
    }

    private void showPin() {
        if (indicatorDots != null) indicatorDots.showFilled(pin.length());
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        this.indicatorDots = indicatorDots;
        indicatorDots.setDotCount(pinLength);
        showPin();
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        if (pin.length() > pinLength) pin.setLength(pinLength);
        if (indicatorDots != null) {
            indicatorDots.setDotCount(pinLength);
            showPin();
        }
    }

    public void resetPinLockView() {
        pin.setLength(0);
        showPin();
    }
}
