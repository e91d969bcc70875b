package app.ui.notification;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import ub.a_2;
import app.collections.j_2;
import app.collections.k_2;

/**
 * Resolves the owner's ViewModelStore on each call; the owner must implement ViewModelStoreOwner
 * or the cast fails.
 */
public final class ViewModelStoreProducer extends k_2<ViewModelStore> implements a_2<ViewModelStore> {
    final a_2 $ownerProducer;

    public ViewModelStoreProducer(a_2 ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore d() {
        ViewModelStore store = ((ViewModelStoreOwner) this.$ownerProducer.d()).getViewModelStore();
        j_2.c(store, "ownerProducer().viewModelStore");
        return store;
    }
}
