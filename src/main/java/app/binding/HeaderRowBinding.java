/*
 * Gives typed access to the header_row layout, whose root is a LinearLayout. Its children are
 * three plain divider views, three FrameLayout containers, an ImageView and three TextViews.
 * inflate creates the tree detached, optionally attaches it, and hands the root to bind. bind
 * resolves all ten ids in order and throws a NullPointerException naming the first one absent.
 * Only the three-argument inflate is offered, so callers always choose the parent and attachment
 * explicitly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellavo.sx.R;

public final class HeaderRowBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  /**
   * divider, dividerBottom and footerDivider are typed as plain View with no cast, so any view
   * class carrying their ids is accepted.
   */
  public final View divider;

  public final FrameLayout iconContainer;

  public final TextView titleText;

  public final View dividerBottom;

  public final FrameLayout actionContainer;

  public final TextView actionText;

  public final View footerDivider;

  public final FrameLayout badgeContainer;

  public final ImageView badgeImage;

  public final TextView badgeText;

  /**
   * Private; bind invokes it only after all ten lookups are non-null, so no field of an instance
   * is null.
   */
  private HeaderRowBinding(LinearLayout rootView, View divider,
      FrameLayout iconContainer, TextView titleText,
      View dividerBottom, FrameLayout actionContainer,
      TextView actionText, View footerDivider,
      FrameLayout badgeContainer, ImageView badgeImage,
      TextView badgeText) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconContainer = iconContainer;
    this.titleText = titleText;
    this.dividerBottom = dividerBottom;
    this.actionContainer = actionContainer;
    this.actionText = actionText;
    this.footerDivider = footerDivider;
    this.badgeContainer = badgeContainer;
    this.badgeImage = badgeImage;
    this.badgeText = badgeText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent with attachToParent false yields a detached row. Passing true requires a
   * non-null parent, because addView is called on it.
   */
  public static HeaderRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row's own root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderRowBinding bind(View rootView) {
    // id holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups follow the row's top-to-bottom order and stop at the first absent id; if both
    // headerTitle and divider3 are missing, only headerTitle is reported.
    missingId: {
      id = R.id.divider1;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      FrameLayout iconContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider3;
      View dividerBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.headerAction;
      FrameLayout actionContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.headerActionText;
      TextView actionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.divider5;
      View footerDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // bottomRow is cast to FrameLayout here, while SummaryListBinding casts the same id to
      // LinearLayout; each binding searches only its own tree, so each cast must match its own
      // layout.
      id = R.id.bottomRow;
      FrameLayout badgeContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.headerBadgeIcon;
      ImageView badgeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.bottomValue;
      TextView badgeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child has been found.
      return new HeaderRowBinding((LinearLayout) rootView, divider, iconContainer, titleText,
          dividerBottom, actionContainer, actionText, footerDivider, badgeContainer, badgeImage,
          badgeText);
    }
    // id still holds the failed lookup's id, so the exception names the exact child, for example
    // id/headerBadgeIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
