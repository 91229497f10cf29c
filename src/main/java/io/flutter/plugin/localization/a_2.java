/*
 * Outlined picture-in-picture calls, kept apart from their caller for API-level checks.
 */
package io.flutter.plugin.localization;

import android.app.Activity;
import android.app.PictureInPictureParams;

public final class a_2 {
    public static PictureInPictureParams.Builder b() {
        return new PictureInPictureParams.Builder();
    }

    public static void t(Activity activity, PictureInPictureParams params) {
        activity.enterPictureInPictureMode(params);
    }

    public static void y() {
    }
}
