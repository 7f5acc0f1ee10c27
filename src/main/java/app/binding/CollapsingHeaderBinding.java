/*
 * Bundles every view needed from R.layout.collapsing_header into one object rooted at a
 * CoordinatorLayout. Creation always ends in bind: the inflate overloads build the tree, and bind
 * walks the fourteen required ids from appBarLayout down to bottomBar, stopping at the first that
 * cannot be found. Unlike the other bindings here, the lookups write no casts; they rely on the
 * generic return type of ViewBindings.findChildViewById, so each target type comes from its local
 * variable's declaration. Every field and return value is marked @NonNull, and the construction
 * path keeps that true by throwing before any null could be stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.vellavo.sx.R;
import com.vellavo.sx.view.AppCommonTab;
import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

/**
 * Typed view references for R.layout.collapsing_header (TopicActivity): the collapsing topic
 * header (blurred cover, avatar, title, name, content, back area), the tabs, the pager and the
 * publish bar.
 */
public final class CollapsingHeaderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final BlurTarget blurTarget;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCommonTab tabBar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout bottomBar;

  private CollapsingHeaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull BlurTarget blurTarget,
      @NonNull ImageView headerImage,
      @NonNull BlurView blurView,
      @NonNull MotionLayout motionLayout,
      @NonNull ImageView avatarImage,
      @NonNull TextView titleView,
      @NonNull TextView subtitleView,
      @NonNull TextView footerView,
      @NonNull FrameLayout contentFrame,
      @NonNull AppCommonTab tabBar,
      @NonNull ViewPager2 viewPager,
      @NonNull FrameLayout bottomBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.blurTarget = blurTarget;
    this.headerImage = headerImage;
    this.blurView = blurView;
    this.motionLayout = motionLayout;
    this.avatarImage = avatarImage;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
    this.contentFrame = contentFrame;
    this.tabBar = tabBar;
    this.viewPager = viewPager;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so this call returns the inflated CoordinatorLayout itself. When
    // attachToParent is true, the root is added to parent afterwards, so parent must then be
    // non-null despite its @Nullable marking.
    View root = inflater.inflate(R.layout.collapsing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // No cast is written, but the inferred assignment still checks the type, so a view of
      // another class under this id throws ClassCastException here rather than returning null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.blurTarget;
      BlurTarget blurTarget = ViewBindings.findChildViewById(rootView, id);
      if (blurTarget == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.footerView;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.tabBar;
      AppCommonTab tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point, matching the @NonNull fields.
      // rootView is cast, so a layout whose root is not a CoordinatorLayout fails here.
      return new CollapsingHeaderBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbar, blurTarget, headerImage, blurView, motionLayout, avatarImage,
          titleView, subtitleView, footerView, contentFrame, tabBar, viewPager, bottomBar);
    }
    // For example, if the layout lost R.id.tabBar, every lookup through contentFrame succeeds and
    // tabBar returns null. id still equals R.id.tabBar, so the exception names it, and viewPager
    // and bottomBar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
