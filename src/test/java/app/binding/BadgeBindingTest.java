/*
 * Checks under Robolectric that BadgeBinding inflates into a parent and attaches its root there.
 * It also checks that its two views and the badge layout resolve to fixed numeric resource ids.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource pipeline: a layout of the app's own numeric id inflates and binds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BadgeBindingTest {
    @Test
    public void numericLayoutInflatesAndBinds() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        BadgeBinding binding = BadgeBinding.inflate(LayoutInflater.from(app), parent, true);
        // With attachToParent true, the root becomes child 0 of the empty FrameLayout, so the
        // binding's root must be that same object.
        assertSame(parent.getChildAt(0), binding.getRoot());
        // The ids are compared as literals, so any change in how resource ids are assigned fails
        // this test.
        assertEquals(2131362578, binding.labelText.getId());
        assertEquals(2131363026, binding.iconImage.getId());
        assertEquals("com.vellavo.sx:layout/badge", app.getResources().getResourceName(2131558941));
    }
}
