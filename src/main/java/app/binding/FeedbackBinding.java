/*
 * Holds references to the feedback layout's title bar, text field, counter, image list and submit
 * button, built through inflate or bind over R.layout.activity_feedback. The title bar is an
 * included layout, and it is exposed as its own ImageTextCellBinding rather than a raw view, so
 * callers reach its children through that nested binding. bind checks each id in turn and throws a
 * NullPointerException naming the first one missing. As a result, the private constructor only
 * ever receives non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.activity_feedback.
 */
public final class FeedbackBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageTextCellBinding titleBar;

  public final EditText contentEdit;

  public final TextView countText;

  public final RecyclerView imageRecycler;

  public final TextView submitButton;

  private FeedbackBinding(LinearLayout rootView, ImageTextCellBinding titleBar, EditText contentEdit, TextView countText, RecyclerView imageRecycler, TextView submitButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.contentEdit = contentEdit;
    this.countText = countText;
    this.imageRecycler = imageRecycler;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is its own root, then added to
    // parent only when asked. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedbackBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include's root is found, before contentEdit is
      // looked up. Anything it raises therefore surfaces ahead of the later checks.
      ImageTextCellBinding titleBar = ImageTextCellBinding.bind(titleBarView);

      id = R.id.contentEdit;
      EditText contentEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.imageRecycler;
      RecyclerView imageRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (imageRecycler == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new FeedbackBinding((LinearLayout) rootView, titleBar, contentEdit, countText, imageRecycler, submitButton);
    }
    // Reached only through a break, when id holds the id whose lookup returned null.
    // getResourceName throws Resources.NotFoundException if that id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
