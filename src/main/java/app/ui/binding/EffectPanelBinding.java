/*
 * Wraps an inflated effect panel whose root is a FrameLayout and exposes sixteen of its child
 * views, including four lists and two seek bars, as final fields. inflate builds the tree from
 * LayoutIds.effectPanel, optionally adds it to a parent, and then calls bind. bind looks each
 * child up by id in a fixed order and throws on the first miss, so a constructed binding never has
 * a null field. The frameLayout field is not looked up by id: it is the root itself, so root and
 * frameLayout refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faceunity.ui.seekbar.DiscreteSeekBar;

import res.LayoutIds;
import res.ViewIds;

public final class EffectPanelBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to FrameLayout; it is also stored in frameLayout.
     */
    private final FrameLayout root;

    public final LinearLayout topLayout;

    public final LinearLayout bottomLayout;

    public final RelativeLayout middleLayout;

    /**
     * Set to the root view itself, not to a separate child, so changes made through this field and
     * through getRoot affect the same view.
     */
    public final FrameLayout frameLayout;

    /**
     * overlay, panelDivider and footerDivider are typed as plain View, so bind accepts any widget
     * class under their ids.
     */
    public final View overlay;

    public final ImageView imageView;

    public final Button button;

    public final View panelDivider;

    public final View footerDivider;

    public final RecyclerView firstRecyclerView;

    public final RecyclerView secondRecyclerView;

    public final RecyclerView thirdRecyclerView;

    public final RecyclerView fourthRecyclerView;

    public final DiscreteSeekBar firstSeekBar;

    public final DiscreteSeekBar secondSeekBar;

    public final TextView titleText;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private EffectPanelBinding(FrameLayout root, LinearLayout topLayout, LinearLayout bottomLayout,
            RelativeLayout middleLayout, FrameLayout frameLayout, View overlay, ImageView imageView,
            Button button, View panelDivider, View footerDivider, RecyclerView firstRecyclerView,
            RecyclerView secondRecyclerView, RecyclerView thirdRecyclerView,
            RecyclerView fourthRecyclerView, DiscreteSeekBar firstSeekBar,
            DiscreteSeekBar secondSeekBar, TextView titleText) {
        this.root = root;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.middleLayout = middleLayout;
        this.frameLayout = frameLayout;
        this.overlay = overlay;
        this.imageView = imageView;
        this.button = button;
        this.panelDivider = panelDivider;
        this.footerDivider = footerDivider;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.thirdRecyclerView = thirdRecyclerView;
        this.fourthRecyclerView = fourthRecyclerView;
        this.firstSeekBar = firstSeekBar;
        this.secondSeekBar = secondSeekBar;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The root must be a FrameLayout, and the descendant ids below must all be present; otherwise
     * this throws and never returns null.
     */
    public static EffectPanelBinding bind(View rootView) {
        // Tracks the lookup in progress, so that after a miss it still names the view that was not
        // found.
        int id;
        // No statement breaks out of this block: a null at any depth skips the remaining nested
        // checks, and control falls through to the throw below with id unchanged.
        missingId: {
            id = ViewIds.effectTopLayout;
            LinearLayout topLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (topLayout != null) {
                id = ViewIds.effectBottomLayout;
                LinearLayout bottomLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                if (bottomLayout != null) {
                    id = ViewIds.effectMiddleLayout;
                    RelativeLayout middleLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                    if (middleLayout != null) {
                        // This cast runs before any lookup after the middle layout, so a root of
                        // another class throws ClassCastException here, after only the three
                        // layout lookups have run.
                        FrameLayout frameLayout = (FrameLayout) rootView;
                        id = ViewIds.effectOverlay;
                        // findChildViewById returns null when no descendant of rootView has the
                        // id, which is what drives each check.
                        View overlay = ViewBindings.findChildViewById(rootView, id);
                        if (overlay != null) {
                            id = ViewIds.effectImage;
                            ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
                            if (imageView != null) {
                                id = ViewIds.effectButton;
                                Button button = (Button)ViewBindings.findChildViewById(rootView, id);
                                if (button != null) {
                                    id = ViewIds.effectPanelDivider;
                                    View panelDivider = ViewBindings.findChildViewById(rootView, id);
                                    if (panelDivider != null) {
                                        id = ViewIds.effectFooterDivider;
                                        View footerDivider = ViewBindings.findChildViewById(rootView, id);
                                        if (footerDivider != null) {
                                            id = ViewIds.effectFirstList;
                                            // The four lists are looked up in order from first to
                                            // fourth; the first one missing stops the chain.
                                            RecyclerView firstRecyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                                            if (firstRecyclerView != null) {
                                                id = ViewIds.effectSecondList;
                                                RecyclerView secondRecyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                                                if (secondRecyclerView != null) {
                                                    id = ViewIds.effectThirdList;
                                                    RecyclerView thirdRecyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                                                    if (thirdRecyclerView != null) {
                                                        id = ViewIds.effectFourthList;
                                                        RecyclerView fourthRecyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                                                        if (fourthRecyclerView != null) {
                                                            id = ViewIds.effectFirstSeekBar;
                                                            DiscreteSeekBar firstSeekBar = (DiscreteSeekBar)ViewBindings.findChildViewById(rootView, id);
                                                            if (firstSeekBar != null) {
                                                                id = ViewIds.effectSecondSeekBar;
                                                                DiscreteSeekBar secondSeekBar = (DiscreteSeekBar)ViewBindings.findChildViewById(rootView, id);
                                                                if (secondSeekBar != null) {
                                                                    id = ViewIds.effectTitle;
                                                                    TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                    if (titleText != null) {
                                                                        // frameLayout is passed twice, once as the root and
                                                                        // once as the frameLayout field, so both fields end
                                                                        // up holding the same object.
                                                                        return new EffectPanelBinding(frameLayout, topLayout, bottomLayout, middleLayout, frameLayout, overlay, imageView, button, panelDivider, footerDivider, firstRecyclerView, secondRecyclerView, thirdRecyclerView, fourthRecyclerView, firstSeekBar, secondSeekBar, titleText);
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
        // For example, if the second list is missing, id is still ViewIds.effectSecondList, and
        // its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static EffectPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, with false as the third argument, so that the parent only
        // supplies layout parameters here.
        View root = inflater.inflate(LayoutIds.effectPanel, parent, false);

        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it.
            parent.addView(root);
        }

        // Lookups run on the new tree, so a layout lacking any of the ids throws here.
        return bind(root);
    }
}
