/*
 * The Dart side, under Robolectric: start() launches MainActivity, call(...) sends a method call and
 * waits for its reply, device(...) sets what the device reports. play() runs the file named by -Dcalls
 * (see README).
 */
package com.tallatro.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.provider.Settings;

import device.AndroidKeyStoreProvider;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class DartSide {
    public static MainActivity start() {
        // The JVM has no provider under this name unless one is added. The check keeps repeated
        // starts in one JVM from registering it twice, and it must run before the activity is
        // built.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
        // setup() drives the activity through create, start and resume before get() returns it.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static Object call(MainActivity activity, String channel, String method, Map<String, ?> arguments) throws InterruptedException {
        // Replies land in this list from the Result callbacks. A success with null adds a null
        // element, which still counts as a reply.
        List<Object> replies = new ArrayList<>();
        activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().send("com.tallatro.app/" + channel,
                new MethodCall(method, arguments), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        replies.add(result);
                    }

                    @Override
                    public void notImplemented() {
                        // Recorded as a plain string so callers can compare it like any other
                        // reply.
                        replies.add("notImplemented");
                    }
                });
        // Polls up to 1000 times. Each round idles the main looper so replies posted there run,
        // then sleeps 10 ms, for roughly ten seconds in total before giving up.
        for (int wait = 0; replies.isEmpty() && wait < 1000; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Only the first reply is returned; a timeout gives the string "no reply".
        return replies.isEmpty() ? "no reply" : replies.get(0);
    }

    public static void device(MainActivity activity, String key, String value) throws IOException {
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        switch (key) {
            case "android_id":
                Settings.Secure.putString(activity.getContentResolver(), "android_id", value);
                return;
            case "installer":
                // The same value is used as both the initiating and the installing package.
                packageManager.setInstallSourceInfo(activity.getPackageName(), value, value);
                return;
            case "signer":
                SigningInfo signingInfo = new SigningInfo();
                // Signature(String) takes hex text, so value must be hex, such as 03.
                shadowOf(signingInfo).setSignatures(new Signature[] {new Signature(value)});
                packageManager.getInternalMutablePackageInfo(activity.getPackageName()).signingInfo = signingInfo;
                return;
            case "can_install":
                packageManager.setCanRequestPackageInstalls(Boolean.parseBoolean(value));
                return;
            case "file":
                // value needs a parent directory, because getParentFile is null for a bare file
                // name.
                new File(value).getParentFile().mkdirs();
                new File(value).createNewFile();
                return;
            case "pip":
                // Simulates the system reporting a mode change, passing an empty Configuration.
                activity.onPictureInPictureModeChanged(Boolean.parseBoolean(value), new Configuration());
                return;
            default:
                throw new IllegalArgumentException("Unknown device key: " + key);
        }
    }

    @Test
    public void play() throws Exception {
        MainActivity activity = start();
        // The script path comes from -Dcalls, defaults to examples/calls.txt, and is resolved
        // against the working directory.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")))) {
            // {cache} is replaced before splitting, so "installer installApk
            // path={cache}/updates/app.apk" names a file in the activity's cache directory.
            String[] words = line.replace("{cache}", activity.getCacheDir().getPath()).trim().split("\\s+");
            // A blank line trims to empty and splits into one empty word, so it is skipped just
            // like a # comment.
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            if (words[0].equals("device")) {
                // "device can_install true" becomes device(activity, "can_install", "true"); a
                // missing value becomes the empty string.
                device(activity, words[1], words.length > 2 ? words[2] : "");
                continue;
            }
            Map<String, Object> arguments = new HashMap<>();
            for (int index = 2; index < words.length; index++) {
                // Splits at the first = only, so a value may itself contain =; every value stays a
                // String.
                String[] pair = words[index].split("=", 2);
                arguments.put(pair[0], pair[1]);
            }
            // Prints the channel, method and reply, for example "integrity stableId -> 5f2c8a9e".
            System.out.println(words[0] + " " + words[1] + " -> " + call(activity, words[0], words[1], arguments));
        }
    }
}
