/*
 * Holds the eight views of the media chat choice layout: icons, containers and labels for voice
 * and video calls, plus two text views for rules and fraud guidance. inflate creates the tree and
 * hands it to bind. bind resolves the ids in a fixed order, casting each to its declared type, and
 * returns a binding only if every one is found. The fields are final and public and are set once
 * by the private constructor, so a binding never changes after bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.media_chat_choose.
 */
public final class MediaChatChooseBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivVoiceCall;

  public final ImageView ivVideoCall;

  /**
   * Typed as ViewGroup, so the cast in bind accepts any container class for the voice and video
   * rows.
   */
  public final ViewGroup llVoiceCall;

  public final ViewGroup llVideoCall;

  public final TextView tvVoiceCall;

  public final TextView tvVideoCall;

  public final TextView tvRules;

  public final TextView tvFraudGuide;

  private MediaChatChooseBinding(FrameLayout rootView, ImageView ivVoiceCall, ImageView ivVideoCall, ViewGroup llVoiceCall, ViewGroup llVideoCall, TextView tvVoiceCall, TextView tvVideoCall, TextView tvRules, TextView tvFraudGuide) {
    this.rootView = rootView;
    this.ivVoiceCall = ivVoiceCall;
    this.ivVideoCall = ivVideoCall;
    this.llVoiceCall = llVoiceCall;
    this.llVideoCall = llVideoCall;
    this.tvVoiceCall = tvVoiceCall;
    this.tvVideoCall = tvVideoCall;
    this.tvRules = tvRules;
    this.tvFraudGuide = tvFraudGuide;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MediaChatChooseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it. When attachToParent is false, parent only supplies layout params for the root.
   */
  public static MediaChatChooseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_chat_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MediaChatChooseBinding bind(View rootView) {
    int id;
    // The lookup order decides which id is reported when several are missing. If only tvRules and
    // tvFraudGuide are absent, id still holds tvRules when the block is left, so the message names
    // tvRules.
    missingId: {
      id = R.id.ivVoiceCall;
      ImageView ivVoiceCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceCall == null) {
        break missingId;
      }

      id = R.id.ivVideoCall;
      ImageView ivVideoCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCall == null) {
        break missingId;
      }

      id = R.id.llVoiceCall;
      ViewGroup llVoiceCall = (ViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (llVoiceCall == null) {
        break missingId;
      }

      id = R.id.llVideoCall;
      ViewGroup llVideoCall = (ViewGroup) ViewBindings.findChildViewById(rootView, id);
      if (llVideoCall == null) {
        break missingId;
      }

      id = R.id.tvVoiceCall;
      TextView tvVoiceCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCall == null) {
        break missingId;
      }

      id = R.id.tvVideoCall;
      TextView tvVideoCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCall == null) {
        break missingId;
      }

      id = R.id.tvRules;
      TextView tvRules = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tvFraudGuide;
      TextView tvFraudGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFraudGuide == null) {
        break missingId;
      }

      return new MediaChatChooseBinding((FrameLayout) rootView, ivVoiceCall, ivVideoCall, llVoiceCall, llVideoCall, tvVoiceCall, tvVideoCall, tvRules, tvFraudGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
