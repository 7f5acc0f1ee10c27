/*
 * Binds the refresh_page layout: a SmartRefreshLayout root holding a title, a LinearLayout toolbar
 * and a RecyclerView. inflate delegates to bind, which checks page_title_text, then
 * toolbar_layout, then recycler_list, and throws naming the first one that is missing.
 * refreshLayout is not looked up; it is the root view itself, cast once the first two children
 * have been found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * refresh_page 布局的视图绑定，根视图本身即为刷新布局。
 */
public final class RefreshPageBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout toolbarLayout;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerList;

  private RefreshPageBinding(@NonNull SmartRefreshLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout toolbarLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.toolbarLayout = toolbarLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added with addView after inflation, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.refresh_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.page_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a SmartRefreshLayout throws
      // ClassCastException here, after the title and toolbar checks have passed but before
      // recycler_list is checked.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      return new RefreshPageBinding((SmartRefreshLayout) rootView, titleText, toolbarLayout,
          refreshLayout, recyclerList);
    }
    // id is the first missing id in lookup order. For example, it is toolbar_layout when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
