/*
 * Binds the list_screen layout to final fields: a ConstraintLayout with two RecyclerViews, a
 * placeholder image and an embedded card. inflate delegates to bind, which looks up list_top,
 * list_header, list_bottom and placeholder_image in that order and throws on the first missing
 * one. The header is bound through CardItemBinding2.bind, so the card's own children are checked
 * before the lower list is looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * list_screen 布局的视图绑定。
 */
public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listTop;

  @NonNull
  public final CardItemBinding2 header;

  @NonNull
  public final RecyclerView listBottom;

  @NonNull
  public final ImageView placeholderImage;

  private ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listTop,
      @NonNull CardItemBinding2 header, @NonNull RecyclerView listBottom,
      @NonNull ImageView placeholderImage) {
    this.rootView = rootView;
    this.listTop = listTop;
    this.header = header;
    this.listBottom = listBottom;
    this.placeholderImage = placeholderImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation rather than by the inflater, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_top;
      RecyclerView listTop = ViewBindings.findChildViewById(rootView, id);
      if (listTop == null) {
        break missingId;
      }

      id = R.id.list_header;
      // The list_header view is fetched as a plain View. CardItemBinding2.bind then casts it to
      // FrameLayout and throws its own exception if any card child is missing, which ends this
      // method before list_bottom is checked.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      CardItemBinding2 binding_header = CardItemBinding2.bind(header);

      id = R.id.list_bottom;
      RecyclerView listBottom = ViewBindings.findChildViewById(rootView, id);
      if (listBottom == null) {
        break missingId;
      }

      id = R.id.placeholder_image;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      // The root cast happens only after every child has been found.
      return new ListScreenBinding((ConstraintLayout) rootView, listTop, binding_header, listBottom,
          placeholderImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
