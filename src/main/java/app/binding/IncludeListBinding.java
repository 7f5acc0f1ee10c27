/*
 * Binds a LinearLayout screen that includes a nested layout and a RecyclerView. The included view
 * is found under the root and passed to HeaderBinding.bind, so the result carries a nested binding
 * for it rather than a plain view. inflate ends in bind, and a missing view stops the lookup and
 * throws a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final HeaderBinding headerInclude;

  public final RecyclerView recyclerView;

  private IncludeListBinding(LinearLayout rootView, HeaderBinding headerInclude,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludeListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558494, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeListBinding bind(View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131362396;
      // Looked up as a plain View because its children are reached through the nested binding
      // built on the next line.
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Runs before the RecyclerView lookup, so if HeaderBinding.bind throws, that happens before
      // the RecyclerView is checked.
      HeaderBinding binding_headerInclude = HeaderBinding.bind(headerInclude);

      id = 2131362822;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a LinearLayout.
      return new IncludeListBinding((LinearLayout) rootView, binding_headerInclude, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
