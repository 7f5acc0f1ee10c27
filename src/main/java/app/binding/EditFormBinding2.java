/*
 * Gives typed access to the views of the edit_form layout, whose root is a ConstraintLayout.
 * inflate builds the tree detached, optionally adds it to a parent, and passes the root to bind.
 * bind resolves eleven children by id in a fixed order and wraps the detailToolbar child with
 * ImageTextCellBinding.bind. It fails with a NullPointerException naming the first id it cannot
 * find. Otherwise it returns an instance exposing the edit field, both radio buttons and the text
 * views as public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vellavo.sx.R;

public final class EditFormBinding2 implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final EditText inputField;

  /**
   * Holds the result of ImageTextCellBinding.bind for the detailToolbar child, which bind creates
   * before it checks any later id.
   */
  public final ImageTextCellBinding headerSection;

  public final TextView hintText;

  public final TextView helperText;

  public final TextView counterText;

  public final TextView errorText;

  public final RadioButton optionOne;

  public final RadioButton optionTwo;

  public final TextView labelText;

  public final TextView valueText;

  public final TextView noteText;

  /**
   * Private; bind calls this only once all eleven lookups are non-null, so no view field of an
   * instance is ever null.
   */
  private EditFormBinding2(ConstraintLayout rootView, EditText inputField,
      ImageTextCellBinding headerSection, TextView hintText,
      TextView helperText, TextView counterText, TextView errorText,
      RadioButton optionOne, RadioButton optionTwo, TextView labelText,
      TextView valueText, TextView noteText) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.headerSection = headerSection;
    this.hintText = hintText;
    this.helperText = helperText;
    this.counterText = counterText;
    this.errorText = errorText;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.labelText = labelText;
    this.valueText = valueText;
    this.noteText = noteText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EditFormBinding2 inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment. With a null parent the inflater has nothing to
    // build layout params from, so the root's layout attributes take effect only once a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  public static EditFormBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root itself, not parent, reaches bind; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.edit_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditFormBinding2 bind(View rootView) {
    // id holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.formInput;
      // The cast applies to whatever view carries formInput, so a view of another class there
      // throws ClassCastException rather than the missing-id error.
      EditText inputField = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.detailToolbar;
      View headerSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // Any exception thrown by ImageTextCellBinding.bind propagates unchanged, and the lookups
      // from formHint onward never run.
      ImageTextCellBinding binding_headerSection = ImageTextCellBinding.bind(headerSection);

      id = R.id.formHint;
      TextView hintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.formHelper;
      TextView helperText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.formCounter;
      TextView counterText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.formError;
      TextView errorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // formOption1 and formOption2 are checked separately; both must exist, and if both are
      // missing only formOption1 is reported.
      id = R.id.formOption1;
      RadioButton optionOne = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.formOption2;
      RadioButton optionTwo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.formLabel;
      TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.formValue;
      TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.formNote;
      TextView noteText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      return new EditFormBinding2((ConstraintLayout) rootView, inputField, binding_headerSection,
          hintText, helperText, counterText, errorText, optionOne, optionTwo, labelText, valueText,
          noteText);
    }
    // id still holds the last id assigned before the break, so the message names exactly the child
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
