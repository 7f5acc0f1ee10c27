/*
 * Binds a LinearLayout-rooted item with two required text views. inflate and inflateWithParent
 * inflate the layout and pass it to bind, which must find both children before building the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextItemBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextView textView1;

    public final TextView textView2;

    private TwoTextItemBinding(LinearLayout root, TextView textView1, TextView textView2) {
        this.root = root;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    /**
     * Two lookups, with the second nested in the first. For example, if only the second text view
     * is missing, id is 2131362887 when the exception is built. The root is cast to LinearLayout
     * only after both lookups succeed.
     */
    public static TwoTextItemBinding bind(View view) {
        // id of the view looked up last, reported if it is missing
        int id = 2131362533;
        TextView textView1 = (TextView) ViewBindings.findChildViewById(view, 2131362533);
        if (textView1 != null) {
            id = 2131362887;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362887);
            if (textView2 != null)
                return new TwoTextItemBinding((LinearLayout) view, textView1, textView2);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and never attaches.
     */
    public static TwoTextItemBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static TwoTextItemBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so layout params come from the parent
        // while attachment is done explicitly. A null parent with attachToParent true throws
        // NullPointerException at addView.
        View view = inflater.inflate(2131558544, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    /**
     * Returns the root cast in bind.
     */
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
