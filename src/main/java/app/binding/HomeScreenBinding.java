/*
 * Binds R.layout.home_screen, the largest layout among these bindings, to typed fields. Both
 * inflate overloads end in bind, which checks each id in turn and then builds the instance through
 * a private constructor. Callers therefore receive either a fully populated binding or an
 * exception. The binding only stores references: it sets no adapters, listeners, blur or animation
 * state, and getRoot hands back the same ConstraintLayout that was passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.vellavo.sx.R;
import com.vellavo.sx.view.user.OnlineView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references for R.layout.home_screen. All forty-seven children must exist or bind throws,
 * so every public field is non-null.
 */
public final class HomeScreenBinding implements ViewBinding {
  /**
   * Kept private. Callers reach it through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Lottie animation view. This class neither loads a composition nor starts playback.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ImageView backButton;

  /**
   * Typed as plain View, so bind accepts whatever view class carries this id. A cast is needed to
   * use anything beyond View methods.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView backIcon;

  /**
   * One of four FrameLayout fields. bind only records it and adds no children to it.
   */
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * A nested ConstraintLayout, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView leftIcon;

  /**
   * The call button: ChatActivity clicks it and plays its animation.
   */
  @NonNull
  public final LottieAnimationView blurTarget;

  /**
   * From the blurview library. This class does no blur setup and only holds the reference.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final FrameLayout searchFrame;

  @NonNull
  public final FrameLayout tabFrame;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references. Toggling
   * it can therefore hide views that other fields still point at.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView moreIcon;

  /**
   * One of four RecyclerView fields. bind attaches no adapter or layout manager to any of them.
   */
  @NonNull
  public final RecyclerView recyclerList;

  /**
   * searchInput and inputText are both EditText, so mixing them up compiles without error.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView timeText;

  /**
   * An app view type. The view inflated under this id must be an OnlineView or a subclass.
   */
  @NonNull
  public final OnlineView onlineView;

  /**
   * A refresh container from the SmartRefreshLayout library. No refresh callbacks are registered
   * here.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Looked up separately from refreshLayout. bind does not check where either view sits in the
   * tree.
   */
  @NonNull
  public final RecyclerView feedList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View dividerView;

  /**
   * A plain View, like lineView and dividerView, so any view class with this id passes bind.
   */
  @NonNull
  public final View morePanel;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView sweetIcon;

  @NonNull
  public final TextView sweetText;

  @NonNull
  public final ConstraintLayout toolLayout;

  /**
   * The second Group in this layout. Like contentGroup, its visibility drives that of the views it
   * references.
   */
  @NonNull
  public final Group toolGroup;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final RecyclerView phraseRecycler;

  @NonNull
  public final RecyclerView messageRecycler;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * A BlurTarget from the blurview library, held apart from blurView. This class does not link the
   * two.
   */
  @NonNull
  public final BlurTarget blurContent;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView titleText;

