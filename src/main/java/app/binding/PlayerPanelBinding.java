/*
 * Binds the player_panel layout, a LinearLayout root with a rounded avatar, an included header,
 * thirteen frame containers and four text views, to typed fields. bind resolves each child in a
 * fixed sequence, wraps the header view with ImageTextCellBinding.bind, and throws on the first id
 * it cannot find, so a returned binding holds every view. inflate only creates the tree and
 * forwards its root to bind. The frames are plain FrameLayout fields with no further setup here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  /**
   * Nested binding for the header view; it is built inside bind from the view found under the
   * headerBinding id.
   */
  @NonNull
  public final ImageTextCellBinding headerBinding;

  /**
   * frame1 through frame13 are each bound from the R.id entry of the same name.
   */
  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frame10;

  @NonNull
  public final FrameLayout frame11;

  @NonNull
  public final FrameLayout frame12;

  @NonNull
  public final FrameLayout frame13;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final FrameLayout frame3;

  @NonNull
  public final FrameLayout frame4;

  @NonNull
  public final FrameLayout frame5;

  @NonNull
  public final FrameLayout frame6;

  @NonNull
  public final FrameLayout frame7;

  @NonNull
  public final FrameLayout frame8;

  @NonNull
  public final FrameLayout frame9;

  /**
   * labelText, subtitleText, titleText and timeText map to label_text, panel_subtitle_text,
   * panel_title_text and time_text; the two middle ones use panel-prefixed ids.
   */
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order follows bind's lookup sequence, with frame13 placed between subtitleText and
   * titleText instead of after frame12. All frames share one type, so a misplaced argument would
   * bind the wrong container silently.
   */
  private PlayerPanelBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull ImageTextCellBinding headerBinding, @NonNull FrameLayout frame1,
      @NonNull FrameLayout frame10, @NonNull FrameLayout frame11, @NonNull FrameLayout frame12,
      @NonNull FrameLayout frame2, @NonNull FrameLayout frame3, @NonNull FrameLayout frame4,
      @NonNull FrameLayout frame5, @NonNull FrameLayout frame6, @NonNull FrameLayout frame7,
      @NonNull FrameLayout frame8, @NonNull FrameLayout frame9, @NonNull TextView labelText,
      @NonNull TextView subtitleText, @NonNull FrameLayout frame13, @NonNull TextView titleText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.headerBinding = headerBinding;
    this.frame1 = frame1;
    this.frame10 = frame10;
    this.frame11 = frame11;
    this.frame12 = frame12;
    this.frame2 = frame2;
    this.frame3 = frame3;
    this.frame4 = frame4;
    this.frame5 = frame5;
    this.frame6 = frame6;
    this.frame7 = frame7;
    this.frame8 = frame8;
    this.frame9 = frame9;
    this.labelText = labelText;
    this.subtitleText = subtitleText;
    this.frame13 = frame13;
    this.titleText = titleText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached panel; the caller is responsible for adding getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the root take layout params from
    // parent. Adding it happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.player_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the failed lookup. The block itself always ends
    // in return, so the code below it runs only after a break.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Built immediately after the header view is found, so if it throws, none of the frame
      // lookups run.
      ImageTextCellBinding binding_headerBinding = ImageTextCellBinding.bind(headerBinding);

      // Frames are checked in string order: 1, 10, 11, 12, then 2 to 9. With frame2 and frame10
      // both missing, the error names frame10 because it is checked first.
      id = R.id.frame1;
      FrameLayout frame1 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.frame10;
      FrameLayout frame10 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame10 == null) {
        break missingId;
      }

      id = R.id.frame11;
      FrameLayout frame11 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame11 == null) {
        break missingId;
      }

      id = R.id.frame12;
      FrameLayout frame12 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame12 == null) {
        break missingId;
      }

      id = R.id.frame2;
      FrameLayout frame2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = R.id.frame3;
      FrameLayout frame3 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame3 == null) {
        break missingId;
      }

      id = R.id.frame4;
      FrameLayout frame4 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame4 == null) {
        break missingId;
      }

      id = R.id.frame5;
      FrameLayout frame5 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame5 == null) {
        break missingId;
      }

      id = R.id.frame6;
      FrameLayout frame6 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame6 == null) {
        break missingId;
      }

      id = R.id.frame7;
      FrameLayout frame7 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame7 == null) {
        break missingId;
      }

      id = R.id.frame8;
      FrameLayout frame8 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame8 == null) {
        break missingId;
      }

      id = R.id.frame9;
      FrameLayout frame9 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame9 == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.panel_subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // frame13 is checked after panel_subtitle_text, so it is reported only when every earlier id
      // resolved.
      id = R.id.frame13;
      FrameLayout frame13 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame13 == null) {
        break missingId;
      }

      id = R.id.panel_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the root must be a LinearLayout for the
      // cast.
      return new PlayerPanelBinding((LinearLayout) rootView, avatar, binding_headerBinding, frame1,
          frame10, frame11, frame12, frame2, frame3, frame4, frame5, frame6, frame7, frame8, frame9,
          labelText, subtitleText, frame13, titleText, timeText);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
