/*
 * Binds activity_text_editor: a LinearLayout root with an included item, an EditText and a
 * TextView. The included item's view is handed to CardItemBinding2.bind and stored as that nested
 * binding, so callers reach it through includedItem.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;

/**
 * Binding for R.layout.activity_text_editor.
 */
public final class SearchInputBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Nested binding for the view found under R.id.includedItem, not that view itself.
   */
  public final CardItemBinding2 includedItem;

  public final EditText editText;

  public final TextView textView;

  private SearchInputBinding(LinearLayout rootView, CardItemBinding2 includedItem, EditText editText, TextView textView) {
    this.rootView = rootView;
    this.includedItem = includedItem;
    this.editText = editText;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_text_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves includedItem, editText and textView in that order and returns only when all three
   * exist.
   */
  public static SearchInputBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.includedItem;
      View includedItemView = ViewBindings.findChildViewById(rootView, id);
      if (includedItemView == null) {
        break missingId;
      }
      // Runs before editText is looked up; if it throws, the exception propagates as-is and the
      // value of id is never used.
      CardItemBinding2 includedItem = CardItemBinding2.bind(includedItemView);

      id = R.id.editText;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new SearchInputBinding((LinearLayout) rootView, includedItem, editText, textView);
    }
    // Names the first absent id: for example, editText when includedItem is present but editText
    // is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
