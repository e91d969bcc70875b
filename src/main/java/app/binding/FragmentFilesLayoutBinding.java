/*
 * Binds fragment_files_layout: a LinearLayout root with an ads template view, a record button, a
 * LinearLayout stored as emptyView and a RecyclerView for the recordings. bind resolves the four
 * children in a fixed order and returns the binding only if all are present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;

import media.tun.recoderprivate.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFilesLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnRecord;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final RecyclerView rvRecordFiles;

    /**
     * ads is received but kept in no field, so it can only be reached through getRoot().
     */
    private FragmentFilesLayoutBinding(@NonNull LinearLayout rootView, @NonNull TemplateView ads,
            @NonNull Button btnRecord, @NonNull LinearLayout emptyView,
            @NonNull RecyclerView rvRecordFiles) {
        this.rootView = rootView;
        this.btnRecord = btnRecord;
        this.emptyView = emptyView;
        this.rvRecordFiles = rvRecordFiles;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilesLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; addView does when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_files_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilesLayoutBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to the exception below.
        int id;
        missingId: {
            id = R.id.ads;
            TemplateView ads = ViewBindings.findChildViewById(rootView, id);
            if (ads == null) {
                break missingId;
            }

            id = R.id.btn_record;
            Button btnRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnRecord == null) {
                break missingId;
            }

            id = R.id.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // This layout's list ID is rvRecordFiles, while fragment_delete_record_file uses
            // rv_record_files, so each binding must use its own layout's spelling.
            id = R.id.rvRecordFiles;
            RecyclerView rvRecordFiles = ViewBindings.findChildViewById(rootView, id);
            if (rvRecordFiles == null) {
                break missingId;
            }

            return new FragmentFilesLayoutBinding((LinearLayout) rootView, ads, btnRecord, emptyView, rvRecordFiles);
        }
        // Builds the error message from the resource name of whichever ID the break left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
