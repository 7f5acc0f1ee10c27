/*
 * Turns the filter_panel layout into typed references to twenty-two child views under a
 * ConstraintLayout root: an avatar, a caption, three images, an options row, eight check boxes,
 * two rows and six labels. inflate builds the tree and hands its root to bind, which looks each id
 * up in a fixed order and stops at the first one not found. That id is then turned into its
 * resource name and thrown inside a NullPointerException, so a constructed binding always has
 * every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only the three-argument inflate and bind are offered here, so callers must always state a
 * parent, possibly null, and whether to attach.
 */
public final class FilterPanelBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout to match
   * the cast made in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout optionsRow;

  /**
   * option1 to option8 map one to one onto the ids option1 to option8, each cast to CheckBox when
   * bound.
   */
  @NonNull
  public final CheckBox option1;

  @NonNull
  public final CheckBox option2;

  @NonNull
  public final CheckBox option3;

  @NonNull
  public final CheckBox option4;

  @NonNull
  public final CheckBox option5;

  @NonNull
  public final CheckBox option6;

  @NonNull
  public final CheckBox option7;

  @NonNull
  public final CheckBox option8;

  /**
   * row1 and row2 are separate LinearLayout children, distinct from optionsRow, and are looked up
   * after all eight check boxes.
   */
  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  /**
   * label1 to label6 are the last lookups in bind, so they are only reached after every earlier
   * view was found.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument for
   * null before calling this.
   */
  private FilterPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView caption, @NonNull ImageView cover,
      @NonNull ImageView banner, @NonNull ImageView logo, @NonNull LinearLayout optionsRow,
      @NonNull CheckBox option1, @NonNull CheckBox option2, @NonNull CheckBox option3,
      @NonNull CheckBox option4, @NonNull CheckBox option5, @NonNull CheckBox option6,
      @NonNull CheckBox option7, @NonNull CheckBox option8, @NonNull LinearLayout row1,
      @NonNull LinearLayout row2, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull TextView label6) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.caption = caption;
    this.cover = cover;
    this.banner = banner;
    this.logo = logo;
    this.optionsRow = optionsRow;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.option6 = option6;
    this.option7 = option7;
    this.option8 = option8;
    this.row1 = row1;
    this.row2 = row2;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root without adding it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.filter_panel, parent, false);
    // addView is called on parent, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated root, not only one made by inflate, as long as every id below is
   * present and each view has the cast type.
   */
  @NonNull
  public static FilterPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id into id; a break leaves this labelled block with that id
    // still set, and control falls to the throw after it.
    missingId: {
      id = R.id.panel_avatar;
      // A view with this id but of another class fails here with ClassCastException, before any
      // later id is checked.
      RoundedImageView avatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.panel_caption;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.panel_cover;
      ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // Unlike the first three views, banner and logo are looked up by unprefixed ids.
      id = R.id.banner;
      ImageView banner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.options_row;
      LinearLayout optionsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsRow == null) {
        break missingId;
      }

      // The check boxes are checked in order one to eight; with option4 absent, id is R.id.option4
      // at the break, and options five to eight are never searched.
      id = R.id.option1;
      CheckBox option1 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      CheckBox option2 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      CheckBox option3 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option4;
      CheckBox option4 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.option5;
      CheckBox option5 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      id = R.id.option6;
      CheckBox option6 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (option6 == null) {
        break missingId;
      }

      id = R.id.option7;
      CheckBox option7 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (option7 == null) {
        break missingId;
      }

      id = R.id.option8;
      CheckBox option8 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (option8 == null) {
        break missingId;
      }

      // The rows come after the check boxes, so a missing check box is reported even if a row is
      // missing too.
      id = R.id.row1;
      LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      // Last lookup: once label6 is found, every local is non-null and construction cannot fail on
      // a missing view.
      id = R.id.label6;
      TextView label6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      // The root is cast only here, after all child lookups succeeded, so a root of the wrong type
      // gives ClassCastException, not the missing-view message.
      return new FilterPanelBinding((ConstraintLayout) rootView, avatar, caption, cover, banner,
          logo, optionsRow, option1, option2, option3, option4, option5, option6, option7, option8,
          row1, row2, label1, label2, label3, label4, label5, label6);
    }
    // Turns the numeric id left by the break into its resource name so the exception shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
