/*
 * Holds typed references to the thirteen views of the edit_form3 layout under a ConstraintLayout
 * root, so callers can read fields instead of repeating id lookups. inflate builds the view tree
 * from the layout resource, adds it to a parent only when asked, and passes the root to bind. bind
 * can also be called on a root that was inflated elsewhere. It looks each view up in a fixed order
 * and stops at the first one that is absent, so an instance exists only when every field is
 * non-null. All fields are final and are set once by the private constructor, which only bind
 * calls.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vellavo.sx.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditFormBinding3 implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout and returned unchanged by getRoot.
   */
  private final ConstraintLayout rootView;

  public final TextView EditformBinding3Title;

  public final TextView EditformBinding3SubTitle;

  public final TextView EditformBinding3VCode;

  public final View EditformBinding3Divider;

  public final EditText EditformBinding3CodeInput;

  public final EditText EditformBinding3ReInput;

  public final ImageView EditformBinding3Icon1;

  public final ImageView EditformBinding3Icon2;

  public final ImageView EditformBinding3Icon3;

  public final LinearLayout EditformBinding3BottomTextLayout;

  public final View EditformBinding3Divider2;

  public final LinearLayout EditformBinding3BottomTextLayout2;

  public final TextView EditformBinding3BtnText;

  /**
   * Only stores the views; bind has already checked that each one is non-null, and nothing here
   * checks again.
   */
  private EditFormBinding3(ConstraintLayout rootView,
      TextView EditformBinding3Title, TextView EditformBinding3SubTitle,
      TextView EditformBinding3VCode, View EditformBinding3Divider,
      EditText EditformBinding3CodeInput, EditText EditformBinding3ReInput,
      ImageView EditformBinding3Icon1, ImageView EditformBinding3Icon2,
      ImageView EditformBinding3Icon3,
      LinearLayout EditformBinding3BottomTextLayout,
      View EditformBinding3Divider2,
      LinearLayout EditformBinding3BottomTextLayout2,
      TextView EditformBinding3BtnText) {
    this.rootView = rootView;
    this.EditformBinding3Title = EditformBinding3Title;
    this.EditformBinding3SubTitle = EditformBinding3SubTitle;
    this.EditformBinding3VCode = EditformBinding3VCode;
    this.EditformBinding3Divider = EditformBinding3Divider;
    this.EditformBinding3CodeInput = EditformBinding3CodeInput;
    this.EditformBinding3ReInput = EditformBinding3ReInput;
    this.EditformBinding3Icon1 = EditformBinding3Icon1;
    this.EditformBinding3Icon2 = EditformBinding3Icon2;
    this.EditformBinding3Icon3 = EditformBinding3Icon3;
    this.EditformBinding3BottomTextLayout = EditformBinding3BottomTextLayout;
    this.EditformBinding3Divider2 = EditformBinding3Divider2;
    this.EditformBinding3BottomTextLayout2 = EditformBinding3BottomTextLayout2;
    this.EditformBinding3BtnText = EditformBinding3BtnText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EditFormBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent to build layout params
    // for root, and leaves attaching to the explicit addView below. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.edit_form3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws even though root is already attached
    // to parent.
    return bind(root);
  }

  public static EditFormBinding3 bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor call. Control
    // falls through to the error path with id still holding the id that was not found.
    missingId: {
      // Lookups run in field order. If both the title and the button view are missing, only the
      // title's id is reported, because the first break ends the search.
      id = R.id.EditformBinding3Title;
      // The cast checks only the type. A view with this id but another class throws
      // ClassCastException and never reaches the null check.
      TextView EditformBinding3Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (EditformBinding3Title == null) {
        break missingId;
      }

      id = R.id.EditformBinding3SubTitle;
      TextView EditformBinding3SubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (EditformBinding3SubTitle == null) {
        break missingId;
      }

      // EditformBinding3VCode is read from the id softInputFormSubTitle, so a failure here puts
      // that id in the message rather than a name matching the field.
      id = R.id.softInputFormSubTitle;
      TextView EditformBinding3VCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (EditformBinding3VCode == null) {
        break missingId;
      }

      id = R.id.EditformBinding3Divider;
      // Kept as a plain View with no cast, so a view of any class with this id is accepted.
      View EditformBinding3Divider = ViewBindings.findChildViewById(rootView, id);
      if (EditformBinding3Divider == null) {
        break missingId;
      }

      id = R.id.EditformBinding3CodeInput;
      EditText EditformBinding3CodeInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (EditformBinding3CodeInput == null) {
        break missingId;
      }

      id = R.id.EditformBinding3ReInput;
      EditText EditformBinding3ReInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (EditformBinding3ReInput == null) {
        break missingId;
      }

      id = R.id.EditformBinding3Icon1;
      ImageView EditformBinding3Icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (EditformBinding3Icon1 == null) {
        break missingId;
      }

      id = R.id.EditformBinding3Icon2;
      ImageView EditformBinding3Icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (EditformBinding3Icon2 == null) {
        break missingId;
      }

      // EditformBinding3Icon3 is filled from the id softInputFormTop2HideImage, and a miss is
      // reported under that id.
      id = R.id.softInputFormTop2HideImage;
      ImageView EditformBinding3Icon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (EditformBinding3Icon3 == null) {
        break missingId;
      }

      id = R.id.EditformBinding3BottomTextLayout;
      LinearLayout EditformBinding3BottomTextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (EditformBinding3BottomTextLayout == null) {
        break missingId;
      }

      id = R.id.EditformBinding3Divider2;
      View EditformBinding3Divider2 = ViewBindings.findChildViewById(rootView, id);
      if (EditformBinding3Divider2 == null) {
        break missingId;
      }

      id = R.id.EditformBinding3BottomTextLayout2;
      LinearLayout EditformBinding3BottomTextLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (EditformBinding3BottomTextLayout2 == null) {
        break missingId;
      }

      // EditformBinding3BtnText is filled from the id softInputFormBtn, and a miss is reported
      // under that id.
      id = R.id.softInputFormBtn;
      TextView EditformBinding3BtnText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (EditformBinding3BtnText == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new EditFormBinding3((ConstraintLayout) rootView, EditformBinding3Title,
          EditformBinding3SubTitle, EditformBinding3VCode, EditformBinding3Divider,
          EditformBinding3CodeInput, EditformBinding3ReInput, EditformBinding3Icon1,
          EditformBinding3Icon2, EditformBinding3Icon3, EditformBinding3BottomTextLayout,
          EditformBinding3Divider2, EditformBinding3BottomTextLayout2, EditformBinding3BtnText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Any layout that lacks one of these ids produces this exception instead of a binding, so
    // callers never see a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
