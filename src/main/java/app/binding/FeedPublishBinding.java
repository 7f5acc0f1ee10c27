/*
 * Wraps the publish layout in one object that holds a direct reference to each of its ten required
 * child views, so callers reach them without repeated lookups. Callers either let inflate build
 * the tree from R.layout.feed_publish and optionally attach it, or hand an existing tree to bind;
 * both paths end in bind. bind resolves every id in a fixed order and calls the private
 * constructor only after all of them are found. A returned binding therefore never holds a null
 * view, and a layout lacking any id fails when the binding is created rather than on first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;
import com.vellavo.sx.view.TopicGroupView;
import com.vellavo.sx.view.audio.FeedAudioView;

/**
 * Typed view references for R.layout.feed_publish (FeedPublishActivity): back and publish buttons,
 * the text, the media grid, the recorded audio with its delete button and record button, and the
 * topics with their picker row.
 */
public final class FeedPublishBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so a layout whose root
   * is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final FeedAudioView audioView;

  @NonNull
  public final ImageView ivAudioDelete;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final TopicGroupView topicGroupView;

  private FeedPublishBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull TextView tvPublish,
      @NonNull EditText etContent,
      @NonNull RecyclerView rvMedia,
      @NonNull LinearLayout llAudio,
      @NonNull FeedAudioView audioView,
      @NonNull ImageView ivAudioDelete,
      @NonNull TextView tvAudio,
      @NonNull LinearLayout llTopic,
      @NonNull TopicGroupView topicGroupView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvPublish = tvPublish;
    this.etContent = etContent;
    this.rvMedia = rvMedia;
    this.llAudio = llAudio;
    this.audioView = audioView;
    this.ivAudioDelete = ivAudioDelete;
    this.tvAudio = tvAudio;
    this.llTopic = llTopic;
    this.topicGroupView = topicGroupView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no ViewGroup to build layout params from, so the
    // root's layout_* attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that inflate returns the layout's own root rather than parent,
    // which is what bind needs to cast. parent still supplies the root's layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.feed_publish, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPublishBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so after a break the id names exactly the view
    // that failed. The lookups run in this order: if tvAudio and llTopic were both missing, only
    // tvAudio is reported and llTopic is never checked.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rvMedia;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.llAudio;
      LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.audioView;
      FeedAudioView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.ivAudioDelete;
      ImageView ivAudioDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioDelete == null) {
        break missingId;
      }

      id = R.id.tvAudio;
      TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.llTopic;
      LinearLayout llTopic = ViewBindings.findChildViewById(rootView, id);
      if (llTopic == null) {
        break missingId;
      }

      id = R.id.topicGroupView;
      TopicGroupView topicGroupView = ViewBindings.findChildViewById(rootView, id);
      if (topicGroupView == null) {
        break missingId;
      }

      return new FeedPublishBinding((LinearLayout) rootView, ivBack, tvPublish, etContent,
          rvMedia, llAudio, audioView, ivAudioDelete, tvAudio, llTopic, topicGroupView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
