/*
 * Holds 23 required views of audio_chat, each a direct cast of a lookup, with no nested bindings.
 * inflate creates the tree and passes it to bind, and bind can also wrap a tree inflated
 * elsewhere. bind searches the ids in field order and stops at the first absent one, so an
 * instance exists only when all 23 are present and the root is a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.vellavo.sx.R;
import com.vellavo.sx.view.PortraitView;

/**
 * Typed view references for R.layout.audio_chat (AudioChatActivity): the blurred background, the
 * top bar, the peer (portrait, nick, gender/age and city rows), the call status and hint, the
 * waiting animation and the call buttons (accept, hang up, mic, hands-free, float window, gift,
 * recharge).
 */
public final class AudioChatBinding implements ViewBinding {
  /**
   * The root returned by getRoot; the constructor stores it as given after bind has cast it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  /**
   * A ConstraintLayout like the root, but a separate child found under R.id.topBar; getRoot does
   * not return it.
   */
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ImageView ivFloat;

  @NonNull
  public final PortraitView portrait;

  @NonNull
  public final TextView tvNick;

  /**
   * There are two separate gender/age sets: clGenderAge with ivGender and tvAge, and
   * clGenderAgeOnly with ivGenderOnly and tvAgeOnly. bind requires all six views.
   */
  @NonNull
  public final ConstraintLayout clGenderAge;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final ConstraintLayout clCity;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final ConstraintLayout clGenderAgeOnly;

  @NonNull
  public final ImageView ivGenderOnly;

  @NonNull
  public final TextView tvAgeOnly;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final LottieAnimationView waitingAnim;

  @NonNull
  public final TextView tvCallingHint;

  @NonNull
  public final ConstraintLayout clCallingActions;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivHandsFree;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivRecharge;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivHangUp;

  /**
   * Private, so instances come only from bind after all 23 lookups succeed.
   */
  private AudioChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground,
      @NonNull ConstraintLayout topBar,
      @NonNull ImageView ivFloat,
      @NonNull PortraitView portrait,
      @NonNull TextView tvNick,
      @NonNull ConstraintLayout clGenderAge,
      @NonNull ImageView ivGender,
      @NonNull TextView tvAge,
      @NonNull ConstraintLayout clCity,
      @NonNull TextView tvCity,
      @NonNull ConstraintLayout clGenderAgeOnly,
      @NonNull ImageView ivGenderOnly,
      @NonNull TextView tvAgeOnly,
      @NonNull TextView tvStatus,
      @NonNull LottieAnimationView waitingAnim,
      @NonNull TextView tvCallingHint,
      @NonNull ConstraintLayout clCallingActions,
      @NonNull ImageView ivMic,
      @NonNull ImageView ivHandsFree,
      @NonNull ImageView ivGift,
      @NonNull ImageView ivRecharge,
      @NonNull ImageView ivAccept,
      @NonNull ImageView ivHangUp) {
    // Fields are final and assigned once, so the references stay fixed for the binding's lifetime.
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.topBar = topBar;
    this.ivFloat = ivFloat;
    this.portrait = portrait;
    this.tvNick = tvNick;
    this.clGenderAge = clGenderAge;
    this.ivGender = ivGender;
    this.tvAge = tvAge;
    this.clCity = clCity;
    this.tvCity = tvCity;
    this.clGenderAgeOnly = clGenderAgeOnly;
    this.ivGenderOnly = ivGenderOnly;
    this.tvAgeOnly = tvAgeOnly;
    this.tvStatus = tvStatus;
    this.waitingAnim = waitingAnim;
    this.tvCallingHint = tvCallingHint;
    this.clCallingActions = clCallingActions;
    this.ivMic = ivMic;
    this.ivHandsFree = ivHandsFree;
    this.ivGift = ivGift;
    this.ivRecharge = ivRecharge;
    this.ivAccept = ivAccept;
    this.ivHangUp = ivHangUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's LayoutParams. Attaching by hand below makes the
    // method return the inflated root, where inflate with attachToRoot true would return parent.
    View root = inflater.inflate(R.layout.audio_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // With 23 lookups, a missing ivHangUp is reported only after the other 22 were found, while
      // a missing ivBackground stops the search at once.
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.ivFloat;
      ImageView ivFloat = ViewBindings.findChildViewById(rootView, id);
      if (ivFloat == null) {
        break missingId;
      }

      id = R.id.portrait;
      // portrait must be a PortraitView. The generic result is cast at assignment, so a view of
      // another class here throws ClassCastException instead of the missing-view message.
      PortraitView portrait = ViewBindings.findChildViewById(rootView, id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.tvNick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.clGenderAge;
      ConstraintLayout clGenderAge = ViewBindings.findChildViewById(rootView, id);
      if (clGenderAge == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.clCity;
      ConstraintLayout clCity = ViewBindings.findChildViewById(rootView, id);
      if (clCity == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.clGenderAgeOnly;
      ConstraintLayout clGenderAgeOnly = ViewBindings.findChildViewById(rootView, id);
      if (clGenderAgeOnly == null) {
        break missingId;
      }

      id = R.id.ivGenderOnly;
      ImageView ivGenderOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivGenderOnly == null) {
        break missingId;
      }

      id = R.id.tvAgeOnly;
      TextView tvAgeOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeOnly == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.waitingAnim;
      // waitingAnim must be a Lottie LottieAnimationView; a view of another class under this id
      // fails the cast at assignment.
      LottieAnimationView waitingAnim = ViewBindings.findChildViewById(rootView, id);
      if (waitingAnim == null) {
        break missingId;
      }

      id = R.id.tvCallingHint;
      TextView tvCallingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCallingHint == null) {
        break missingId;
      }

      id = R.id.clCallingActions;
      ConstraintLayout clCallingActions = ViewBindings.findChildViewById(rootView, id);
      if (clCallingActions == null) {
        break missingId;
      }

      // The call controls, ivMic through ivHangUp, are searched last and in this order. If both
      // ivMic and ivAccept are missing, the message names ivMic.
      id = R.id.ivMic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.ivHandsFree;
      ImageView ivHandsFree = ViewBindings.findChildViewById(rootView, id);
      if (ivHandsFree == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivRecharge;
      ImageView ivRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivRecharge == null) {
        break missingId;
      }

      id = R.id.ivAccept;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.ivHangUp;
      ImageView ivHangUp = ViewBindings.findChildViewById(rootView, id);
      if (ivHangUp == null) {
        break missingId;
      }

      // Every constructor argument is non-null at this point; the root cast requires audio_chat's
      // top view to be a ConstraintLayout.
      return new AudioChatBinding((ConstraintLayout) rootView, ivBackground, topBar, ivFloat,
          portrait, tvNick, clGenderAge, ivGender, tvAge, clCity, tvCity, clGenderAgeOnly,
          ivGenderOnly, tvAgeOnly, tvStatus, waitingAnim, tvCallingHint, clCallingActions,
          ivMic, ivHandsFree, ivGift, ivRecharge, ivAccept, ivHangUp);
    }
    // Resolves the id to its full resource name, for example one ending in id/ivHangUp when that
    // view was the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
