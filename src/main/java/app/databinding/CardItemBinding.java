/*
 * Gives typed access to the card_item layout's root CardView, its image view and its two text
 * views. inflate builds the layout detached, adds it to parent only on request, then passes the
 * root to bind. bind finds each child by ID in turn and returns a binding holding all three, or
 * throws NullPointerException naming the resource of the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import media.tun.recoderprivate.R;

public final class CardItemBinding implements ViewBinding {
    private final CardView rootView;

    public final ImageView imageView;

    public final TextView titleView;

    public final TextView subtitleView;

    private CardItemBinding(CardView rootView, ImageView imageView,
            TextView titleView, TextView subtitleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static CardItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate returns the layout's own root instead of parent, and
        // that root is the view bind must search.
        View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardItemBinding bind(View rootView) {
        int id;
        // id is set before every lookup, so after a break it names the missing view; if only
        // subtitleView is absent, the error reports R.id.subtitleView.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = (TextView) rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            TextView subtitleView = (TextView) rootView.findViewById(id);
            if (subtitleView == null) {
                break missingId;
            }

            return new CardItemBinding((CardView) rootView, imageView, titleView, subtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
