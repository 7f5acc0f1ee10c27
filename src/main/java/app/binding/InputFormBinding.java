/*
 * Binds the nine views of the input_form layout, under a ConstraintLayout root, to final public
 * fields. inflate creates the tree from the layout, attaches it to parent only on request, and
 * passes the root to bind. bind finds each view by id and either returns a fully populated binding
 * or throws an exception naming the first id it could not find. There is no single-argument
 * inflate here, so every inflate call supplies a parent argument and a flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vellavo.sx.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputFormBinding implements ViewBinding {
  /**
   * The root given to bind; getRoot returns this same object.
   */
  private final ConstraintLayout rootView;

  public final TextView softInputFormTitle;

  public final TextView softInputFormSubTitle;

  public final EditText softInputFormTop1Edit;

  public final EditText softInputFormTop2Edit;

  public final ImageView softInputFormTop1ShowImage;

  public final ImageView softInputFormTop1HideImage;

  public final ImageView softInputFormTop2HideImage;

  public final TextView softInputFormBottom;

  public final TextView softInputFormBtn;

  private InputFormBinding(ConstraintLayout rootView,
      TextView softInputFormTitle, TextView softInputFormSubTitle,
      EditText softInputFormTop1Edit, EditText softInputFormTop2Edit,
      ImageView softInputFormTop1ShowImage,
      ImageView softInputFormTop1HideImage,
      ImageView softInputFormTop2HideImage, TextView softInputFormBottom,
      TextView softInputFormBtn) {
    this.rootView = rootView;
    this.softInputFormTitle = softInputFormTitle;
    this.softInputFormSubTitle = softInputFormSubTitle;
    this.softInputFormTop1Edit = softInputFormTop1Edit;
    this.softInputFormTop2Edit = softInputFormTop2Edit;
    this.softInputFormTop1ShowImage = softInputFormTop1ShowImage;
    this.softInputFormTop1HideImage = softInputFormTop1HideImage;
    this.softInputFormTop2HideImage = softInputFormTop2HideImage;
    this.softInputFormBottom = softInputFormBottom;
    this.softInputFormBtn = softInputFormBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InputFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only contributes layout params here, and attaching
    // stays under the caller's flag. A null parent combined with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.input_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InputFormBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block before the constructor call, and id keeps the last id tried, which
    // is the one that was missing.
    missingId: {
      // Order decides the report. With only softInputFormTop2Edit and softInputFormBtn missing,
      // the search stops at softInputFormTop2Edit, and that is the only name in the message.
      id = R.id.softInputFormTitle;
      TextView softInputFormTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (softInputFormTitle == null) {
        break missingId;
      }

      id = R.id.softInputFormSubTitle;
      TextView softInputFormSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (softInputFormSubTitle == null) {
        break missingId;
      }

      id = R.id.softInputFormTop1Edit;
      EditText softInputFormTop1Edit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (softInputFormTop1Edit == null) {
        break missingId;
      }

      id = R.id.softInputFormTop2Edit;
      EditText softInputFormTop2Edit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (softInputFormTop2Edit == null) {
        break missingId;
      }

      // The show and hide images for Top1 are separate views, and both are required. Top2
      // contributes only a hide image.
      id = R.id.softInputFormTop1ShowImage;
      ImageView softInputFormTop1ShowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (softInputFormTop1ShowImage == null) {
        break missingId;
      }

      id = R.id.softInputFormTop1HideImage;
      ImageView softInputFormTop1HideImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (softInputFormTop1HideImage == null) {
        break missingId;
      }

      id = R.id.softInputFormTop2HideImage;
      ImageView softInputFormTop2HideImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (softInputFormTop2HideImage == null) {
        break missingId;
      }

      id = R.id.softInputFormBottom;
      TextView softInputFormBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (softInputFormBottom == null) {
        break missingId;
      }

      id = R.id.softInputFormBtn;
      TextView softInputFormBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (softInputFormBtn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even when all nine children were found.
      return new InputFormBinding((ConstraintLayout) rootView, softInputFormTitle,
          softInputFormSubTitle, softInputFormTop1Edit, softInputFormTop2Edit,
          softInputFormTop1ShowImage, softInputFormTop1HideImage, softInputFormTop2HideImage,
          softInputFormBottom, softInputFormBtn);
    }
    // Converts the failing numeric id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
