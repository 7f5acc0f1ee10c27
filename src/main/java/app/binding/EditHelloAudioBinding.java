/*
 * Binds the edit_hello_audio layout, which has twelve required views under a FrameLayout root:
 * text fields, plain-View controls, an ImageView and a RecordAudioHelloView. Both inflate
 * overloads finish in bind, which searches for each view in the order of the fields. The instance
 * is built only after all twelve are found. The first id that cannot be found ends the search and
 * is turned into a NullPointerException message, so later views are never checked.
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
import com.vellavo.sx.view.RecordAudioHelloView;

/**
 * Binding for R.layout.edit_hello_audio.
 */
public final class EditHelloAudioBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * durationText, changeTipView, actionLabel, statusText and tipText are the TextViews of this
   * layout, so their text can be set without casts.
   */
  public final TextView durationText;

  public final View closeButton;

  public final TextView changeTipView;

  public final View restartButton;

  public final View saveButton;

  public final View deleteButton;

  /**
   * Stored with the RecordAudioHelloView type that the cast in bind requires.
   */
  public final RecordAudioHelloView waveView;

  /**
   * Held as a plain View, unlike actionLabel, which is a TextView; nothing text-specific can be
   * called on it without a cast.
   */
  public final View restartLabel;

  public final TextView actionLabel;

  public final ImageView statusIcon;

  public final TextView statusText;

  public final TextView tipText;

  /**
   * Arguments are positional and many share the type View or TextView; for example, exchanging
   * saveButton and deleteButton would still compile and would wire each control to the other
   * field. The order must stay the same as the call at the end of bind.
   */
  private EditHelloAudioBinding(FrameLayout rootView, TextView durationText, View closeButton, TextView changeTipView, View restartButton, View saveButton, View deleteButton, RecordAudioHelloView waveView, View restartLabel, TextView actionLabel, ImageView statusIcon, TextView statusText, TextView tipText) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.closeButton = closeButton;
    this.changeTipView = changeTipView;
    this.restartButton = restartButton;
    this.saveButton = saveButton;
    this.deleteButton = deleteButton;
    this.waveView = waveView;
    this.restartLabel = restartLabel;
    this.actionLabel = actionLabel;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.tipText = tipText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static EditHelloAudioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  public static EditHelloAudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_hello_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind can be called on a tree inflated elsewhere, provided its root is a FrameLayout; the
   * twelve lookups below each search that tree separately.
   */
  public static EditHelloAudioBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.durationText;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.changeTipView;
      TextView changeTipView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changeTipView == null) {
        break missingId;
      }

      id = R.id.restartButton;
      View restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      View saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      View deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.waveView;
      // A view with this id that is not a RecordAudioHelloView makes this cast throw
      // ClassCastException, before the remaining ids are checked.
      RecordAudioHelloView waveView = (RecordAudioHelloView) ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = R.id.restartLabel;
      View restartLabel = ViewBindings.findChildViewById(rootView, id);
      if (restartLabel == null) {
        break missingId;
      }

      id = R.id.actionLabel;
      TextView actionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      // The ImageView cast also accepts subclasses such as ImageButton.
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The argument list follows the same order as the constructor parameters; only this call and
      // the constructor need to change together when a view is added.
      return new EditHelloAudioBinding((FrameLayout) rootView, durationText, closeButton, changeTipView, restartButton, saveButton, deleteButton, waveView, restartLabel, actionLabel, statusIcon, statusText, tipText);
    }
    // id still names the view whose lookup returned null. For example, a layout without statusIcon
    // reaches here with id equal to R.id.statusIcon, and the thrown message carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
