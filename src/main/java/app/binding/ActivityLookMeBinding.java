/*
 * Holds the views of activity_look_me: a header bound through ImageTextCellBinding, a
 * SmartRefreshLayout and a RecyclerView. inflate creates the tree and passes it to bind. bind
 * searches the three ids in order and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.activity_look_me.
 */
public final class ActivityLookMeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageTextCellBinding header;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  private ActivityLookMeBinding(LinearLayout rootView, ImageTextCellBinding header, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLookMeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLookMeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent supplies only the root's LayoutParams. Attaching by hand below makes the method
    // return the inflated root rather than parent.
    View root = inflater.inflate(R.layout.activity_look_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLookMeBinding bind(View rootView) {
    int id;
    // refreshLayout and recyclerView are each searched under the whole of rootView, so the lookup
    // does not depend on one being nested in the other.
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      ImageTextCellBinding header = ImageTextCellBinding.bind(headerView);

      id = R.id.refreshLayout;
      // The explicit casts fail with ClassCastException, not the missing-view message, when the id
      // belongs to a view of another class.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityLookMeBinding((LinearLayout) rootView, header, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
