/*
 * Gives R.layout.fragment_mine a single object with 53 typed child-view fields plus its
 * LinearLayout root. inflate builds the tree detached and hands it to bind. bind looks up all 53
 * ids in declaration order, leaves on the first null, and only then passes every view to the
 * private constructor by position. A returned binding therefore never has a null field. Adding or
 * removing a view means changing the field, the constructor parameter and its assignment, the
 * lookup in bind, and the constructor call together, each in the same relative position.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.fragment_mine.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Taken from the view passed to bind by a cast, so a layout whose root is not a LinearLayout
   * fails with ClassCastException there.
   */
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so bind does no cast for it and any view type under statusBar is
   * accepted.
   */
  public final View statusBar;

  /**
   * A SmartRefreshLayout from the imported refresh library. Like every other field, it is found by
   * searching from rootView, not from inside refreshLayout.
   */
  public final SmartRefreshLayout refreshLayout;

  public final ImageView ivAvatar;

  public final ImageView ivAvatarUpload;

  public final TextView tvNick;

  public final TextView tvIntro;

  public final ImageView ivIntroAudio;

  public final FrameLayout flEditProfile;

  /**
   * flTouched, flTouch and flBrowsed are each followed by a count TextView, in both the field list
   * and the lookup order.
   */
  public final FrameLayout flTouched;

  public final TextView tvTouchedCount;

  public final FrameLayout flTouch;

  public final TextView tvTouchCount;

  public final FrameLayout flBrowsed;

  public final TextView tvBrowsedCount;

  /**
   * The two cards share one shape, a ConstraintLayout with a title and a value TextView. They are
   * bound as separate fields rather than a nested binding, so every one of their ids must be
   * unique within this layout.
   */
  public final ConstraintLayout clFirstCard;

  public final TextView tvFirstCardTitle;

  public final TextView tvFirstCardValue;

  public final ConstraintLayout clSecondCard;

  public final TextView tvSecondCardTitle;

  public final TextView tvSecondCardValue;

  /**
   * clShortcuts is followed by three TextViews, integrationRule, taskCenter and invite. These are
   * also looked up from rootView, not through the ConstraintLayout.
   */
  public final ConstraintLayout clShortcuts;

  public final TextView integrationRule;

  public final TextView taskCenter;

  public final TextView invite;

  /**
   * Nine menu slots numbered 1 to 9, each a FrameLayout with an ImageView and a TextView. All 27
   * views are required, so a layout that drops any slot fails in bind rather than leaving nulls.
   */
  public final FrameLayout flMenu1;

  public final ImageView ivMenu1;

  public final TextView tvMenu1;

  public final FrameLayout flMenu2;

  public final ImageView ivMenu2;

  public final TextView tvMenu2;

  public final FrameLayout flMenu3;

  public final ImageView ivMenu3;

  public final TextView tvMenu3;

  public final FrameLayout flMenu4;

  public final ImageView ivMenu4;

  public final TextView tvMenu4;

  public final FrameLayout flMenu5;

  public final ImageView ivMenu5;

  public final TextView tvMenu5;

  public final FrameLayout flMenu6;

  public final ImageView ivMenu6;

  public final TextView tvMenu6;

  public final FrameLayout flMenu7;

  public final ImageView ivMenu7;

  public final TextView tvMenu7;

  /**
   * Like statusBar, a plain View with no cast in bind.
   */
  public final View menuDivider;

  public final FrameLayout flMenu8;

  public final ImageView ivMenu8;

  public final TextView tvMenu8;

  public final FrameLayout flMenu9;

  public final ImageView ivMenu9;

  public final TextView tvMenu9;

  /**
   * The last field and the last lookup. If only this view were missing, every other lookup would
   * already have succeeded before the exception.
   */
  public final LinearLayout llFraudNotice;

  /**
   * Takes the 54 views by position. Many parameters share a type, so swapping two arguments in the
   * call in bind still compiles but binds the wrong view; for example, exchanging ivMenu1 and
   * ivMenu2 would put each slot's icon on the other.
   */
  private FragmentMineBinding(LinearLayout rootView, View statusBar, SmartRefreshLayout refreshLayout, ImageView ivAvatar, ImageView ivAvatarUpload, TextView tvNick, TextView tvIntro, ImageView ivIntroAudio, FrameLayout flEditProfile, FrameLayout flTouched, TextView tvTouchedCount, FrameLayout flTouch, TextView tvTouchCount, FrameLayout flBrowsed, TextView tvBrowsedCount, ConstraintLayout clFirstCard, TextView tvFirstCardTitle, TextView tvFirstCardValue, ConstraintLayout clSecondCard, TextView tvSecondCardTitle, TextView tvSecondCardValue, ConstraintLayout clShortcuts, TextView integrationRule, TextView taskCenter, TextView invite, FrameLayout flMenu1, ImageView ivMenu1, TextView tvMenu1, FrameLayout flMenu2, ImageView ivMenu2, TextView tvMenu2, FrameLayout flMenu3, ImageView ivMenu3, TextView tvMenu3, FrameLayout flMenu4, ImageView ivMenu4, TextView tvMenu4, FrameLayout flMenu5, ImageView ivMenu5, TextView tvMenu5, FrameLayout flMenu6, ImageView ivMenu6, TextView tvMenu6, FrameLayout flMenu7, ImageView ivMenu7, TextView tvMenu7, View menuDivider, FrameLayout flMenu8, ImageView ivMenu8, TextView tvMenu8, FrameLayout flMenu9, ImageView ivMenu9, TextView tvMenu9, LinearLayout llFraudNotice) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.refreshLayout = refreshLayout;
    this.ivAvatar = ivAvatar;
    this.ivAvatarUpload = ivAvatarUpload;
    this.tvNick = tvNick;
    this.tvIntro = tvIntro;
    this.ivIntroAudio = ivIntroAudio;
    this.flEditProfile = flEditProfile;
    this.flTouched = flTouched;
    this.tvTouchedCount = tvTouchedCount;
    this.flTouch = flTouch;
    this.tvTouchCount = tvTouchCount;
    this.flBrowsed = flBrowsed;
    this.tvBrowsedCount = tvBrowsedCount;
    this.clFirstCard = clFirstCard;
    this.tvFirstCardTitle = tvFirstCardTitle;
    this.tvFirstCardValue = tvFirstCardValue;
    this.clSecondCard = clSecondCard;
    this.tvSecondCardTitle = tvSecondCardTitle;
    this.tvSecondCardValue = tvSecondCardValue;
    this.clShortcuts = clShortcuts;
    this.integrationRule = integrationRule;
    this.taskCenter = taskCenter;
    this.invite = invite;
    this.flMenu1 = flMenu1;
    this.ivMenu1 = ivMenu1;
    this.tvMenu1 = tvMenu1;
    this.flMenu2 = flMenu2;
    this.ivMenu2 = ivMenu2;
    this.tvMenu2 = tvMenu2;
    this.flMenu3 = flMenu3;
    this.ivMenu3 = ivMenu3;
    this.tvMenu3 = tvMenu3;
    this.flMenu4 = flMenu4;
    this.ivMenu4 = ivMenu4;
    this.tvMenu4 = tvMenu4;
    this.flMenu5 = flMenu5;
    this.ivMenu5 = ivMenu5;
    this.tvMenu5 = tvMenu5;
    this.flMenu6 = flMenu6;
    this.ivMenu6 = ivMenu6;
    this.tvMenu6 = tvMenu6;
    this.flMenu7 = flMenu7;
    this.ivMenu7 = ivMenu7;
    this.tvMenu7 = tvMenu7;
    this.menuDivider = menuDivider;
    this.flMenu8 = flMenu8;
    this.ivMenu8 = ivMenu8;
    this.tvMenu8 = tvMenu8;
    this.flMenu9 = flMenu9;
    this.ivMenu9 = ivMenu9;
    this.tvMenu9 = tvMenu9;
    this.llFraudNotice = llFraudNotice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMineBinding inflate(LayoutInflater inflater) {
    // With no parent, LayoutInflater has no ViewGroup to build layout params from, so the root's
    // layout_* attributes are dropped until it is attached.
    return inflate(inflater, null, false);
  }

  public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout's LinearLayout root
    // and not parent. parent only supplies layout params here, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMineBinding bind(View rootView) {
    // Holds the id being resolved at each step. After a break it names the view whose lookup
    // failed, and the exception reports that view.
    int id;
    // Lookups follow field order, so the first missing id in that order is the one reported. If
    // tvMenu3 and llFraudNotice were both absent, the message names tvMenu3 and the check for
    // llFraudNotice never runs.
    missingId: {
      id = R.id.statusBar;
      // No cast is needed because the field is a plain View; the lookup still returns null when no
      // view under rootView has this id.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The explicit cast is where a wrong view type under this id would fail, with
      // ClassCastException rather than the missing-view message.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarUpload;
      ImageView ivAvatarUpload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarUpload == null) {
        break missingId;
      }

      id = R.id.tvNick;
      TextView tvNick = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.ivIntroAudio;
      ImageView ivIntroAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIntroAudio == null) {
        break missingId;
      }

      id = R.id.flEditProfile;
      FrameLayout flEditProfile = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flEditProfile == null) {
        break missingId;
      }

      id = R.id.flTouched;
      FrameLayout flTouched = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTouched == null) {
        break missingId;
      }

      id = R.id.tvTouchedCount;
      TextView tvTouchedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTouchedCount == null) {
        break missingId;
      }

      id = R.id.flTouch;
      FrameLayout flTouch = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTouch == null) {
        break missingId;
      }

      id = R.id.tvTouchCount;
      TextView tvTouchCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTouchCount == null) {
        break missingId;
      }

      id = R.id.flBrowsed;
      FrameLayout flBrowsed = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBrowsed == null) {
        break missingId;
      }

      id = R.id.tvBrowsedCount;
      TextView tvBrowsedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBrowsedCount == null) {
        break missingId;
      }

      id = R.id.clFirstCard;
      // Only the card container is resolved here; its title and value TextViews are looked up
      // next, again from rootView, and each is checked on its own.
      ConstraintLayout clFirstCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFirstCard == null) {
        break missingId;
      }

      id = R.id.tvFirstCardTitle;
      TextView tvFirstCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCardTitle == null) {
        break missingId;
      }

      id = R.id.tvFirstCardValue;
      TextView tvFirstCardValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCardValue == null) {
        break missingId;
      }

      id = R.id.clSecondCard;
      ConstraintLayout clSecondCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSecondCard == null) {
        break missingId;
      }

      id = R.id.tvSecondCardTitle;
      TextView tvSecondCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondCardTitle == null) {
        break missingId;
      }

      id = R.id.tvSecondCardValue;
      TextView tvSecondCardValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecondCardValue == null) {
        break missingId;
      }

      id = R.id.clShortcuts;
      ConstraintLayout clShortcuts = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clShortcuts == null) {
        break missingId;
      }

      id = R.id.integrationRule;
      TextView integrationRule = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (integrationRule == null) {
        break missingId;
      }

      id = R.id.taskCenter;
      TextView taskCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taskCenter == null) {
        break missingId;
      }

      id = R.id.invite;
      TextView invite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      // The menu block runs flMenuN, ivMenuN, tvMenuN for N from 1 to 9, with menuDivider checked
      // between slot 7 and slot 8.
      id = R.id.flMenu1;
      FrameLayout flMenu1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMenu1 == null) {
        break missingId;
      }

      id = R.id.ivMenu1;
      ImageView ivMenu1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenu1 == null) {
        break missingId;
      }

      id = R.id.tvMenu1;
      TextView tvMenu1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenu1 == null) {
        break missingId;
      }

      id = R.id.flMenu2;
      FrameLayout flMenu2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMenu2 == null) {
        break missingId;
      }

      id = R.id.ivMenu2;
      ImageView ivMenu2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenu2 == null) {
        break missingId;
      }

      id = R.id.tvMenu2;
      TextView tvMenu2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenu2 == null) {
        break missingId;
      }

      id = R.id.flMenu3;
      FrameLayout flMenu3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMenu3 == null) {
        break missingId;
      }

      id = R.id.ivMenu3;
      ImageView ivMenu3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenu3 == null) {
        break missingId;
      }

      id = R.id.tvMenu3;
      TextView tvMenu3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenu3 == null) {
        break missingId;
      }

      id = R.id.flMenu4;
      FrameLayout flMenu4 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMenu4 == null) {
        break missingId;
      }

      id = R.id.ivMenu4;
      ImageView ivMenu4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenu4 == null) {
        break missingId;
      }

      id = R.id.tvMenu4;
      TextView tvMenu4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenu4 == null) {
        break missingId;
      }

      id = R.id.flMenu5;
      FrameLayout flMenu5 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMenu5 == null) {
        break missingId;
      }

      id = R.id.ivMenu5;
      ImageView ivMenu5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenu5 == null) {
        break missingId;
      }

      id = R.id.tvMenu5;
      TextView tvMenu5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenu5 == null) {
        break missingId;
      }

      id = R.id.flMenu6;
      FrameLayout flMenu6 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMenu6 == null) {
        break missingId;
      }

      id = R.id.ivMenu6;
      ImageView ivMenu6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenu6 == null) {
        break missingId;
      }

      id = R.id.tvMenu6;
      TextView tvMenu6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenu6 == null) {
        break missingId;
      }

      id = R.id.flMenu7;
      FrameLayout flMenu7 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMenu7 == null) {
        break missingId;
      }

      id = R.id.ivMenu7;
      ImageView ivMenu7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenu7 == null) {
        break missingId;
      }

      id = R.id.tvMenu7;
      TextView tvMenu7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenu7 == null) {
        break missingId;
      }

      // Sits between the seventh and eighth slots in lookup order and is taken without a cast.
      id = R.id.menuDivider;
      View menuDivider = ViewBindings.findChildViewById(rootView, id);
      if (menuDivider == null) {
        break missingId;
      }

      id = R.id.flMenu8;
      FrameLayout flMenu8 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMenu8 == null) {
        break missingId;
      }

      id = R.id.ivMenu8;
      ImageView ivMenu8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenu8 == null) {
        break missingId;
      }

      id = R.id.tvMenu8;
      TextView tvMenu8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenu8 == null) {
        break missingId;
      }

      id = R.id.flMenu9;
      FrameLayout flMenu9 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flMenu9 == null) {
        break missingId;
      }

      id = R.id.ivMenu9;
      ImageView ivMenu9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMenu9 == null) {
        break missingId;
      }

      id = R.id.tvMenu9;
      TextView tvMenu9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenu9 == null) {
        break missingId;
      }

      id = R.id.llFraudNotice;
      LinearLayout llFraudNotice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFraudNotice == null) {
        break missingId;
      }

      // Reached only if all 53 lookups returned non-null. The argument order here must match the
      // constructor's parameter order exactly.
      return new FragmentMineBinding((LinearLayout) rootView, statusBar, refreshLayout, ivAvatar, ivAvatarUpload, tvNick, tvIntro, ivIntroAudio, flEditProfile, flTouched, tvTouchedCount, flTouch, tvTouchCount, flBrowsed, tvBrowsedCount, clFirstCard, tvFirstCardTitle, tvFirstCardValue, clSecondCard, tvSecondCardTitle, tvSecondCardValue, clShortcuts, integrationRule, taskCenter, invite, flMenu1, ivMenu1, tvMenu1, flMenu2, ivMenu2, tvMenu2, flMenu3, ivMenu3, tvMenu3, flMenu4, ivMenu4, tvMenu4, flMenu5, ivMenu5, tvMenu5, flMenu6, ivMenu6, tvMenu6, flMenu7, ivMenu7, tvMenu7, menuDivider, flMenu8, ivMenu8, tvMenu8, flMenu9, ivMenu9, tvMenu9, llFraudNotice);
    }
    // getResourceName expands the int id to its package:type/entry form for the message. It throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not a dedicated type, so code that wants to catch a
    // missing layout view must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
