/*
 * Binds a ConstraintLayout-rooted layout containing an inner ConstraintLayout, a CardView, an
 * EditText and a nested child wrapped by CardItemBinding2. inflate and inflateWithParent inflate
 * the layout and pass it to bind. bind builds the binding only after all four children are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchCardBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * This field is a child looked up by id. It is a different view from root, because
     * findChildViewById never returns view itself.
     */
    public final ConstraintLayout constraintLayout;

    public final CardView cardView;

    public final EditText editText;

    public final CardItemBinding2 cardItem;

    private SearchCardBinding(ConstraintLayout root, ConstraintLayout constraintLayout, CardView cardView, EditText editText, CardItemBinding2 cardItem) {
        this.root = root;
        this.constraintLayout = constraintLayout;
        this.cardView = cardView;
        this.editText = editText;
        this.cardItem = cardItem;
    }

    /**
     * Checks the three typed children first and the nested child last. A missing view leaves its
     * id in the id variable for the error message. For example, with no EditText, id is
     * 2131362738.
     */
    public static SearchCardBinding bind(View view) {
        // id of the view looked up last, reported if it is missing
        int id = 2131362385;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362385);
        if (constraintLayout != null) {
            id = 2131362732;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, 2131362732);
            if (cardView != null) {
                id = 2131362738;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, 2131362738);
                if (editText != null) {
                    id = 2131363044;
                    // The nested binding is created only after the three typed views exist.
                    // Anything thrown by CardItemBinding2.bind leaves this method directly.
                    View cardItemView = ViewBindings.findChildViewById(view, 2131363044);
                    if (cardItemView != null) {
                        CardItemBinding2 cardItem = CardItemBinding2.bind(cardItemView);
                        return new SearchCardBinding((ConstraintLayout) view, constraintLayout, cardView, editText, cardItem);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and no attaching.
     */
    public static SearchCardBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static SearchCardBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so layout params can be derived from it,
        // and addView does the attaching when requested. Passing true with a null parent throws
        // NullPointerException.
        View view = inflater.inflate(2131558467, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    /**
     * Returns the root cast from the bound view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
