/*
 * Answers one method channel by handing each call to MainActivity's entry point for that channel:
 * 0 integrity, 1 installer, 2 picture-in-picture.
 */
package handlers;

import com.tallatro.app.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class ChannelHandler implements MethodChannel.MethodCallHandler {
    private final MainActivity mainActivity;
    /**
     * Fixed per instance; it selects which MainActivity entry point answers every call this
     * handler receives.
     */
    private final int channel;

    public ChannelHandler(MainActivity mainActivity, int channel) {
        this.mainActivity = mainActivity;
        this.channel = channel;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // 0 goes to integrity and 1 to installer. Any other value, not just 2, goes to
        // picture-in-picture. Each branch returns right after handing off, so only one entry point
        // sees the call and its result.
        switch (channel) {
            case 0:
                MainActivity.onIntegrityCall(mainActivity, methodCall, result);
                return;
            case 1:
                MainActivity.onInstallerCall(mainActivity, methodCall, result);
                return;
            default:
                MainActivity.onPipCall(mainActivity, methodCall, result);
        }
    }
}
