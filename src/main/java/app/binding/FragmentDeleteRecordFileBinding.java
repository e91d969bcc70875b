/*
 * Binds the fragment_delete_record_file screen, whose ConstraintLayout root holds a select-all
 * checkbox, a delete icon, a progress bar, the records RecyclerView and a FrameLayout stored as
 * toolbar. inflate builds the tree and bind resolves each child in a fixed order, returning a
 * binding with all five views or throwing a NullPointerException naming the first missing ID.
 * Every child found is kept in a public field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import media.tun.recoderprivate.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDeleteRecordFileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox cbAllItems;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView rvRecordFiles;

    /**
     * Declared as FrameLayout, not a toolbar class: the element under R.id.toolbar in this layout
     * must be a FrameLayout, or bind fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout toolbar;

    private FragmentDeleteRecordFileBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox cbAllItems, @NonNull ImageView ivDelete,
            @NonNull ProgressBar progress, @NonNull RecyclerView rvRecordFiles,
            @NonNull FrameLayout toolbar) {
        this.rootView = rootView;
        this.cbAllItems = cbAllItems;
        this.ivDelete = ivDelete;
        this.progress = progress;
        this.rvRecordFiles = rvRecordFiles;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeleteRecordFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView so the same root is bound either way; passing true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_delete_record_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeleteRecordFileBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to the exception below.
        int id;
        // id always holds the ID being searched, so after a break it names the absent view; for
        // example, a missing progress bar leaves R.id.progress in id.
        missingId: {
            id = R.id.cb_all_items;
            AppCompatCheckBox cbAllItems = ViewBindings.findChildViewById(rootView, id);
            if (cbAllItems == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.rv_record_files;
            RecyclerView rvRecordFiles = ViewBindings.findChildViewById(rootView, id);
            if (rvRecordFiles == null) {
                break missingId;
            }

            id = R.id.toolbar;
            FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast requires this layout's top element to be a ConstraintLayout.
            return new FragmentDeleteRecordFileBinding((ConstraintLayout) rootView, cbAllItems, ivDelete, progress, rvRecordFiles, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
