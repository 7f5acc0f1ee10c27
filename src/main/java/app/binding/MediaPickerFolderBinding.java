/*
 * Binds R.layout.media_picker_folder to nine typed children, including two app view types,
 * TriangleView and MediaPickerFolderLayout. Either inflate overload leads to bind, which looks up
 * each id in order and stops at the first absent one with a NullPointerException naming it. When
 * all are present, bind casts the root to ConstraintLayout and calls the private constructor. The
 * class holds references only; it configures neither the list nor the app views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellavo.sx.R;
import com.vellavo.sx.ui.media.MediaPickerFolderLayout;
import com.vellavo.sx.view.TriangleView;

public final class MediaPickerFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumbnailImage;

  /**
   * An app view type. The view with this id must be a TriangleView or a subclass, or the lookup
   * assignment throws ClassCastException.
   */
  @NonNull
  public final TriangleView triangleIcon;

  @NonNull
  public final FrameLayout bottomFrame;

  /**
   * A layout type from the app's media package, bound here like any other child.
   */
  @NonNull
  public final MediaPickerFolderLayout folderPicker;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView labelText;

  /**
   * Private so that only bind, after its checks, creates instances.
   */
  private MediaPickerFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView thumbnailImage, @NonNull TriangleView triangleIcon,
      @NonNull FrameLayout bottomFrame, @NonNull MediaPickerFolderLayout folderPicker,
      @NonNull FrameLayout topFrame, @NonNull RecyclerView itemList, @NonNull TextView countText,
      @NonNull TextView hintText, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.thumbnailImage = thumbnailImage;
    this.triangleIcon = triangleIcon;
    this.bottomFrame = bottomFrame;
    this.folderPicker = folderPicker;
    this.topFrame = topFrame;
    this.itemList = itemList;
    this.countText = countText;
    this.hintText = hintText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so no LayoutParams come from the root's layout_ attributes. Whoever attaches
   * the root must supply them.
   */
  @NonNull
  public static MediaPickerFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPickerFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root. parent, if given,
    // shapes its LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.media_picker_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPickerFolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.triangleIcon;
      // triangleIcon is checked second, so a layout lacking both thumbnailImage and triangleIcon
      // reports only thumbnailImage.
      TriangleView triangleIcon = ViewBindings.findChildViewById(rootView, id);
      if (triangleIcon == null) {
        break missingId;
      }

      id = R.id.bottomFrame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.folderPicker;
      MediaPickerFolderLayout folderPicker = ViewBindings.findChildViewById(rootView, id);
      if (folderPicker == null) {
        break missingId;
      }

      id = R.id.topFrame;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast waits until all nine ids resolve. A root that is not a ConstraintLayout then
      // throws ClassCastException.
      return new MediaPickerFolderBinding((ConstraintLayout) rootView, thumbnailImage,
          triangleIcon, bottomFrame, folderPicker, topFrame, itemList, countText, hintText,
          labelText);
    }
    // The message uses the full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
