/*
 * Gives typed access to the item_image_textcell layout: a TextView under jump_title and an
 * ImageView under toolbar_jump, inside a ConstraintLayout root. bind returns the binding when both
 * are found and otherwise throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellavo.sx.R;

public final class SimpleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView jumpTitle;

  @NonNull
  public final ImageView toolbarJump;

  private SimpleItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView jumpTitle,
      @NonNull ImageView toolbarJump) {
    this.rootView = rootView;
    this.jumpTitle = jumpTitle;
    this.toolbarJump = toolbarJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate here takes a parent and an attach flag, so callers with no parent pass null
   * and false. Passing true with a null parent throws.
   */
  @NonNull
  public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_textcell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // If jump_title is missing, id still holds R.id.jump_title at the break and toolbar_jump is
    // never searched.
    missingId: {
      id = R.id.jump_title;
      TextView jumpTitle = ViewBindings.findChildViewById(rootView, id);
      if (jumpTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_jump;
      ImageView toolbarJump = ViewBindings.findChildViewById(rootView, id);
      if (toolbarJump == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new SimpleItemBinding((ConstraintLayout) rootView, jumpTitle, toolbarJump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
