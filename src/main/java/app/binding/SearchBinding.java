/*
 * Gives typed access to twenty-one views of the activity_search layout: text views, two EditTexts,
 * two ImageViews, four FrameLayouts, four RecyclerViews, a LinearLayout and two TopicGroupView
 * instances. inflate creates the tree and hands its root to bind, which searches each id in a
 * fixed order. The binding is built only when all twenty-one are present; the first absent id ends
 * the search and is reported by name in a NullPointerException. None of the fields is a nested
 * binding, so each holds the view found for its id directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellavo.sx.R;
import com.vellavo.sx.view.TopicGroupView;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout conversationTopic;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCreateGroup;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView searchComplete;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final LinearLayout searchToolbarBack;

  @NonNull
  public final TextView tvSearch;

  /**
   * Holds the FrameLayout found under id v_includeConfirm directly, not a nested binding.
   */
  @NonNull
  public final FrameLayout vIncludeConfirm;

  /**
   * Holds the RecyclerView with id v_includeInfo directly.
   */
  @NonNull
  public final RecyclerView vIncludeInfo;

  @NonNull
  public final TopicGroupView vIncludeLabelGroupView;

  /**
   * Second TopicGroupView, found under id topicGroup. vIncludeLabelGroupView holds the one under
   * v_includeLabelGroupView.
   */
  @NonNull
  public final TopicGroupView topicGroup;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final TextView count;

  /**
   * Parameter order follows bind's lookup order, not the field order. There are six TextViews and
   * four each of FrameLayout and RecyclerView, so a swapped argument compiles and binds the wrong
   * view.
   */
  private SearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchComplete, @NonNull TextView searchTitle,
      @NonNull ImageView ivCreateGroup, @NonNull TextView tvSearch,
      @NonNull FrameLayout conversationTopic, @NonNull TopicGroupView vIncludeLabelGroupView,
      @NonNull RecyclerView vIncludeInfo, @NonNull EditText etSearch,
      @NonNull LinearLayout searchToolbarBack, @NonNull RecyclerView rvSearch,
      @NonNull FrameLayout vIncludeConfirm,
      @NonNull TopicGroupView topicGroup,
      @NonNull FrameLayout container,
      @NonNull RecyclerView list,
      @NonNull RecyclerView secondList,
      @NonNull TextView title,
      @NonNull TextView subtitle,
      @NonNull EditText input,
      @NonNull ImageView icon,
      @NonNull FrameLayout overlay,
      @NonNull TextView count) {
    this.rootView = rootView;
    this.conversationTopic = conversationTopic;
    this.etSearch = etSearch;
    this.ivCreateGroup = ivCreateGroup;
    this.rvSearch = rvSearch;
    this.searchComplete = searchComplete;
    this.searchTitle = searchTitle;
    this.searchToolbarBack = searchToolbarBack;
    this.tvSearch = tvSearch;
    this.vIncludeConfirm = vIncludeConfirm;
    this.vIncludeInfo = vIncludeInfo;
    this.vIncludeLabelGroupView = vIncludeLabelGroupView;
    this.topicGroup = topicGroup;
    this.container = container;
    this.list = list;
    this.secondList = secondList;
    this.title = title;
    this.subtitle = subtitle;
    this.input = input;
    this.icon = icon;
    this.overlay = overlay;
    this.count = count;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root. parent only lends layout params, and attachToParent
    // true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // id is assigned before every search. If the first nineteen ids resolve and overlay is absent,
    // id holds R.id.overlay at the break, so the message names overlay and count is never
    // searched.
    missingId: {
      id = R.id.search_complete;
      TextView searchComplete = ViewBindings.findChildViewById(rootView, id);
      if (searchComplete == null) {
        break missingId;
      }

      id = R.id.search_title;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.iv_create_group;
      ImageView ivCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateGroup == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.conversation_topic;
      FrameLayout conversationTopic = ViewBindings.findChildViewById(rootView, id);
      if (conversationTopic == null) {
        break missingId;
      }

      id = R.id.v_includeLabelGroupView;
      TopicGroupView vIncludeLabelGroupView = ViewBindings.findChildViewById(rootView, id);
      if (vIncludeLabelGroupView == null) {
        break missingId;
      }

      id = R.id.v_includeInfo;
      RecyclerView vIncludeInfo = ViewBindings.findChildViewById(rootView, id);
      if (vIncludeInfo == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.search_toolbar_back;
      LinearLayout searchToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbarBack == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.v_includeConfirm;
      FrameLayout vIncludeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vIncludeConfirm == null) {
        break missingId;
      }

      id = R.id.topicGroup;
      TopicGroupView topicGroup = ViewBindings.findChildViewById(rootView, id);
      if (topicGroup == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.secondList;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }


      // The cast needs a ConstraintLayout root, and the arguments must stay aligned one for one
      // with the constructor's parameters.
      return new SearchBinding((ConstraintLayout) rootView, searchComplete, searchTitle,
          ivCreateGroup, tvSearch, conversationTopic, vIncludeLabelGroupView, vIncludeInfo,
          etSearch, searchToolbarBack, rvSearch, vIncludeConfirm,
          topicGroup, container, list, secondList, title, subtitle, input, icon, overlay, count);
    }
    // Reached only via a break, so id is the last id searched and the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
