/*
 * Binds the person certification layout, exposing a close icon, an avatar image and a certify text
 * view. inflate builds the tree, attaches it on request, and hands it to bind. bind resolves the
 * three ids in order and fails on the first one missing.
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
 * Binding for R.layout.person_certification.
 */
public final class PersonCertificationBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Like every field here, it is set once in the constructor and is never null, because bind
   * returns only after each lookup succeeds.
   */
  public final ImageView ivClose;

  public final ImageView ivAvatar;

  public final TextView tvCertify;

  private PersonCertificationBinding(FrameLayout rootView, ImageView ivClose, ImageView ivAvatar, TextView tvCertify) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivAvatar = ivAvatar;
    this.tvCertify = tvCertify;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PersonCertificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonCertificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonCertificationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      // findChildViewById returns null when no view with this id is found, which sends control to
      // the exception. A view with this id but of another type fails the cast instead.
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvCertify;
      TextView tvCertify = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCertify == null) {
        break missingId;
      }

      return new PersonCertificationBinding((FrameLayout) rootView, ivClose, ivAvatar, tvCertify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
