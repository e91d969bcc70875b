/*
 * Tells ListAdapter how to diff record lists: two entries are the same item when their files share
 * an id, and only the selection flag decides whether the content changed.
 */
package media.tun.recoderprivate.ui.delete;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import model.RecordModel;

final class RecordDiffCallback
  extends DiffUtil.ItemCallback<RecordModel> {
    public static final RecordDiffCallback INSTANCE = new RecordDiffCallback();

    private RecordDiffCallback() {
    }

    // Compares the selection state.
    @Override
    public boolean areContentsTheSame(RecordModel oldItem, RecordModel newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // A record whose name or duration changed but whose selection did not counts as unchanged,
        // so the diff does not rebind its row.
        return oldItem.isSelected() == newItem.isSelected();
    }

    // Compares the file ids.
    @Override
    public boolean areItemsTheSame(RecordModel oldItem, RecordModel newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.getFile().getId() == newItem.getFile().getId();
    }
}
