/*
 * Checks where SchemeCallbackActivity forwards deep links. open resolves a VIEW intent through the
 * manifest, builds the callback screen with it, drains the main looper and returns the intent of
 * the screen started next. No server is involved.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.vellavo.sx.launch.FlashLaunchActivity;
import com.vellavo.sx.ui.container.SchemeCallbackActivity;
import com.vellavo.sx.ui.mine.certification.CertificationCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Deep links: the verification callback opens the certification center; other links the splash. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private static Intent open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The manifest's filter is what routes the link to the callback screen.
        assertEquals(SchemeCallbackActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Activity screen = Robolectric.buildActivity(SchemeCallbackActivity.class, view).setup().get();
        // Runs posted tasks so any forwarding queued on the looper happens before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void verificationCallbackShowsFailureAndOpensCertification() {
        // A FAILED verifyResult must both open the certification center and raise a toast with the
        // failure message.
        Intent next = open("shixinapp://callback/anxin?verifyResult=FAILED&msg=%E8%AE%A4%E8%AF%81%E5%A4%B1%E8%B4%A5");
        assertEquals(CertificationCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("认证失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherLinkOpensSplash() {
        Intent next = open("PickupHeart://callback/other");
        assertEquals(FlashLaunchActivity.class.getName(), next.getComponent().getClassName());
    }
}
