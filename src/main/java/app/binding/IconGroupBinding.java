/*
 * Exposes two ConstraintLayout Group helpers and four images from a ConstraintLayout-rooted
 * layout. The root is available both through getRoot and as the rootLayout field. The class has no
 * inflate method, so a caller must already hold the inflated view and pass it to bind. All six
 * children are required, and a missing one aborts binding with a NullPointerException that names
 * the missing resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconGroupBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final Group group1;

    public final Group group2;

    public final ImageView imageView1;

    public final ImageView imageView2;

    public final ImageView imageView3;

    public final ImageView imageView4;

    public final ConstraintLayout rootLayout;

    private IconGroupBinding(ConstraintLayout root, Group group1, Group group2, ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4, ConstraintLayout rootLayout) {
        this.root = root;
        this.group1 = group1;
        this.group2 = group2;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.rootLayout = rootLayout;
    }

    /**
     * Group is a View subclass, so findChildViewById finds it the same way as the images. The id
     * variable tracks the lookup in progress. For example, if group2 is missing, id is 2131362195
     * at the throw.
     */
    public static IconGroupBinding bind(View view) {
        // id of the view looked up last, reported if it is missing
        int id = 2131362194;
        Group group1 = (Group) ViewBindings.findChildViewById(view, 2131362194);
        if (group1 != null) {
            id = 2131362195;
            Group group2 = (Group) ViewBindings.findChildViewById(view, 2131362195);
            if (group2 != null) {
                id = 2131362243;
                ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(view, 2131362243);
                if (imageView1 != null) {
                    id = 2131362245;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362245);
                    if (imageView2 != null) {
                        id = 2131362262;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131362262);
                        if (imageView3 != null) {
                            id = 2131362365;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, 2131362365);
                            if (imageView4 != null) {
                                // The root is cast only after all six children are found. It
                                // cannot come from a lookup, because findChildViewById never
                                // matches view itself. The same object then fills both root and
                                // rootLayout.
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                return new IconGroupBinding(rootLayout, group1, group2, imageView1, imageView2, imageView3, imageView4, rootLayout);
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
     * Returns the root that bind cast from its argument.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
