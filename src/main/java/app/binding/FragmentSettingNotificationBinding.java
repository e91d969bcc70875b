package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.CardItemBinding;
import media.tun.recoderprivate.R;

/**
 * Holds the views of fragment_setting_notification. Each field is non-null because bind throws if
 * any view is missing.
 */
public final class FragmentSettingNotificationBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CardItemBinding facebookContainer;

    @NonNull
    public final RadioButton facebookRadio;

    @NonNull
    public final CardItemBinding messengerContainer;

    @NonNull
    public final RadioButton messengerRadio;

    @NonNull
    public final CardItemBinding playStoreContainer;

    @NonNull
    public final RadioButton playStoreRadio;

    @NonNull
    public final Toolbar toolbar;

    private FragmentSettingNotificationBinding(@NonNull View rootView,
            @NonNull CardItemBinding facebookContainer, @NonNull RadioButton facebookRadio,
            @NonNull CardItemBinding messengerContainer, @NonNull RadioButton messengerRadio,
            @NonNull CardItemBinding playStoreContainer, @NonNull RadioButton playStoreRadio,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.facebookContainer = facebookContainer;
        this.facebookRadio = facebookRadio;
        this.messengerContainer = messengerContainer;
        this.messengerRadio = messengerRadio;
        this.playStoreContainer = playStoreContainer;
        this.playStoreRadio = playStoreRadio;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached, and it is attached afterwards only when asked.
        View root = inflater.inflate(R.layout.fragment_setting_notification, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingNotificationBinding bind(@NonNull View rootView) {
        // After a break, id still holds the id being looked up, so the error names the view that
        // was missing.
        int id;
        missingId: {
            id = R.id.facebook_container;
            View facebookContainer = ViewBindings.findChildViewById(rootView, id);
            if (facebookContainer == null) {
                break missingId;
            }
            // The container is an included layout, so it gets its own binding over the view that
            // was found.
            CardItemBinding binding_facebookContainer = CardItemBinding.bind(facebookContainer);

            id = R.id.facebook_radio;
            RadioButton facebookRadio = ViewBindings.findChildViewById(rootView, id);
            if (facebookRadio == null) {
                break missingId;
            }

            id = R.id.messenger_container;
            View messengerContainer = ViewBindings.findChildViewById(rootView, id);
            if (messengerContainer == null) {
                break missingId;
            }
            CardItemBinding binding_messengerContainer = CardItemBinding.bind(messengerContainer);

            id = R.id.messenger_radio;
            RadioButton messengerRadio = ViewBindings.findChildViewById(rootView, id);
            if (messengerRadio == null) {
                break missingId;
            }

            id = R.id.play_store_container;
            View playStoreContainer = ViewBindings.findChildViewById(rootView, id);
            if (playStoreContainer == null) {
                break missingId;
            }
            CardItemBinding binding_playStoreContainer = CardItemBinding.bind(playStoreContainer);

            id = R.id.play_store_radio;
            RadioButton playStoreRadio = ViewBindings.findChildViewById(rootView, id);
            if (playStoreRadio == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentSettingNotificationBinding(rootView, binding_facebookContainer,
                    facebookRadio, binding_messengerContainer, messengerRadio,
                    binding_playStoreContainer, playStoreRadio, toolbar);
        }
        // getResourceName returns "package:type/entry", for example
        // "media.tun.recoderprivate:id/facebook_radio".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
