/*
 * Turns the item_list layout into typed references under a ConstraintLayout root: an ImageView,
 * three TextViews, a RecyclerView and a nested header binding. inflate builds the tree and hands
 * its root to bind, which searches the six ids in order. The first id not found is reported by
 * resource name in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * image is filled from the child with id avatar, not from an id called image.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView caption;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView heading;

  /**
   * footer is filled from the child with id author.
   */
  @NonNull
  public final TextView footer;

  @NonNull
  public final CardItemBinding2 header;

  private ItemListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView caption, @NonNull RecyclerView list, @NonNull TextView heading,
      @NonNull TextView footer, @NonNull CardItemBinding2 header) {
    this.rootView = rootView;
    this.image = image;
    this.caption = caption;
    this.list = list;
    this.heading = heading;
    this.footer = footer;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used by the inflater for layout params here; attaching is done
    // separately, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the exact missing id for the message after this
    // block.
    missingId: {
      // Casts the avatar-id view to ImageView; a view of another class there throws
      // ClassCastException.
      id = R.id.avatar;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // Example: if the author-id view is missing, id is R.id.author at the break, and the header
      // is never searched.
      id = R.id.author;
      TextView footer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is found as a plain View and converted by CardItemBinding2.bind; only that
      // returned binding is stored.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      CardItemBinding2 binding_header = CardItemBinding2.bind(header);

      // The root cast runs only after all six lookups succeeded, so a wrong root type gives
      // ClassCastException rather than the missing-view error.
      return new ItemListBinding((ConstraintLayout) rootView, image, caption, list, heading, footer,
          binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
