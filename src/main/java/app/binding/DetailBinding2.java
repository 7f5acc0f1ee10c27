/*
 * Binds a ConstraintLayout-rooted layout holding an image, a LinearLayout, a RecyclerView and five
 * text views. The root is exposed twice: as the value of getRoot and as the public rootLayout
 * field, and both refer to the same object. inflate and inflateWithParent inflate the layout and
 * pass it to bind. bind must find all eight children before the private constructor runs. No state
 * is kept beyond the final view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailBinding2 implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView imageView;

    public final LinearLayout linearLayout;

    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    private DetailBinding2(ConstraintLayout root, ImageView imageView, LinearLayout linearLayout, ConstraintLayout rootLayout, RecyclerView recyclerView, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.root = root;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    /**
     * Each successful lookup overwrites id with the next id, so on failure id names the first view
     * that was not found. For example, with the image and LinearLayout present but no
     * RecyclerView, id is 2131363390 at the throw.
     */
    public static DetailBinding2 bind(View view) {
        // id of the view looked up last, reported if it is missing
        int id = 2131362255;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362255);
        if (imageView != null) {
            id = 2131362418;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362418);
            if (linearLayout != null) {
                // rootLayout comes from casting view rather than from a lookup, because
                // findChildViewById searches only the descendants of view and never view itself.
                // The cast sits between lookups, so a root that is not a ConstraintLayout fails
                // here with ClassCastException once the image and LinearLayout checks have passed.
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                id = 2131363390;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363390);
                if (recyclerView != null) {
                    id = 2131363600;
                    TextView textView1 = (TextView) ViewBindings.findChildViewById(view, 2131363600);
                    if (textView1 != null) {
                        id = 2131363614;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363614);
                        if (textView2 != null) {
                            id = 2131363619;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131363619);
                            if (textView3 != null) {
                                id = 2131363621;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131363621);
                                if (textView4 != null) {
                                    id = 2131363679;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131363679);
                                    // rootLayout is passed for both root and rootLayout, so
                                    // getRoot() and the rootLayout field always point to the same
                                    // view.
                                    if (textView5 != null)
                                        return new DetailBinding2(rootLayout, imageView, linearLayout, rootLayout, recyclerView, textView1, textView2, textView3, textView4, textView5);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A shortcut that inflates with no parent and no attaching.
     */
    public static DetailBinding2 inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static DetailBinding2 inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the inflater derive layout params
        // from the parent while leaving attachment to the explicit addView below. A null parent
        // combined with attachToParent true makes addView throw NullPointerException.
        View view = inflater.inflate(2131558545, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    /**
     * Returns the root cast once in bind.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
