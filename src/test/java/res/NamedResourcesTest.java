package res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.view.animation.AnimationUtils;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The named resources the code uses resolve and load: art, anims, styles, format strings, raw data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NamedResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources resources = app.getResources();

    @Test
    public void drawablesAndMipmapsLoad() throws Exception {
        for (Class<?> c : new Class<?>[] {com.vellavo.sx.R.drawable.class, com.vellavo.sx.R.mipmap.class}) {
            for (String name : new String[] {"toast_bg", "base_selector_toast_bg", "shape_gradient_ff_876bff_f56af3",
                    "ic_feed_thumb_checked", "welt_ic_fullscreen_call_hangup", "msg_boom", "socket_on", "pop_checkbox_off"}) {
                try {
                    int id = c.getField(name).getInt(null);
                    assertNotNull(name, app.getDrawable(id));
                } catch (NoSuchFieldException ignored) {
                    // the name belongs to the other type
                }
            }
        }
        assertNotNull(BitmapFactory.decodeResource(resources, com.vellavo.sx.R.mipmap.msg_boom));
        assertNotNull(BitmapFactory.decodeResource(resources, com.vellavo.sx.R.drawable.ic_launcher));
    }

    @Test
    public void animsAndStylesLoad() {
        for (int id : new int[] {com.vellavo.sx.R.anim.bg_scale, com.vellavo.sx.R.anim.close_task,
                com.vellavo.sx.R.anim.voice_anim, res.R.anim.gift_num_anim}) {
            assertNotNull(AnimationUtils.loadAnimation(app, id));
        }
        for (int id : new int[] {com.vellavo.sx.R.style.DialogAnimation, com.vellavo.sx.R.style.MessageDialogStyle,
                com.vellavo.sx.R.style.InputPopMenus}) {
            TypedArray a = app.obtainStyledAttributes(id, new int[] {android.R.attr.windowEnterAnimation});
            assertTrue(a.getResourceId(0, 0) != 0);
            a.recycle();
        }
    }

    @Test
    public void formatStringsTakeTheirArguments() {
        assertEquals("12/200", app.getString(com.vellavo.sx.R.string.format_text_length, 12, 200));
        assertEquals("拾心官方", app.getString(com.vellavo.sx.R.string.official_title, "拾心"));
        assertTrue(app.getString(com.vellavo.sx.R.string.settlement_info_money_tip, "20", "0.8").contains("20%"));
        assertTrue(app.getString(com.vellavo.sx.R.string.permission_location_camera_error, "a", "b", "c").contains("c"));
        String agreement = app.getString(com.vellavo.sx.R.string.login_agreement);
        for (int id : new int[] {com.vellavo.sx.R.string.private_policy_terms_of_service, com.vellavo.sx.R.string.user_terms_of_service,
                com.vellavo.sx.R.string.user_information_collection_checklist, com.vellavo.sx.R.string.sdk_list_information_collection}) {
            assertTrue(agreement.contains(app.getString(id)));
        }
        assertEquals(5, resources.getStringArray(com.vellavo.sx.R.array.emo_states).length);
    }

    @Test
    public void rawDataParses() throws Exception {
        try (InputStream in = resources.openRawResource(com.vellavo.sx.R.raw.pro_city_district)) {
            JSONObject o = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            assertTrue(o.getJSONArray(o.keys().next()).length() > 0);
        }
        try (InputStream in = resources.openRawResource(com.vellavo.sx.R.raw.audio_ava_ring)) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            assertEquals("RIFF", new String(head, "US-ASCII"));
        }
    }
}
