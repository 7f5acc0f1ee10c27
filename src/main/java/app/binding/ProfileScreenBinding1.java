/*
 * Wraps the view tree inflated from profile_screen1 and exposes fourteen of its descendants as
 * typed fields. Both inflate overloads end in bind, and callers may also call bind directly on a
 * root they inflated themselves. bind resolves every required child in a fixed order and calls the
 * private constructor only after all are found. A layout that lacks any id fails with a
 * NullPointerException naming the first missing one, so a built instance never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;
import com.vellavo.sx.view.ProgressArcView;

/**
 * Binding for R.layout.profile_screen1.
 */
public final class ProfileScreenBinding1 implements ViewBinding {
  /**
   * Reached only through getRoot, so callers attach or detach the whole screen through that
   * method.
   */
  private final LinearLayout rootView;

  public final ImageView avatarImage;

  public final TextView levelTitle;

  public final ProgressArcView progressArc;

  public final TextView levelText;

  public final TextView nextLevelText;

  public final TextView gapText;

  public final ImageView helpIcon;

  public final ImageView badgeIcon;

  public final TextView unlockTitle;

  public final TextView unlockHint;

  public final ImageView lockIcon;

  public final TextView lockTitle;

  public final TextView lockHint;

  public final RecyclerView itemList;

  /**
   * Private, so bind is the only way to create an instance; it stores the references unchecked
   * because bind has already rejected nulls.
   */
  private ProfileScreenBinding1(LinearLayout rootView, ImageView avatarImage, TextView levelTitle, ProgressArcView progressArc, TextView levelText, TextView nextLevelText, TextView gapText, ImageView helpIcon, ImageView badgeIcon, TextView unlockTitle, TextView unlockHint, ImageView lockIcon, TextView lockTitle, TextView lockHint, RecyclerView itemList) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.levelTitle = levelTitle;
    this.progressArc = progressArc;
    this.levelText = levelText;
    this.nextLevelText = nextLevelText;
    this.gapText = gapText;
    this.helpIcon = helpIcon;
    this.badgeIcon = badgeIcon;
    this.unlockTitle = unlockTitle;
    this.unlockHint = unlockHint;
    this.lockIcon = lockIcon;
    this.lockTitle = lockTitle;
    this.lockHint = lockHint;
    this.itemList = itemList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and its XML layout_ attributes have
   * no parent to resolve against; the caller must add getRoot to a container.
   */
  public static ProfileScreenBinding1 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater, so parent only supplies layout params, and this method
   * adds the root itself when attachToParent is true; in that case parent must not be null or
   * addView throws.
   */
  public static ProfileScreenBinding1 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_screen1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of profile_screen1; the cast runs only after every
   * child is found, so a wrong root type surfaces as ClassCastException, not as a missing-id
   * error.
   */
  public static ProfileScreenBinding1 bind(View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null the break leaves id
    // naming that view. Example: if avatarImage and levelTitle are found but progressArc is not,
    // id is R.id.progressArc and the later ids are never checked.
    missingId: {
      id = R.id.avatarImage;
      // findChildViewById searches beneath rootView, never rootView itself; the cast throws
      // ClassCastException if the id belongs to a view of another type.
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.levelTitle;
      TextView levelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelTitle == null) {
        break missingId;
      }

      id = R.id.progressArc;
      ProgressArcView progressArc = (ProgressArcView) ViewBindings.findChildViewById(rootView, id);
      if (progressArc == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.nextLevelText;
      TextView nextLevelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextLevelText == null) {
        break missingId;
      }

      id = R.id.gapText;
      TextView gapText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gapText == null) {
        break missingId;
      }

      id = R.id.helpIcon;
      ImageView helpIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.unlockTitle;
      TextView unlockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unlockTitle == null) {
        break missingId;
      }

      id = R.id.unlockHint;
      TextView unlockHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unlockHint == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageView lockIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.lockTitle;
      TextView lockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockTitle == null) {
        break missingId;
      }

      id = R.id.lockHint;
      TextView lockHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockHint == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      return new ProfileScreenBinding1((LinearLayout) rootView, avatarImage, levelTitle, progressArc, levelText, nextLevelText, gapText, helpIcon, badgeIcon, unlockTitle, unlockHint, lockIcon, lockTitle, lockHint, itemList);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message shows
    // a readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
