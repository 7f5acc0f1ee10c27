/*
 * Binds the edit_hello_word layout, a FrameLayout holding a close container, an EditText input, a
 * delete view, a counter TextView and a save view. inflate hands the new tree to bind. bind
 * resolves the five views in order and throws a NullPointerException naming the first absent id,
 * so a returned binding always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.edit_hello_word.
 */
public final class EditHelloWordBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * A ViewGroup, so the element with this id must be a container, or the cast in bind fails.
   */
  public final ViewGroup closeView;

  /**
   * The EditText whose text can be read and changed directly through this field.
   */
  public final EditText inputView;

  public final View deleteView;

  /**
   * A TextView separate from inputView; nothing in this binding ties the two together, so any
   * counting must be done by the code that uses them.
   */
  public final TextView counterView;

  public final View saveView;

  /**
   * deleteView and saveView share the type View, so swapping them in a call compiles without error
   * and silently exchanges the two fields.
   */
  private EditHelloWordBinding(FrameLayout rootView, ViewGroup closeView, EditText inputView, View deleteView, TextView counterView, View saveView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.inputView = inputView;
    this.deleteView = deleteView;
    this.counterView = counterView;
    this.saveView = saveView;
  }

  /**
   * Returns FrameLayout rather than the View declared by ViewBinding, so callers get the concrete
   * root type without casting.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static EditHelloWordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditHelloWordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false here lets parent supply layout params, while attachment happens
    // only through the explicit addView below.
    View root = inflater.inflate(R.layout.edit_hello_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The five lookups run in the order closeView, inputView, deleteView, counterView, saveView; the
   * first null result stops the sequence.
   */
  public static EditHelloWordBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.closeView;
      ViewGroup closeView = (ViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.inputView;
      EditText inputView = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.deleteView;
      View deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.counterView;
      TextView counterView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.saveView;
      View saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new EditHelloWordBinding((FrameLayout) rootView, closeView, inputView, deleteView, counterView, saveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
