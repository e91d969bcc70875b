package settingitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ads.Callback;
import items.SwitchSettingItem;
import items.ValueSettingItem;
import media.tun.recoderprivate.R;

/**
 * Settings list with two row types: value rows and switch rows. A row click reports its position
 * to the callback, which changes the item and asks for the row to be redrawn.
 */
public final class SettingItemAdapter extends RecyclerView.Adapter<SettingItemAdapter.ItemViewHolder> {
    /**
     * Row view types; any SwitchSettingItem gets the switch layout.
     */
    private static final int TYPE_VALUE = 0;

    private static final int TYPE_SWITCH = 1;

    private final Callback callback;

    private final List<ValueSettingItem> items = new ArrayList<>();

    public SettingItemAdapter(Callback callback) {
        this.callback = callback;
    }

    /**
     * Takes a copy of the list, so later changes to newItems are not seen until they are submitted
     * again; every row is rebound.
     */
    public final void submitItems(List<? extends ValueSettingItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Null for a position outside the list.
     */
    public final ValueSettingItem getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Decided per position from the item's class.
        return items.get(position) instanceof SwitchSettingItem ? TYPE_SWITCH : TYPE_VALUE;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_SWITCH ? R.layout.setting_item_switch : R.layout.setting_item_value;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        // Set once per holder and reads the position at click time, so it stays right after rows
        // move.
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            // NO_POSITION during removal or a data reset; those clicks are dropped.
            if (position != RecyclerView.NO_POSITION) {
                callback.accept(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    static final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        private final TextView summaryView;

        private final SwitchCompat switchView;

        ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.setting_title);
            summaryView = itemView.findViewById(R.id.setting_summary);
            switchView = itemView.findViewById(R.id.setting_switch);
        }

        void bind(ValueSettingItem item) {
            titleView.setText(item.getTitle());
            summaryView.setText(item.getSummary());
            // switchView is null when the inflated layout has no setting_switch view.
            if (switchView != null && item instanceof SwitchSettingItem) {
                switchView.setChecked(((SwitchSettingItem) item).isChecked());
            }
        }
    }
}
