package app.ui.notification;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import ub.a_2;
import app.collections.j_2;
import app.collections.k_2;

/**
 * Picks the owner's default factory when it has one, otherwise the fragment's own.
 */
public final class ViewModelFactoryProducer extends k_2<ViewModelProvider.Factory> implements a_2<ViewModelProvider.Factory> {
    final Fragment $this_viewModels;
    final a_2 $ownerProducer;

    public ViewModelFactoryProducer(a_2 ownerProducer, Fragment fragment) {
        super(0);
        this.$ownerProducer = ownerProducer;
        this.$this_viewModels = fragment;
    }

    @Override
    public final ViewModelProvider.Factory d() {
        Object owner = this.$ownerProducer.d();
        ViewModelProvider.Factory factory = null;
        HasDefaultViewModelProviderFactory factoryOwner = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        }

        if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
        }

        // Covers both an owner without a default factory and one that returns null.
        if (factory == null) {
            factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        }

        j_2.c(factory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
        return factory;
    }
}
