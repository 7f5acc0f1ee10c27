/*
 * Wraps the inflated fragment_topic view tree in one object, so callers reach its four child views
 * as typed fields instead of repeated lookups. Either call inflate, which builds the tree and then
 * hands it to bind, or call bind on a tree built elsewhere. Both return a binding only when every
 * required child is found. The fields are final and set once, so a binding always holds the views
 * present when it was made.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vellavo.sx.R;

/**
 * Typed view references for R.layout.fragment_topic (the recommended feed, TopicFragment): the
 * topic row in its container (hidden until topics arrive), the refresh layout and the feed list
 * inside it.
 */
public final class FragmentTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final RecyclerView topicList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView feedList;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private FragmentTopicBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout emptyLayout,
      @NonNull RecyclerView topicList,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView feedList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.topicList = topicList;
    this.refreshLayout = refreshLayout;
    this.feedList = feedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches below, so bind receives the new root; inflating with
    // attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_topic, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it names the failing view; with both
      // topicList and feedList absent, the message names topicList.
      id = R.id.emptyLayout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.topicList;
      RecyclerView topicList = ViewBindings.findChildViewById(rootView, id);
      if (topicList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.feedList;
      RecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new FragmentTopicBinding((LinearLayout) rootView, emptyLayout, topicList,
          refreshLayout, feedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
