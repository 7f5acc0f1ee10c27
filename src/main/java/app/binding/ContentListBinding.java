/*
 * Turns the content_list layout into typed view references: inflate builds the view tree and
 * passes its root to bind, which finds a nested header binding and a RecyclerView by id and stores
 * them with the root. The lookups run in a fixed order, and the first id that is not found ends up
 * in a NullPointerException. Callers therefore get either a binding whose fields are all set or an
 * exception, never a partly filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the root and two children found once at bind time, so later code reaches them without
 * repeated id searches.
 */
public final class ContentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardItemBinding2 header;

  @NonNull
  public final RecyclerView list;

  private ContentListBinding(@NonNull LinearLayout rootView, @NonNull CardItemBinding2 header,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false only so the inflater can build matching layout
    // params; attaching happens below, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so when a break leaves this block, id still holds the id
    // that was not found, and the code after the block names it.
    missingId: {
      id = R.id.toolbar;
      // The header binding comes from the child with id toolbar; that view is handed to
      // CardItemBinding2.bind, and only the returned binding is kept.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      CardItemBinding2 binding_header = CardItemBinding2.bind(header);

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root cast only runs after both children were found, so a root of another type fails
      // here with ClassCastException rather than the missing-view error.
      return new ContentListBinding((LinearLayout) rootView, binding_header, list);
    }
    // Example: if the list is absent, id is R.id.list at the break, so its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
