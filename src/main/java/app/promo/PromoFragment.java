package app.promo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.databinding.ListToolbarBinding;
import app.util.AppLauncher;
import media.tun.recoderprivate.R;
import util.NavigationUtils;
import util.RecyclerViewUtils;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PromoFragment extends BaseFragment<ListToolbarBinding> {

    public static final Companion Companion = new Companion(null);
    private final Lazy apps;
    private final Function1<Integer, Unit> onItemClick;
    private final AppAdapter adapter;

    public PromoFragment() {
        final class AppsInitializer extends Lambda<List<? extends AppInfo>> implements Function0<List<? extends AppInfo>> {
            AppsInitializer() {
                super(0);
            }

            @Override
            public final List<AppInfo> invoke() {
                Context context = PromoFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                return AppRepository.INSTANCE.loadApps(context);
            }
        }
        // The list is loaded on first access, not at construction, because requireContext throws
        // before the fragment is attached; the first read happens in initViews.
        this.apps = LazyKt.lazy(new AppsInitializer());

        final class ItemClickHandler extends Lambda implements Function1 {
            ItemClickHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onItemClicked(((Number) o).intValue());
                return Unit.INSTANCE;
            }

            public final void onItemClicked(int position) {

                // The position indexes the lazily loaded list, which is the same list passed to
                // the adapter in initViews, so positions line up only while the adapter holds
                // exactly that list.
                AppInfo app = (AppInfo) PromoFragment.getAppListOf(PromoFragment.this).get(position);
                Context context = PromoFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                AppLauncher.INSTANCE.launch(context, app.getPackageName());
            }
        }
        this.onItemClick = new ItemClickHandler();
        // The adapter is built once per fragment instance, so it keeps its items across view
        // recreation until setItems runs again.
        this.adapter = new AppAdapter(this.onItemClick);
    }

    // Accessor used by the click handler to reach the lazily loaded list
    public static final List getAppListOf(PromoFragment fragment) {
        return fragment.getAppList();
    }

    /**
     * The first call runs the repository load; later calls return the same list object.
     */
    private final List<AppInfo> getAppList() {
        return (List<AppInfo>) this.apps.getValue();
    }

    @Override
    protected void initViews() {
        // requireArguments throws if the fragment was not created through newInstance or otherwise
        // given arguments.
        Bundle args = requireArguments();

        // Argument "a" enables the back navigation icon in the toolbar
        if (args.getBoolean("a")) {
            getBinding().toolbar.setNavigationIcon(R.drawable.ic_back);
            getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NavigationUtils.navigateBack(PromoFragment.this);
                }
            });
        }
        RecyclerView recyclerView = getBinding().recyclerView;
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        RecyclerViewUtils.configure(recyclerView, context);
        recyclerView.setAdapter(this.adapter);
        // Runs after the adapter is attached; on a later view rebuild the already loaded list is
        // reused rather than reloaded.
        this.adapter.setItems(getAppList());
    }

    @Override
    public ListToolbarBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ListToolbarBinding binding = ListToolbarBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "CoreFragmentPromoAppBind\u2026flater, container, false)");
        return binding;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * showBack is stored under the key "a", which initViews reads to decide whether to show
         * the back icon.
         */
        public final PromoFragment newInstance(boolean showBack) {
            PromoFragment fragment = new PromoFragment();
            fragment.setArguments(BundleKt.bundleOf(
                    TuplesKt.to("a", showBack)
            ));
            return fragment;
        }
    }
}
