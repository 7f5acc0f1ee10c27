/*
 * Turns the pager_container layout into typed references under a ConstraintLayout root: a
 * FrameLayout, an inner ConstraintLayout, a RecyclerView and a TextView. inflate builds the tree
 * and passes its root to bind, which looks the four ids up in order. The first id not found stops
 * the search and is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagerContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * content is a ConstraintLayout child, separate from the root, which also has that type.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  private PagerContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ConstraintLayout content,
      @NonNull RecyclerView list, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.list = list;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false only for layout params; attaching is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pager_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break from this labelled block leaves the missing id for
    // the throw below.
    missingId: {
      // The container field is filled from the view with id toolbar, cast to FrameLayout.
      id = R.id.toolbar;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // list is filled from the view with id items, not list.
      id = R.id.items;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // emptyText is the last lookup; once it is found, construction cannot fail on a missing
      // view.
      id = R.id.emptyText;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is cast only after all four children were found, so a wrong root type gives
      // ClassCastException.
      return new PagerContainerBinding((ConstraintLayout) rootView, container, content, list,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
