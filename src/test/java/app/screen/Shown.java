/*
 * Assertions about whether a control looks usable. assertTappable requires the control to be
 * shown, to have non-zero size and to be worded, either itself or through a parent holding at most
 * two children. worded searches a view tree for visible text or an image that is not a
 * GradientDrawable.
 */
package app.screen;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * What a user sees of a control: it is shown, has room, and shows its word (a text, or a picture that isn't the grey
 * placeholder), itself or as the label beside it (an icon and its word in one pair).
 */
public final class Shown {
    private Shown() {
    }

    public static void assertTappable(View control) {
        assertTrue("not shown", control.isShown());
        assertTrue("no room: " + control.getWidth() + "x" + control.getHeight(), control.getWidth() > 0 && control.getHeight() > 0);
        ViewGroup pair = control.getParent() instanceof ViewGroup ? (ViewGroup) control.getParent() : null;
        // A parent with three or more children is never checked, and worded(pair) also looks at
        // the control itself again.
        assertTrue("no word", worded(control) || pair != null && pair.getChildCount() <= 2 && worded(pair));
    }

    private static boolean worded(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) return true;
        if (view instanceof ImageView) {
            Drawable art = ((ImageView) view).getDrawable();
            // getCurrent resolves state drawables first, and a GradientDrawable counts as the
            // placeholder, not as a picture.
            if (art != null && !(art.getCurrent() instanceof GradientDrawable)) return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (worded(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