  /**
   * Takes every field by position. Several neighbours share a type, such as the ImageView run of
   * favoriteIcon, menuIcon and moreIcon, so a swapped argument in bind compiles and silently binds
   * a view to the wrong field.
   */
  private HomeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loadingAnimation, @NonNull ImageView backButton,
      @NonNull View lineView, @NonNull ImageView backIcon, @NonNull FrameLayout contentFrame,
      @NonNull ConstraintLayout emptyLayout, @NonNull ImageView leftIcon,
      @NonNull LottieAnimationView blurTarget, @NonNull BlurView blurView, @NonNull ImageView coverImage,
      @NonNull FrameLayout searchFrame, @NonNull FrameLayout tabFrame,
      @NonNull Group contentGroup, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView favoriteIcon, @NonNull ImageView menuIcon, @NonNull ImageView moreIcon,
      @NonNull RecyclerView recyclerList, @NonNull EditText searchInput,
      @NonNull ConstraintLayout toolbarLayout, @NonNull TextView timeText,
      @NonNull OnlineView onlineView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView feedList, @NonNull TextView emptyText, @NonNull ImageView searchIcon,
      @NonNull TextView subtitleText, @NonNull TextView messageText,
      @NonNull ImageView shareIcon,
      @NonNull EditText inputText,
      @NonNull FrameLayout bottomFrame,
      @NonNull TextView countText,
      @NonNull View dividerView,
      @NonNull View morePanel,
      @NonNull ImageView avatarImage,
      @NonNull ImageView sweetIcon,
      @NonNull TextView sweetText,
      @NonNull ConstraintLayout toolLayout,
      @NonNull Group toolGroup,
      @NonNull ConstraintLayout inputLayout,
      @NonNull RecyclerView phraseRecycler,
      @NonNull RecyclerView messageRecycler,
      @NonNull ConstraintLayout titleBar,
      @NonNull BlurTarget blurContent,
      @NonNull ImageView headImage,
      @NonNull TextView nickText,
      @NonNull TextView titleText) {
    // Plain assignments with no checks. The non-null guarantee comes from the lookups bind makes
    // before this call.
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.backButton = backButton;
    this.lineView = lineView;
    this.backIcon = backIcon;
    this.contentFrame = contentFrame;
    this.emptyLayout = emptyLayout;
    this.leftIcon = leftIcon;
    this.blurTarget = blurTarget;
    this.blurView = blurView;
    this.coverImage = coverImage;
    this.searchFrame = searchFrame;
    this.tabFrame = tabFrame;
    this.contentGroup = contentGroup;
    this.headerLayout = headerLayout;
    this.favoriteIcon = favoriteIcon;
    this.menuIcon = menuIcon;
    this.moreIcon = moreIcon;
    this.recyclerList = recyclerList;
    this.searchInput = searchInput;
    this.toolbarLayout = toolbarLayout;
    this.timeText = timeText;
    this.onlineView = onlineView;
    this.refreshLayout = refreshLayout;
    this.feedList = feedList;
    this.emptyText = emptyText;
    this.searchIcon = searchIcon;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
    this.shareIcon = shareIcon;
    this.inputText = inputText;
    this.bottomFrame = bottomFrame;
    this.countText = countText;
    this.dividerView = dividerView;
    this.morePanel = morePanel;
    this.avatarImage = avatarImage;
    this.sweetIcon = sweetIcon;
    this.sweetText = sweetText;
    this.toolLayout = toolLayout;
    this.toolGroup = toolGroup;
    this.inputLayout = inputLayout;
    this.phraseRecycler = phraseRecycler;
    this.messageRecycler = messageRecycler;
    this.titleBar = titleBar;
    this.blurContent = blurContent;
    this.headImage = headImage;
    this.nickText = nickText;
    this.titleText = titleText;
  }

  /**
   * Overrides the ViewBinding method with the narrower ConstraintLayout return type, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater builds no LayoutParams for the root from its layout_
   * attributes. Whoever attaches the root must supply them.
   */
  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root instead of parent. When
    // parent is given, it still lets the inflater build LayoutParams of its type.
    View root = inflater.inflate(R.layout.home_screen, parent, false);
    // A true attachToParent needs a non-null parent. A null parent then throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, so the view need not come from inflate. It reads the
   * hierarchy without changing it.
   */
  @NonNull
  public static HomeScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break carries the id of the view that failed.
      // Moving a lookup changes which absent id is reported.
      id = R.id.loadingAnimation;
      // findChildViewById searches below rootView, and a found view of another class throws
      // ClassCastException on this assignment rather than reaching the null check. For a root with
      // no children this first lookup fails, and the message names loadingAnimation.
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // Lookups follow the same order as the fields and the constructor parameters. Keeping the
      // three lists aligned makes a misplaced argument easier to spot.
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.blurTarget;
      // The field is a LottieAnimationView, so a view of any other class under this id fails the
      // assignment with ClassCastException.
      LottieAnimationView blurTarget = ViewBindings.findChildViewById(rootView, id);
      if (blurTarget == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.searchFrame;
      FrameLayout searchFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchFrame == null) {
        break missingId;
      }

      id = R.id.tabFrame;
      FrameLayout tabFrame = ViewBindings.findChildViewById(rootView, id);
      if (tabFrame == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      // A Group is itself a view in the hierarchy, so it is found by id like any other child.
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.favoriteIcon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // Any EditText subclass under this id also satisfies the type.
      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.onlineView;
      OnlineView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.feedList;
      RecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.bottomFrame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // Like lineView and morePanel, this is looked up as plain View, so it can fail only on
      // absence, never on type.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.morePanel;
      View morePanel = ViewBindings.findChildViewById(rootView, id);
      if (morePanel == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.sweetIcon;
      ImageView sweetIcon = ViewBindings.findChildViewById(rootView, id);
      if (sweetIcon == null) {
        break missingId;
      }

      id = R.id.sweetText;
      TextView sweetText = ViewBindings.findChildViewById(rootView, id);
      if (sweetText == null) {
        break missingId;
      }

      id = R.id.toolLayout;
      ConstraintLayout toolLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolLayout == null) {
        break missingId;
      }

      id = R.id.toolGroup;
      Group toolGroup = ViewBindings.findChildViewById(rootView, id);
      if (toolGroup == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.phraseRecycler;
      RecyclerView phraseRecycler = ViewBindings.findChildViewById(rootView, id);
      if (phraseRecycler == null) {
        break missingId;
      }

      id = R.id.messageRecycler;
      RecyclerView messageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (messageRecycler == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.blurContent;
      // If this view sits outside the subtree of rootView, the lookup fails even when the view
      // exists elsewhere in the window.
      BlurTarget blurContent = ViewBindings.findChildViewById(rootView, id);
      if (blurContent == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.nickText;
      TextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. The root cast here
      // throws ClassCastException for a root that is not a ConstraintLayout, but only after all
      // forty-seven lookups have passed.
      return new HomeScreenBinding((ConstraintLayout) rootView, loadingAnimation, backButton,
          lineView, backIcon, contentFrame, emptyLayout, leftIcon, blurTarget, blurView,
          coverImage, searchFrame, tabFrame, contentGroup, headerLayout, favoriteIcon, menuIcon,
          moreIcon, recyclerList, searchInput, toolbarLayout, timeText, onlineView, refreshLayout,
          feedList, emptyText, searchIcon, subtitleText, messageText, shareIcon,
          inputText, bottomFrame, countText, dividerView, morePanel, avatarImage, sweetIcon, sweetText, toolLayout, toolGroup, inputLayout, phraseRecycler, messageRecycler, titleBar, blurContent, headImage, nickText, titleText);
    }
    // The forty-seven lookups run in sequence, so the message names only the first absent id. Once
    // that one is present, the next missing id may surface.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, with getResourceName giving the id in package:type/entry
    // form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
