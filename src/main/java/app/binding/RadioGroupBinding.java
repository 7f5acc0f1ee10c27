/*
 * Binds the ten views of the radio_group layout under a ConstraintLayout root: a title, a mark
 * image, six RadioButtons, a RadioGroup and a check message. inflate builds the tree, optionally
 * attaches it, and delegates to bind. bind looks up each view in field order and either returns a
 * binding with every field set or throws an exception naming the first id missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vellavo.sx.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioGroupBinding implements ViewBinding {
  /**
   * The root that bind received, returned by getRoot.
   */
  private final ConstraintLayout rootView;

  public final TextView formTitle;

  public final ImageView selectMarkImg;

  public final RadioButton topRow1;

  public final RadioButton topRow2;

  public final RadioButton bottom1Row1;

  public final RadioButton bottom1Row2;

  public final RadioButton bottom2Row1;

  public final RadioButton bottom2Row2;

  public final RadioGroup liteListFormRadioGroup;

  public final TextView formCheckMessage;

  private RadioGroupBinding(ConstraintLayout rootView, TextView formTitle,
      ImageView selectMarkImg, RadioButton topRow1,
      RadioButton topRow2, RadioButton bottom1Row1,
      RadioButton bottom1Row2, RadioButton bottom2Row1,
      RadioButton bottom2Row2, RadioGroup liteListFormRadioGroup,
      TextView formCheckMessage) {
    this.rootView = rootView;
    this.formTitle = formTitle;
    this.selectMarkImg = selectMarkImg;
    this.topRow1 = topRow1;
    this.topRow2 = topRow2;
    this.bottom1Row1 = bottom1Row1;
    this.bottom1Row2 = bottom1Row2;
    this.bottom2Row1 = bottom2Row1;
    this.bottom2Row2 = bottom2Row2;
    this.liteListFormRadioGroup = liteListFormRadioGroup;
    this.formCheckMessage = formCheckMessage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RadioGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without the view being attached. If attachToParent is true, a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadioGroupBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any missing view breaks out here before the constructor runs, so no binding with null fields
    // is created.
    missingId: {
      id = R.id.formTitle;
      TextView formTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      id = R.id.selectMarkImg;
      ImageView selectMarkImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectMarkImg == null) {
        break missingId;
      }

      // The layout ids use underscores, such as top_row1, while the fields use camel case. A
      // failure reports the underscore form, for example an entry name of top_row1.
      id = R.id.top_row1;
      RadioButton topRow1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (topRow1 == null) {
        break missingId;
      }

      id = R.id.top_row2;
      RadioButton topRow2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (topRow2 == null) {
        break missingId;
      }

      id = R.id.bottom1_row1;
      RadioButton bottom1Row1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bottom1Row1 == null) {
        break missingId;
      }

      // If bottom1_row1 is present but bottom1_row2 is missing, the lookup stops here and the
      // later buttons, group and message are never searched.
      id = R.id.bottom1_row2;
      RadioButton bottom1Row2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bottom1Row2 == null) {
        break missingId;
      }

      id = R.id.bottom2_row1;
      RadioButton bottom2Row1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bottom2Row1 == null) {
        break missingId;
      }

      id = R.id.bottom2_row2;
      RadioButton bottom2Row2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bottom2Row2 == null) {
        break missingId;
      }

      // The group is looked up on its own, after the six buttons. bind does not relate the buttons
      // to it, so which buttons the group coordinates is set by the layout alone.
      id = R.id.liteListFormRadioGroup;
      RadioGroup liteListFormRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (liteListFormRadioGroup == null) {
        break missingId;
      }

      id = R.id.formCheckMessage;
      TextView formCheckMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (formCheckMessage == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. All ten children are known to be non-null here.
      return new RadioGroupBinding((ConstraintLayout) rootView, formTitle, selectMarkImg, topRow1,
          topRow2, bottom1Row1, bottom1Row2, bottom2Row1, bottom2Row2, liteListFormRadioGroup,
          formCheckMessage);
    }
    // Turns the failing id into its resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
