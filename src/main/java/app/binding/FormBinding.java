/*
 * Gives typed access to the views of the activity_add_image_text layout: two EditTexts, three
 * TextViews and an included layout wrapped in a nested CardItemBinding2. inflate creates the tree
 * and passes its root to bind. bind searches the required ids in order and builds the binding only
 * when every one is present. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellavo.sx.R;

public final class FormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDel;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTop;

  @NonNull
  public final TextView tvTop;

  /**
   * Nested binding built from the view with id v_includeTitle.
   */
  @NonNull
  public final CardItemBinding2 vIncludeFactoryList;

  private FormBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etTop, @NonNull TextView tvTop,
      @NonNull CardItemBinding2 vIncludeFactoryList, @NonNull TextView btnDel,
      @NonNull TextView btnSave) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnSave = btnSave;
    this.etContent = etContent;
    this.etTop = etTop;
    this.tvTop = tvTop;
    this.vIncludeFactoryList = vIncludeFactoryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching while parent still supplies layout params. The root
    // is attached below only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Order matters for the error. With et_content present and et_top absent, id holds R.id.et_top
    // at the break, so that name is reported and tv_top onward is never searched.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_top;
      EditText etTop = ViewBindings.findChildViewById(rootView, id);
      if (etTop == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.v_includeTitle;
      View vIncludeFactoryList = ViewBindings.findChildViewById(rootView, id);
      if (vIncludeFactoryList == null) {
        break missingId;
      }
      // The nested bind runs before btn_del and btn_save are searched, and anything it throws
      // escapes this method unchanged.
      CardItemBinding2 binding_vIncludeFactoryList = CardItemBinding2.bind(vIncludeFactoryList);

      id = R.id.btn_del;
      TextView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws. btnDel and btnSave are both
      // TextViews, so their argument positions must match the constructor exactly.
      return new FormBinding((ConstraintLayout) rootView, etContent, etTop, tvTop,
          binding_vIncludeFactoryList, btnDel, btnSave);
    }
    // getResourceName turns the saved id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
