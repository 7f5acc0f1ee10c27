/*
 * Gives typed access to the views of the full_screen layout, so callers read fields instead of
 * repeating id lookups. Every instance comes from bind. The inflate overloads build the hierarchy
 * from R.layout.full_screen and then pass its root to bind. bind looks up each of the 48 required
 * child views in a fixed order and hands them all to the private constructor. If any lookup
 * returns null, bind stops at that view and throws a NullPointerException naming its resource id,
 * so a binding never exists with a null field. The root must be a ConstraintLayout, and getRoot
 * returns it.
 */
package app.binding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vellavo.sx.R;
import com.vellavo.sx.view.PortraitView;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

public final class FullScreenBinding implements ViewBinding {
  /**
   * This is the root of the bound hierarchy. It stays private and is reached only through getRoot,
   * which also meets the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind looks this view up first, so a layout without it fails before any other view is checked.
   */
  @NonNull
  public final GLSurfaceView glView;

  /**
   * This field is filled from R.id.content, not from an id matching the field name, so renaming
   * that layout id must also be changed in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout layoutA;

  @NonNull
  public final ConstraintLayout layoutB;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout layoutC;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * This is a ConstraintLayout helper rather than a drawn view, yet bind treats it like any other
   * required view and fails if it is absent.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView badgeImage;

  /**
   * bind looks this up independently of blurView. This class only stores the two references and
   * never configures or links them.
   */
  @NonNull
  public final BlurTarget blurTarget;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ConstraintLayout layoutD;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  /**
   * This is an app-specific view type. The element at R.id.portraitView must actually be a
   * PortraitView, or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final PortraitView portraitView;

  @NonNull
  public final ImageView imageSixth;

  @NonNull
  public final ConstraintLayout layoutE;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final PortraitView portraitTwo;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextureView textureTwo;

  @NonNull
  public final ImageView imageSeventh;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final ImageView imageEighth;

  @NonNull
  public final ImageView imageNinth;

  @NonNull
  public final BlurTarget blurTargetTwo;

  @NonNull
  public final BlurView blurViewTwo;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final View viewThree;

  /**
   * The constructor is private so that only bind, after checking every lookup, can create
   * instances. The parameter order must match the argument list at the end of bind: many
   * parameters share a type (ImageView, TextView, ConstraintLayout, View), so swapping two would
   * still compile but store views in the wrong fields.
   */
  private FullScreenBinding(@NonNull ConstraintLayout rootView, @NonNull GLSurfaceView glView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ImageView imageThird, @NonNull ImageView imageFourth,
      @NonNull ImageView imageFifth, @NonNull View divider, @NonNull ConstraintLayout layoutA,
      @NonNull ConstraintLayout layoutB, @NonNull View spacer, @NonNull TextView titleText,
      @NonNull ConstraintLayout layoutC, @NonNull ImageView iconImage,
      @NonNull TextView subtitleText, @NonNull Barrier barrier,
      @NonNull FrameLayout frameContainer, @NonNull ImageView badgeImage,
      @NonNull BlurTarget blurTarget, @NonNull BlurView blurView, @NonNull TextView captionText,
      @NonNull View overlayView, @NonNull ConstraintLayout layoutD, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull PortraitView portraitView, @NonNull ImageView imageSixth,
      @NonNull ConstraintLayout layoutE, @NonNull LottieAnimationView lottieView,
      @NonNull TextView textFive, @NonNull TextView textSix, @NonNull TextureView textureView,
      @NonNull PortraitView portraitTwo, @NonNull CardView cardView,
      @NonNull TextureView textureTwo, @NonNull ImageView imageSeventh,
      @NonNull FrameLayout frameTwo, @NonNull ImageView imageEighth, @NonNull ImageView imageNinth,
      @NonNull BlurTarget blurTargetTwo, @NonNull BlurView blurViewTwo,
      @NonNull TextView textSeven, @NonNull TextView textEight, @NonNull TextView textNine,
      @NonNull View viewTwo, @NonNull View viewThree) {
    // These are plain assignments with no checks. Non-nullness is already guaranteed by bind,
    // which is the only caller.
    this.rootView = rootView;
    this.glView = glView;
    this.contentLayout = contentLayout;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.divider = divider;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.spacer = spacer;
    this.titleText = titleText;
    this.layoutC = layoutC;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.barrier = barrier;
    this.frameContainer = frameContainer;
    this.badgeImage = badgeImage;
    this.blurTarget = blurTarget;
    this.blurView = blurView;
    this.captionText = captionText;
    this.overlayView = overlayView;
    this.layoutD = layoutD;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.portraitView = portraitView;
    this.imageSixth = imageSixth;
    this.layoutE = layoutE;
    this.lottieView = lottieView;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textureView = textureView;
    this.portraitTwo = portraitTwo;
    this.cardView = cardView;
    this.textureTwo = textureTwo;
    this.imageSeventh = imageSeventh;
    this.frameTwo = frameTwo;
    this.imageEighth = imageEighth;
    this.imageNinth = imageNinth;
    this.blurTargetTwo = blurTargetTwo;
    this.blurViewTwo = blurViewTwo;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.viewTwo = viewTwo;
    this.viewThree = viewThree;
  }

