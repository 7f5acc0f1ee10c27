/*
 * Binds R.layout.activity_feedback_list to three fields: the included title bar as a nested
 * ImageTextCellBinding, a right-hand TextView and a RecyclerView. inflate always inflates detached
 * and defers to bind. bind resolves the ids in order and throws on the first one absent, so every
 * field of a returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.activity_feedback_list.
 */
public final class FeedbackListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageTextCellBinding included;

  public final TextView rightButton;

  public final RecyclerView recyclerView;

  private FeedbackListBinding(LinearLayout rootView, ImageTextCellBinding included, TextView rightButton, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.included = included;
    this.rightButton = rightButton;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FeedbackListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedbackListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, which bind casts to
    // LinearLayout; attachment is done afterwards with addView.
    View root = inflater.inflate(R.layout.activity_feedback_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedbackListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.included;
      View includedView = ViewBindings.findChildViewById(rootView, id);
      if (includedView == null) {
        break missingId;
      }
      // Built only after the include's root is confirmed present, since that root is the only
      // argument the nested bind receives.
      ImageTextCellBinding included = ImageTextCellBinding.bind(includedView);

      id = R.id.rightButton;
      TextView rightButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FeedbackListBinding((LinearLayout) rootView, included, rightButton, recyclerView);
    }
    // Reached only through a break; id then holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
