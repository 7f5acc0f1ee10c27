/*
 * Binds the search_bar layout: a LinearLayout holding an embedded image-and-label cell, a title,
 * an EditText and a count text. inflate delegates to bind, which checks header first and binds it
 * through ImageTextCellBinding.bind. It then looks up search_title_text, search_field and
 * count_text. The first missing id ends the walk and is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * search_bar 布局的视图绑定。
 */
public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextCellBinding header;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final TextView countText;

  private SearchBarBinding(@NonNull LinearLayout rootView, @NonNull ImageTextCellBinding header,
      @NonNull TextView titleText, @NonNull EditText searchField, @NonNull TextView countText) {
    this.rootView = rootView;
    this.header = header;
    this.titleText = titleText;
    this.searchField = searchField;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and attaching happens through addView, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // Because the header comes first, a header missing its icon or label throws from
      // ImageTextCellBinding.bind before any of this layout's other ids are checked.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ImageTextCellBinding binding_header = ImageTextCellBinding.bind(header);

      id = R.id.search_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.search_field;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once all four children have been found.
      return new SearchBarBinding((LinearLayout) rootView, binding_header, titleText, searchField,
          countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
