/*
 * Binds R.layout.common_tip_dialog to a FrameLayout root and five children: an icon, a title, a
 * content text, an action text and a close image. inflate builds the tree and passes its root to
 * bind. bind looks the children up in that order and returns an instance only when all five exist;
 * otherwise it throws a NullPointerException carrying the resource name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.common_tip_dialog.
 */
public final class CommonTipDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView contentText;

  public final TextView actionText;

  public final ImageView closeImage;

  private CommonTipDialogBinding(FrameLayout rootView, ImageView iconImage, TextView titleText, TextView contentText, TextView actionText, ImageView closeImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.contentText = contentText;
    this.actionText = actionText;
    this.closeImage = closeImage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CommonTipDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonTipDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from parent, while bind
    // still receives the root rather than parent.
    View root = inflater.inflate(R.layout.common_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonTipDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iconImage;
      // findChildViewById searches the views below rootView, so each required id must sit inside
      // the root's tree rather than on the root itself.
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // Only reached once all five lookups succeeded, so none of the public fields is ever null.
      return new CommonTipDialogBinding((FrameLayout) rootView, iconImage, titleText, contentText, actionText, closeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
