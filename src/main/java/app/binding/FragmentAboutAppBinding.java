/*
 * Binds the fragment_about_app screen: a LinearLayout root with a toolbar, version text,
 * privacy-policy text, a button and an ads template view. Only the three-argument inflate exists,
 * so callers always pass a parent (possibly null) and the attach flag. bind resolves the five
 * children in a fixed order and throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.appbar.MaterialToolbar;

import media.tun.recoderprivate.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAboutAppBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView appVersion;

    @NonNull
    public final Button btnViewAds;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvPrivacyPolicy;

    /**
     * The ads view passed here is assigned to no field; code that needs it must find it from
     * getRoot().
     */
    private FragmentAboutAppBinding(@NonNull LinearLayout rootView, @NonNull TemplateView ads,
            @NonNull TextView appVersion, @NonNull Button btnViewAds,
            @NonNull MaterialToolbar toolbar, @NonNull TextView tvPrivacyPolicy) {
        this.rootView = rootView;
        this.appVersion = appVersion;
        this.btnViewAds = btnViewAds;
        this.toolbar = toolbar;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and attaches afterwards only on request; attachToParent true
        // with a null parent throws in addView.
        View root = inflater.inflate(R.layout.fragment_about_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAboutAppBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to the exception below.
        int id;
        // Each step sets id before searching, so a break leaves id on the missing view; for
        // example, if only ads and app_version exist, the message names btn_view_ads.
        missingId: {
            id = R.id.ads;
            TemplateView ads = ViewBindings.findChildViewById(rootView, id);
            if (ads == null) {
                break missingId;
            }

            id = R.id.app_version;
            TextView appVersion = ViewBindings.findChildViewById(rootView, id);
            if (appVersion == null) {
                break missingId;
            }

            id = R.id.btn_view_ads;
            Button btnViewAds = ViewBindings.findChildViewById(rootView, id);
            if (btnViewAds == null) {
                break missingId;
            }

            // The search covers only this fragment's tree, so this toolbar ID resolves here
            // independently of any toolbar with the same ID elsewhere in the activity.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            return new FragmentAboutAppBinding((LinearLayout) rootView, ads, appVersion, btnViewAds, toolbar, tvPrivacyPolicy);
        }
        // Resolves the failing ID to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
