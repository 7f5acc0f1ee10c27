/*
 * Binds image_refresh_list: a ConstraintLayout root holding a refresh layout, a recycler view, and
 * a linear layout with a text view. inflate creates the tree without attaching, optionally adds it
 * to the parent, and then relies on bind. bind finds and casts the four children in order before
 * building the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.image_refresh_list.
 */
public final class ImageRefreshListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SmartRefreshLayout refreshLayout;

  /**
   * Found by recycler_view, the same id the fragment_user_list binding uses; each binding searches
   * only below its own root.
   */
  public final RecyclerView recyclerView;

  public final LinearLayout linearLayout;

  public final TextView textView;

  private ImageRefreshListBinding(ConstraintLayout rootView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, LinearLayout linearLayout, TextView textView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.linearLayout = linearLayout;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageRefreshListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageRefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned value is the new root; inflating with attach set to
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.image_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageRefreshListBinding bind(View rootView) {
    int id;
    missingId: {
      // The ids here use underscores, unlike the camel-case field names, so the message reports
      // the underscore form, such as refresh_layout.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast can still fail if the layout's
      // root is not a ConstraintLayout.
      return new ImageRefreshListBinding((ConstraintLayout) rootView, refreshLayout, recyclerView, linearLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
