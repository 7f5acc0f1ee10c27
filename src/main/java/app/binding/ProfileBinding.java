/*
 * Gives typed access to the many children of a layout whose root is a LinearLayout: text views,
 * image views, frame and constraint layouts, flow layouts, a RecyclerView, a ProfileAudioView and
 * one sub-layout wrapped in its own binding. Both inflate overloads end in bind, which resolves
 * every child by id from the root, one after another, and hands them all to the private
 * constructor. Because that constructor is the only way to build an instance, every public field
 * of a returned binding refers to a found view. A single absent child makes bind throw instead,
 * reporting that child's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.vellavo.sx.view.audio.ProfileAudioView;
import com.nex3z.flowlayout.FlowLayout;

/**
 * {@link ViewBinding} for the profile layout.
 */
@SuppressWarnings("all")
public final class ProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and filled once by the constructor. Since bind calls the
   * constructor only after all lookups succeed, none of them is null in a returned binding.
   */
  @NonNull
  public final ProfileAudioView audioView;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final FrameLayout headerContainer;

  /**
   * Unlike the other fields this is not a View but a second binding, built by
   * CardItemBinding2.bind over the subtree found at this id. Its children are reached through this
   * object rather than directly from here.
   */
  @NonNull
  public final CardItemBinding2 headerInfo;

  @NonNull
  public final TextView titleText;

  /**
   * The FrameLayout fields are each looked up on their own from the root, so nothing in this class
   * ties a container to the text view declared beside it.
   */
  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout subtitleContainer;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final FrameLayout tagContainer;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FrameLayout countContainer;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final FrameLayout ratingContainer;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ConstraintLayout detailsLayout;

  /**
   * The FlowLayout fields come from a third-party flow layout library; this class only stores them
   * and sets no children or spacing on them.
   */
  @NonNull
  public final FlowLayout tagFlow;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final FrameLayout priceContainer;

  @NonNull
  public final TextView originText;

  @NonNull
  public final FrameLayout originContainer;

  @NonNull
  public final TextView genreText;

  @NonNull
  public final FrameLayout genreContainer;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ShapeableImageView thumbImage;

  @NonNull
  public final TextView thumbCaption;

  @NonNull
  public final FrameLayout thumbContainer;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ConstraintLayout commentsLayout;

  @NonNull
  public final FlowLayout commentFlow;

  @NonNull
  public final ConstraintLayout likesLayout;

  @NonNull
  public final FlowLayout likeFlow;

  @NonNull
  public final TextView likesText;

  @NonNull
  public final FrameLayout likesContainer;

  @NonNull
  public final TextView sharesText;

  @NonNull
  public final ConstraintLayout sharesLayout;

  @NonNull
  public final FlowLayout shareFlow;

  @NonNull
  public final FrameLayout moreContainer;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final FrameLayout extraContainer;

  @NonNull
  public final TextView extraLabel;

  /**
   * Only the reference is kept. No adapter or layout manager is set here, so the caller must
   * configure the list before it can show items.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final FlowLayout listFlow;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final FlowLayout footerFlow;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final FrameLayout footerContainer;

  @NonNull
  public final TextView footerNote;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView closeText;

  /**
   * Private, so instances come only from bind. Many parameters share a type, such as TextView or
   * FrameLayout, so swapping two of them in the call from bind still compiles and silently wires a
   * field to the wrong view. That call must list values in exactly this order.
   */
  private ProfileBinding(@NonNull LinearLayout rootView, @NonNull ProfileAudioView audioView,
      @NonNull ShapeableImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull ImageView coverImage, @NonNull FrameLayout headerContainer,
      @NonNull CardItemBinding2 headerInfo, @NonNull TextView titleText,
      @NonNull FrameLayout titleContainer, @NonNull TextView subtitleText,
      @NonNull FrameLayout subtitleContainer, @NonNull TextView tagText,
      @NonNull FrameLayout tagContainer, @NonNull TextView countText,
      @NonNull FrameLayout countContainer, @NonNull TextView ratingText,
      @NonNull FrameLayout ratingContainer, @NonNull TextView dateText,
      @NonNull ConstraintLayout detailsLayout, @NonNull FlowLayout tagFlow,
      @NonNull TextView priceText, @NonNull FrameLayout priceContainer,
      @NonNull TextView originText, @NonNull FrameLayout originContainer,
      @NonNull TextView genreText, @NonNull FrameLayout genreContainer,
      @NonNull TextView summaryText, @NonNull ImageView playIcon, @NonNull ImageView shareIcon,
      @NonNull ShapeableImageView thumbImage, @NonNull TextView thumbCaption,
      @NonNull FrameLayout thumbContainer, @NonNull TextView durationText,
      @NonNull ConstraintLayout commentsLayout, @NonNull FlowLayout commentFlow,
      @NonNull ConstraintLayout likesLayout, @NonNull FlowLayout likeFlow,
      @NonNull TextView likesText, @NonNull FrameLayout likesContainer,
      @NonNull TextView sharesText, @NonNull ConstraintLayout sharesLayout,
      @NonNull FlowLayout shareFlow, @NonNull FrameLayout moreContainer,
      @NonNull TextView moreText, @NonNull TextView extraText, @NonNull FrameLayout extraContainer,
      @NonNull TextView extraLabel, @NonNull RecyclerView itemList,
      @NonNull ConstraintLayout listLayout, @NonNull FlowLayout listFlow,
      @NonNull ConstraintLayout footerLayout, @NonNull FlowLayout footerFlow,
      @NonNull TextView footerText, @NonNull FrameLayout footerContainer,
      @NonNull TextView footerNote, @NonNull TextView statusText, @NonNull TextView errorText,
      @NonNull TextView hintText, @NonNull TextView emptyText, @NonNull TextView retryText,
      @NonNull TextView actionText, @NonNull TextView infoText, @NonNull TextView closeText) {
    // No null checks are made here because bind has already rejected any missing child before
    // calling this constructor.
    this.rootView = rootView;
    this.audioView = audioView;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.coverImage = coverImage;
    this.headerContainer = headerContainer;
    this.headerInfo = headerInfo;
    this.titleText = titleText;
    this.titleContainer = titleContainer;
    this.subtitleText = subtitleText;
    this.subtitleContainer = subtitleContainer;
    this.tagText = tagText;
    this.tagContainer = tagContainer;
    this.countText = countText;
    this.countContainer = countContainer;
    this.ratingText = ratingText;
    this.ratingContainer = ratingContainer;
    this.dateText = dateText;
    this.detailsLayout = detailsLayout;
    this.tagFlow = tagFlow;
    this.priceText = priceText;
    this.priceContainer = priceContainer;
    this.originText = originText;
    this.originContainer = originContainer;
    this.genreText = genreText;
    this.genreContainer = genreContainer;
    this.summaryText = summaryText;
    this.playIcon = playIcon;
    this.shareIcon = shareIcon;
    this.thumbImage = thumbImage;
    this.thumbCaption = thumbCaption;
    this.thumbContainer = thumbContainer;
    this.durationText = durationText;
    this.commentsLayout = commentsLayout;
    this.commentFlow = commentFlow;
    this.likesLayout = likesLayout;
    this.likeFlow = likeFlow;
    this.likesText = likesText;
    this.likesContainer = likesContainer;
    this.sharesText = sharesText;
    this.sharesLayout = sharesLayout;
    this.shareFlow = shareFlow;
    this.moreContainer = moreContainer;
    this.moreText = moreText;
    this.extraText = extraText;
    this.extraContainer = extraContainer;
    this.extraLabel = extraLabel;
    this.itemList = itemList;
    this.listLayout = listLayout;
    this.listFlow = listFlow;
    this.footerLayout = footerLayout;
    this.footerFlow = footerFlow;
    this.footerText = footerText;
    this.footerContainer = footerContainer;
    this.footerNote = footerNote;
    this.statusText = statusText;
    this.errorText = errorText;
    this.hintText = hintText;
    this.emptyText = emptyText;
    this.retryText = retryText;
    this.actionText = actionText;
    this.infoText = infoText;
    this.closeText = closeText;
  }

  /**
   * Overrides the View-returning getRoot of ViewBinding with the narrower LinearLayout type, so
   * callers get layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. With a null parent the root gets no
   * layout params from a container, and addView is never reached because the flag is false.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only to build layout params for the root. Actual attachment is done by
    // addView below, so when attachToParent is true parent must not be null.
    View root = inflater.inflate(2131558489, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout that contains a view for every id searched below. Each
   * id is resolved starting from rootView itself, so how deep a child sits in the tree does not
   * matter.
   */
  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by its id.
    int id;
    // id lives outside the labelled block so the value set just before a failed lookup survives
    // the break. For instance, if the first three lookups succeed and coverImage is absent, id
    // holds 2131362351 when the message is built.
    missingId: {
      id = 2131361906;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. A view with this id but of another class throws ClassCastException instead of
      // producing the missing-view message.
      ProfileAudioView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = 2131362298;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362322;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131362351;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131362381;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = 2131362396;
      // Looked up as a plain View because it is only handed to the nested bind call below, not
      // stored itself.
      View headerInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerInfo == null) {
        break missingId;
      }
      // The nested bind runs as soon as the view is found, before any later lookup. An exception
      // from it passes straight out of this method, and the children searched after this point are
      // then never checked.
      CardItemBinding2 binding_headerInfo = CardItemBinding2.bind(headerInfo);

      // Lookups run in ascending id order. This decides which child is reported when several are
      // absent: the one with the lowest id.
      id = 2131362522;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362523;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = 2131362524;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362589;
      FrameLayout subtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      id = 2131362591;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = 2131362601;
      FrameLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = 2131362602;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131362612;
      FrameLayout countContainer = ViewBindings.findChildViewById(rootView, id);
      if (countContainer == null) {
        break missingId;
      }

      id = 2131362613;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131362615;
      FrameLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = 2131362616;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // Neighbouring ids such as this one and the flow layout's that follows are separate searches
      // from the root; finding one says nothing about the other.
      id = 2131362642;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = 2131362643;
      FlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = 2131362686;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131362687;
      FrameLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = 2131362688;
      TextView originText = ViewBindings.findChildViewById(rootView, id);
      if (originText == null) {
        break missingId;
      }

      id = 2131362727;
      FrameLayout originContainer = ViewBindings.findChildViewById(rootView, id);
      if (originContainer == null) {
        break missingId;
      }

      id = 2131362728;
      TextView genreText = ViewBindings.findChildViewById(rootView, id);
      if (genreText == null) {
        break missingId;
      }

      id = 2131362739;
      FrameLayout genreContainer = ViewBindings.findChildViewById(rootView, id);
      if (genreContainer == null) {
        break missingId;
      }

      id = 2131362740;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // Both icons are plain ImageViews, so mixing up their two ids would compile and run while
      // binding each field to the other view.
      id = 2131362756;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = 2131362757;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // ShapeableImageView is looked up with its exact type, so the cast at assignment fails if
      // the layout defines this id on a plain ImageView.
      id = 2131362771;
      ShapeableImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = 2131362826;
      TextView thumbCaption = ViewBindings.findChildViewById(rootView, id);
      if (thumbCaption == null) {
        break missingId;
      }

      id = 2131362827;
      FrameLayout thumbContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbContainer == null) {
        break missingId;
      }

      id = 2131362830;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // commentsLayout and the other ConstraintLayout fields are stored as found; bind adds,
      // removes or constrains nothing inside them.
      id = 2131362855;
      ConstraintLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsLayout == null) {
        break missingId;
      }

      id = 2131362856;
      FlowLayout commentFlow = ViewBindings.findChildViewById(rootView, id);
      if (commentFlow == null) {
        break missingId;
      }

      id = 2131362857;
      ConstraintLayout likesLayout = ViewBindings.findChildViewById(rootView, id);
      if (likesLayout == null) {
        break missingId;
      }

      id = 2131362858;
      FlowLayout likeFlow = ViewBindings.findChildViewById(rootView, id);
      if (likeFlow == null) {
        break missingId;
      }

      id = 2131362871;
      TextView likesText = ViewBindings.findChildViewById(rootView, id);
      if (likesText == null) {
        break missingId;
      }

      id = 2131362872;
      FrameLayout likesContainer = ViewBindings.findChildViewById(rootView, id);
      if (likesContainer == null) {
        break missingId;
      }

      id = 2131362873;
      TextView sharesText = ViewBindings.findChildViewById(rootView, id);
      if (sharesText == null) {
        break missingId;
      }

      id = 2131362903;
      ConstraintLayout sharesLayout = ViewBindings.findChildViewById(rootView, id);
      if (sharesLayout == null) {
        break missingId;
      }

      id = 2131362904;
      FlowLayout shareFlow = ViewBindings.findChildViewById(rootView, id);
      if (shareFlow == null) {
        break missingId;
      }

      // moreContainer is looked up before moreText because its id is lower. This is the reverse of
      // the text-then-container order used for most pairs above.
      id = 2131362926;
      FrameLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = 2131362927;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = 2131362959;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = 2131362960;
      FrameLayout extraContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraContainer == null) {
        break missingId;
      }

      id = 2131362961;
      TextView extraLabel = ViewBindings.findChildViewById(rootView, id);
      if (extraLabel == null) {
        break missingId;
      }

      // itemList is stored as found; bind makes no change to it or to any other child and only
      // collects references.
      id = 2131362965;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131363011;
      ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = 2131363012;
      FlowLayout listFlow = ViewBindings.findChildViewById(rootView, id);
      if (listFlow == null) {
        break missingId;
      }

      id = 2131363056;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363057;
      FlowLayout footerFlow = ViewBindings.findChildViewById(rootView, id);
      if (footerFlow == null) {
        break missingId;
      }

      // footerText, footerContainer and footerNote use consecutive ids but, like every lookup
      // here, each is checked separately, and the first absent one stops the method.
      id = 2131363132;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131363133;
      FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = 2131363134;
      TextView footerNote = ViewBindings.findChildViewById(rootView, id);
      if (footerNote == null) {
        break missingId;
      }

      // From here on every child is a TextView, so the order of the remaining lookups and
      // constructor arguments is the only thing keeping each text field matched to its view.
      id = 2131363691;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131363693;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = 2131363715;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131363720;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131363721;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = 2131363727;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131363744;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor call below means every earlier search
      // succeeded. If only this one fails, id holds 2131363762 for the message.
      id = 2131363762;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here even though every child was found.
      return new ProfileBinding((LinearLayout) rootView, audioView, avatarImage, badgeImage,
          coverImage, headerContainer, binding_headerInfo, titleText, titleContainer, subtitleText,
          subtitleContainer, tagText, tagContainer, countText, countContainer, ratingText,
          ratingContainer, dateText, detailsLayout, tagFlow, priceText, priceContainer, originText,
          originContainer, genreText, genreContainer, summaryText, playIcon, shareIcon, thumbImage,
          thumbCaption, thumbContainer, durationText, commentsLayout, commentFlow, likesLayout,
          likeFlow, likesText, likesContainer, sharesText, sharesLayout, shareFlow, moreContainer,
          moreText, extraText, extraContainer, extraLabel, itemList, listLayout, listFlow,
          footerLayout, footerFlow, footerText, footerContainer, footerNote, statusText, errorText,
          hintText, emptyText, retryText, actionText, infoText, closeText);
    }
    // getResourceName turns the numeric id into its package:type/entry resource name, so the
    // message names the missing view readably. An id not known to the resources makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type callers see for any missing child. Code that handles
    // failures from bind or inflate must catch it rather than expect a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
