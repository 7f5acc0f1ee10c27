/*
 * Inflates five list bindings and checks for each that the RecyclerView's direct parent is the
 * binding's refresh layout field. RefreshListBinding6 names that field smartRefreshLayout, where
 * the others use refreshLayout.
 */
package app.binding;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The lists that refresh and load more (official messages, who viewed me, blacklist, my posts, the teen feed) sit in their refresh layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshListBindingsTest {
    @Test
    public void eachListIsTheContentOfItsRefreshLayout() {
        // No parent is passed, so each layout is inflated on its own and only its own hierarchy is
        // checked.
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ListRefreshBinding official = ListRefreshBinding.inflate(inflater);
        // assertSame on the parent means the list must sit directly inside the refresh layout.
        // Wrapping it in any other view fails the check.
        assertSame(official.refreshLayout, official.recyclerView.getParent());
        ActivityLookMeBinding lookMe = ActivityLookMeBinding.inflate(inflater);
        assertSame(lookMe.refreshLayout, lookMe.recyclerView.getParent());
        BlacklistBinding blacklist = BlacklistBinding.inflate(inflater);
        assertSame(blacklist.refreshLayout, blacklist.recyclerView.getParent());
        RefreshListBinding6 posts = RefreshListBinding6.inflate(inflater);
        assertSame(posts.smartRefreshLayout, posts.recyclerView.getParent());
        RefreshListBinding4 teen = RefreshListBinding4.inflate(inflater);
        assertSame(teen.refreshLayout, teen.recyclerView.getParent());
    }
}
