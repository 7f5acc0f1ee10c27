package stubs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alipay.sdk.app.PayTask;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The vendor SDK stand-ins in stubs/ behave as their callers expect. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkStandInsTest {
    @Test
    public void mmkvKeepsValues() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV kv = MMKV.mmkvWithID("test", MMKV.SINGLE_PROCESS_MODE, "key");
        kv.encode("s", "value");
        kv.encode("b", true);
        assertEquals("value", MMKV.mmkvWithID("test", MMKV.SINGLE_PROCESS_MODE, "key").decodeString("s", ""));
        assertTrue(kv.decodeBool("b", false));
        assertFalse(kv.decodeBool("s", false));
        kv.removeValuesForKeys(new String[]{"s", "b"});
        assertEquals("", kv.decodeString("s", ""));
    }

    @Test
    public void alipayAnswersUnpaidUnlessATestSaysOtherwise() {
        assertEquals("6001", new PayTask(null).payV2("order", false).get("resultStatus"));
        PayTask.setNextResultForTest(Collections.singletonMap("resultStatus", "9000"));
        assertEquals("9000", new PayTask(null).payV2("order", false).get("resultStatus"));
        assertEquals("6001", new PayTask(null).payV2("order", false).get("resultStatus"));
    }

    @Test
    public void oneKeyLoginHandsBackAPhoneToken() throws Exception {
        List<String> events = new ArrayList<>();
        OneKeyLoginManager manager = OneKeyLoginManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), "app", (code, result) -> events.add("init " + code));
        manager.setAuthThemeConfig(new ShanYanUIConfig.Builder().setPrivacyState(false).build());
        manager.openLoginAuth(false, (code, result) -> events.add("open " + code),
                (code, result) -> events.add("login " + code + " " + token(result)));
        manager.setActionListener((type, code, message) -> events.add("action " + type + " " + code));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("init 1022", "open 1000", "action 3 1", "login 1000 onekey-stub:13800138000"), events);
        assertTrue(manager.getPrivacyCheckBox().isChecked());
        manager.finishAuthActivity();
        assertNull(manager.getPrivacyCheckBox());
    }

    private static String token(String result) {
        try {
            return new JSONObject(result).getString("token");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void faceVerifyLogsInAndReports() {
        List<String> events = new ArrayList<>();
        Bundle data = new Bundle();
        data.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData("face", "order", "app", "1.0.0",
                "nonce", "user", "sign", FaceVerifyStatus.Mode.GRADE, "licence"));
        WbCloudFaceVerifySdk sdk = WbCloudFaceVerifySdk.getInstance();
        sdk.initSdk(RuntimeEnvironment.getApplication(), data, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                events.add("login");
                sdk.startWbFaceVerifySdk(RuntimeEnvironment.getApplication(), result -> events.add("result " + result.isSuccess()));
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                events.add("failed " + error.getDomain());
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("login", "result true"), events);
    }

    @Test
    public void ossStoresTheBytesUnderTheKey() throws Exception {
        File dir = Files.createTempDirectory("oss").toFile();
        File source = new File(dir, "source.jpg");
        Files.write(source.toPath(), "image".getBytes(StandardCharsets.UTF_8));
        OSSClient.setStorageDir(new File(dir, "store"));
        try {
            OSSClient client = new OSSClient(RuntimeEnvironment.getApplication(), "endpoint",
                    new OSSPlainTextAKSKCredentialProvider("ak", "sk"));
            long[] progress = new long[2];
            PutObjectRequest request = new PutObjectRequest("bucket", "photos/1/feed_1.jpg", source.getPath());
            request.setProgressCallback((r, current, total) -> { progress[0] = current; progress[1] = total; });
            client.putObject(request);
            assertArrayEquals("image".getBytes(StandardCharsets.UTF_8),
                    Files.readAllBytes(new File(dir, "store/bucket/photos/1/feed_1.jpg").toPath()));
            assertArrayEquals(new long[]{5, 5}, progress);
        } finally {
            OSSClient.setStorageDir(null);
        }
    }
}
