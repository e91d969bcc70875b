/*
 * Fills the about screen and handles its actions. createBinding inflates the layout, and initViews
 * shows a version line and hides the ads button when RemoteConfigs reports "zzza" as true, with
 * false as the default. setupListeners routes clicks: toolbar navigation closes the activity, and
 * any toolbar menu item opens a rating dialog whose OK button calls AppLauncher.openStore with
 * this package name. The privacy text opens a web page through ACTION_VIEW, and the ads button
 * asks the ads view model to show an interstitial.
 */
package media.tun.recoderprivate.ui.about;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.util.AppLauncher;

import kc.RemoteConfigs;

import media.tun.recoderprivate.R;

import app.binding.FragmentAboutAppBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AboutFragment extends AboutFragmentBase<FragmentAboutAppBinding> implements View.OnClickListener {

    @Override
    public FragmentAboutAppBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        FragmentAboutAppBinding ret = FragmentAboutAppBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(ret, "inflate(inflater, container, false)");
        return ret;
    }

    @Override
    protected void initViews() {
        // Fills the rp_version format string with a fixed version string, so the format must take
        // exactly one string argument.
        getBinding().appVersion.setText(
                String.format(
                        getString(R.string.rp_version),
                        "2.13"
                )
        );
        View viewAdsButton = getBinding().btnViewAds;
        Intrinsics.checkNotNullExpressionValue(viewAdsButton, "binding.btnViewAds");
        Application application = requireActivity().getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
        // The button is hidden while the "zzza" flag is set.
        viewAdsButton.setVisibility(
                RemoteConfigs.Factory.create(application).getBoolean("zzza", false) ?
                        View.GONE :
                        View.VISIBLE
        );
    }

    @Override
    protected void setupListeners() {
        getBinding().tvPrivacyPolicy.setOnClickListener(this);
        getBinding().btnViewAds.setOnClickListener(this);
        getBinding().toolbar.setNavigationOnClickListener(v -> requireActivity().finish());
        // Every menu item opens the same dialog; returning true marks the click as handled.
        getBinding().toolbar.setOnMenuItemClickListener(v -> {
            showVoteDialog();
            return true;
        });
    }

    /**
     * Cancel has a null listener, so it only dismisses the dialog.
     */
    private void showVoteDialog() {
        new MaterialAlertDialogBuilder(requireContext())
                .setPositiveButton(
                        getString(R.string.ok),
                        (dialog, which) -> AppLauncher.INSTANCE.openStore(
                                requireContext(),
                                requireActivity().getPackageName()
                        ))
                .setNegativeButton(
                        getString(R.string.cancel),
                        null
                )
                .setMessage(getString(R.string.vote_app_message))
                .show();
    }

    private void openProjectWebsite() {
        // startActivity throws when no activity can handle ACTION_VIEW for the URI; the catch
        // keeps that from crashing the screen.
        try {
            startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://recorder-developer.example")
                    )
            );
        } catch (Throwable ignored) {
            // A missing browser is not reported.
        }
    }

    @Override
    public void onClick(View v) {
        // A null view leaves id null and the click is ignored; views other than the two checked
        // below also fall through both checks.
        Integer id = null;
        if (v != null) {
            id = v.getId();
        }
        if (id != null && id == getBinding().tvPrivacyPolicy.getId()) {
            openProjectWebsite();
            return;
        }
        if (id != null && id == getBinding().btnViewAds.getId()) {
            getAdsViewModel().showInterstitialAd(
                    requireActivity(),
                    AboutFragmentNoOpAction.INSTANCE
            );
        }
    }
}
