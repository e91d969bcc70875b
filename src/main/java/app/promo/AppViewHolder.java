/*
 * Holds one inflated card and fills it from an AppInfo through bind. The constructor sets the
 * click listener once, so that listener serves every item later bound into this holder.
 */
package app.promo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AppViewHolder extends RecyclerView.ViewHolder {

    private final CardItemBinding binding;

    public AppViewHolder(CardItemBinding binding, Function1<? super Integer, Unit> onClick) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(onClick, "onClick");

        this.binding = binding;
        // The position is read when the click happens, not captured at bind time, so it stays
        // current after rebinding or moves; it is RecyclerView.NO_POSITION (-1) if the holder is
        // no longer bound.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Reports this holder's position in the adapter
                onClick.invoke(Integer.valueOf(getBindingAdapterPosition()));
            }
        });
    }

    public final void bind(AppInfo app) {
        Intrinsics.checkNotNullParameter(app, "app");

        // Each bind overwrites the icon and both texts, so nothing from an item previously bound
        // here remains.
        this.binding.imageView.setImageResource(app.getIconRes());
        TextView titleView = this.binding.titleView;
        Intrinsics.checkNotNullExpressionValue(titleView, "binding.tvAppTitle");
        titleView.setText(app.getTitle());

        TextView subtitleView = this.binding.subtitleView;
        Intrinsics.checkNotNullExpressionValue(subtitleView, "binding.tvAppDesc");
        subtitleView.setText(app.getDescription());
    }
}
