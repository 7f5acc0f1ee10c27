/*
 * Holds typed references for activity_invitation: a header cell, the invite code text, copy and
 * share buttons, and a TabLayout with a ViewPager2. inflate builds the tree and passes it to bind.
 * bind looks up the six ids in field order and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * activity_invitation 布局的视图绑定。
 */
public final class ActivityInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the view with ID invitation_header as a card_item_2 cell.
   */
  @NonNull
  public final CardItemBinding2 header;

  @NonNull
  public final TextView inviteCodeText;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityInvitationBinding(@NonNull LinearLayout rootView,
      @NonNull CardItemBinding2 header, @NonNull TextView inviteCodeText,
      @NonNull TextView copyButton, @NonNull TextView shareButton, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.inviteCodeText = inviteCodeText;
    this.copyButton = copyButton;
    this.shareButton = shareButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's LayoutParams. The manual addView keeps the return
    // value the inflated root rather than parent.
    View root = inflater.inflate(R.layout.activity_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationBinding bind(@NonNull View rootView) {
    int id;
    // If invite_copy_button is absent, the break leaves id on it, and invite_share_button,
    // invite_tab_layout and invite_view_pager are never searched.
    missingId: {
      id = R.id.invitation_header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's view is wrapped by CardItemBinding2.bind right after it is found and before
      // the code text is searched.
      CardItemBinding2 binding_header = CardItemBinding2.bind(header);

      id = R.id.invite_code_text;
      TextView inviteCodeText = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeText == null) {
        break missingId;
      }

      id = R.id.invite_copy_button;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.invite_share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.invite_tab_layout;
      // The generic lookup result is cast at assignment. A view under invite_tab_layout that is
      // not a TabLayout throws ClassCastException instead of reaching the null check.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.invite_view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new ActivityInvitationBinding((LinearLayout) rootView, binding_header, inviteCodeText,
          copyButton, shareButton, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
