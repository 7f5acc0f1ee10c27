/*
 * Binds the item_edit_row layout to final fields: a ConstraintLayout holding an AppCompatEditText,
 * four text views and eight plain View sections. Only the three-argument inflate exists, so
 * callers always pass a parent and the attach flag; it inflates the layout and then delegates to
 * bind. bind walks the thirteen ids in a fixed order, and the first missing one ends the walk. The
 * error message names that id even if later ones are missing too.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * item_edit_row 布局的视图绑定。
 */
public final class ItemEditRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the row_edit_field id.
   */
  @NonNull
  public final AppCompatEditText searchField;

  @NonNull
  public final TextView titleText;

  /**
   * The section fields are typed as plain View, so any widget carrying the matching id satisfies
   * bind without a narrowing cast.
   */
  @NonNull
  public final View sectionOne;

  @NonNull
  public final View sectionTwo;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final View sectionThree;

  @NonNull
  public final View sectionFour;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View sectionFive;

  @NonNull
  public final View sectionSix;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View sectionSeven;

  @NonNull
  public final View sectionEight;

  private ItemEditRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText searchField, @NonNull TextView titleText,
      @NonNull View sectionOne, @NonNull View sectionTwo, @NonNull TextView captionText,
      @NonNull View sectionThree, @NonNull View sectionFour, @NonNull TextView valueText,
      @NonNull View sectionFive, @NonNull View sectionSix, @NonNull TextView footerText,
      @NonNull View sectionSeven, @NonNull View sectionEight) {
    this.rootView = rootView;
    this.searchField = searchField;
    this.titleText = titleText;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.captionText = captionText;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.valueText = valueText;
    this.sectionFive = sectionFive;
    this.sectionSix = sectionSix;
    this.footerText = footerText;
    this.sectionSeven = sectionSeven;
    this.sectionEight = sectionEight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation, and the root is added by
    // hand afterwards. This needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_edit_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditRowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so breaking out after a null result leaves
    // the missing id in it for the message below.
    missingId: {
      id = R.id.row_edit_field;
      AppCompatEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.row_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.section_one;
      // Each section view is null-checked the same way as the typed views, so none of them is
      // optional.
      View sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.section_two;
      View sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.section_three;
      View sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      id = R.id.section_four;
      View sectionFour = ViewBindings.findChildViewById(rootView, id);
      if (sectionFour == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.section_five;
      View sectionFive = ViewBindings.findChildViewById(rootView, id);
      if (sectionFive == null) {
        break missingId;
      }

      id = R.id.section_six;
      View sectionSix = ViewBindings.findChildViewById(rootView, id);
      if (sectionSix == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.section_seven;
      View sectionSeven = ViewBindings.findChildViewById(rootView, id);
      if (sectionSeven == null) {
        break missingId;
      }

      id = R.id.section_eight;
      View sectionEight = ViewBindings.findChildViewById(rootView, id);
      if (sectionEight == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, and the cast requires the root
      // to be a ConstraintLayout.
      return new ItemEditRowBinding((ConstraintLayout) rootView, searchField, titleText,
          sectionOne, sectionTwo, captionText, sectionThree, sectionFour, valueText, sectionFive,
          sectionSix, footerText, sectionSeven, sectionEight);
    }
    // For example, if section_five is absent the walk stops there and id holds section_five. The
    // exception text is then the fixed prefix joined to that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
