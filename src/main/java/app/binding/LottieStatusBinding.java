/*
 * Binds R.layout.lottie_status, a layout with a LinearLayout root, to thirteen typed children:
 * four Lottie animations, four frames and five texts. bind checks them in a fixed order and throws
 * a NullPointerException naming the first id it cannot find. Only when all are present does it
 * cast the root and build the instance. The binding starts no animation and sets no text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellavo.sx.R;

public final class LottieStatusBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, unlike the ConstraintLayout roots of the other bindings here, so
   * getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationOne;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final LottieAnimationView animationTwo;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final LottieAnimationView animationThree;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final TextView textThree;

  /**
   * textFour comes before animationFour in the fields, the constructor and the lookups, unlike the
   * animation, frame, text order of the first three groups. Keep that order when editing the
   * constructor call.
   */
  @NonNull
  public final TextView textFour;

  @NonNull
  public final LottieAnimationView animationFour;

  @NonNull
  public final FrameLayout frameFour;

  /**
   * Texts run to five while animations and frames stop at four, so the suffixes alone do not pair
   * a text with an animation.
   */
  @NonNull
  public final TextView textFive;

  /**
   * Four LottieAnimationView, four FrameLayout and five TextView parameters sit in a repeating
   * pattern, so a swapped pair of same-typed arguments compiles without complaint.
   */
  private LottieStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationOne, @NonNull FrameLayout frameOne,
      @NonNull TextView textOne, @NonNull LottieAnimationView animationTwo,
      @NonNull FrameLayout frameTwo, @NonNull TextView textTwo,
      @NonNull LottieAnimationView animationThree, @NonNull FrameLayout frameThree,
      @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull LottieAnimationView animationFour, @NonNull FrameLayout frameFour,
      @NonNull TextView textFive) {
    this.rootView = rootView;
    this.animationOne = animationOne;
    this.frameOne = frameOne;
    this.textOne = textOne;
    this.animationTwo = animationTwo;
    this.frameTwo = frameTwo;
    this.textTwo = textTwo;
    this.animationThree = animationThree;
    this.frameThree = frameThree;
    this.textThree = textThree;
    this.textFour = textFour;
    this.animationFour = animationFour;
    this.frameFour = frameFour;
    this.textFive = textFive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the LinearLayout root,
    // while letting the inflater build LayoutParams suited to parent.
    View root = inflater.inflate(R.layout.lottie_status, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.animationOne;
      // Lottie views are matched by type as well: a view of another class under this id throws
      // ClassCastException on assignment instead of breaking out.
      LottieAnimationView animationOne = ViewBindings.findChildViewById(rootView, id);
      if (animationOne == null) {
        break missingId;
      }

      id = R.id.frameOne;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.animationTwo;
      LottieAnimationView animationTwo = ViewBindings.findChildViewById(rootView, id);
      if (animationTwo == null) {
        break missingId;
      }

      id = R.id.frameTwo;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.animationThree;
      LottieAnimationView animationThree = ViewBindings.findChildViewById(rootView, id);
      if (animationThree == null) {
        break missingId;
      }

      id = R.id.frameThree;
      FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }

      id = R.id.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.animationFour;
      LottieAnimationView animationFour = ViewBindings.findChildViewById(rootView, id);
      if (animationFour == null) {
        break missingId;
      }

      id = R.id.frameFour;
      FrameLayout frameFour = ViewBindings.findChildViewById(rootView, id);
      if (frameFour == null) {
        break missingId;
      }

      id = R.id.textFive;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all thirteen lookups, so a root of another type fails
      // with ClassCastException rather than with the missing-view message.
      return new LottieStatusBinding((LinearLayout) rootView, animationOne, frameOne, textOne,
          animationTwo, frameTwo, textTwo, animationThree, frameThree, textThree, textFour,
          animationFour, frameFour, textFive);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
