/*
 * Binds the match tip layout. inflate builds the tree and optionally attaches it, then bind looks
 * up tipImage and then certifyView beneath the root frame. A binding is returned only when both
 * exist; otherwise a NullPointerException reports the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.match_tip.
 */
public final class MatchTipBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView tipImage;

  /**
   * Kept as a plain View, and bind applies no cast to it, so any view type under this id is
   * accepted.
   */
  public final View certifyView;

  private MatchTipBinding(FrameLayout rootView, ImageView tipImage, View certifyView) {
    this.rootView = rootView;
    this.tipImage = tipImage;
    this.certifyView = certifyView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MatchTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MatchTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.match_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MatchTipBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tipImage;
      // The cast to ImageView fails with ClassCastException if the id belongs to a view of another
      // type. This happens before the null check is reached.
      ImageView tipImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = R.id.certifyView;
      View certifyView = ViewBindings.findChildViewById(rootView, id);
      if (certifyView == null) {
        break missingId;
      }

      return new MatchTipBinding((FrameLayout) rootView, tipImage, certifyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
