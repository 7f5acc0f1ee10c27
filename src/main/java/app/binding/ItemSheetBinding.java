/*
 * Binds item_sheet: a FrameLayout root holding a title, a cancel text view and a recycler view.
 * inflate builds the tree, optionally adds it to a parent, and calls bind. bind finds the three
 * children in order and throws naming the first one missing; otherwise it builds the binding
 * through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.item_sheet.
 */
public final class ItemSheetBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tvTitle;

  public final TextView tvCancel;

  public final RecyclerView recyclerView;

  private ItemSheetBinding(FrameLayout rootView, TextView tvTitle, TextView tvCancel, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvCancel = tvCancel;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; adding to it happens next, so the view that gets
    // bound is the new root.
    View root = inflater.inflate(R.layout.item_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSheetBinding bind(View rootView) {
    int id;
    missingId: {
      // If tvTitle is found but tvCancel is not, recyclerView is never searched and the message
      // names tvCancel.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found.
      return new ItemSheetBinding((FrameLayout) rootView, tvTitle, tvCancel, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
