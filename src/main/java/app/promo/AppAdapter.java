/*
 * Shows a list of AppInfo entries as cards: onCreateViewHolder inflates a card and wraps it in an
 * AppViewHolder that shares this adapter's click callback, and onBindViewHolder fills it from the
 * item at that position. The adapter owns its list, which setItems replaces as a whole before
 * redrawing everything.
 */
package app.promo;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardItemBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AppAdapter extends RecyclerView.Adapter<AppViewHolder> {

    /**
     * The same callback goes to every holder and receives the clicked position, not the item, so
     * the caller must index the list it passed to setItems.
     */
    private final Function1<Integer, Unit> onClick;

    private final List<AppInfo> items;

    public AppAdapter(Function1<? super Integer, Unit> onClick) {
        super();
        Intrinsics.checkNotNullParameter(onClick, "onClick");

        this.onClick = (Function1<Integer, Unit>) onClick;
        this.items = new ArrayList<AppInfo>();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Throws if position is outside items, so items must only change through setItems, which
        // notifies the view.
        AppInfo app = this.items.get(position);
        holder.bind(app);
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself.
        CardItemBinding binding = CardItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "CoreItemAppBinding.infla\u2026      false\n            )");
        return new AppViewHolder(binding, this.onClick);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setItems(List<AppInfo> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        List<AppInfo> list = this.items;
        // Copying the entries means later changes to the caller's list stay unseen until setItems
        // runs again; an empty list shows no rows.
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }
}
