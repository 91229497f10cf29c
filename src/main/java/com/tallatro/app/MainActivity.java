/*
 * Bridges three Flutter method channels to native Android work: device and app identity, key
 * attestation and request signing, integrity tokens, APK installation, and picture-in-picture.
 * Each channel gets a ChannelHandler built with its own index. The public static wrappers at the
 * end expose the private helpers to other classes. Keystore work runs on one background executor,
 * and its result is posted back to the main looper before the Result is answered. Integrity tokens
 * arrive through task listeners that reply through the same Result. Almost every failure is
 * answered with an empty or false value rather than an error.
 */
package com.tallatro.app;

import A.a_2;

import C1.e_2;
import C1.k_2;
import C1.m_2;
import C1.o_2;
import C1.p_2;

import E1.B_2;
import E1.n_2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.security.keystore.StrongBoxUnavailableException;
import android.util.Base64;
import android.util.Rational;

import androidx.core.content.FileProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.security.Key;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import attestation.AttestationKey;

import handlers.ByteToHex;
import handlers.ChannelHandler;
import handlers.OffThreadRunnable;
import handlers.ProviderCallback;
import handlers.ReplyRunnable;
import handlers.ResultFailureListener;
import handlers.StringTask;
import handlers.TaskSuccessListener;
import handlers.TokenCallback;

import lambdas.IndexedTask;

