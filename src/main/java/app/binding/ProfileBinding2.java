/*
 * Gives typed access to the views of the item_message layout: seventeen views looked up by id,
 * plus a nested CardItemBinding2 for the view under rl_two. inflate builds the tree and passes its
 * root to bind. bind searches the ids in the same order as the constructor's parameters and stops
 * at the first one that is absent, throwing a NullPointerException that names it. The layout
 * therefore needs all eighteen ids beneath its root for bind to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellavo.sx.R;

public final class ProfileBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView linear;

  @NonNull
  public final TextView mainStatus;

  @NonNull
  public final TextView msgNickname;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView msgTime;

  @NonNull
  public final TextView newMsgCount;

  @NonNull
  public final ConstraintLayout rlThree;

  /**
   * Not a view but the nested binding built from the view with id rl_two; its inner views are
   * reached through it.
   */
  @NonNull
  public final CardItemBinding2 rlTwo;

  @NonNull
  public final TextView source;

  /**
   * star1 to star3 and type, type1, type2 are plain TextViews told apart only by the ids bind
   * looks up for them.
   */
  @NonNull
  public final TextView star1;

  @NonNull
  public final TextView star2;

  @NonNull
  public final TextView star3;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView type1;

  @NonNull
  public final TextView type2;

  /**
   * Private, so a binding exists only after bind has found every view. The parameter order here is
   * the order bind finds and passes them in.
   */
  private ProfileBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContainer,
      @NonNull TextView content, @NonNull TextView linear, @NonNull TextView mainStatus,
      @NonNull TextView msgNickname, @NonNull TextView msgText, @NonNull TextView msgTime,
      @NonNull TextView newMsgCount, @NonNull ConstraintLayout rlThree,
      @NonNull CardItemBinding2 rlTwo, @NonNull TextView source, @NonNull TextView star1,
      @NonNull TextView star2, @NonNull TextView star3, @NonNull TextView tag,
      @NonNull TextView type, @NonNull TextView type1,
      @NonNull TextView type2) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.content = content;
    this.linear = linear;
    this.mainStatus = mainStatus;
    this.msgNickname = msgNickname;
    this.msgText = msgText;
    this.msgTime = msgTime;
    this.newMsgCount = newMsgCount;
    this.rlThree = rlThree;
    this.rlTwo = rlTwo;
    this.source = source;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.tag = tag;
    this.type = type;
    this.type1 = type1;
    this.type2 = type2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params at inflation. Attachment happens below, and asking for it
    // with a null parent throws.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding2 bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // id is set before each search so the failure path can name it. If everything through star_1
    // resolves but star_2 is absent, id is R.id.star_2 when the break skips the return. star_3,
    // tag and the three type ids are then never searched.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.linear;
      TextView linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.main_status;
      TextView mainStatus = ViewBindings.findChildViewById(rootView, id);
      if (mainStatus == null) {
        break missingId;
      }

      id = R.id.msg_nickname;
      TextView msgNickname = ViewBindings.findChildViewById(rootView, id);
      if (msgNickname == null) {
        break missingId;
      }

      id = R.id.msg_text;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.msg_time;
      TextView msgTime = ViewBindings.findChildViewById(rootView, id);
      if (msgTime == null) {
        break missingId;
      }

      id = R.id.new_msg_count;
      TextView newMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (newMsgCount == null) {
        break missingId;
      }

      id = R.id.rl_three;
      ConstraintLayout rlThree = ViewBindings.findChildViewById(rootView, id);
      if (rlThree == null) {
        break missingId;
      }

      id = R.id.rl_two;
      View rlTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlTwo == null) {
        break missingId;
      }
      // The nested bind runs mid-sequence, so an exception from it stops the method before source
      // and the ids after it are searched.
      CardItemBinding2 binding_rlTwo = CardItemBinding2.bind(rlTwo);

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.star_1;
      TextView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      TextView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      TextView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type_1;
      TextView type1 = ViewBindings.findChildViewById(rootView, id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type_2;
      TextView type2 = ViewBindings.findChildViewById(rootView, id);
      if (type2 == null) {
        break missingId;
      }

      // Fifteen TextView arguments share one type, so a reordering here would compile yet bind the
      // wrong text views. The cast also requires a ConstraintLayout root.
      return new ProfileBinding2((ConstraintLayout) rootView, clContainer, content, linear,
          mainStatus, msgNickname, msgText, msgTime, newMsgCount, rlThree, binding_rlTwo, source,
          star1, star2, star3, tag, type, type1, type2);
    }
    // The saved id is converted to its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
