/*
 * Binds fragment_record, a ConstraintLayout screen with three floating action buttons, status,
 * timer, name and tip texts, an ads template view and a Guideline. bind resolves nine children in
 * a fixed order and treats rootLayout as the root itself; any missing child makes it throw a
 * NullPointerException naming the first absent ID. Seven views are exposed as public fields, while
 * the guideline, ads and rootLayout are not.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import media.tun.recoderprivate.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton fabDiscard;

    @NonNull
    public final FloatingActionButton fabRecord;

    @NonNull
    public final FloatingActionButton fabSave;

    @NonNull
    public final TextView tvAudioName;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final TextView tvTip;

    /**
     * Arguments follow bind's lookup order; only the buttons and texts are stored below.
     */
    private FragmentRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TemplateView ads,
            @NonNull Guideline bottomLine, @NonNull FloatingActionButton fabDiscard,
            @NonNull FloatingActionButton fabRecord, @NonNull FloatingActionButton fabSave,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView tvAudioName,
            @NonNull TextView tvStatus, @NonNull TextView tvTimer, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.fabDiscard = fabDiscard;
        this.fabRecord = fabRecord;
        this.fabSave = fabSave;
        this.tvAudioName = tvAudioName;
        this.tvStatus = tvStatus;
        this.tvTimer = tvTimer;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root to parent only when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecordBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to the exception below.
        int id;
        // id is set before each search, so on break it holds the missing view's ID; for example,
        // if only ads and bottom_line exist, the message names fab_discard.
        missingId: {
            id = R.id.ads;
            TemplateView ads = ViewBindings.findChildViewById(rootView, id);
            if (ads == null) {
                break missingId;
            }

            // A Guideline is still a View with an ID, so it is required like the other children,
            // and removing it from the layout makes bind throw.
            id = R.id.bottom_line;
            Guideline bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.fab_discard;
            // The three buttons must be FloatingActionButton instances in the layout, or the typed
            // assignment throws ClassCastException.
            FloatingActionButton fabDiscard = ViewBindings.findChildViewById(rootView, id);
            if (fabDiscard == null) {
                break missingId;
            }

            id = R.id.fab_record;
            FloatingActionButton fabRecord = ViewBindings.findChildViewById(rootView, id);
            if (fabRecord == null) {
                break missingId;
            }

            id = R.id.fab_save;
            FloatingActionButton fabSave = ViewBindings.findChildViewById(rootView, id);
            if (fabSave == null) {
                break missingId;
            }

            // Needs no lookup because it is the root itself; the cast throws if the root is not a
            // ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.tv_audio_name;
            TextView tvAudioName = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioName == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_timer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as rootLayout.
            return new FragmentRecordBinding((ConstraintLayout) rootView, ads, bottomLine, fabDiscard, fabRecord, fabSave, rootLayout, tvAudioName, tvStatus, tvTimer, tvTip);
        }
        // Turns the ID left by the break into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
