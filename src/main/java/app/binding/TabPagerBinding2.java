/*
 * Binds a ConstraintLayout-rooted layout with a tab strip and pager: a SlidingTabLayout from the
 * flyco library, a ViewPager from com.vellavo.sx.view, and several text views, an image and two
 * inner layouts. inflate and inflateWithParent inflate the layout and pass it to bind. bind
 * requires nine children before building the binding. The root is also exposed as the public
 * rootLayout field, and that field and getRoot refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.vellavo.sx.view.ViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding2 implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * This inner ConstraintLayout is found by id beneath the root. It is a separate view from
     * rootLayout.
     */
    public final ConstraintLayout constraintLayout;

    public final TextView textView1;

    public final TextView textView2;

    public final LinearLayout linearLayout;

    public final ImageView imageView;

    public final TextView textView3;

    public final TextView textView4;

    /**
     * Typed with the imported ViewPager class, so code that expects an androidx pager cannot use
     * this field directly.
     */
    public final ViewPager viewPager;

    public final ConstraintLayout rootLayout;

    /**
     * Looked up last in bind, after the root cast.
     */
    public final SlidingTabLayout slidingTabLayout;

    /**
     * Takes eleven positional arguments, with runs of same-typed TextViews. Swapped arguments in
     * the call from bind would still compile but bind the wrong views.
     */
    private TabPagerBinding2(ConstraintLayout root, ConstraintLayout constraintLayout, TextView textView1, TextView textView2, LinearLayout linearLayout, ImageView imageView, TextView textView3, TextView textView4, ViewPager viewPager, ConstraintLayout rootLayout, SlidingTabLayout slidingTabLayout) {
        this.root = root;
        this.constraintLayout = constraintLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.viewPager = viewPager;
        this.rootLayout = rootLayout;
        this.slidingTabLayout = slidingTabLayout;
    }

    /**
     * Performs nine lookups, each guarded by the previous null check. For example, if the first
     * five are present but textView3 is missing, id is 2131362664 when control reaches the throw.
     */
    public static TabPagerBinding2 bind(View view) {
        // id of the view looked up last, reported if it is missing
        int id = 2131361993;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131361993);
        if (constraintLayout != null) {
            id = 2131362529;
            TextView textView1 = (TextView) ViewBindings.findChildViewById(view, 2131362529);
            if (textView1 != null) {
                id = 2131362564;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362564);
                if (textView2 != null) {
                    id = 2131362661;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362661);
                    if (linearLayout != null) {
                        id = 2131362663;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362663);
                        if (imageView != null) {
                            id = 2131362664;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362664);
                            if (textView3 != null) {
                                id = 2131362675;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362675);
                                if (textView4 != null) {
                                    id = 2131362896;
                                    // This is the ViewPager imported from com.vellavo.sx.view, not
                                    // the androidx one. A different pager class in the layout
                                    // fails this cast with ClassCastException.
                                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, 2131362896);
                                    if (viewPager != null) {
                                        // The root is cast between the pager and tab-strip lookups
                                        // because findChildViewById never matches view itself. A
                                        // non-ConstraintLayout root fails here with
                                        // ClassCastException, which happens only after the first
                                        // eight lookups have succeeded.
                                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                                        id = 2131363025;
                                        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) ViewBindings.findChildViewById(view, 2131363025);
                                        // Only on this last success is rootLayout passed twice, as
                                        // root and as rootLayout.
                                        if (slidingTabLayout != null)
                                            return new TabPagerBinding2(rootLayout, constraintLayout, textView1, textView2, linearLayout, imageView, textView3, textView4, viewPager, rootLayout, slidingTabLayout);
                                    }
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
     * A parentless shortcut that never attaches the view.
     */
    public static TabPagerBinding2 inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static TabPagerBinding2 inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params while attachToRoot stays false, and the view is
        // added explicitly afterwards if asked. A null parent with attachToParent true throws
        // NullPointerException at addView.
        View view = inflater.inflate(2131558546, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    /**
     * Returns the root that bind cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
