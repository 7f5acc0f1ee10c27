/*
 * Three of the eight references (header, authorCard, topicCard) are nested bindings, each built by
 * passing the located view to that binding's bind; the rest are cast views. inflate creates the
 * tree from activity_feed_detail and hands it to bind, which can also wrap a tree inflated
 * elsewhere. bind searches the ids in field order and throws NullPointerException naming the first
 * absent one, so a returned instance never holds null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;
import com.vellavo.sx.view.audio.FeedAudioView;
import com.vellavo.sx.view.feed.NineGridView;

/**
 * Typed view references for R.layout.activity_feed_detail (FeedDetailActivity): the title header,
 * the author card, the text, the media (image grid, single image, audio) and the topic/thumb card.
 */
public final class ActivityFeedDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextCellBinding header;

  @NonNull
  public final ItemCardBinding authorCard;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final FrameLayout singleImageLayout;

  @NonNull
  public final NineGridView nineGrid;

  @NonNull
  public final ImageView singleImage;

  @NonNull
  public final FeedAudioView audioView;

  @NonNull
  public final TopicGroupBinding topicCard;

  private ActivityFeedDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextCellBinding header,
      @NonNull ItemCardBinding authorCard,
      @NonNull TextView contentText,
      @NonNull FrameLayout singleImageLayout,
      @NonNull NineGridView nineGrid,
      @NonNull ImageView singleImage,
      @NonNull FeedAudioView audioView,
      @NonNull TopicGroupBinding topicCard) {
    this.rootView = rootView;
    this.header = header;
    this.authorCard = authorCard;
    this.contentText = contentText;
    this.singleImageLayout = singleImageLayout;
    this.nineGrid = nineGrid;
    this.singleImage = singleImage;
    this.audioView = audioView;
    this.topicCard = topicCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root. Attaching is done by hand so the method
    // returns the inflated root, not parent.
    View root = inflater.inflate(R.layout.activity_feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Nested bindings are built as soon as their view is found, so a header binding is created
      // even when a later lookup fails and the call throws.
      ImageTextCellBinding binding_header = ImageTextCellBinding.bind(header);

      id = R.id.authorCard;
      View authorCard = ViewBindings.findChildViewById(rootView, id);
      if (authorCard == null) {
        break missingId;
      }
      ItemCardBinding binding_authorCard = ItemCardBinding.bind(authorCard);

      // If header and authorCard are found but contentText is absent, id is R.id.contentText at
      // the break, and the lookups from singleImageLayout onward never run.
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.singleImageLayout;
      FrameLayout singleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleImageLayout == null) {
        break missingId;
      }

      id = R.id.nineGrid;
      // nineGrid and audioView use the app's own view classes; a view of another class under these
      // ids fails the generic cast at assignment.
      NineGridView nineGrid = ViewBindings.findChildViewById(rootView, id);
      if (nineGrid == null) {
        break missingId;
      }

      id = R.id.singleImage;
      ImageView singleImage = ViewBindings.findChildViewById(rootView, id);
      if (singleImage == null) {
        break missingId;
      }

      id = R.id.audioView;
      FeedAudioView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.topicCard;
      View topicCard = ViewBindings.findChildViewById(rootView, id);
      if (topicCard == null) {
        break missingId;
      }
      TopicGroupBinding binding_topicCard = TopicGroupBinding.bind(topicCard);

      // The root cast requires activity_feed_detail's top view to be a LinearLayout.
      return new ActivityFeedDetailBinding((LinearLayout) rootView, binding_header,
          binding_authorCard, contentText, singleImageLayout, nineGrid, singleImage,
          audioView, binding_topicCard);
    }
    // getResourceName turns the numeric id into its full resource name for the message; in the
    // case above the name ends in id/contentText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
