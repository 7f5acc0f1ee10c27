/*
 * Binds a filter-style panel whose root is a ConstraintLayout. It holds a RoundedImageView, three
 * images, three LinearLayouts, nine check boxes and seven text views, 23 required children in all.
 * The only entry points are bind and a three-argument inflate that feeds its result into bind.
 * bind looks up every child in the same order the fields are declared and builds the binding only
 * when none is missing. Once constructed, the instance holds nothing but final references into the
 * inflated view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterPanelBinding2 implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Declared as the RoundedImageView class from the makeramen library. The cast in bind fails
     * with ClassCastException if the layout puts a plain ImageView under this id.
     */
    public final RoundedImageView roundedImageView;

    /**
     * Looked up second, right after the rounded image. textView2 to textView7 are fetched only at
     * the very end of bind.
     */
    public final TextView textView1;

    public final ImageView imageView1;

    public final ImageView imageView2;

    public final ImageView imageView3;

    public final LinearLayout linearLayout1;

    /**
     * checkBox1 to checkBox9 are fetched one after another in bind. A missing box stops the chain,
     * so the exception reports only the first gap and hides any later ones.
     */
    public final CheckBox checkBox1;

    public final CheckBox checkBox2;

    public final CheckBox checkBox3;

    public final CheckBox checkBox4;

    public final CheckBox checkBox5;

    public final CheckBox checkBox6;

    public final CheckBox checkBox7;

    public final CheckBox checkBox8;

    public final CheckBox checkBox9;

    /**
     * linearLayout2 and linearLayout3 are looked up right after the ninth check box and before the
     * trailing text views.
     */
    public final LinearLayout linearLayout2;

    public final LinearLayout linearLayout3;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    public final TextView textView7;

    /**
     * Takes 24 positional arguments, and many neighbours share a type: nine CheckBoxes in a row
     * and six TextViews in a row. Swapping two of them in the call from bind still compiles but
     * binds the wrong views, so the argument order there must track this list.
     */
    private FilterPanelBinding2(ConstraintLayout root, RoundedImageView roundedImageView, TextView textView1, ImageView imageView1, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout1, CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5, CheckBox checkBox6, CheckBox checkBox7, CheckBox checkBox8, CheckBox checkBox9, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        this.root = root;
        this.roundedImageView = roundedImageView;
        this.textView1 = textView1;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.linearLayout1 = linearLayout1;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.checkBox5 = checkBox5;
        this.checkBox6 = checkBox6;
        this.checkBox7 = checkBox7;
        this.checkBox8 = checkBox8;
        this.checkBox9 = checkBox9;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }

    /**
     * Performs 23 nested lookups. Each lookup first sets id to the id about to be fetched, so the
     * exception names exactly the first child found missing. For example, if the first five check
     * boxes exist but the sixth does not, id is 2131363337 when control leaves the nesting. That
     * id is then resolved to a resource name for the NullPointerException message.
     */
    public static FilterPanelBinding2 bind(View view) {
        // id of the view looked up last, reported if it is missing
        int id = 2131361912;
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, 2131361912);
        if (roundedImageView != null) {
            id = 2131362086;
            TextView textView1 = (TextView) ViewBindings.findChildViewById(view, 2131362086);
            if (textView1 != null) {
                id = 2131362244;
                ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(view, 2131362244);
                if (imageView1 != null) {
                    id = 2131362245;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362245);
                    if (imageView2 != null) {
                        id = 2131362250;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131362250);
                        if (imageView3 != null) {
                            id = 2131362420;
                            LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362420);
                            if (linearLayout1 != null) {
                                // The check-box run starts here. Its ids rise from 2131363330 to
                                // 2131363340 with a gap after the fifth box, so each id is written
                                // out rather than computed from a base.
                                id = 2131363330;
                                CheckBox checkBox1 = (CheckBox) ViewBindings.findChildViewById(view, 2131363330);
                                if (checkBox1 != null) {
                                    id = 2131363331;
                                    CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(view, 2131363331);
                                    if (checkBox2 != null) {
                                        id = 2131363332;
                                        CheckBox checkBox3 = (CheckBox) ViewBindings.findChildViewById(view, 2131363332);
                                        if (checkBox3 != null) {
                                            id = 2131363333;
                                            CheckBox checkBox4 = (CheckBox) ViewBindings.findChildViewById(view, 2131363333);
                                            if (checkBox4 != null) {
                                                id = 2131363334;
                                                CheckBox checkBox5 = (CheckBox) ViewBindings.findChildViewById(view, 2131363334);
                                                if (checkBox5 != null) {
                                                    id = 2131363337;
                                                    CheckBox checkBox6 = (CheckBox) ViewBindings.findChildViewById(view, 2131363337);
                                                    if (checkBox6 != null) {
                                                        id = 2131363338;
                                                        CheckBox checkBox7 = (CheckBox) ViewBindings.findChildViewById(view, 2131363338);
                                                        if (checkBox7 != null) {
                                                            id = 2131363339;
                                                            CheckBox checkBox8 = (CheckBox) ViewBindings.findChildViewById(view, 2131363339);
                                                            if (checkBox8 != null) {
                                                                id = 2131363340;
                                                                CheckBox checkBox9 = (CheckBox) ViewBindings.findChildViewById(view, 2131363340);
                                                                if (checkBox9 != null) {
                                                                    id = 2131363368;
                                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363368);
                                                                    if (linearLayout2 != null) {
                                                                        id = 2131363369;
                                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131363369);
                                                                        if (linearLayout3 != null) {
                                                                            id = 2131363595;
                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363595);
                                                                            if (textView2 != null) {
                                                                                id = 2131363596;
                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131363596);
                                                                                if (textView3 != null) {
                                                                                    id = 2131363597;
                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131363597);
                                                                                    if (textView4 != null) {
                                                                                        id = 2131363605;
                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131363605);
                                                                                        if (textView5 != null) {
                                                                                            id = 2131363633;
                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131363633);
                                                                                            if (textView6 != null) {
                                                                                                id = 2131363669;
                                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131363669);
                                                                                                // Reached only when all 22 earlier lookups passed.
                                                                                                // The root is cast to ConstraintLayout in the
                                                                                                // return, so a different root type surfaces as
                                                                                                // ClassCastException at this point.
                                                                                                if (textView7 != null)
                                                                                                    return new FilterPanelBinding2((ConstraintLayout) view, roundedImageView, textView1, imageView1, imageView2, imageView3, linearLayout1, checkBox1, checkBox2, checkBox3, checkBox4, checkBox5, checkBox6, checkBox7, checkBox8, checkBox9, linearLayout2, linearLayout3, textView2, textView3, textView4, textView5, textView6, textView7);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here. Because of the nesting, no other path leads to this line.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * This class has no parentless overload. Callers that want no parent pass null and false. The
     * inflater receives parent with attachToRoot false so layout params can be taken from it, and
     * the view is attached by hand afterwards. Passing true with a null parent makes addView throw
     * NullPointerException.
     */
    public static FilterPanelBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131558745, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    /**
     * Returns the view given to bind, cast to ConstraintLayout in the constructor call.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
