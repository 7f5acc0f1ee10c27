/*
 * Binds the dialog_topic_search layout, a FrameLayout holding a RecyclerView, a close container, a
 * confirm view and an EditText for the search input. inflate creates the tree and passes it to
 * bind. bind fetches the four views in declaration order and either builds the binding or throws a
 * NullPointerException for the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.dialog_topic_search.
 */
public final class DialogTopicSearchBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The RecyclerView comes back as found; no adapter or layout manager is set here.
   */
  public final RecyclerView recyclerView;

  public final ViewGroup closeView;

  public final View confirmView;

  public final EditText searchInput;

  private DialogTopicSearchBinding(FrameLayout rootView, RecyclerView recyclerView, ViewGroup closeView, View confirmView, EditText searchInput) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.closeView = closeView;
    this.confirmView = confirmView;
    this.searchInput = searchInput;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogTopicSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogTopicSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_topic_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is recyclerView, closeView, confirmView, searchInput. For example, if both
   * confirmView and searchInput are absent, the message names only confirmView.
   */
  public static DialogTopicSearchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.closeView;
      ViewGroup closeView = (ViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.confirmView;
      View confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.searchInput;
      // The cast requires an EditText or one of its subclasses under this id; any other view type
      // throws ClassCastException.
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      return new DialogTopicSearchBinding((FrameLayout) rootView, recyclerView, closeView, confirmView, searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though the cause is a mismatch between layout and
    // binding; the message carries the resource name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
