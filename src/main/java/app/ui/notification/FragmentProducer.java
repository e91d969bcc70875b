package app.ui.notification;

import androidx.fragment.app.Fragment;

import ub.a_2;
import app.collections.k_2;

/**
 * Supplies the fragment itself as the owner whose store and factory are used.
 */
public final class FragmentProducer extends k_2<Fragment> implements a_2<Fragment> {
    final Fragment $this_viewModels;

    public FragmentProducer(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public final Fragment d() {
        return this.$this_viewModels;
    }
}
