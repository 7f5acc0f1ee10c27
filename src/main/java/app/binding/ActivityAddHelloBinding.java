/*
 * Holds typed references to the views of activity_add_hello: a top bar, a header cell, a text
 * field, an image card with add, preview and delete controls, and an audio area with duration,
 * re-record, recorder, icon, delete and hint views. inflate builds the tree and hands it to bind,
 * and bind may also be called on a tree inflated elsewhere. bind searches the ids in field order
 * and throws on the first one missing, so an instance exists only when all sixteen views were
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellavo.sx.view.RecordAudioHelloView;

/**
 * activity_add_hello 布局的视图绑定。
 */
public final class ActivityAddHelloBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final FrameLayout topBar;

  /**
   * Bound from the view with ID add_hello_header as a card_item_2 cell.
   */
  @NonNull
  public final CardItemBinding2 header;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final FrameLayout imageCard;

  @NonNull
  public final LinearLayout addImageLayout;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ImageView deleteImageButton;

  @NonNull
  public final LinearLayout audioLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView rerecordButton;

  @NonNull
  public final TextView rerecordText;

  @NonNull
  public final RecordAudioHelloView recordView;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final ImageView deleteAudioButton;

  @NonNull
  public final TextView deleteAudioText;

  @NonNull
  public final TextView recordHintText;

  private ActivityAddHelloBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout topBar,
      @NonNull CardItemBinding2 header,
      @NonNull EditText contentEdit,
      @NonNull FrameLayout imageCard,
      @NonNull LinearLayout addImageLayout,
      @NonNull ImageView imagePreview,
      @NonNull ImageView deleteImageButton,
      @NonNull LinearLayout audioLayout,
      @NonNull TextView durationText,
      @NonNull ImageView rerecordButton,
      @NonNull TextView rerecordText,
      @NonNull RecordAudioHelloView recordView,
      @NonNull ImageView recordIcon,
      @NonNull ImageView deleteAudioButton,
      @NonNull TextView deleteAudioText,
      @NonNull TextView recordHintText) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.header = header;
    this.contentEdit = contentEdit;
    this.imageCard = imageCard;
    this.addImageLayout = addImageLayout;
    this.imagePreview = imagePreview;
    this.deleteImageButton = deleteImageButton;
    this.audioLayout = audioLayout;
    this.durationText = durationText;
    this.rerecordButton = rerecordButton;
    this.rerecordText = rerecordText;
    this.recordView = recordView;
    this.recordIcon = recordIcon;
    this.deleteAudioButton = deleteAudioButton;
    this.deleteAudioText = deleteAudioText;
    this.recordHintText = recordHintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddHelloBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no parent LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to build the root's LayoutParams. Attaching by hand below keeps the
    // return value the inflated root, where inflate with attachToRoot true would return parent.
    View root = inflater.inflate(R.layout.activity_add_hello, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddHelloBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that resource, and the code after the block
    // turns it into the message. If contentEdit and recordView are both absent, the message names
    // add_hello_content_edit, because the search stops at the first gap.
    missingId: {
      id = R.id.add_hello_top_bar;
      // findChildViewById searches the views below rootView, not rootView itself. Its generic
      // result is cast to FrameLayout at assignment, so an id on a view of another type throws
      // ClassCastException.
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.add_hello_header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header is found as a plain View and then wrapped by CardItemBinding2.bind; this runs
      // before the content edit is searched.
      CardItemBinding2 header = CardItemBinding2.bind(headerView);

      id = R.id.add_hello_content_edit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.add_hello_image_card;
      FrameLayout imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.add_hello_add_image_layout;
      LinearLayout addImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (addImageLayout == null) {
        break missingId;
      }

      id = R.id.add_hello_image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.add_hello_delete_image_button;
      ImageView deleteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageButton == null) {
        break missingId;
      }

      id = R.id.add_hello_audio_layout;
      LinearLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.add_hello_duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.add_hello_rerecord_button;
      ImageView rerecordButton = ViewBindings.findChildViewById(rootView, id);
      if (rerecordButton == null) {
        break missingId;
      }

      id = R.id.add_hello_rerecord_text;
      TextView rerecordText = ViewBindings.findChildViewById(rootView, id);
      if (rerecordText == null) {
        break missingId;
      }

      id = R.id.add_hello_record_view;
      // recordView must be a RecordAudioHelloView; a plain view under this id fails the implicit
      // cast rather than the null check.
      RecordAudioHelloView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.add_hello_record_icon;
      ImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.add_hello_delete_audio_button;
      ImageView deleteAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAudioButton == null) {
        break missingId;
      }

      id = R.id.add_hello_delete_audio_text;
      TextView deleteAudioText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAudioText == null) {
        break missingId;
      }

      id = R.id.add_hello_record_hint_text;
      TextView recordHintText = ViewBindings.findChildViewById(rootView, id);
      if (recordHintText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root cast requires the layout's top
      // view to be a LinearLayout.
      return new ActivityAddHelloBinding((LinearLayout) rootView, topBar, header, contentEdit, imageCard, addImageLayout, imagePreview, deleteImageButton, audioLayout, durationText, rerecordButton, rerecordText, recordView, recordIcon, deleteAudioButton, deleteAudioText, recordHintText);
    }
    // Turns the numeric id into its full resource name, such as one ending in
    // id/add_hello_record_view, so the exception names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
