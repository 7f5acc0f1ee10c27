/*
 * Binds report_group, a FrameLayout holding a RecyclerView and a cancel TextView; inflate and bind
 * both reach the private constructor only when both views are found.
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
 * Binding for R.layout.report_group.
 */
public final class ReportGroupBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView cancelText;

  private ReportGroupBinding(FrameLayout rootView, RecyclerView recyclerView, TextView cancelText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.cancelText = cancelText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ReportGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false, the inflater returns the layout root rather than parent, which is
   * what bind needs; attachment is then done by addView.
   */
  public static ReportGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Two lookups, recyclerView then cancelText; if both are missing, the error names only
   * recyclerView.
   */
  public static ReportGroupBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // The cast to FrameLayout runs after both lookups succeed, so a root of another type fails
      // with ClassCastException, not with the missing-id message.
      return new ReportGroupBinding((FrameLayout) rootView, recyclerView, cancelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
