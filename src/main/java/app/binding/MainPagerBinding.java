/*
 * Binds a RelativeLayout screen holding four ImageViews, an AppCommonTab, three ConstraintLayouts,
 * a Space and a ViewPager2. The one-argument inflate passes a null parent with no attachment, the
 * three-argument one may add the root to a parent, and both hand the new tree to bind. bind
 * fetches each of the ten children in a fixed order and casts it to its declared type; a missing
 * child stops the process with a NullPointerException naming its id, and a child of another type
 * with a ClassCastException. Callers then reach every view through the final public fields and the
 * RelativeLayout through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.vellavo.sx.view.AppCommonTab;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainPagerBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView closeImage;

  public final ImageView logoImage;

  public final AppCommonTab tabBar;

  public final ConstraintLayout bottomLayout;

  public final ConstraintLayout contentLayout;

  public final ImageView menuImage;

  public final ConstraintLayout panelLayout;

  public final ImageView searchImage;

  public final Space spacer;

  public final ViewPager2 pager;

  /**
   * Private; every argument comes from bind, which calls it only once all ten lookups succeeded,
   * so none of the fields is null.
   */
  private MainPagerBinding(RelativeLayout rootView, ImageView closeImage, ImageView logoImage,
      AppCommonTab tabBar, ConstraintLayout bottomLayout, ConstraintLayout contentLayout,
      ImageView menuImage, ConstraintLayout panelLayout, ImageView searchImage, Space spacer,
      ViewPager2 pager) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.logoImage = logoImage;
    this.tabBar = tabBar;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.menuImage = menuImage;
    this.panelLayout = panelLayout;
    this.searchImage = searchImage;
    this.spacer = spacer;
    this.pager = pager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent; the root gets no parent layout params and is not
   * attached.
   */
  public static MainPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and adding the view by hand keeps the returned view as this layout's root,
    // which bind needs; the parent must be non-null if attachToParent is true.
    View root = inflater.inflate(2131558591, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainPagerBinding bind(View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // Each step assigns id before the lookup so that, after a break, id names exactly the view
    // that failed.
    missingId: {
      id = 2131362307;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131362358;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131362395;
      AppCommonTab tabBar = (AppCommonTab) ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = 2131362396;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131362397;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362597;
      ImageView menuImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = 2131362876;
      ConstraintLayout panelLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = 2131362890;
      ImageView searchImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = 2131363246;
      // The Space is required like every other child: if it is missing from the layout, bind
      // throws just as it would for a visible view.
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = 2131363795;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException after all
      // children were found.
      return new MainPagerBinding((RelativeLayout) rootView, closeImage, logoImage, tabBar,
          bottomLayout, contentLayout, menuImage, panelLayout, searchImage, spacer, pager);
    }
    // Resolves the failing id to its resource name, e.g. if pager was the only missing view, every
    // earlier lookup passed and id holds the pager id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
