/*
 * Binds the FrameLayout root of image_text with a text view and a second child under imageView;
 * inflate builds the tree and bind does every lookup and check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.image_text.
 */
public final class ImageTextBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView textView;

  /**
   * Plain View, so bind performs no cast for this id and any view type is accepted.
   */
  public final View imageView;

  private ImageTextBinding(FrameLayout rootView, TextView textView, View imageView) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ImageTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent false is allowed; attachToParent true needs a non-null
   * parent.
   */
  public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextBinding bind(View rootView) {
    int id;
    missingId: {
      // textView is checked first, so when both ids are missing the message names textView.
      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.imageView;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups, so missing children are reported before a
      // wrong root type.
      return new ImageTextBinding((FrameLayout) rootView, textView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
