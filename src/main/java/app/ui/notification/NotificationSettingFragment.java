package app.ui.notification;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.binding.FragmentSettingNotificationBinding;
import kotlin.Lazy;
import media.tun.recoderprivate.ui.settings.notification.NotificationSettingViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Settings screen with three exclusive choices; reports back to its target fragment when onPause runs.
 */
public final class NotificationSettingFragment extends NotificationSettingHiltBase<FragmentSettingNotificationBinding> implements View.OnClickListener {

    private final Lazy viewModel;

    public static final Companion factory = new Companion(null);

    /**
     * The view model is created lazily with this fragment as both store owner and factory source,
     * so it lives as long as the fragment's store.
     */
    public NotificationSettingFragment() {
        FragmentProducer producer = new FragmentProducer(this);
        Function0<ViewModelStore> storeProducer = new ViewModelStoreProducer(producer);
        Function0<ViewModelProvider.Factory> factoryProducer = new ViewModelFactoryProducer(producer, this);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(NotificationSettingViewModel.class),
                storeProducer,
                factoryProducer
        );
    }

    private NotificationSettingViewModel getViewModel() {
        return (NotificationSettingViewModel) this.viewModel.getValue();
    }

    /**
     * All three radios are cleared first so exactly one stays checked; positions outside 0 to 2
     * leave none checked but are still stored in the view model.
     */
    private final void updateSelection(int position) {
        getBinding().playStoreRadio.setChecked(false);
        getBinding().facebookRadio.setChecked(false);
        getBinding().messengerRadio.setChecked(false);

        switch (position) {
            case 0:
                getBinding().playStoreRadio.setChecked(true);
                break;
            case 1:
                getBinding().facebookRadio.setChecked(true);
                break;
            case 2:
                getBinding().messengerRadio.setChecked(true);
                break;
        }
        // The view model holds the choice, so it survives recreation and initViews restores
        // it.
        getViewModel().setCustomNotification(position);
    }

    @Override
    public void onPause() {
        super.onPause();
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            // The target gets RESULT_OK with no data; it is told only that the screen finished,
            // and rereads the choice itself.
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
    }

    @Override
    protected void initViews() {
        updateSelection(getViewModel().getCustomNotification());
    }

    @Override
    protected void setupListeners() {
        getBinding().playStoreContainer.getRoot().setOnClickListener(this);
        getBinding().facebookContainer.getRoot().setOnClickListener(this);
        getBinding().messengerContainer.getRoot().setOnClickListener(this);
        getBinding().toolbar.setNavigationOnClickListener((view) -> {
            ComponentActivity activity = getActivity();
            if (activity != null) {
                // Back navigation is left to the activity so the toolbar arrow behaves like the
                // system back button.
                activity.onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id; a null view or an unknown id changes nothing.
        Integer id = (v != null) ? v.getId() : null;
        if (id != null && id.intValue() == getBinding().playStoreContainer.getRoot().getId()) {
            updateSelection(0);
        } else if (id != null && id.intValue() == getBinding().facebookContainer.getRoot().getId()) {
            updateSelection(1);
        } else if (id != null && id.intValue() == getBinding().messengerContainer.getRoot().getId()) {
            updateSelection(2);
        }
    }

    @Override
    public FragmentSettingNotificationBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentSettingNotificationBinding inflate = FragmentSettingNotificationBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        return inflate;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The caller becomes the target fragment and resultRequestCode comes back in its
         * onActivityResult.
         */
        public final NotificationSettingFragment newInstance(Fragment fragment, int resultRequestCode) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            NotificationSettingFragment notificationSettingFragment = new NotificationSettingFragment();
            notificationSettingFragment.setTargetFragment(fragment, resultRequestCode);
            return notificationSettingFragment;
        }
    }
}