public final class MainActivity extends FlutterActivity {
    private final String PIP_CHANNEL = "com.tallatro.app/pip";
    private final String INTEGRITY_CHANNEL = "com.tallatro.app/integrity";
    private final String INSTALLER_CHANNEL = "com.tallatro.app/installer";
    /**
     * A single thread runs the queued keystore tasks one at a time in submission order, so key
     * generation, signing and alias checks never overlap.
     */
    private final ExecutorService cryptoExecutor = Executors.newSingleThreadExecutor();
    /**
     * Replies from background tasks are posted here so MethodChannel.Result is always answered on
     * the main thread, as Flutter requires.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts false and changes only in onPictureInPictureModeChanged, so isInPipMode reports false
     * until the first mode change.
     */
    private boolean isInPipMode = false;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        // The base activity sets up the engine first, and the three channels are then registered
        // on its binary messenger.
        super.configureFlutterEngine(flutterEngine);
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), INTEGRITY_CHANNEL)
            .setMethodCallHandler(new ChannelHandler(this, 0));
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), INSTALLER_CHANNEL)
            .setMethodCallHandler(new ChannelHandler(this, 1));
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), PIP_CHANNEL)
            .setMethodCallHandler(new ChannelHandler(this, 2));
    }

    @Override
    public void onDestroy() {
        // shutdown lets already queued tasks finish and post their replies, but any task handed to
        // offThread after this point is rejected by the executor.
        this.cryptoExecutor.shutdown();
        super.onDestroy();
    }

    private static final void handleIntegrityCall(MainActivity mainActivity, MethodCall methodCall, MethodChannel.Result result) {
        // A null method name becomes "" because switching on a null String throws; "" then falls
        // through to notImplemented.
        switch (methodCall.method == null ? "" : methodCall.method) {
            case "attestKey": {
                List emptyChain = CollectionsKt.emptyList();
                String challenge = methodCall.argument("challenge");
                if (challenge == null) {
                    challenge = "";
                }
                // An empty or missing challenge is answered at once with emptyChain, without
                // touching the keystore or the executor.
                if (challenge.length() == 0) {
                    result.success(emptyChain);
                    return;
                }
                // The challenge work runs on the executor; if it throws, runOffThread replies with
                // emptyChain instead.
                mainActivity.offThread(result, emptyChain, new StringTask(challenge, 0));
                return;
            }
            case "hasAttestedKey":
                // Boolean.FALSE is the reply when the background check throws.
                mainActivity.offThread(result, Boolean.FALSE, new IndexedTask(2));
                return;
            case "signRequest": {
                String message = methodCall.argument("message");
                // A missing message is signed as the empty string, and "" is the reply if the task
                // throws.
                mainActivity.offThread(result, "", new StringTask(message == null ? "" : message, 1));
                return;
            }
            case "integrityToken": {
                String project = methodCall.argument("project");
                Long projectNumber = StringsKt.toLongOrNull(project == null ? "" : project);
                String nonce = methodCall.argument("nonce");
                if (nonce == null) {
                    nonce = "";
                }
                // The token request starts only if toLongOrNull gave a project number and the
                // nonce is non-empty; otherwise the reply is "" below.
                if (projectNumber != null && nonce.length() != 0) {
                    try {
                        Context applicationContext = mainActivity.getApplicationContext();
                        a_2 component;
                        // Lazily created, shared integrity component
                        synchronized (C1.d_2.class) {
                            if (C1.d_2.a == null) {
                                Context appContext = applicationContext.getApplicationContext();
                                Context context = appContext != null ? appContext : applicationContext;
                                C1.d_2.a = new a_2(context);
                            }
                            component = C1.d_2.a;
                        }
                        e_2 manager = (e_2) ((n_2) component.I).c();
                        // Both required request properties are set
                        byte setProperties = 2 | 1;
                        if (setProperties != 3) {
                            StringBuilder builder = new StringBuilder();
                            if ((setProperties & 1) == 0) {
                                builder.append(" cloudProjectNumber");
                            }
                            if ((setProperties & 2) == 0) {
                                builder.append(" webViewRequestMode");
                            }
                            throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
                        }
                        // The preparation task is created for this project number. On success the
                        // nonce and the Result go to ProviderCallback through TaskSuccessListener; on
                        // failure ResultFailureListener replies. Both listeners run on the executor
                        // TaskExecutors.MAIN_THREAD.
                        Task<Object> prepareTask = manager.a(new p_2(projectNumber));
                        ProviderCallback providerCallback = new ProviderCallback(nonce, 0, result);
                        TaskSuccessListener successListener = new TaskSuccessListener(10, providerCallback);
                        Executor executor = TaskExecutors.MAIN_THREAD;
                        prepareTask.addOnSuccessListener(executor, successListener);
                        prepareTask.addOnFailureListener(executor, new ResultFailureListener(result, 1));
                        return;
                    } catch (Exception exception) {
                        result.success("");
                        return;
                    }
                }
                result.success("");
                return;
            }
            case "stableId":
                try {
                    // The secure setting can be null, and a null value or any lookup failure is
                    // reported as "".
                    String androidId = Settings.Secure.getString(mainActivity.getContentResolver(), "android_id");
                    result.success(androidId == null ? "" : androidId);
                    return;
                } catch (Exception exception) {
                    result.success("");
                    return;
                }
            case "buildIdentity":
                try {
                    PackageManager packageManager = mainActivity.getPackageManager();
                    int sdk = Build.VERSION.SDK_INT;
                    Signature signature = null;
                    Signature[] signers;
                    // From API 28 the signers come from signingInfo, which may be null; older
                    // releases read the package's signatures array instead.
                    if (sdk >= Build.VERSION_CODES.P) {
                        SigningInfo signingInfo = packageManager.getPackageInfo(mainActivity.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                        if (signingInfo != null) {
                            signers = signingInfo.getApkContentsSigners();
                        } else {
                            signers = null;
                        }
                    } else {
                        signers = packageManager.getPackageInfo(mainActivity.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                    }
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    // Hex SHA-256 of the first signing certificate
                    String signatureHash;
                    // Only the first signer is hashed. A null array, an empty array or a null
                    // signingInfo all give an empty signature field.
                    if (signers != null) {
                        if (signers.length != 0) {
                            signature = signers[0];
                        }
                        if (signature != null) {
                            byte[] hash = digest.digest(signature.toByteArray());
                            signatureHash = ArraysKt.joinToString(hash, "", "", "", -1, "...", new ByteToHex(1));
                            if (signatureHash == null) {
                                signatureHash = "";
                            }
                        } else {
                            signatureHash = "";
                        }
                    } else {
                        signatureHash = "";
                    }
                    String installingPackageName;
                    // From API 30 the installer comes from the install source info; earlier
                    // releases use the older installer lookup. Either may be null, which is
                    // reported as "".
                    if (sdk >= Build.VERSION_CODES.R) {
                        installingPackageName = packageManager.getInstallSourceInfo(mainActivity.getPackageName()).getInstallingPackageName();
                    } else {
                        installingPackageName = packageManager.getInstallerPackageName(mainActivity.getPackageName());
                    }
                    String installer = installingPackageName == null ? "" : installingPackageName;
                    // The reply is always built from the same three keys, package, signature and
                    // installer, passed in that order to mapOf.
                    Pair[] identity = new Pair[3];
                    String packageName = mainActivity.getPackageName();
                    identity[0] = new Pair<>("package", packageName);
                    identity[1] = new Pair<>("signature", signatureHash);
                    identity[2] = new Pair<>("installer", installer);
                    result.success(MapsKt.mapOf(identity));
                    return;
                } catch (Exception exception) {
                    // If any identity step throws, the package name is still reported and both
                    // other fields are empty.
                    Pair[] identity = new Pair[3];
                    String packageName = mainActivity.getPackageName();
                    identity[0] = new Pair<>("package", packageName);
                    identity[1] = new Pair<>("signature", "");
                    identity[2] = new Pair<>("installer", "");
                    result.success(MapsKt.mapOf(identity));
                    return;
                }
            default:
                result.notImplemented();
                return;
        }
    }

    private static final CharSequence formatByte(byte b) {
        // %02x always gives two lowercase digits, and a negative byte is shown as its unsigned
        // value: byte 10 gives "0a", byte -1 gives "ff".
        return String.format("%02x", b);
    }

    /**
     * Builds the token request from the nonce and the opt-out constant, reads the session and
     * both provider values from tokenProvider, and schedules the call. Success replies through
     * TokenCallback and failure through ResultFailureListener.
     */
    private static final Unit requestIntegrityToken(String nonce, MethodChannel.Result result, C1.c_2 tokenProvider) {
        E1.l_2 verdictOptOut = E1.l_2.N;
        // The request is never built with a null opt-out; a null here throws before any service
        // call.
        if (verdictOptOut == null) {
            throw new NullPointerException("Null verdictOptOut");
        }
        C1.q request = new C1.q(nonce, verdictOptOut);
        C1.n_2 provider = (C1.n_2) tokenProvider;
        o_2 session = provider.a;
        long providerFirst = provider.b;
        long providerSecond = provider.c;
        k_2 service = session.a;
        // The second provider value is the one argument written to the service's log line.
        service.a.b("requestExpressIntegrityToken(%s)", providerSecond);
        // The completion source is passed to the call and to the scheduled runnable, and its task
        // is the one the listeners below observe.
        TaskCompletionSource<Object> completionSource = new TaskCompletionSource<>();
        C1.h_2 requestCall = new C1.h_2(service, completionSource, request, providerFirst, providerSecond, completionSource);
        E1.c_2 connection = service.e;
        B_2 scheduled = new B_2(connection, completionSource, completionSource, requestCall);
        // The call is not run on the caller's thread; it is posted to the handler returned by the
        // connection.
        connection.a().post(scheduled);
        TokenCallback tokenCallback = new TokenCallback(result, 0);
        TaskSuccessListener successListener = new TaskSuccessListener(9, tokenCallback);
        Task<Object> tokenTask = completionSource.getTask();
        Executor executor = TaskExecutors.MAIN_THREAD;
        tokenTask.addOnSuccessListener(executor, successListener);
        tokenTask.addOnFailureListener(executor, new ResultFailureListener(result, 0));
        return Unit.INSTANCE;
    }

    private static final void replySuccess(MethodChannel.Result result, Object value) {
        result.success(value);
    }

    private static final Unit onExpressTokenResult(MethodChannel.Result result, C1.b_2 token) {
        // The reply is the field a of the token, cast to m_2.
        result.success(((m_2) token).a);
        return Unit.INSTANCE;
    }

    private static final void invokeTokenCallback(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final void onFailureReply(MethodChannel.Result result, Exception exception) {
        // A failed token request reaches Dart as "", not as an error, so callers must treat an
        // empty string as failure.
        result.success("");
    }

    private static final void invokeProviderCallback(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final void onIntegrityFailure(MethodChannel.Result result, Exception exception) {
        // A failed preparation step is also answered with "", matching every other integrity
        // failure path.
        result.success("");
    }

    /**
     * Generates an attestation key from the challenge and returns its certificate chain, with an
     * empty list as the default when anything fails.
     */
    private static final List parseCertChain(String challenge) {
        // The challenge text is Base64-decoded as URL_SAFE | NO_WRAP, and the bytes are passed to
        // AttestationKey.generate.
        byte[] challengeBytes = Base64.decode(challenge, Base64.URL_SAFE | Base64.NO_WRAP);
        List chain = CollectionsKt.emptyList();
        // StrongBox is requested only on API 28 and later. Where StrongBox is unavailable,
        // generation is retried once without it.
        boolean strongBox = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
        try {
            try {
                AttestationKey.generate(challengeBytes, strongBox);
                chain = AttestationKey.certificateChain();
            } catch (StrongBoxUnavailableException unused) {
                AttestationKey.generate(challengeBytes, false);
                chain = AttestationKey.certificateChain();
            }
        } catch (Exception unused2) {
        }
        return chain;
    }

    /**
     * Signs the message with the private key stored under the fixed alias and returns the
     * signature Base64-encoded with NO_WRAP. If no private key exists under that alias, or any
     * step throws, the result is "".
     */
    private static final String signMessage(String message) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Key key = keyStore.getKey("tallatro_attest_v1", null);
            // A missing alias or an entry that is not a private key both give null here, so no
            // Signature is ever created for them.
            PrivateKey privateKey = (PrivateKey) (key instanceof java.security.PrivateKey ? key : null);
            if (privateKey == null) {
                return "";
            }
            java.security.Signature signature = java.security.Signature.getInstance("SHA256withECDSA");
            signature.initSign(privateKey);
            // The message bytes are taken as UTF-8 before signing, so the receiver
            // must encode the text the same way to verify it.
            byte[] bytes = message.getBytes(Charsets.UTF_8);
            signature.update(bytes);
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception unused) {
            return "";
        }
    }

    private static final boolean isKeyAttested() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // Only checks that the alias exists in the keystore; the key itself and its
            // certificates are not inspected.
            return keyStore.containsAlias("tallatro_attest_v1");
        } catch (Exception unused) {
            return false;
        }
    }

    private static final void handleInstallerCall(MainActivity mainActivity, MethodCall methodCall, MethodChannel.Result result) {
        switch (methodCall.method == null ? "" : methodCall.method) {
            case "canInstall":
                // Below API 26 the answer is always true without asking the package manager.
                result.success(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? mainActivity.getPackageManager().canRequestPackageInstalls() : true);
                return;
            case "openInstallSettings":
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Below API 26 no screen is opened, yet the reply is still TRUE. FALSE is
                        // returned only when starting the settings activity throws.
                        mainActivity.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + mainActivity.getPackageName())));
                    }
                    result.success(Boolean.TRUE);
                    return;
                } catch (Exception unused) {
                    result.success(Boolean.FALSE);
                    return;
                }
            case "installApk":
                String path = methodCall.argument("path");
                try {
                    // A missing path becomes "", a file that does not exist, so the reply is
                    // FALSE.
                    File file = new File(path != null ? path : "");
                    if (!file.exists()) {
                        result.success(Boolean.FALSE);
                        return;
                    }
                    // The authority is the package name plus ".fileprovider". If no provider
                    // matches it, or the file is outside its paths, the call throws and the reply
                    // is FALSE.
                    Uri uri = FileProvider.getUriForFile(mainActivity, mainActivity.getPackageName() + ".fileprovider", file);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainActivity.startActivity(intent);
                    // TRUE only means the install screen was started; it says nothing about
                    // whether the install later finished.
                    result.success(Boolean.TRUE);
                    return;
                } catch (Exception unused2) {
                    result.success(Boolean.FALSE);
                    return;
                }
            default:
                result.notImplemented();
                return;
        }
    }

    private static final void handlePipCall(MainActivity mainActivity, MethodCall methodCall, MethodChannel.Result result) {
        String method = methodCall.method;
        // The method name is compared with each known name through Intrinsics.areEqual;
        // any other name gets notImplemented.
        if (Intrinsics.areEqual(method, "enterPip")) {
            // Below API 26 the request is answered FALSE without any attempt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    PictureInPictureCalls.y();
                    PictureInPictureCalls.enter(mainActivity,
                            PictureInPictureCalls.newParamsBuilder().setAspectRatio(new Rational(16, 9)).build());
                    result.success(Boolean.TRUE);
                    return;
                } catch (Exception unused) {
                    result.success(Boolean.FALSE);
                    return;
                }
            }
            result.success(Boolean.FALSE);
            return;
        }
        if (Intrinsics.areEqual(method, "isInPipMode")) {
            // Reports the cached flag, which reflects the last mode-change callback and not a
            // fresh query.
            result.success(Boolean.valueOf(mainActivity.isInPipMode));
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean inPipMode, Configuration configuration) {
        super.onPictureInPictureModeChanged(inPipMode, configuration);
        // Keeps the flag read by isInPipMode in step with the real picture-in-picture state.
        this.isInPipMode = inPipMode;
    }

    private final <T> void offThread(MethodChannel.Result result, T fallback, Function0 task) {
        // The fallback travels with the task, so the reply type stays the same whether the task
        // returns normally or throws.
        this.cryptoExecutor.execute(new OffThreadRunnable(task, fallback, this, result, 0));
    }

    private static final void runOffThread(Function0 task, Object fallback, MainActivity mainActivity, MethodChannel.Result result) {
        Object value;
        try {
            // Runs on the executor thread, and any Exception from the task is replaced by the
            // fallback.
            value = task.invoke();
        } catch (Exception unused) {
            value = fallback;
        }
        // The reply is always posted back to the main looper, whether it holds the task's value or
        // the fallback.
        mainActivity.mainHandler.post(new ReplyRunnable(result, 11, value));
    }

    public static void deliverResult(MethodChannel.Result result, Object value) {
        // Forwards unchanged; the wrappers below likewise pass their arguments straight to the
        // matching private helper.
        replySuccess(result, value);
    }

    public static List attestKey(String challenge) {
        return parseCertChain(challenge);
    }

    public static void forwardProvider(ProviderCallback callback, Object value) {
        invokeProviderCallback(callback, value);
    }

    public static void onTokenFailure(MethodChannel.Result result, Exception exception) {
        onFailureReply(result, exception);
    }

    public static void onInstallerCall(MainActivity mainActivity, MethodCall methodCall, MethodChannel.Result result) {
        handleInstallerCall(mainActivity, methodCall, result);
    }

    public static void forwardToken(TokenCallback callback, Object value) {
        invokeTokenCallback(callback, value);
    }

    public static void onIntegrityCall(MainActivity mainActivity, MethodCall methodCall, MethodChannel.Result result) {
        handleIntegrityCall(mainActivity, methodCall, result);
    }

    public static void onProviderFailure(MethodChannel.Result result, Exception exception) {
        onIntegrityFailure(result, exception);
    }

    public static boolean hasAttestedKey() {
        return isKeyAttested();
    }

    public static void runTask(Function0 task, Object fallback, MainActivity mainActivity, MethodChannel.Result result) {
        runOffThread(task, fallback, mainActivity, result);
    }

    public static CharSequence toHex(byte b) {
        return formatByte(b);
    }

    public static void onPipCall(MainActivity mainActivity, MethodCall methodCall, MethodChannel.Result result) {
        handlePipCall(mainActivity, methodCall, result);
    }

    public static String signRequest(String message) {
        return signMessage(message);
    }

    public static Unit onTokenReceived(MethodChannel.Result result, C1.b_2 token) {
        return onExpressTokenResult(result, token);
    }

    public static Unit requestToken(String nonce, MethodChannel.Result result, C1.c_2 tokenProvider) {
        return requestIntegrityToken(nonce, result, tokenProvider);
    }
}
