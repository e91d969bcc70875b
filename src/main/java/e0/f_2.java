/*
 * Shared constant state for the d_2 and e_2 drawables. It holds changing-configuration flags, a
 * wrapped constant state, a color state list and a PorterDuff mode.
 */
package e0;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

final class f_2 extends Drawable.ConstantState {
    int a;
    Drawable.ConstantState b;
    ColorStateList c = null;
    PorterDuff.Mode d = d_2.w;

    f_2(f_2 orig) {
        // A null orig leaves the defaults: zero flags, no wrapped state, a null list and mode
        // d_2.w. Otherwise the references are copied, so the wrapped state is shared with orig.
        if (orig != null) {
            this.a = orig.a;
            this.b = orig.b;
            this.c = orig.c;
            this.d = orig.d;
        }
    }

    /**
     * True only when a wrapped constant state exists.
     */
    boolean a() {
        return this.b != null;
    }

    @Override
    public int getChangingConfigurations() {
        int changingConfigurations = this.a;
        Drawable.ConstantState constantState = this.b;
        // Merges the wrapped state's flags with its own; for example, a of 0x4 and a wrapped value
        // of 0x80 give 0x84.
        return changingConfigurations | (constantState != null ? constantState.getChangingConfigurations() : 0);
    }

    @Override
    public Drawable newDrawable() {
        return newDrawable(null);
    }

    @Override
    public Drawable newDrawable(Resources resources) {
        // API 21 and later get e_2; older versions get d_2, and both receive this state and the
        // resources.
        if (Build.VERSION.SDK_INT >= 21) {
            return new e_2(this, resources);
        }
        return new d_2(this, resources);
    }
}
