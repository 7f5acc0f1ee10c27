/*
 * Binds the teen-mode layout to typed fields. inflate builds the view tree and passes its root to
 * bind, which looks up each required child by id. bind then either returns a binding holding all
 * of them or throws. The root must be a FrameLayout, because bind casts it without a check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.teen_mode.
 */
public final class TeenModeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ViewGroup closeView;

  public final Group openTeenModeGroup;

  private TeenModeBinding(FrameLayout rootView, ViewGroup closeView, Group openTeenModeGroup) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.openTeenModeGroup = openTeenModeGroup;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TeenModeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TeenModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards makes inflate return the
    // inflated root itself rather than the parent, while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.teen_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TeenModeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.closeView;
      ViewGroup closeView = (ViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.openTeenModeGroup;
      Group openTeenModeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (openTeenModeGroup == null) {
        break missingId;
      }

      return new TeenModeBinding((FrameLayout) rootView, closeView, openTeenModeGroup);
    }
    // id still holds the lookup that failed, so the message names the first missing view; a
    // missing openTeenModeGroup gives a name ending in id/openTeenModeGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
