/*
 * Holds one row's views, looked up once at creation, and fills them from a RecordFileItem in bind.
 * The click listener set here forwards the row's current adapter position to the selection
 * callback.
 */
package media.tun.recoderprivate.ui.sync;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.TimeFormat;
import extensions.ViewExtensionsKt;
import model.RecordFileItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import media.tun.recoderprivate.R;

public final class RecordViewHolder extends RecyclerView.ViewHolder {
    private final TextView fileNameText;
    private final TextView timeText;
    private final TextView durationText;
    private final ImageView cloudIcon;

    public RecordViewHolder(@NonNull View itemView,
            Function1<? super Integer, Unit> onItemSelected) {
        super(itemView);
        fileNameText = itemView.findViewById(R.id.tv_record_file_name);
        timeText = itemView.findViewById(R.id.tv_record_time);
        durationText = itemView.findViewById(R.id.tv_record_duration);
        cloudIcon = itemView.findViewById(R.id.iv_sync);
        itemView.setOnClickListener(
                v -> onItemSelected.invoke(getAdapterPosition())
        );
    }

    public void bind(RecordFileItem info) {
        fileNameText.setText(info.getFileName());
        // timeText receives the formatted millisecond duration, and durationText receives the
        // item's own duration string.
        timeText.setText(TimeFormat.formatDuration(info.getDurationMillis()));
        durationText.setText(info.getDuration());
        // The check is case-sensitive: "a.mp3" gets the mp3 icon, while "a.MP3" and any other
        // extension get the ogg icon.
        if (info.getPath().endsWith(".mp3")) {
            ViewExtensionsKt.setDrawable(fileNameText, R.drawable.ic_mp3_file);
        } else {
            ViewExtensionsKt.setDrawable(fileNameText, R.drawable.ic_ogg_file);
        }
        // Cloud-done icon for synced files, cloud-upload otherwise.
        cloudIcon.setImageResource(info.isSynced() ? R.drawable.ic_cloud_done : R.drawable.ic_cloud_upload);
    }
}
