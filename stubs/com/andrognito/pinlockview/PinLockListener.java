// Stand-in for com.andrognito.pinlockview.PinLockListener (PinLockView library): what the PIN pad reports.
package com.andrognito.pinlockview;

public interface PinLockListener {
    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
