/*
 * Gives typed access to the profile_screen layout, whose root is a NestedScrollView wrapping a
 * ConstraintLayout. The layout holds images, including a RoundedImageView avatar, text fields, a
 * RecyclerView, a ProgressArcView with its percentage text, a divider and two Space views. inflate
 * builds the tree detached, optionally attaches it, and passes the root to bind. bind resolves
 * sixteen ids in a fixed order and returns an instance only if every one is present. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.vellavo.sx.R;
import com.vellavo.sx.view.ProgressArcView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ProfileScreenBinding2 implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to NestedScrollView only after all sixteen
   * children have been found.
   */
  private final NestedScrollView rootView;

  public final ConstraintLayout contentLayout;

  public final ImageView coverImage;

  public final ImageView thumbnailImage;

  public final ImageView iconImage;

  public final RoundedImageView avatarImage;

  public final TextView nameText;

  public final TextView bioText;

  public final RecyclerView itemList;

  public final TextView countText;

  public final ProgressArcView progressArc;

  public final TextView percentText;

  public final View dividerView;

  public final TextView dateText;

  public final TextView timeText;

  public final Space spacerStart;

  public final Space spacerEnd;

  /**
   * Private; bind is the only caller and runs it only once every lookup is non-null, so each view
   * field of an instance is set.
   */
  private ProfileScreenBinding2(NestedScrollView rootView,
      ConstraintLayout contentLayout, ImageView coverImage,
      ImageView thumbnailImage, ImageView iconImage,
      RoundedImageView avatarImage, TextView nameText, TextView bioText,
      RecyclerView itemList, TextView countText,
      ProgressArcView progressArc, TextView percentText,
      View dividerView, TextView dateText, TextView timeText,
      Space spacerStart, Space spacerEnd) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.thumbnailImage = thumbnailImage;
    this.iconImage = iconImage;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.bioText = bioText;
    this.itemList = itemList;
    this.countText = countText;
    this.progressArc = progressArc;
    this.percentText = percentText;
    this.dividerView = dividerView;
    this.dateText = dateText;
    this.timeText = timeText;
    this.spacerStart = spacerStart;
    this.spacerEnd = spacerEnd;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static ProfileScreenBinding2 inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout attributes are not
    // applied until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  public static ProfileScreenBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself reaches bind; with attachToParent true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileScreenBinding2 bind(View rootView) {
    // id holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    // In the worst case bind performs sixteen lookups; a layout missing only profileSpacerRight
    // fails at the last one, after all earlier casts have run.
    missingId: {
      id = R.id.profileContainer;
      // The container is looked up by its id like any leaf view, so it has to carry
      // profileContainer; the children below are searched from rootView, not from this container.
      ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.profileHeader;
      ImageView coverImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.profileGrid;
      ImageView thumbnailImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.profileFrame;
      ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.profileAvatar;
      RoundedImageView avatarImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.profileBio;
      TextView bioText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bioText == null) {
        break missingId;
      }

      // profileList is also the RecyclerView id in FlowListBinding; the lookup searches only under
      // this rootView, so the two layouts do not clash.
      id = R.id.profileList;
      RecyclerView itemList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.profileCount;
      TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.profileProgress;
      // The cast requires the view with this id to be a ProgressArcView or a subclass; any other
      // class throws ClassCastException instead of the missing-id error.
      ProgressArcView progressArc = (ProgressArcView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressArc == null) {
        break missingId;
      }

      id = R.id.profileProgressText;
      TextView percentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.profileDivider;
      // Kept as a plain View with no cast, so any view class with profileDivider is accepted.
      View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.profileDate;
      TextView dateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.profileTime;
      TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Both Space views are required like the rest, so removing either from the layout makes bind
      // throw.
      id = R.id.profileSpacerLeft;
      Space spacerStart = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spacerStart == null) {
        break missingId;
      }

      id = R.id.profileSpacerRight;
      Space spacerEnd = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spacerEnd == null) {
        break missingId;
      }

      // The only construction path; every argument here has passed its null check.
      return new ProfileScreenBinding2((NestedScrollView) rootView, contentLayout, coverImage,
          thumbnailImage, iconImage, avatarImage, nameText, bioText, itemList, countText,
          progressArc, percentText, dividerView, dateText, timeText, spacerStart, spacerEnd);
    }
    // id holds the id of the failed lookup, so the message names the absent child, for example
    // id/profileAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
