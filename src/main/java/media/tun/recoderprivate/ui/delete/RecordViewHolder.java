/*
 * Binds one record row. The constructor looks up the title, date, duration and checkbox views and
 * sets a row click handler, and bind stores the model and fills those views. A click flips the
 * checkbox, copies the new state into the bound model and then passes it to onItemSelected, so
 * bind must have run before any click.
 */
package media.tun.recoderprivate.ui.delete;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import media.tun.recoderprivate.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import model.RecordModel;

public final class RecordViewHolder
 extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final TextView dateView;
    private final TextView durationView;
    private final CheckBox checkBox;

    /**
     * Set by bind; a click before the first bind throws through
     * throwUninitializedPropertyAccessException.
     */
    private RecordModel model;

    public RecordViewHolder(View v, final Function1<? super Boolean, Unit> onItemSelected) {
        super(v);
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(onItemSelected, "onItemSelected");

        View found = v.findViewById(R.id.tv_record_file_name);
        Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.tv_record_file_name)");
        this.titleView = (TextView)found;
        found = v.findViewById(R.id.tv_record_time);
        Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.tv_record_time)");
        this.dateView = (TextView)found;
        found = v.findViewById(R.id.tv_record_duration);
        Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.tv_record_duration)");
        this.durationView = (TextView)found;
        found = v.findViewById(R.id.cb_select);
        Intrinsics.checkNotNullExpressionValue(found, "v.findViewById(R.id.cb_select)");
        this.checkBox = (CheckBox)found;
        v.setOnClickListener(new View.OnClickListener() {
           public final void onClick(View x) {
               // The checkbox is flipped first so that both the model and the callback receive its
               // new value.
               checkBox.setChecked(!checkBox.isChecked());
               RecordModel currentModel = model;
               if (currentModel == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("model");
               }

               currentModel.setSelected(checkBox.isChecked());
               onItemSelected.invoke(checkBox.isChecked());
            }
         });
    }

    public final void bind(RecordModel info) {
        Intrinsics.checkNotNullParameter(info, "info");
        this.model = info;
        this.titleView.setText(info.getFile().getName());
        this.dateView.setText(info.getFile().getDate());
        this.durationView.setText(info.getFile().getDuration());
        // Restores the checkbox from the model, because recycled holders keep the state of the row
        // they showed before.
        this.checkBox.setChecked(info.isSelected());
        int iconRes;
        // endsWith is case-sensitive: a path ending in .mp3 gets the mp3 icon, and every other
        // path, such as one ending in .wav or .MP3, gets the ogg icon.
        if (info.getFile().getPath().endsWith(".mp3")) {
            iconRes = R.drawable.ic_mp3_file;
        } else {
            iconRes = R.drawable.ic_ogg_file;
        }

        // The icon goes in the end slot (the right side in left-to-right layouts), and the start,
        // top and bottom slots are cleared.
        this.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconRes, 0);
    }
}
