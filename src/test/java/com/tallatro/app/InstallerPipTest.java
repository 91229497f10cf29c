/*
 * Drives the installer and pip channels through DartSide against a MainActivity under Robolectric,
 * checking both the replies and the intents the activity starts. Each test sets the device state
 * it needs with DartSide.device before the call that depends on it.
 */
package com.tallatro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallerPipTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own activity.
     */
    private final MainActivity activity = DartSide.start();

    private Object call(String channel, String method, Map<String, ?> arguments) throws Exception {
        return DartSide.call(activity, channel, method, arguments);
    }

    @Test
    public void canInstallAsksThePackageManager() throws Exception {
        DartSide.device(activity, "can_install", "false");
        assertEquals(false, call("installer", "canInstall", null));
        DartSide.device(activity, "can_install", "true");
        assertEquals(true, call("installer", "canInstall", null));
    }

    @Test
    public void openInstallSettingsOpensTheAppsSourceSetting() throws Exception {
        assertEquals(true, call("installer", "openInstallSettings", null));
        // getNextStartedActivity hands back the intent recorded by startActivity, or null if none
        // was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", intent.getAction());
        assertEquals("package:com.tallatro.app", intent.getDataString());
    }

    @Test
    public void installApkViewsAProvidedFileOnly() throws Exception {
        File apk = new File(activity.getCacheDir(), "updates/app.apk");
        DartSide.device(activity, "file", apk.getPath());
        assertEquals(true, call("installer", "installApk", Map.of("path", apk.getPath())));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Expects a content URI under the app's file provider authority, with the path mirroring
        // the cache-relative location updates/app.apk.
        assertEquals("content://com.tallatro.app.fileprovider/cache/updates/app.apk", intent.getDataString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        // Three cases are all refused with false: a real file outside the cache directory, a
        // missing file, and absent arguments.
        assertEquals(false, call("installer", "installApk", Map.of("path", File.createTempFile("outside", ".apk").getPath())));
        assertEquals(false, call("installer", "installApk", Map.of("path", apk.getPath() + ".missing")));
        assertEquals(false, call("installer", "installApk", null));
    }

    @Test
    public void pipEntersAndReportsTheSystemsMode() throws Exception {
        assertEquals(false, call("pip", "isInPipMode", null));
        assertEquals(true, call("pip", "enterPip", null));
        // Robolectric's activity records the mode once enterPictureInPictureMode is called.
        assertTrue(activity.isInPictureInPictureMode());
        DartSide.device(activity, "pip", "true");
        assertEquals(true, call("pip", "isInPipMode", null));
        DartSide.device(activity, "pip", "false");
        // The reply follows the last reported mode change, so it is false here even though
        // enterPip was called earlier.
        assertEquals(false, call("pip", "isInPipMode", null));
    }
}
