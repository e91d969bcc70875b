package record2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.u0_2;

import app.ads.AdsFragment;
import dagger.hilt.android.internal.managers.f_2;
import ma.c_2;
import ma.d_2;

/**
 * Hilt-style base that wraps the fragment context and injects once before subclasses use
 * dependencies.
 */
public abstract class InjectableFragment<B extends q1.a_2> extends AdsFragment<B>
        implements ma.b_2 {

    private ContextWrapper baseContext;
    private volatile f_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    // Wraps the host context once; later calls reuse the same wrapper.
    private void injectIfNecessary() {
        if (baseContext == null) {
            baseContext = f_2.b(super.I(), this);
        }
    }

    @Override
    public void E0(Activity activity) {
        // Rejects a second attach to a different activity, since the wrapped context would still
        // point at the old one.
        super.E0(activity);
        ContextWrapper wrapper = baseContext;
        c_2
                .c(
                        wrapper == null || dagger.hilt.android.internal.managers.f_2.d(
                                wrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
        injectIfNecessary();
        inject();
    }

    @Override
    public void F0(Context context) {
        super.F0(context);
        injectIfNecessary();
        inject();
    }

    @Override
    public Context I() {
        // Returns null while detached, so no wrapper is built before a host context exists.
        if (super.I() == null && baseContext == null) {
            return null;
        }
        injectIfNecessary();
        return baseContext;
    }

    @Override
    public LayoutInflater S0(Bundle savedInstanceState) {
        // Inflater is built from the wrapped context so views created here see the fragment's
        // component.
        return LayoutInflater.from(
                f_2.c(super.S0(
                        savedInstanceState), this));
    }

    @Override
    public final Object e() {
        return componentManager().e();
    }

    // Lazily creates the component manager using double-checked locking.
    public final f_2 componentManager() {
        // componentManager is volatile, making the unlocked first check see a fully built manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    protected void inject() {
        // Both attach callbacks call inject, and the flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ((Injector) e()).inject((RecordFragment) d_2.a(this));
        }
    }

    @Override
    public u0_2.b_2
    r() {
        // View model factory wraps the default one from super.r().
        return ka.a_2
                .b(this, super.r());
    }
}
