/*
 * Binds R.layout.space_list to four typed children of a ConstraintLayout root: a list, a title, a
 * badge image and a Space. inflate hands the new root to bind, which checks the ids in order and
 * throws an exception naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellavo.sx.R;

public final class SpaceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView badgeImage;

  /**
   * An android.widget.Space, which takes up room in the layout without drawing anything.
   */
  @NonNull
  public final Space spacer;

  private SpaceListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerList,
      @NonNull TextView titleText, @NonNull ImageView badgeImage, @NonNull Space spacer) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the space_list root comes back. A true attachToParent needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.space_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // recyclerList is checked first, so a root with no children reports recyclerList as the
      // missing id.
      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.spacer;
      // Space must match by type like the others. A plain View under this id fails the assignment
      // with ClassCastException.
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups pass.
      return new SpaceListBinding((ConstraintLayout) rootView, recyclerList, titleText, badgeImage,
          spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
