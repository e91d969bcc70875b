/*
 * Binds the activity_play_audio player screen: inflate creates the tree from
 * R.layout.activity_play_audio and bind resolves nineteen child views by ID into a binding whose
 * public fields give typed access to the toolbar, playback buttons, seek bar, and time, repeat and
 * speed labels. The root must be a LinearLayout, and rootLayout is that same root cast again. bind
 * checks the views in a fixed order and throws a NullPointerException naming the first one absent,
 * so a layout edit that removes or renames any of these IDs fails when binding, not on later use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import media.tun.recoderprivate.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds fourteen public view references plus the private root, all final and set once by the
 * private constructor, so instances are only made through inflate or bind.
 */
public final class ActivityPlayAudioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar actionBar;

    @NonNull
    public final ImageView ivAudioInfo;

    /**
     * Typed as FloatingActionButton rather than ImageView, so the element under iv_audio_play must
     * be that class or the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FloatingActionButton ivAudioPlay;

    @NonNull
    public final ImageView ivAudioRename;

    @NonNull
    public final ImageView ivDeleteAudio;

    @NonNull
    public final ImageView ivNotesAudio;

    @NonNull
    public final ImageView ivShareAudio;

    @NonNull
    public final LinearLayout llSpeedAudio;

    @NonNull
    public final SeekBar sbAudioRecord;

    @NonNull
    public final TextView tvAudioInfo;

    @NonNull
    public final TextView tvAudioRepeat;

    @NonNull
    public final TextView tvDurationTime;

    @NonNull
    public final TextView tvPlayingTime;

    @NonNull
    public final TextView tvSpeedPlayer;

    /**
     * Receives every view bind resolved, in bind's lookup order; the assignments below decide
     * which of them the binding exposes, and the rest can only be reached from getRoot().
     */
    private ActivityPlayAudioBinding(@NonNull LinearLayout rootView, @NonNull Toolbar actionBar,
            @NonNull LinearLayout rootLayout, @NonNull TemplateView ads,
            @NonNull ImageView ivAudioDisk, @NonNull ImageView ivAudioInfo,
            @NonNull FloatingActionButton ivAudioPlay, @NonNull ImageView ivAudioRename,
            @NonNull ImageView ivDeleteAudio, @NonNull ImageView ivNotesAudio,
            @NonNull ImageView ivShareAudio, @NonNull RelativeLayout layoutMediaPlay,
            @NonNull ConstraintLayout llMenuBar, @NonNull LinearLayout llPlayerTime,
            @NonNull LinearLayout llSpeedAudio, @NonNull SeekBar sbAudioRecord,
            @NonNull TextView tvAudioInfo, @NonNull TextView tvAudioRepeat,
            @NonNull TextView tvDurationTime, @NonNull TextView tvPlayingTime,
            @NonNull TextView tvSpeedPlayer) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.ivAudioInfo = ivAudioInfo;
        this.ivAudioPlay = ivAudioPlay;
        this.ivAudioRename = ivAudioRename;
        this.ivDeleteAudio = ivDeleteAudio;
        this.ivNotesAudio = ivNotesAudio;
        this.ivShareAudio = ivShareAudio;
        this.llSpeedAudio = llSpeedAudio;
        this.sbAudioRecord = sbAudioRecord;
        this.tvAudioInfo = tvAudioInfo;
        this.tvAudioRepeat = tvAudioRepeat;
        this.tvDurationTime = tvDurationTime;
        this.tvPlayingTime = tvPlayingTime;
        this.tvSpeedPlayer = tvSpeedPlayer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlayAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root carries no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView rather than by the inflater, so both paths reach bind with
        // the same root; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_play_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayAudioBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to the exception below.
        int id;
        // id is reassigned before every search, so after a break it names the view that failed;
        // for example, if only action_bar is found, id holds R.id.ads and the message names that
        // resource.
        missingId: {
            id = R.id.action_bar;
            Toolbar actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            // The root is taken directly instead of searched for, and the cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            LinearLayout rootLayout = (LinearLayout) rootView;

            // Looked up as a TemplateView; an element of another class under this ID throws
            // ClassCastException rather than the missing-view error.
            id = R.id.ads;
            TemplateView ads = ViewBindings.findChildViewById(rootView, id);
            if (ads == null) {
                break missingId;
            }

            id = R.id.iv_audio_disk;
            ImageView ivAudioDisk = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioDisk == null) {
                break missingId;
            }

            id = R.id.iv_audio_info;
            ImageView ivAudioInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioInfo == null) {
                break missingId;
            }

            id = R.id.iv_audio_play;
            FloatingActionButton ivAudioPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioPlay == null) {
                break missingId;
            }

            id = R.id.iv_audio_rename;
            ImageView ivAudioRename = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioRename == null) {
                break missingId;
            }

            id = R.id.iv_delete_audio;
            ImageView ivDeleteAudio = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteAudio == null) {
                break missingId;
            }

            id = R.id.iv_notes_audio;
            ImageView ivNotesAudio = ViewBindings.findChildViewById(rootView, id);
            if (ivNotesAudio == null) {
                break missingId;
            }

            id = R.id.iv_share_audio;
            ImageView ivShareAudio = ViewBindings.findChildViewById(rootView, id);
            if (ivShareAudio == null) {
                break missingId;
            }

            // The lookup uses this camel-case resource name exactly as the layout declares it, so
            // renaming the ID in the layout must be matched here.
            id = R.id.layoutMediaPlay;
            RelativeLayout layoutMediaPlay = ViewBindings.findChildViewById(rootView, id);
            if (layoutMediaPlay == null) {
                break missingId;
            }

            id = R.id.ll_menu_bar;
            ConstraintLayout llMenuBar = ViewBindings.findChildViewById(rootView, id);
            if (llMenuBar == null) {
                break missingId;
            }

            id = R.id.ll_player_time;
            LinearLayout llPlayerTime = ViewBindings.findChildViewById(rootView, id);
            if (llPlayerTime == null) {
                break missingId;
            }

            id = R.id.ll_speed_audio;
            LinearLayout llSpeedAudio = ViewBindings.findChildViewById(rootView, id);
            if (llSpeedAudio == null) {
                break missingId;
            }

            id = R.id.sb_audio_record;
            SeekBar sbAudioRecord = ViewBindings.findChildViewById(rootView, id);
            if (sbAudioRecord == null) {
                break missingId;
            }

            id = R.id.tv_audio_info;
            TextView tvAudioInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioInfo == null) {
                break missingId;
            }

            id = R.id.tv_audio_repeat;
            TextView tvAudioRepeat = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioRepeat == null) {
                break missingId;
            }

            id = R.id.tv_duration_time;
            TextView tvDurationTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDurationTime == null) {
                break missingId;
            }

            id = R.id.tv_playing_time;
            TextView tvPlayingTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayingTime == null) {
                break missingId;
            }

            id = R.id.tv_speed_player;
            TextView tvSpeedPlayer = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedPlayer == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as rootLayout, and both refer to
            // the same LinearLayout.
            return new ActivityPlayAudioBinding((LinearLayout) rootView, actionBar, rootLayout, ads, ivAudioDisk, ivAudioInfo, ivAudioPlay, ivAudioRename, ivDeleteAudio, ivNotesAudio, ivShareAudio, layoutMediaPlay, llMenuBar, llPlayerTime, llSpeedAudio, sbAudioRecord, tvAudioInfo, tvAudioRepeat, tvDurationTime, tvPlayingTime, tvSpeedPlayer);
        }
        // Converts the failing numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
