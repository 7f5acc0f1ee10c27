/*
 * Wraps an inflated control panel whose root is a LinearLayout and exposes seventeen of its child
 * views as final fields, so callers reach them without repeated lookups. inflate builds the view
 * tree from LayoutIds.controlPanel, optionally adds it to a parent, and then passes it to bind.
 * bind can also be called alone on a tree that already exists. bind looks up each child by id in a
 * fixed order and throws on the first one it cannot find, so an instance only exists when every
 * field is non-null. The fields are set once in the private constructor and never change
 * afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faceunity.ui.checkbox.CheckBoxCompat;
import com.faceunity.ui.checkbox.CheckGroup;
import com.faceunity.ui.seekbar.DiscreteSeekBar;
import com.faceunity.ui.widget.TouchStateImageView;

import res.LayoutIds;
import res.ViewIds;

public final class ControlPanelBinding implements ViewBinding {
    /**
     * The same view object that was passed to bind, cast to LinearLayout; getRoot hands it out so
     * callers can place the whole panel in a hierarchy.
     */
    private final LinearLayout root;

    /**
     * Each public field holds the descendant found under its matching ViewIds constant, typed as
     * the class bind casts it to. If the layout puts a view of another class under that id, the
     * cast in bind throws ClassCastException rather than returning a binding.
     */
    public final CheckBoxCompat firstCheckBox;

    public final CheckBoxCompat secondCheckBox;

    public final CheckGroup checkGroup;

    public final CheckBoxCompat thirdCheckBox;

    public final DiscreteSeekBar seekBar;

    public final LinearLayout contentLayout;

    public final ImageView imageView;

    public final TouchStateImageView touchImageView;

    public final View divider;

    public final Button button;

    public final LinearLayout topLayout;

    public final LinearLayout middleLayout;

    public final LinearLayout bottomLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final RecyclerView recyclerView;

    public final TextView emptyText;

    /**
     * Private so that instances only come from bind, which calls this only after all seventeen
     * lookups have succeeded.
     */
    private ControlPanelBinding(LinearLayout root, CheckBoxCompat firstCheckBox,
            CheckBoxCompat secondCheckBox, CheckGroup checkGroup, CheckBoxCompat thirdCheckBox,
            DiscreteSeekBar seekBar, LinearLayout contentLayout, ImageView imageView,
            TouchStateImageView touchImageView, View divider, Button button,
            LinearLayout topLayout, LinearLayout middleLayout, LinearLayout bottomLayout,
            TextView titleText, TextView subtitleText, RecyclerView recyclerView,
            TextView emptyText) {
        this.root = root;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.checkGroup = checkGroup;
        this.thirdCheckBox = thirdCheckBox;
        this.seekBar = seekBar;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.touchImageView = touchImageView;
        this.divider = divider;
        this.button = button;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Throws if any required child is missing, and never returns null. The root must be a
     * LinearLayout, or the cast in the final step fails.
     */
    public static ControlPanelBinding bind(View rootView) {
        // Always holds the id of the lookup in progress, so when the nesting falls out of the
        // block it names exactly the view that was not found.
        int id;
        // No statement breaks out of this block; a null at any level skips the remaining nested
        // ifs and control reaches the code after the block with id still set.
        missingId: {
            id = ViewIds.controlFirstCheck;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // carries the id, which is what each following null check relies on.
            CheckBoxCompat firstCheckBox = (CheckBoxCompat)ViewBindings.findChildViewById(rootView, id);
            if (firstCheckBox != null) {
                id = ViewIds.controlSecondCheck;
                CheckBoxCompat secondCheckBox = (CheckBoxCompat)ViewBindings.findChildViewById(rootView, id);
                if (secondCheckBox != null) {
                    id = ViewIds.controlCheckGroup;
                    CheckGroup checkGroup = (CheckGroup)ViewBindings.findChildViewById(rootView, id);
                    if (checkGroup != null) {
                        id = ViewIds.controlThirdCheck;
                        CheckBoxCompat thirdCheckBox = (CheckBoxCompat)ViewBindings.findChildViewById(rootView, id);
                        if (thirdCheckBox != null) {
                            id = ViewIds.controlSeekBar;
                            DiscreteSeekBar seekBar = (DiscreteSeekBar)ViewBindings.findChildViewById(rootView, id);
                            if (seekBar != null) {
                                id = ViewIds.controlContent;
                                LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                if (contentLayout != null) {
                                    id = ViewIds.controlImage;
                                    ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                    if (imageView != null) {
                                        id = ViewIds.controlTouchImage;
                                        TouchStateImageView touchImageView = (TouchStateImageView)ViewBindings.findChildViewById(rootView, id);
                                        if (touchImageView != null) {
                                            id = ViewIds.controlDivider;
                                            // Kept as a plain View with no cast, so any widget
                                            // class under this id is accepted.
                                            View divider = ViewBindings.findChildViewById(rootView, id);
                                            if (divider != null) {
                                                id = ViewIds.controlButton;
                                                Button button = (Button)ViewBindings.findChildViewById(rootView, id);
                                                if (button != null) {
                                                    id = ViewIds.controlTopLayout;
                                                    LinearLayout topLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                    if (topLayout != null) {
                                                        id = ViewIds.controlMiddleLayout;
                                                        LinearLayout middleLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                        if (middleLayout != null) {
                                                            id = ViewIds.controlBottomLayout;
                                                            LinearLayout bottomLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                            if (bottomLayout != null) {
                                                                id = ViewIds.controlTitle;
                                                                TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                if (titleText != null) {
                                                                    id = ViewIds.controlSubtitle;
                                                                    TextView subtitleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                    if (subtitleText != null) {
                                                                        // This id has no control prefix, but the search only
                                                                        // covers rootView's descendants, so another layout
                                                                        // using the same id does not affect the result here.
                                                                        id = ViewIds.recyclerView;
                                                                        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                                                                        if (recyclerView != null) {
                                                                            id = ViewIds.controlEmptyText;
                                                                            TextView emptyText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                            if (emptyText != null) {
                                                                                // Reached only when all seventeen lookups returned
                                                                                // non-null; rootView is cast here, so a root that is
                                                                                // not a LinearLayout fails only after every child
                                                                                // was found.
                                                                                return new ControlPanelBinding((LinearLayout) rootView, firstCheckBox, secondCheckBox, checkGroup, thirdCheckBox, seekBar, contentLayout, imageView, touchImageView, divider, button, topLayout, middleLayout, bottomLayout, titleText, subtitleText, recyclerView, emptyText);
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
        // For example, if the seek bar lookup returned null, id is still ViewIds.controlSeekBar,
        // and its full resource name is placed in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The parent is needed when attachToParent is true, because it is passed to addView; with
     * false, the parent is only used for layout parameters.
     */
    public static ControlPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false as the third argument keeps the new view detached, while the parent, when
        // given, still supplies the layout parameters for the root.
        View root = inflater.inflate(LayoutIds.controlPanel, parent, false);

        if (attachToParent) {
            // Adding here rather than through inflate means the returned root is always the panel
            // view itself, not the parent.
            parent.addView(root);
        }

        // Lookups run on the freshly inflated tree, so a layout that lacks any required id throws
        // here.
        return bind(root);
    }
}
