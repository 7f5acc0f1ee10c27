/*
 * Binds fragment_teen_mode_list: a LinearLayout root holding another LinearLayout, an ImageView, a
 * SmartRefreshLayout and a RecyclerView. bind looks the four up in order and throws on the first
 * one absent, so a built instance always has all of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.fragment_teen_mode_list.
 */
public final class RefreshListBinding4 implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A descendant LinearLayout distinct from the root, because the lookup never matches rootView
   * itself.
   */
  public final LinearLayout linearLayout;

  public final ImageView messageView;

  /**
   * Looked up independently of recyclerView, so the binding does not depend on how the two are
   * nested in the layout.
   */
  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  private RefreshListBinding4(LinearLayout rootView, LinearLayout linearLayout, ImageView messageView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.messageView = messageView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RefreshListBinding4 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params without attaching, then attaches by hand when asked;
   * passing true for attachToParent with a null parent throws on addView.
   */
  public static RefreshListBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_teen_mode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshListBinding4 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.messageView;
      ImageView messageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout comes last, so a root of another type fails with
      // ClassCastException only after all four ids are found.
      return new RefreshListBinding4((LinearLayout) rootView, linearLayout, messageView, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
