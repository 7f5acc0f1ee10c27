/*
 * Gives typed access to the icon and label inside an included cell whose root is a FrameLayout.
 * The caller finds the include's root in a larger tree and passes it to bind, which checks both
 * children and only then builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * image_text_cell 布局的视图绑定，只能绑定已存在的视图。
 */
public final class IncludedBinding implements ViewBinding {
  /**
   * There is no inflate method. This binding only wraps a view already inflated inside another
   * layout, and its root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Set from the label_text lookup; bind never passes null here.
   */
  @NonNull
  public final TextView labelText;

  private IncludedBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // icon_image and label_text are the same IDs that CardItemBinding2 uses for its icon and
      // subtitle.
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      // Breaking out leaves id at icon_image, so the message names it even if label_text is
      // missing too.
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound view is not a FrameLayout, after both children
      // were found.
      return new IncludedBinding((FrameLayout) rootView, iconImage, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
