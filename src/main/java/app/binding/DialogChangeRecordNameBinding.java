/*
 * Binds the dialog_change_record_name layout, which holds a rename EditText and a CheckBox under a
 * LinearLayout root. inflate builds the tree, and bind looks up cb_not_show_again and then
 * et_audio_rename; the first one not found causes a NullPointerException naming its ID, so a
 * binding is only returned with both views present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import media.tun.recoderprivate.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChangeRecordNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbNotShowAgain;

    @NonNull
    public final EditText etAudioRename;

    private DialogChangeRecordNameBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbNotShowAgain, @NonNull EditText etAudioRename) {
        this.rootView = rootView;
        this.cbNotShowAgain = cbNotShowAgain;
        this.etAudioRename = etAudioRename;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChangeRecordNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChangeRecordNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView does it below when asked, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_change_record_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChangeRecordNameBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to the exception below.
        int id;
        // id is updated before each search, so after a break it names the view that failed; for
        // example, it holds R.id.et_audio_rename when only the checkbox was found.
        missingId: {
            id = R.id.cb_not_show_again;
            CheckBox cbNotShowAgain = ViewBindings.findChildViewById(rootView, id);
            if (cbNotShowAgain == null) {
                break missingId;
            }

            id = R.id.et_audio_rename;
            EditText etAudioRename = ViewBindings.findChildViewById(rootView, id);
            if (etAudioRename == null) {
                break missingId;
            }

            // The cast requires the dialog layout's root to be a LinearLayout, otherwise it throws
            // ClassCastException.
            return new DialogChangeRecordNameBinding((LinearLayout) rootView, cbNotShowAgain, etAudioRename);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
