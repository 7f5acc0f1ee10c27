/*
 * Binds a LinearLayout root that holds a tab strip, a ViewPager, an image, a divider and two side
 * layouts, exposing each as a final field. inflate builds the tree from LayoutIds.tabPager,
 * optionally adds it to a parent, and then calls bind. bind looks up the six children by id in a
 * fixed order and throws on the first miss, so a returned binding has no null fields. The root is
 * cast only in the final step, after every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import res.LayoutIds;
import res.ViewIds;

public final class TabPagerBinding implements ViewBinding {
    private final LinearLayout root;

    public final ImageView imageView;

    /**
     * Typed as plain View, so any widget class is accepted under this id.
     */
    public final View divider;

    public final LinearLayout leftLayout;

    public final LinearLayout rightLayout;

    /**
     * The tab strip and the pager are separate fields; nothing in this class links them, so
     * callers have to connect them themselves.
     */
    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    /**
     * Private, so instances only come from bind, which calls this once all six lookups have
     * returned non-null.
     */
    private TabPagerBinding(LinearLayout root, ImageView imageView, View divider,
            LinearLayout leftLayout, LinearLayout rightLayout, TabLayout tabLayout,
            ViewPager viewPager) {
        this.root = root;
        this.imageView = imageView;
        this.divider = divider;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Never returns null: a missing child throws NullPointerException, and a root that is not a
     * LinearLayout throws ClassCastException at the final step.
     */
    public static TabPagerBinding bind(View rootView) {
        // Holds the id of the current lookup, so after a miss it identifies the view that was not
        // found.
        int id;
        // No statement breaks out of this block; a null at any depth skips the remaining checks
        // and falls through to the throw below.
        missingId: {
            id = ViewIds.tabImage;
            // findChildViewById returns null when no descendant of rootView has this id.
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = ViewIds.tabDivider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = ViewIds.tabLeftLayout;
                    LinearLayout leftLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                    if (leftLayout != null) {
                        id = ViewIds.tabRightLayout;
                        LinearLayout rightLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                        if (rightLayout != null) {
                            id = ViewIds.tabLayout;
                            TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(rootView, id);
                            if (tabLayout != null) {
                                id = ViewIds.viewPager;
                                ViewPager viewPager = (ViewPager)ViewBindings.findChildViewById(rootView, id);
                                if (viewPager != null) {
                                    // The root cast happens only here, so a wrong root class is
                                    // detected after the six child lookups have all run.
                                    return new TabPagerBinding((LinearLayout) rootView, imageView, divider, leftLayout, rightLayout, tabLayout, viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the pager is missing, id is ViewIds.viewPager, and its full resource
        // name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the parent only supplies layout parameters at this point.
        View root = inflater.inflate(LayoutIds.tabPager, parent, false);

        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }

        return bind(root);
    }
}
