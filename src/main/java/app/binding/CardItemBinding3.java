/*
 * Wraps a layout whose root is a ConstraintLayout and exposes eight of its child views as final
 * fields, so callers reach them without repeated lookups. Both inflate paths end in bind, which
 * fetches every child by id in a fixed order and only then calls the private constructor. As a
 * result, a binding never exists with a null field. Beyond the final view references the instance
 * keeps no state, and getRoot returns the same view that bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding3 implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView imageView1;

    public final ImageView imageView2;

    public final FrameLayout frameLayout;

    public final LinearLayout linearLayout;

    public final TextView textView1;

    public final ImageView imageView3;

    public final TextView textView2;

    public final TextView textView3;

    private CardItemBinding3(ConstraintLayout root, ImageView imageView1, ImageView imageView2, FrameLayout frameLayout, LinearLayout linearLayout, TextView textView1, ImageView imageView3, TextView textView2, TextView textView3) {
        this.root = root;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.textView1 = textView1;
        this.imageView3 = imageView3;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    /**
     * Each lookup is nested inside the previous null check, so the first missing view stops the
     * chain. The id variable then still holds that view's id, and its resource name goes into the
     * exception. For example, if both leading images are found but the FrameLayout is not, id is
     * 2131362383 when control falls through to the throw.
     */
    public static CardItemBinding3 bind(View view) {
        // id of the view looked up last, reported if it is missing
        int id = 2131362251;
        ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(view, 2131362251);
        if (imageView1 != null) {
            id = 2131362269;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362269);
            if (imageView2 != null) {
                id = 2131362383;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362383);
                if (frameLayout != null) {
                    id = 2131362400;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362400);
                    if (linearLayout != null) {
                        id = 2131362877;
                        TextView textView1 = (TextView) ViewBindings.findChildViewById(view, 2131362877);
                        if (textView1 != null) {
                            id = 2131362977;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131362977);
                            if (imageView3 != null) {
                                id = 2131363097;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363097);
                                if (textView2 != null) {
                                    id = 2131363098;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131363098);
                                    // The root is cast to ConstraintLayout only after all eight
                                    // lookups succeed. A layout with a different root type
                                    // therefore fails here with ClassCastException, not with the
                                    // NullPointerException below.
                                    if (textView3 != null)
                                        return new CardItemBinding3((ConstraintLayout) view, imageView1, imageView2, frameLayout, linearLayout, textView1, imageView3, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a failed lookup. getResourceName turns the numeric id into its resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so the root gets no layout params derived from a container until
     * one adds it.
     */
    public static CardItemBinding3 inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static CardItemBinding3 inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout params
        // suited to the parent's type without attaching yet. Attaching, when requested, is done by
        // hand just after. If attachToParent is true and parent is null, addView is called on null
        // and throws NullPointerException.
        View view = inflater.inflate(2131558469, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    /**
     * Returns the same view that bind received, already cast to ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
