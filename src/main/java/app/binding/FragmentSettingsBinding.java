package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import media.tun.recoderprivate.R;

/**
 * Holds the views of fragment_settings. bind throws rather than leave any field null.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    private FragmentSettingsBinding(@NonNull View rootView, @NonNull ProgressBar loading,
            @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added to parent only when attachToParent is true, which requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so a break reports the view that is missing.
        missingId: {
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentSettingsBinding(rootView, loading, recyclerView, toolbar);
        }
        // Throws with the full resource name of the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
