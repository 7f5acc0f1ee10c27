/*
 * Wraps the eleven required child views of the feed_fragment layout, whose root is a
 * ConstraintLayout. The two inflate overloads create the tree and pass it to bind. bind resolves
 * the views in field order and either builds a fully populated binding or throws a
 * NullPointerException naming the first id it could not find. Every field and return value carries
 * @NonNull, which holds because each null lookup result leaves bind before the constructor is
 * reached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.vellavo.sx.R;
import com.vellavo.sx.view.AppCommonTab;

/**
 * Typed view references for R.layout.feed_fragment (the Feed tab, FeedFragment): tabs and pager,
 * the publish, reminder and search buttons with the unread dot, and the video-upload panel (cover,
 * tip, progress).
 */
public final class FeedFragmentBinding implements ViewBinding {
  /**
   * The same view passed to bind, so getRoot and any caller that inflated the tree refer to one
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View; only the generic View API is reachable through this field.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final AppCommonTab commonTab;

  @NonNull
  public final ImageView ivPub;

  @NonNull
  public final ImageView ivRemind;

  /**
   * A plain View separate from ivRemind; this binding only stores it, and nothing here changes its
   * visibility or links it to the reminder button.
   */
  @NonNull
  public final View vUnread;

  @NonNull
  public final ImageView ivSearch;

  /**
   * This field uses ViewPager2, not the older ViewPager used by FeedDetailBinding, so its adapter
   * API is the one from the viewpager2 library.
   */
  @NonNull
  public final ViewPager2 vpFeed;

  /**
   * A ConstraintLayout nested inside the ConstraintLayout root; ivCover, tvTips and pb are
   * resolved separately through the root, not through this container.
   */
  @NonNull
  public final ConstraintLayout uploadInfoLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTips;

  /**
   * The ProgressBar pb is stored as found; this binding sets neither its range nor its progress.
   */
  @NonNull
  public final ProgressBar pb;

  /**
   * Twelve positional parameters, several with the same type (ImageView four times, View twice,
   * ConstraintLayout twice), so a misordered call can compile and still wire the wrong views.
   */
  private FeedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View statusBar,
      @NonNull AppCommonTab commonTab,
      @NonNull ImageView ivPub,
      @NonNull ImageView ivRemind,
      @NonNull View vUnread,
      @NonNull ImageView ivSearch,
      @NonNull ViewPager2 vpFeed,
      @NonNull ConstraintLayout uploadInfoLayout,
      @NonNull ImageView ivCover,
      @NonNull TextView tvTips,
      @NonNull ProgressBar pb) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.commonTab = commonTab;
    this.ivPub = ivPub;
    this.ivRemind = ivRemind;
    this.vUnread = vUnread;
    this.ivSearch = ivSearch;
    this.vpFeed = vpFeed;
    this.uploadInfoLayout = uploadInfoLayout;
    this.ivCover = ivCover;
    this.tvTips = tvTips;
    this.pb = pb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps attachment to the explicit addView below, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.feed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.statusBar;
      // This call, like those below, declares no cast: the view type is inferred from the variable
      // being assigned. A view of the wrong type still causes a ClassCastException at that
      // assignment.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.commonTab;
      AppCommonTab commonTab = ViewBindings.findChildViewById(rootView, id);
      if (commonTab == null) {
        break missingId;
      }

      id = R.id.ivPub;
      ImageView ivPub = ViewBindings.findChildViewById(rootView, id);
      if (ivPub == null) {
        break missingId;
      }

      id = R.id.ivRemind;
      ImageView ivRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivRemind == null) {
        break missingId;
      }

      id = R.id.vUnread;
      View vUnread = ViewBindings.findChildViewById(rootView, id);
      if (vUnread == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.vpFeed;
      ViewPager2 vpFeed = ViewBindings.findChildViewById(rootView, id);
      if (vpFeed == null) {
        break missingId;
      }

      // The upload panel is required like every other view, so a layout variant without it makes
      // bind throw even though its children are looked up through the root.
      id = R.id.uploadInfoLayout;
      ConstraintLayout uploadInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadInfoLayout == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      // Only reached after all eleven lookups succeeded; the cast of rootView fails with
      // ClassCastException when the layout root is not a ConstraintLayout.
      return new FeedFragmentBinding((ConstraintLayout) rootView, statusBar, commonTab, ivPub,
          ivRemind, vUnread, ivSearch, vpFeed, uploadInfoLayout, ivCover, tvTips, pb);
    }
    // For example, a tree lacking vpFeed reaches here with id equal to R.id.vpFeed, and its full
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
