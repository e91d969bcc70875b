/*
 * Shows recording files in a RecyclerView list. ListAdapter diffs submitted lists with
 * SyncItemDiffCallback, and each new row inflates item_recorder_file_sync into a RecordViewHolder.
 * A tap on a row reports its adapter position through the callback given to the constructor.
 */
package media.tun.recoderprivate.ui.sync;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import model.RecordFileItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import media.tun.recoderprivate.R;

public final class RecordAdapter
    extends ListAdapter<RecordFileItem, RecordViewHolder> {
    private final Function1<Integer, Unit> onItemSelected;

    @SuppressWarnings("unchecked")
    public RecordAdapter(Function1<? super Integer, Unit> onItemSelected) {
        super(SyncItemDiffCallback.INSTANCE);
        // The cast only narrows the wildcard; the same function object is passed to every holder.
        this.onItemSelected = (Function1<Integer, Unit>) onItemSelected;
    }

    public void onBindViewHolder(RecordViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        RecordFileItem item = getItem(position);
        // Skips binding when the list holds a null at this position, leaving the row's previous
        // contents.
        if (item != null) {
            holder.bind(item);
        }
    }

    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recorder_file_sync, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new RecordViewHolder(view, onItemSelected);
    }
}
