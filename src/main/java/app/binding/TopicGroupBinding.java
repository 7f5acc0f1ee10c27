/*
 * Binds an existing view hierarchy whose root is a LinearLayout, exposing a divider, two text
 * views, two icons and a TopicGroupView as typed fields. The class offers only bind, so the caller
 * creates the hierarchy and passes its root in. bind looks up six ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellavo.sx.R;
import com.vellavo.sx.view.topic.TopicGroupView;

public final class TopicGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TopicGroupView topicGroup;

  /**
   * Only bind calls this constructor. titleText and subtitleText share a type, as do the two
   * icons, so the argument order in bind must match these parameters.
   */
  private TopicGroupBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView titleText, @NonNull ImageView iconFirst, @NonNull ImageView iconSecond,
      @NonNull TextView subtitleText, @NonNull TopicGroupView topicGroup) {
    this.rootView = rootView;
    this.divider = divider;
    this.titleText = titleText;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.subtitleText = subtitleText;
    this.topicGroup = topicGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout, or the cast before construction throws ClassCastException.
   * The lookups search only beneath rootView, so it may already sit in any parent.
   */
  @NonNull
  public static TopicGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Three layout ids carry a topic prefix (topicDivider, topicTitleText, topicSubtitleText)
      // that the field names drop, so error messages name the prefixed ids.
      id = R.id.topicDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.topicTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iconFirst;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.iconSecond;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.topicSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // This id is written with an underscore, unlike the others, and must match the layout
      // exactly.
      id = R.id.topic_group;
      TopicGroupView topicGroup = ViewBindings.findChildViewById(rootView, id);
      if (topicGroup == null) {
        break missingId;
      }

      return new TopicGroupBinding((LinearLayout) rootView, divider, titleText, iconFirst,
          iconSecond, subtitleText, topicGroup);
    }
    // This turns the id held at the break into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
