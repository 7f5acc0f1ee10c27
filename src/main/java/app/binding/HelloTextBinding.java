/*
 * Binds activity_auto_hello: a LinearLayout root with a frame layout, an included card item and a
 * custom HelloTextLayout. During bind, the included view is wrapped in its own CardItemBinding2,
 * so its parts are reached through includedItem. inflate builds the tree and passes it to bind,
 * which is also the only caller of the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vellavo.sx.R;
import com.vellavo.sx.view.HelloTextLayout;

/**
 * Binding for R.layout.activity_auto_hello.
 */
public final class HelloTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout frameLayout;

  /**
   * Nested binding created from the include's root view, found under includedItem.
   */
  public final CardItemBinding2 includedItem;

  public final HelloTextLayout helloTextLayout;

  private HelloTextBinding(LinearLayout rootView, FrameLayout frameLayout, CardItemBinding2 includedItem, HelloTextLayout helloTextLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.includedItem = includedItem;
    this.helloTextLayout = helloTextLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HelloTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HelloTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auto_hello, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HelloTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.includedItem;
      // Only the include root is null-checked here; CardItemBinding2.bind handles the views inside
      // it.
      View includedItemView = ViewBindings.findChildViewById(rootView, id);
      if (includedItemView == null) {
        break missingId;
      }
      // Runs before helloTextLayout is looked up, so a failure inside the nested bind is thrown
      // before that check.
      CardItemBinding2 includedItem = CardItemBinding2.bind(includedItemView);

      id = R.id.helloTextLayout;
      // The cast ties this id to HelloTextLayout; another view type here ends in
      // ClassCastException.
      HelloTextLayout helloTextLayout = (HelloTextLayout) ViewBindings.findChildViewById(rootView, id);
      if (helloTextLayout == null) {
        break missingId;
      }

      return new HelloTextBinding((LinearLayout) rootView, frameLayout, includedItem, helloTextLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
