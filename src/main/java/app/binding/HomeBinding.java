/*
 * Gives typed access to the activity_main layout, whose root is a CoordinatorLayout, and to nine
 * required views beneath it: an app bar, a collapsing toolbar, a header, a tab view, a ViewPager2
 * and four ImageViews. inflate only creates the tree, and bind resolves each view by id in a fixed
 * order. bind returns a binding once all nine are found, or throws a NullPointerException named
 * after the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.vellavo.sx.R;
import com.vellavo.sx.view.AppCommonTab;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * backIcon, shareIcon, menuIcon and coverImage are all ImageViews, so only the ids used in bind
   * tell them apart.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final AppCommonTab tabs;

  /**
   * Private, so instances come only from bind after each view has been checked for null.
   */
  private HomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView backIcon, @NonNull ImageView shareIcon, @NonNull ImageView menuIcon,
      @NonNull ConstraintLayout header, @NonNull AppCommonTab tabs,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView coverImage,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.menuIcon = menuIcon;
    this.header = header;
    this.tabs = tabs;
    this.collapsingToolbar = collapsingToolbar;
    this.coverImage = coverImage;
    this.pager = pager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself. parent lends layout params, and attaching below
    // with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // id is updated before every lookup. If app_bar, back_icon and share_icon resolve but
    // menu_icon does not, the break leaves R.id.menu_icon in id and the remaining five ids are
    // never searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tabs;
      AppCommonTab tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Casting the root to CoordinatorLayout throws ClassCastException if the layout root has
      // another type. The four ImageView arguments must stay in constructor order, or the icons
      // get swapped without any error.
      return new HomeBinding((CoordinatorLayout) rootView, appBar, backIcon, shareIcon, menuIcon,
          header, tabs, collapsingToolbar, coverImage, pager);
    }
    // Reached only through a break, so id always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