  /**
   * It returns the root as its concrete ConstraintLayout type, narrowing the View return type
   * declared by the ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent. The root therefore gets no parent-derived layout
   * parameters and is left unattached, and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static FullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns this layout's own root rather than the
    // parent. A non-null parent still supplies the root's layout parameters, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.full_screen, parent, false);
    if (attachToParent) {
      // The view is added before bind runs. If bind then throws for a missing view, the root stays
      // in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts any view built from the full_screen layout, including one inflated elsewhere.
   * Each lookup result is assigned to a variable of the expected class, so a view of the wrong
   * class at an id fails with ClassCastException instead of the missing-view message below. The
   * root itself must be a ConstraintLayout for the cast at construction.
   */
  @NonNull
  public static FullScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned just before each lookup, so at a break it holds the id that failed. Lookups
    // run in field order, so when several views are missing only the earliest is reported. For
    // example, if both imageThird and textOne are absent, the break happens at imageThird and
    // textOne is never looked up.
    missingId: {
      id = R.id.glView;
      // ViewBindings.findChildViewById returns null when nothing under rootView carries the id,
      // and that null drives each check.
      GLSurfaceView glView = ViewBindings.findChildViewById(rootView, id);
      if (glView == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.imageFirst;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.imageSecond;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.imageThird;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.imageFourth;
      ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = R.id.imageFifth;
      ImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutA;
      ConstraintLayout layoutA = ViewBindings.findChildViewById(rootView, id);
      if (layoutA == null) {
        break missingId;
      }

      id = R.id.layoutB;
      ConstraintLayout layoutB = ViewBindings.findChildViewById(rootView, id);
      if (layoutB == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The layout id here is screenTitleText while the field is titleText, so a miss reports
      // screenTitleText.
      id = R.id.screenTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.layoutC;
      ConstraintLayout layoutC = ViewBindings.findChildViewById(rootView, id);
      if (layoutC == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Like the title, this id (screenSubtitleText) differs from the subtitleText field it fills.
      id = R.id.screenSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.blurTarget;
      BlurTarget blurTarget = ViewBindings.findChildViewById(rootView, id);
      if (blurTarget == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.layoutD;
      ConstraintLayout layoutD = ViewBindings.findChildViewById(rootView, id);
      if (layoutD == null) {
        break missingId;
      }

      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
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

      id = R.id.portraitView;
      PortraitView portraitView = ViewBindings.findChildViewById(rootView, id);
      if (portraitView == null) {
        break missingId;
      }

      id = R.id.imageSixth;
      ImageView imageSixth = ViewBindings.findChildViewById(rootView, id);
      if (imageSixth == null) {
        break missingId;
      }

      id = R.id.layoutE;
      ConstraintLayout layoutE = ViewBindings.findChildViewById(rootView, id);
      if (layoutE == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.textFive;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.textSix;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      // The lookups for textureView and textureTwo are independent; both must exist even if the
      // screen shows only one.
      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.portraitTwo;
      PortraitView portraitTwo = ViewBindings.findChildViewById(rootView, id);
      if (portraitTwo == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.textureTwo;
      TextureView textureTwo = ViewBindings.findChildViewById(rootView, id);
      if (textureTwo == null) {
        break missingId;
      }

      id = R.id.imageSeventh;
      ImageView imageSeventh = ViewBindings.findChildViewById(rootView, id);
      if (imageSeventh == null) {
        break missingId;
      }

      id = R.id.frameTwo;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.imageEighth;
      ImageView imageEighth = ViewBindings.findChildViewById(rootView, id);
      if (imageEighth == null) {
        break missingId;
      }

      id = R.id.imageNinth;
      ImageView imageNinth = ViewBindings.findChildViewById(rootView, id);
      if (imageNinth == null) {
        break missingId;
      }

      id = R.id.blurTargetTwo;
      BlurTarget blurTargetTwo = ViewBindings.findChildViewById(rootView, id);
      if (blurTargetTwo == null) {
        break missingId;
      }

      id = R.id.blurViewTwo;
      BlurView blurViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (blurViewTwo == null) {
        break missingId;
      }

      id = R.id.textSeven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.textEight;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.textNine;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = R.id.viewTwo;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      id = R.id.viewThree;
      View viewThree = ViewBindings.findChildViewById(rootView, id);
      if (viewThree == null) {
        break missingId;
      }

      // This point is reached only when every lookup succeeded. The cast requires the layout's
      // root to be a ConstraintLayout, and the argument order must mirror the constructor's
      // parameters one for one.
      return new FullScreenBinding((ConstraintLayout) rootView, glView, contentLayout, imageFirst,
          imageSecond, imageThird, imageFourth, imageFifth, divider, layoutA, layoutB, spacer,
          titleText, layoutC, iconImage, subtitleText, barrier, frameContainer, badgeImage,
          blurTarget, blurView, captionText, overlayView, layoutD, textOne, textTwo, textThree,
          textFour, portraitView, imageSixth, layoutE, lottieView, textFive, textSix, textureView,
          portraitTwo, cardView, textureTwo, imageSeventh, frameTwo, imageEighth, imageNinth,
          blurTargetTwo, blurViewTwo, textSeven, textEight, textNine, viewTwo, viewThree);
    }
    // This runs only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message identifies the view by its layout id rather than by
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return contract of bind. A layout mismatch therefore
    // surfaces at binding time instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
