/*
 * Binds the settings layout, a LinearLayout root with an included header, an icon, two
 * ConstraintLayout panels, three SwitchView toggles and eight text labels, to typed fields. bind
 * wraps the header view with ImageTextCellBinding.bind first. It then resolves the remaining
 * fourteen children in a fixed order, throwing on the first absent id, so a returned binding holds
 * every view. inflate builds the tree and forwards its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ch.ielse.view.SwitchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextCellBinding headerBinding;

  /**
   * Bound from settings_icon rather than icon_image, the id used by ItemImageTextBinding.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelEight;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final ConstraintLayout panelOne;

  @NonNull
  public final ConstraintLayout panelTwo;

  /**
   * The three switches are looked up in the order one, three, two, matching their constructor
   * positions.
   */
  @NonNull
  public final SwitchView switchOne;

  @NonNull
  public final SwitchView switchThree;

  @NonNull
  public final SwitchView switchTwo;

  /**
   * Parameter order mirrors bind's lookup order: switches one, three, two, and labels eight, five,
   * four, one, seven, six, three, two. With so many TextView arguments of one type, a swapped pair
   * would silently bind labels to the wrong fields.
   */
  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageTextCellBinding headerBinding,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout panelOne,
      @NonNull ConstraintLayout panelTwo, @NonNull SwitchView switchOne,
      @NonNull SwitchView switchThree, @NonNull SwitchView switchTwo, @NonNull TextView labelEight,
      @NonNull TextView labelFive, @NonNull TextView labelFour, @NonNull TextView labelOne,
      @NonNull TextView labelSeven, @NonNull TextView labelSix, @NonNull TextView labelThree,
      @NonNull TextView labelTwo) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.iconImage = iconImage;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.switchOne = switchOne;
    this.switchThree = switchThree;
    this.switchTwo = switchTwo;
    this.labelEight = labelEight;
    this.labelFive = labelFive;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelSeven = labelSeven;
    this.labelSix = labelSix;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller adds getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-derived layout params while
    // leaving attachment to the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break here leaves id holding the failed lookup. The block ends in return, so the lines
    // after it run only after a break.
    missingId: {
      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The header binding is built before any other child is checked, so an exception from it
      // propagates ahead of settings_icon and the rest.
      ImageTextCellBinding binding_headerBinding = ImageTextCellBinding.bind(headerBinding);

      id = R.id.settings_icon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.panel_one;
      ConstraintLayout panelOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = R.id.panel_two;
      ConstraintLayout panelTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      // Switch ids are checked as switch_one, switch_three, switch_two; with switch_two and
      // switch_three both absent, the error names switch_three.
      id = R.id.switch_one;
      SwitchView switchOne = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = R.id.switch_three;
      SwitchView switchThree = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (switchThree == null) {
        break missingId;
      }

      id = R.id.switch_two;
      SwitchView switchTwo = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      // Labels are checked in the order eight, five, four, one, seven, six, three, two; a layout
      // lacking label_one and label_five is reported as missing label_five.
      id = R.id.label_eight;
      TextView labelEight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextView labelFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_seven;
      TextView labelSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.label_six;
      TextView labelSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new SettingsBinding((LinearLayout) rootView, binding_headerBinding, iconImage,
          panelOne, panelTwo, switchOne, switchThree, switchTwo, labelEight, labelFive, labelFour,
          labelOne, labelSeven, labelSix, labelThree, labelTwo);
    }
    // The name comes from the id left by the failed lookup, so it always matches the view that
    // broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
