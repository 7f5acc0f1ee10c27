/*
 * Gives typed access to the summary_list layout: four rows under a LinearLayout root, each a
 * LinearLayout with a title and a value TextView, each row preceded by a plain divider view.
 * inflate builds the tree detached, optionally adds it to a parent, and passes the root to bind.
 * bind resolves sixteen ids row by row and returns an instance only when all are found. It throws
 * a NullPointerException naming the first missing id. Only the three-argument inflate exists, so
 * callers always state the parent and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellavo.sx.R;

public final class SummaryListBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  /**
   * The fields come in four groups of divider, row container, title and value, in the same order
   * bind looks them up.
   */
  public final View topDivider;

  public final LinearLayout rowOne;

  public final TextView rowOneTitle;

  public final TextView rowOneValue;

  public final View middleDivider;

  public final LinearLayout rowTwo;

  public final TextView rowTwoTitle;

  public final TextView rowTwoValue;

  public final View lowerDivider;

  public final LinearLayout rowThree;

  public final TextView rowThreeTitle;

  public final TextView rowThreeValue;

  public final View bottomDivider;

  public final LinearLayout rowFour;

  public final TextView rowFourTitle;

  public final TextView rowFourValue;

  /**
   * Private; bind calls it only after all sixteen lookups are non-null, so none of these fields is
   * null.
   */
  private SummaryListBinding(LinearLayout rootView, View topDivider,
      LinearLayout rowOne, TextView rowOneTitle, TextView rowOneValue,
      View middleDivider, LinearLayout rowTwo, TextView rowTwoTitle,
      TextView rowTwoValue, View lowerDivider, LinearLayout rowThree,
      TextView rowThreeTitle, TextView rowThreeValue,
      View bottomDivider, LinearLayout rowFour, TextView rowFourTitle,
      TextView rowFourValue) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.rowOne = rowOne;
    this.rowOneTitle = rowOneTitle;
    this.rowOneValue = rowOneValue;
    this.middleDivider = middleDivider;
    this.rowTwo = rowTwo;
    this.rowTwoTitle = rowTwoTitle;
    this.rowTwoValue = rowTwoValue;
    this.lowerDivider = lowerDivider;
    this.rowThree = rowThree;
    this.rowThreeTitle = rowThreeTitle;
    this.rowThreeValue = rowThreeValue;
    this.bottomDivider = bottomDivider;
    this.rowFour = rowFour;
    this.rowFourTitle = rowFourTitle;
    this.rowFourValue = rowFourValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; passing
   * null with false returns a detached list.
   */
  public static SummaryListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the list's own root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.summary_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SummaryListBinding bind(View rootView) {
    // id holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Each row is resolved as divider, row container, title, then value; with four rows that is
      // sixteen lookups, so a layout missing only bottomValue fails at the sixteenth check.
      id = R.id.divider6;
      View topDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.topRow;
      LinearLayout rowOne = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.topLabel;
      TextView rowOneTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowOneTitle == null) {
        break missingId;
      }

      id = R.id.topValue;
      TextView rowOneValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowOneValue == null) {
        break missingId;
      }

      id = R.id.divider10;
      View middleDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.middleRow;
      LinearLayout rowTwo = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.middleLabel;
      TextView rowTwoTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowTwoTitle == null) {
        break missingId;
      }

      id = R.id.middleValue;
      TextView rowTwoValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowTwoValue == null) {
        break missingId;
      }

      id = R.id.divider15;
      View lowerDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lowerDivider == null) {
        break missingId;
      }

      id = R.id.lowerRow;
      LinearLayout rowThree = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      // The third row's title id is summaryLabelLower, which does not follow the label pattern of
      // the other rows; renaming it in the layout means changing this line too.
      id = R.id.summaryLabelLower;
      TextView rowThreeTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowThreeTitle == null) {
        break missingId;
      }

      id = R.id.lowerValue;
      TextView rowThreeValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowThreeValue == null) {
        break missingId;
      }

      // divider5 and the bottomRow, bottomValue ids below also appear in HeaderRowBinding. There
      // bottomRow is a FrameLayout, here a LinearLayout, and each cast holds only for its own
      // layout.
      id = R.id.divider5;
      View bottomDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottomRow;
      LinearLayout rowFour = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.bottomLabel;
      TextView rowFourTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowFourTitle == null) {
        break missingId;
      }

      id = R.id.bottomValue;
      TextView rowFourValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rowFourValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all sixteen children have been found.
      return new SummaryListBinding((LinearLayout) rootView, topDivider, rowOne, rowOneTitle,
          rowOneValue, middleDivider, rowTwo, rowTwoTitle, rowTwoValue, lowerDivider, rowThree,
          rowThreeTitle, rowThreeValue, bottomDivider, rowFour, rowFourTitle, rowFourValue);
    }
    // id still holds the id of the failed lookup, so a missing middleValue yields a message ending
    // in id/middleValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
