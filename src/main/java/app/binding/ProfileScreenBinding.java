/*
 * Binds a screen whose root is a SmartRefreshLayout and which holds an AppBarLayout, a
 * RecyclerView, a RoundedImageView, an ImageView, two ConstraintLayouts, a plain View and five
 * TextViews. Inflation goes through one of the two inflate overloads into bind, or bind is called
 * on an existing view. bind checks the twelve children in a fixed order, throwing a
 * NullPointerException naming the first one absent, and only then casts the root, which is stored
 * twice: as the value returned by getRoot and as the refreshLayout field. Both references
 * therefore point to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileScreenBinding implements ViewBinding {
  /**
   * Same object as refreshLayout; both are set from the one cast in bind.
   */
  private final SmartRefreshLayout rootView;

  public final AppBarLayout appBar;

  public final TextView bioText;

  public final ImageView coverImage;

  public final TextView footerText;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without their own cast.
   */
  public final View divider;

  public final TextView nameText;

  public final ConstraintLayout bottomLayout;

  public final RecyclerView listView;

  public final RoundedImageView profileImage;

  public final TextView subtitleText;

  public final TextView titleText;

  public final ConstraintLayout headerLayout;

  /**
   * Refers to the root, not a child; it is never looked up by id.
   */
  public final SmartRefreshLayout refreshLayout;

  private ProfileScreenBinding(SmartRefreshLayout rootView, AppBarLayout appBar,
      TextView bioText, ImageView coverImage, TextView footerText, View divider,
      TextView nameText, ConstraintLayout bottomLayout, RecyclerView listView,
      RoundedImageView profileImage, TextView subtitleText, TextView titleText,
      ConstraintLayout headerLayout, SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bioText = bioText;
    this.coverImage = coverImage;
    this.footerText = footerText;
    this.divider = divider;
    this.nameText = nameText;
    this.bottomLayout = bottomLayout;
    this.listView = listView;
    this.profileImage = profileImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment; the caller is responsible for placing the returned root.
   */
  public static ProfileScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to the lines below so that inflate returns the refresh layout itself,
    // which bind casts; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(2131558593, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileScreenBinding bind(View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    // Every lookup sets id first, so after a break id identifies the view that was not found.
    missingId: {
      id = 2131362486;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362813;
      TextView bioText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      id = 2131362814;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131362815;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362816;
      // Fetched without a cast, so any view type is accepted under this id; only its absence
      // fails.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362817;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362819;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131362822;
      // A layout without this RecyclerView fails here, before the later header views are checked.
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131362883;
      RoundedImageView profileImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = 2131362884;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362885;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362886;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The root itself is the refresh layout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // refreshLayout is passed for both the root and the field, so getRoot() and refreshLayout
      // return the same instance.
      return new ProfileScreenBinding(refreshLayout, appBar, bioText, coverImage, footerText,
          divider, nameText, bottomLayout, listView, profileImage, subtitleText, titleText,
          headerLayout, refreshLayout);
    }
    // E.g. if appBar exists but bioText is absent, id holds the bioText id and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
