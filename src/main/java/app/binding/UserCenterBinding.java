/*
 * Gives typed access to a large screen layout with a ConstraintLayout root. The root holds
 * scrolling content, a coordinator layout with a toolbar, a pager, several lists, flow layouts,
 * groups and many image and text views. The single-argument inflate forwards to the three-argument
 * one with no parent, which inflates the layout resource and hands the root to bind. bind resolves
 * every child by id in a fixed order, stops at the first one absent, and then calls the private
 * constructor, which copies each reference into a final public field. getRoot returns the same
 * root that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.vellavo.sx.view.audio.UserCenterAudioView;
import com.nex3z.flowlayout.FlowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each public field is final and is set once by the private constructor. Only bind calls that
 * constructor, and only after checking every child against null, so no child field read from a
 * returned binding is null.
 */
public final class UserCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two FlowLayout fields share one library type and differ only by the id that bind used to
   * look them up.
   */
  @NonNull
  public final FlowLayout firstFlowLayout;

  /**
   * The three Group fields are ConstraintLayout helpers that act on sets of referenced views, such
   * as changing their visibility together; bind finds them by id like any other child.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final Group thirdGroup;

  @NonNull
  public final ImageView firstImage;

  /**
   * Declared as the Material shaped image view rather than a plain ImageView, so callers get that
   * type's shape API without a cast.
   */
  @NonNull
  public final ShapeableImageView shapeableImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final ImageView eighthImage;

  @NonNull
  public final ImageView ninthImage;

  @NonNull
  public final ImageView tenthImage;

  @NonNull
  public final ImageView eleventhImage;

  @NonNull
  public final ImageView twelfthImage;

  @NonNull
  public final ConstraintLayout firstConstraintLayout;

  @NonNull
  public final FrameLayout firstFrameLayout;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  @NonNull
  public final ImageView thirteenthImage;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final ImageView fourteenthImage;

  @NonNull
  public final CoordinatorLayout userCenterCoordinatorLayout;

  @NonNull
  public final Toolbar userCenterToolbar;

  /**
   * A custom view type; bind returns it only when the view with its id is of this class.
   */
  @NonNull
  public final UserCenterAudioView userCenterAudioLayout;

  @NonNull
  public final ImageView fifteenthImage;

  @NonNull
  public final ImageView sixteenthImage;

  @NonNull
  public final ImageView seventeenthImage;

  @NonNull
  public final ImageView eighteenthImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final RecyclerView firstRecycler;

  /**
   * The pager and the recycler views are only located here. Adapters must be set by the caller
   * before any of them shows content.
   */
  @NonNull
  public final ViewPager2 userCenterViewPager;

  @NonNull
  public final FlowLayout secondFlowLayout;

  @NonNull
  public final FrameLayout secondFrameLayout;

  @NonNull
  public final ConstraintLayout thirdConstraintLayout;

  @NonNull
  public final TextView secondText;

  /**
   * Only a reference is kept; the scroll position and the content the scroll view wraps are
   * handled outside this class.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView nineteenthImage;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ConstraintLayout fourthConstraintLayout;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final FrameLayout thirdFrameLayout;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final ImageView twentiethImage;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final RecyclerView thirdRecycler;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView eleventhText;

  @NonNull
  public final TextView twelfthText;

  /**
   * Plain View like firstView, so its lookup accepts any view class.
   */
  @NonNull
  public final View secondView;

  private UserCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlowLayout firstFlowLayout, @NonNull Group firstGroup, @NonNull Group secondGroup,
      @NonNull Group thirdGroup, @NonNull ImageView firstImage,
      @NonNull ShapeableImageView shapeableImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage, @NonNull ImageView fifthImage,
      @NonNull ImageView sixthImage, @NonNull ImageView seventhImage,
      @NonNull ImageView eighthImage, @NonNull ImageView ninthImage, @NonNull ImageView tenthImage,
      @NonNull ImageView eleventhImage, @NonNull ImageView twelfthImage,
      @NonNull ConstraintLayout firstConstraintLayout, @NonNull FrameLayout firstFrameLayout,
      @NonNull ConstraintLayout secondConstraintLayout, @NonNull ImageView thirteenthImage,
      @NonNull View firstView, @NonNull ImageView fourteenthImage,
      @NonNull CoordinatorLayout userCenterCoordinatorLayout, @NonNull Toolbar userCenterToolbar,
      @NonNull UserCenterAudioView userCenterAudioLayout, @NonNull ImageView fifteenthImage,
      @NonNull ImageView sixteenthImage, @NonNull ImageView seventeenthImage,
      @NonNull ImageView eighteenthImage, @NonNull TextView firstText,
      @NonNull RecyclerView firstRecycler, @NonNull ViewPager2 userCenterViewPager,
      @NonNull FlowLayout secondFlowLayout, @NonNull FrameLayout secondFrameLayout,
      @NonNull ConstraintLayout thirdConstraintLayout, @NonNull TextView secondText,
      @NonNull NestedScrollView scrollView, @NonNull ImageView nineteenthImage,
      @NonNull TextView thirdText, @NonNull ConstraintLayout fourthConstraintLayout,
      @NonNull TextView fourthText, @NonNull FrameLayout thirdFrameLayout,
      @NonNull TextView fifthText, @NonNull ImageView twentiethImage,
      @NonNull RecyclerView secondRecycler, @NonNull RecyclerView thirdRecycler,
      @NonNull TextView sixthText, @NonNull TextView seventhText, @NonNull TextView eighthText,
      @NonNull TextView ninthText, @NonNull TextView tenthText, @NonNull TextView eleventhText,
      @NonNull TextView twelfthText, @NonNull View secondView) {
    // These are plain assignments with no checks; the constructor relies on bind having rejected
    // nulls first.
    this.rootView = rootView;
    this.firstFlowLayout = firstFlowLayout;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.thirdGroup = thirdGroup;
    this.firstImage = firstImage;
    this.shapeableImage = shapeableImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
    this.eighthImage = eighthImage;
    this.ninthImage = ninthImage;
    this.tenthImage = tenthImage;
    this.eleventhImage = eleventhImage;
    this.twelfthImage = twelfthImage;
    this.firstConstraintLayout = firstConstraintLayout;
    this.firstFrameLayout = firstFrameLayout;
    this.secondConstraintLayout = secondConstraintLayout;
    this.thirteenthImage = thirteenthImage;
    this.firstView = firstView;
    this.fourteenthImage = fourteenthImage;
    this.userCenterCoordinatorLayout = userCenterCoordinatorLayout;
    this.userCenterToolbar = userCenterToolbar;
    this.userCenterAudioLayout = userCenterAudioLayout;
    this.fifteenthImage = fifteenthImage;
    this.sixteenthImage = sixteenthImage;
    this.seventeenthImage = seventeenthImage;
    this.eighteenthImage = eighteenthImage;
    this.firstText = firstText;
    this.firstRecycler = firstRecycler;
    this.userCenterViewPager = userCenterViewPager;
    this.secondFlowLayout = secondFlowLayout;
    this.secondFrameLayout = secondFrameLayout;
    this.thirdConstraintLayout = thirdConstraintLayout;
    this.secondText = secondText;
    this.scrollView = scrollView;
    this.nineteenthImage = nineteenthImage;
    this.thirdText = thirdText;
    this.fourthConstraintLayout = fourthConstraintLayout;
    this.fourthText = fourthText;
    this.thirdFrameLayout = thirdFrameLayout;
    this.fifthText = fifthText;
    this.twentiethImage = twentiethImage;
    this.secondRecycler = secondRecycler;
    this.thirdRecycler = thirdRecycler;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.twelfthText = twelfthText;
    this.secondView = secondView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast, typed as ConstraintLayout so callers need no cast of their
    // own.
    return rootView;
  }

  @NonNull
  public static UserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attaching, so the root has no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent but told not to attach, so it returns the layout's own root
    // with params from the parent. Attaching follows only when asked, and that needs a non-null
    // parent.
    View root = inflater.inflate(2131558479, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in ascending id order. The id variable is set before each one so the failure
      // path can name whichever lookup returned null.
      id = 2131362173;
      FlowLayout firstFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstFlowLayout == null) {
        break missingId;
      }

      id = 2131362198;
      // Group views are looked up like any other child. If this group is absent, the two groups
      // after it are never looked up.
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = 2131362200;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = 2131362202;
      Group thirdGroup = ViewBindings.findChildViewById(rootView, id);
      if (thirdGroup == null) {
        break missingId;
      }

      id = 2131362290;
      // The first image view is checked only after all three groups, so a layout with no groups
      // fails on the first group id and never gets here.
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362291;
      // The variable's type forces a cast on the result, so the view with this id must be of the
      // shaped image class and not a plain ImageView.
      ShapeableImageView shapeableImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImage == null) {
        break missingId;
      }

      id = 2131362294;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131362295;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131362296;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131362297;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = 2131362314;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = 2131362326;
      ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = 2131362327;
      ImageView eighthImage = ViewBindings.findChildViewById(rootView, id);
      if (eighthImage == null) {
        break missingId;
      }

      id = 2131362336;
      ImageView ninthImage = ViewBindings.findChildViewById(rootView, id);
      if (ninthImage == null) {
        break missingId;
      }

      id = 2131362337;
      ImageView tenthImage = ViewBindings.findChildViewById(rootView, id);
      if (tenthImage == null) {
        break missingId;
      }

      id = 2131362338;
      ImageView eleventhImage = ViewBindings.findChildViewById(rootView, id);
      if (eleventhImage == null) {
        break missingId;
      }

      id = 2131362357;
      ImageView twelfthImage = ViewBindings.findChildViewById(rootView, id);
      if (twelfthImage == null) {
        break missingId;
      }

      id = 2131362384;
      // The containers start here. Each is required by this binding, so a layout variant that
      // drops one fails bind instead of leaving a null field.
      ConstraintLayout firstConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstConstraintLayout == null) {
        break missingId;
      }

      id = 2131362387;
      FrameLayout firstFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstFrameLayout == null) {
        break missingId;
      }

      id = 2131362390;
      ConstraintLayout secondConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondConstraintLayout == null) {
        break missingId;
      }

      id = 2131362455;
      ImageView thirteenthImage = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthImage == null) {
        break missingId;
      }

      id = 2131362456;
      // The target type is View, so any view passes this lookup; only absence fails it.
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = 2131362457;
      ImageView fourteenthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourteenthImage == null) {
        break missingId;
      }

      id = 2131362458;
      // Reaching this lookup means every earlier child was found. For example, a layout without
      // the toolbar gets past the coordinator layout here and then fails at the next step with id
      // 2131362459.
      CoordinatorLayout userCenterCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCenterCoordinatorLayout == null) {
        break missingId;
      }

      id = 2131362459;
      Toolbar userCenterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userCenterToolbar == null) {
        break missingId;
      }

      id = 2131362500;
      // The custom audio view is required like the rest, and bind does not check its own content.
      UserCenterAudioView userCenterAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCenterAudioLayout == null) {
        break missingId;
      }

      id = 2131362507;
      ImageView fifteenthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifteenthImage == null) {
        break missingId;
      }

      id = 2131362540;
      ImageView sixteenthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixteenthImage == null) {
        break missingId;
      }

      id = 2131362609;
      ImageView seventeenthImage = ViewBindings.findChildViewById(rootView, id);
      if (seventeenthImage == null) {
        break missingId;
      }

      id = 2131362656;
      ImageView eighteenthImage = ViewBindings.findChildViewById(rootView, id);
      if (eighteenthImage == null) {
        break missingId;
      }

      id = 2131362699;
      // TextView lookups also accept subclasses, because the result only has to be castable to
      // TextView.
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362724;
      // The first recycler and the pager sit on adjacent ids and are looked up back to back. If
      // either is missing, bind stops before the flow layout that follows them.
      RecyclerView firstRecycler = ViewBindings.findChildViewById(rootView, id);
      if (firstRecycler == null) {
        break missingId;
      }

      id = 2131362725;
      ViewPager2 userCenterViewPager = ViewBindings.findChildViewById(rootView, id);
      if (userCenterViewPager == null) {
        break missingId;
      }

      id = 2131362730;
      FlowLayout secondFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFlowLayout == null) {
        break missingId;
      }

      id = 2131362737;
      FrameLayout secondFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFrameLayout == null) {
        break missingId;
      }

      id = 2131362741;
      ConstraintLayout thirdConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdConstraintLayout == null) {
        break missingId;
      }

      id = 2131362742;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362834;
      // Type mismatch and absence fail differently. A view with this id that is not a
      // NestedScrollView throws a cast error at this assignment, while no view at all gives null
      // and the named error at the end.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362854;
      ImageView nineteenthImage = ViewBindings.findChildViewById(rootView, id);
      if (nineteenthImage == null) {
        break missingId;
      }

      id = 2131362873;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131362891;
      ConstraintLayout fourthConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthConstraintLayout == null) {
        break missingId;
      }

      id = 2131363045;
      // This text view and the frame layout after it sit on adjacent ids and are checked in that
      // order, so a missing frame layout is reported only once this text view was found.
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131363046;
      FrameLayout thirdFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrameLayout == null) {
        break missingId;
      }

      id = 2131363070;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131363105;
      ImageView twentiethImage = ViewBindings.findChildViewById(rootView, id);
      if (twentiethImage == null) {
        break missingId;
      }

      id = 2131363392;
      // The two recycler views have consecutive ids. Each needs its own check because either may
      // be absent while the other exists.
      RecyclerView secondRecycler = ViewBindings.findChildViewById(rootView, id);
      if (secondRecycler == null) {
        break missingId;
      }

      id = 2131363393;
      RecyclerView thirdRecycler = ViewBindings.findChildViewById(rootView, id);
      if (thirdRecycler == null) {
        break missingId;
      }

      id = 2131363698;
      // The run of text views from here to the end keeps ascending ids. Each failure reports only
      // the single id that was missing, never a list.
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131363699;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = 2131363712;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = 2131363718;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = 2131363736;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      id = 2131363737;
      TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
      if (eleventhText == null) {
        break missingId;
      }

      id = 2131363743;
      TextView twelfthText = ViewBindings.findChildViewById(rootView, id);
      if (twelfthText == null) {
        break missingId;
      }

      id = 2131363779;
      // This is the last lookup. Control reaches the constructor call only when it succeeds, so a
      // returned binding had every child present.
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. Many share the ImageView
      // or TextView type, so swapping two of the same type would compile and silently mix up
      // fields. The root cast needs the layout's root to be a ConstraintLayout.
      return new UserCenterBinding((ConstraintLayout) rootView, firstFlowLayout, firstGroup,
          secondGroup, thirdGroup, firstImage, shapeableImage, secondImage, thirdImage,
          fourthImage, fifthImage, sixthImage, seventhImage, eighthImage, ninthImage, tenthImage,
          eleventhImage, twelfthImage, firstConstraintLayout, firstFrameLayout,
          secondConstraintLayout, thirteenthImage, firstView, fourteenthImage,
          userCenterCoordinatorLayout, userCenterToolbar, userCenterAudioLayout, fifteenthImage,
          sixteenthImage, seventeenthImage, eighteenthImage, firstText, firstRecycler,
          userCenterViewPager, secondFlowLayout, secondFrameLayout, thirdConstraintLayout,
          secondText, scrollView, nineteenthImage, thirdText, fourthConstraintLayout, fourthText,
          thirdFrameLayout, fifthText, twentiethImage, secondRecycler, thirdRecycler, sixthText,
          seventhText, eighthText, ninthText, tenthText, eleventhText, twelfthText, secondView);
    }
    // Reached only by a break, so id still holds the value set before the failed lookup. For
    // example, if every view up to the scroll view is found but the image after it is not, the
    // message names id 2131362854.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is a NullPointerException carrying the resource name rather than a null return, so
    // callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
