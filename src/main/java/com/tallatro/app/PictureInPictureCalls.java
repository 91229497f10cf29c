/*
 * Outlined picture-in-picture calls, kept apart from their caller for API-level checks.
 */
package com.tallatro.app;

import android.app.Activity;
import android.app.PictureInPictureParams;

public final class PictureInPictureCalls {
    public static PictureInPictureParams.Builder newParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static void enter(Activity activity, PictureInPictureParams params) {
        activity.enterPictureInPictureMode(params);
    }

    public static void y() {
    }
}
