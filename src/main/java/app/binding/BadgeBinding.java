/*
 * Gives typed access to the children of an inflated layout whose root is a FrameLayout: one
 * TextView and one ImageView, held in final fields. inflate builds the view tree from a layout
 * resource and passes its root to bind. bind looks up both children by id and either returns the
 * binding or throws an exception naming the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding} for the badge layout.
 */
@SuppressWarnings("all")
public final class BadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconImage;

  private BadgeBinding(@NonNull FrameLayout rootView, @NonNull TextView labelText,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but without attaching lets parent supply the layout params while the
    // view stays detached. The flag then decides whether addView attaches it, so parent must be
    // non-null whenever the flag is true.
    View root = inflater.inflate(2131558941, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      id = 2131362578;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131363026;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new BadgeBinding((FrameLayout) rootView, labelText, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
