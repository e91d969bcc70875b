/*
 * Shows a four-digit PIN pad whose behaviour depends on the launching intent's action: it unlocks
 * into the main screen, sets a new PIN after a confirmation entry, or removes the saved PIN once
 * it is verified. Each completed entry goes to one handler chosen by that action, and the pad is
 * then cleared. The handlers share the pin field and the "PREF_PIN_LOCK" preference.
 */
package media.tun.recoderprivate.ui.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;

import timber.log.Timber;
import media.tun.recoderprivate.R;
import com.andrognito.pinlockview.PinLockListener;
import prefs.AppPreferenceManager;
import media.tun.recoderprivate.ui.main.MainActivity;
import media.tun.recoderprivate.ui.splash.SplashActivity;

public class PinLockActivity extends PinLockHiltBase {

    /**
     * Set through PinLockActivityInjections while super.onCreate runs, before any entry can reach
     * the handlers.
     */
    AppPreferenceManager preferences;

    private PinLockView pinLockView;
    private IndicatorDots indicatorDots;
    private TextView profileNameView;
    private Animation shakeAnimation;

    /**
     * Holds either the saved PIN, reloaded before each check, or the first entry while a new PIN
     * waits for confirmation.
     */
    private String pin = "1234";
    private String action;
    private Context context;
    private int confirmStep = 0; // 0 = not yet, 1 = waiting for confirmation

    private final PinLockListener pinListener = new PinLockListener() {
        @Override
        public void onPinChange(int pinLength, String intermediatePin) {
            Timber.d("Pin changed, new length " + pinLength);
        }

        @Override
        public void onComplete(String enteredPin) {
            // Any action other than these three cases ignores the entry.
            switch (action) {
                case "UNLOCK_MODE":
                    handleUnlock(enteredPin);
                    break;
                case "SET_PASS_LOCK":
                    handleSetPin(enteredPin);
                    break;
                case "DISABLE_PASS_LOCK":
                    verifyPinToDisable(enteredPin);
                    break;
                default:
                    break;
            }
            // Runs after every entry, whether it matched or not, so the next attempt starts from
            // an empty pad.
            pinLockView.resetPinLockView();
        }

        @Override
        public void onEmpty() {
            Timber.d("Pin empty");
        }
    };

    private void verifyPinToDisable(String enteredPin) {
        pin = preferences.getString("PREF_PIN_LOCK", "");
        if (!enteredPin.equals(pin)) {
            indicatorDots.startAnimation(shakeAnimation);
        } else {
            // An empty string counts as no PIN, and RESULT_OK tells the caller that the lock was
            // removed.
            preferences.putString("PREF_PIN_LOCK", "");
            setResult(RESULT_OK);
            finish();
        }
    }

    private void handleSetPin(String enteredPin) {
        // The first entry moves the step to 1 and keeps the PIN, and the second entry compares and
        // resets the step to 0. For example, 1111 then 1111 saves the PIN and restarts from the
        // splash screen, while 1111 then 2222 shakes the dots and asks for a new PIN.
        confirmStep++;
        if (confirmStep == 1) {
            profileNameView.setText(getString(R.string.confirm_password));
            pin = enteredPin;
        } else {
            if (enteredPin.equals(pin)) {
                preferences.putString("PREF_PIN_LOCK", pin);
                SplashActivity.start(this);
            } else {
                indicatorDots.startAnimation(shakeAnimation);
                profileNameView.setText(getString(R.string.set_password));
            }
            confirmStep = 0;
        }
    }

    private void handleUnlock(String enteredPin) {
        pin = preferences.getString("PREF_PIN_LOCK", "");
        if (!enteredPin.equals(pin)) {
            indicatorDots.startAnimation(shakeAnimation);
        } else {
            // A match opens the main screen with the transition animation turned off.
            openActivity(new Intent(context, MainActivity.class));
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onPrepare() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_lock);
        context = this;
        action = getIntent().getAction();
        pinLockView = findViewById(R.id.pin_lock_view);
        indicatorDots = findViewById(R.id.indicator_dots);
        profileNameView = findViewById(R.id.profile_name);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        pinLockView.attachIndicatorDots(indicatorDots);
        pinLockView.setPinLockListener(pinListener);
        // onComplete fires once this many digits are entered.
        pinLockView.setPinLength(4);
        // Without an action the screen closes. UNLOCK_MODE keeps the layout's default prompt.
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case "SET_PASS_LOCK":
                    profileNameView.setText(getString(R.string.set_password));
                    break;
                case "DISABLE_PASS_LOCK":
                    profileNameView.setText(getString(R.string.dialog_message_remove_pin_mode));
                    break;
            }
        } else {
            finish();
        }
    }
}
