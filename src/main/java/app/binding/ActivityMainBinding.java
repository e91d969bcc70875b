/*
 * Binds the activity_main layout: inflate builds the view tree from R.layout.activity_main and
 * hands it to bind, which looks up each required child by ID in a fixed order and returns an
 * object holding typed references to them. The root must itself be a DrawerLayout, so getRoot()
 * and drawerLayout return the same view. If any required child is absent, bind throws a
 * NullPointerException naming the first missing ID and no binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import media.tun.recoderprivate.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout fragment;

    @NonNull
    public final NavigationView navView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityMainBinding(@NonNull DrawerLayout rootView,
            @NonNull LinearLayout contentNavigationDrawer, @NonNull CoordinatorLayout coordinator,
            @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout fragment,
            @NonNull NavigationView navView, @NonNull TabLayout tabLayout,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.drawerLayout = drawerLayout;
        this.fragment = fragment;
        this.navView = navView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and addView below does it instead, so the
        // root goes through bind the same way either way; with attachToParent true, parent must
        // not be null or addView throws.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to the exception below.
        int id;
        // Labeled block: each lookup stores its ID in id before searching, so on break id still
        // names the view that was not found; for example, if coordinator is missing, id holds
        // R.id.coordinator when the block exits.
        missingId: {
            id = R.id.content_navigation_drawer;
            LinearLayout contentNavigationDrawer = ViewBindings.findChildViewById(rootView, id);
            if (contentNavigationDrawer == null) {
                break missingId;
            }

            id = R.id.coordinator;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            // No lookup here because the drawer is the root view itself; if the layout's root is
            // another type, this cast throws ClassCastException.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.fragment;
            FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
            if (fragment == null) {
                break missingId;
            }

            id = R.id.nav_view;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityMainBinding((DrawerLayout) rootView, contentNavigationDrawer, coordinator, drawerLayout, fragment, navView, tabLayout, toolbar);
        }
        // Turns the numeric ID into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
