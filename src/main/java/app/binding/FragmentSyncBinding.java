package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import media.tun.recoderprivate.R;

/**
 * Holds the views of fragment_sync. Every field is guaranteed non-null once bind returns.
 */
public final class FragmentSyncBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FloatingActionButton fabOpenDrive;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView recordFilesView;

    @NonNull
    public final Toolbar toolbar;

    private FragmentSyncBinding(@NonNull View rootView, @NonNull FloatingActionButton fabOpenDrive,
            @NonNull TextView infoText, @NonNull ProgressBar progress,
            @NonNull RecyclerView recordFilesView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.fabOpenDrive = fabOpenDrive;
        this.infoText = infoText;
        this.progress = progress;
        this.recordFilesView = recordFilesView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind sees this layout's root. Attaching needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_sync, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSyncBinding bind(@NonNull View rootView) {
        int id;
        // Views are looked up in field order. The first missing one breaks out with its id still
        // in id.
        missingId: {
            id = R.id.fab_open_drive;
            FloatingActionButton fabOpenDrive = ViewBindings.findChildViewById(rootView, id);
            if (fabOpenDrive == null) {
                break missingId;
            }

            id = R.id.info_text;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.record_files_view;
            RecyclerView recordFilesView = ViewBindings.findChildViewById(rootView, id);
            if (recordFilesView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all five views were found.
            return new FragmentSyncBinding(rootView, fabOpenDrive, infoText, progress,
                    recordFilesView, toolbar);
        }
        // The message shows the full name, such as "media.tun.recoderprivate:id/info_text".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
