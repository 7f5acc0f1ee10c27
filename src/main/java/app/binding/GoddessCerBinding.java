/*
 * Binds activity_goddess_cer: a LinearLayout root holding an included title bar, a photo image and
 * a submit text view. During bind, the included title bar is wrapped in its own
 * ImageTextCellBinding, so callers reach its views through titleBar rather than through this
 * class. inflate builds the layout and relies on bind for all lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.activity_goddess_cer.
 */
public final class GoddessCerBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Nested binding for the included layout, created from the view found under titleBar.
   */
  public final ImageTextCellBinding titleBar;

  public final ImageView photoImage;

  public final TextView submitButton;

  private GoddessCerBinding(LinearLayout rootView, ImageTextCellBinding titleBar, ImageView photoImage, TextView submitButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.photoImage = photoImage;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GoddessCerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GoddessCerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_goddess_cer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GoddessCerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      // Only the include's root is checked here; checks on its inner views are left to
      // ImageTextCellBinding.bind.
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // Runs before photoImage is looked up, so any exception thrown by the nested bind leaves
      // this method before the remaining checks.
      ImageTextCellBinding titleBar = ImageTextCellBinding.bind(titleBarView);

      id = R.id.photoImage;
      ImageView photoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new GoddessCerBinding((LinearLayout) rootView, titleBar, photoImage, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
