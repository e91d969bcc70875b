/*
 * Tells ListAdapter when two recording items are the same row and when a row must be redrawn; a
 * single shared instance is reached through INSTANCE.
 */
package media.tun.recoderprivate.ui.sync;

import androidx.recyclerview.widget.DiffUtil;

import model.RecordFileItem;

import kotlin.jvm.internal.Intrinsics;

final class SyncItemDiffCallback extends DiffUtil.ItemCallback<RecordFileItem> {
    public static final SyncItemDiffCallback INSTANCE = new SyncItemDiffCallback();

    private SyncItemDiffCallback() {
        super();
    }

    public boolean areItemsTheSame(RecordFileItem oldItem, RecordFileItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Same id means same row, even if the name changed.
        return oldItem.getId() == newItem.getId();
    }

    public boolean areContentsTheSame(RecordFileItem oldItem, RecordFileItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");

        // Only the name and the sync flag count: an item whose flag flips to synced is redrawn
        // with the new cloud icon, but a change to its duration alone is not.
        return Intrinsics.areEqual(oldItem.getFileName(), newItem.getFileName())
                && oldItem.isSynced() == newItem.isSynced();
    }
}
