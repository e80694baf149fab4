/*
 * Holds typed references to the views of the navigation drawer layout, so callers can reach the
 * drawer, toolbar, menu and content areas without searching for them again. Callers either inflate
 * the layout through one of the inflate overloads or pass an already inflated root to bind. Both
 * paths end in bind, which finds all eight required child views by ID before it builds the holder.
 * The root must be a LinearLayout, and getRoot returns that same instance.
 */
package coop.nisc.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import coop.nisc.android.core.R;
import coop.nisc.android.core.ui.widget.ContentEmptyProgressView;

public final class BaseNavigationDrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * A ViewStub stays empty until someone inflates it, and then it removes itself from the
   * hierarchy, so after that this reference no longer points at an attached view.
   */
  @NonNull
  public final ViewStub layoutStub;

  @NonNull
  public final ContentEmptyProgressView loadingIndicator;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ExpandableListView navigationMenu;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolBarTitle;

  private BaseNavigationDrawerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ViewStub layoutStub,
      @NonNull ContentEmptyProgressView loadingIndicator, @NonNull NavigationView navView,
      @NonNull ExpandableListView navigationMenu, @NonNull LinearLayout rootContainer,
      @NonNull Toolbar toolBar, @NonNull TextView toolBarTitle) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.layoutStub = layoutStub;
    this.loadingIndicator = loadingIndicator;
    this.navView = navView;
    this.navigationMenu = navigationMenu;
    this.rootContainer = rootContainer;
    this.toolBar = toolBar;
    this.toolBarTitle = toolBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseNavigationDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no container layout params to the root and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseNavigationDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false and the view is attached by hand afterwards, so a given
    // parent only supplies layout params for the root. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.base_navigation_drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseNavigationDrawerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks straight out to the error path. Because id always holds the last ID
    // tried, the exception names the first missing view in the order drawer_layout, layout_stub,
    // loading_indicator, nav_view, navigationMenu, root_container, tool_bar, tool_bar_title.
    missingId: {
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.layout_stub;
      ViewStub layoutStub = ViewBindings.findChildViewById(rootView, id);
      if (layoutStub == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ContentEmptyProgressView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.navigationMenu;
      ExpandableListView navigationMenu = ViewBindings.findChildViewById(rootView, id);
      if (navigationMenu == null) {
        break missingId;
      }

      id = R.id.root_container;
      LinearLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_bar_title;
      TextView toolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarTitle == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeeded. The cast throws ClassCastException
      // if the view given to bind is not a LinearLayout.
      return new BaseNavigationDrawerLayoutBinding((LinearLayout) rootView, drawerLayout,
          layoutStub, loadingIndicator, navView, navigationMenu, rootContainer, toolBar,
          toolBarTitle);
    }
    // getResourceName gives the ID in package:type/entry form, so a missing toolbar produces a
    // message ending in id/tool_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
