/*
 * Binds the fragment_user_list layout, whose FrameLayout root holds a refresh layout and a
 * recycler view, to typed fields. inflate builds the tree and hands its root to bind. bind can
 * also be used on a tree inflated elsewhere, and it is the only path to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.fragment_user_list.
 */
public final class FragmentUserListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  private FragmentUserListBinding(FrameLayout rootView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentUserListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentUserListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent here only lets it supply layout params; the view is attached separately so
    // that the returned root is the inflated one.
    View root = inflater.inflate(R.layout.fragment_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUserListBinding bind(View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out with id still holding that lookup's
    // id, which the exception text then names.
    missingId: {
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

      // The root cast is checked last, so a missing child is reported before a wrong root type.
      return new FragmentUserListBinding((FrameLayout) rootView, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
