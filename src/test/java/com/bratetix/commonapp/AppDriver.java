package com.bratetix.commonapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratetix.commonapp.cache.userlaunch.LaunchCheck;
import com.bratetix.commonapp.cache.userlaunch.TiaoKuanCheck;
import com.bratetix.commonapp.util.HttpUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;
import okhttp3.OkHttpClient;
import standin.server.ApiServer;

/**
 * Drives the app the way its host does: starts the manifest's launcher, then opens each activity the app starts
 * (delivering results to the screen that asked for one), letting the main looper and the app's background work run.
 */
public class AppDriver {

    /**
     * Each driver starts its own server.
     */
    public final ApiServer api = ApiServer.start();

    /**
     * Robolectric makes a new Application for each test in one class loader: forget the singletons that hold the
     * last test's Application, as a new process would.
     */
    public AppDriver() {
        // the last test's app stops as its process would: its HTTP calls end, callbacks included, before the reset
        if (httpClient() != null) httpClient().dispatcher().cancelAll();
        // Calls are cancelled, then the driver waits up to 10 s for the running ones and their
        // callbacks to end. Otherwise a late callback would meet the singletons after they are
        // reset.
        for (long end = System.currentTimeMillis() + 10000; httpCalls() > 0 && System.currentTimeMillis() < end; ) sleep(20);
        // The fields are reset by name: a renamed field throws AssertionError and fails every
        // test. Resetting EventBus keeps the last test's subscribers from hearing this test's
        // events.
        reset("com.bratetix.commonapp.cache.user.UserCache", "mApp", "mUser");
        reset("com.bratetix.commonapp.util.HttpUtil", "application", "instance", "httpClient");
        reset("com.bratetix.smack.XmppDatabaseHolder", "application", "instance");
        reset("org.greenrobot.eventbus.EventBus", "defaultInstance");
    }

    private static void reset(String type, String... fields) {
        try {
            for (String name : fields) {
                java.lang.reflect.Field field = Class.forName(type).getDeclaredField(name);
                field.setAccessible(true);
                // A null target works only because these fields are static.
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static OkHttpClient httpClient() {
        try {
            java.lang.reflect.Field field = HttpUtil.class.getDeclaredField("httpClient");
            field.setAccessible(true);
            return (OkHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The calls the app's HTTP client has queued or running (a call runs until its callback returns). */
    public static int httpCalls() {
        OkHttpClient client = httpClient();
        return client == null ? 0 : client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
    }
    public Activity current;
    /**
     * stack and startedWith are parallel: startedWith.get(i) is the intent that started
     * stack.get(i). stopped holds the screens that were stopped while covered.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> startedWith = new ArrayList<>();
    private final List<Activity> stopped = new ArrayList<>();

    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // A requestCode of -1 means no result is expected, as with startActivity.
        return open(new ShadowActivity.IntentForResult(intent, -1, null));
    }

    /** Waits until the app starts another activity and opens it; null when none comes within the time. */
    public Activity next(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // The looper runs first so that posted work can start an activity. Finished screens
            // leave before the next one is looked for.
            idle();
            deliverResults();
            // Only intents started by the current screen are read. Reading one consumes it.
            ShadowActivity.IntentForResult started = shadowOf(current).getNextStartedActivityForResult();
            // open returns null when a singleTop screen took the intent, so the wait goes on.
            Activity opened = started == null ? null : open(started);
            if (opened != null) return opened;
            sleep(20);
        }
        return null;
    }

    /** Follows the app until it reaches an activity of the given class. */
    public <T extends Activity> T until(Class<T> screen, long timeoutMs) {
        while (!screen.isInstance(current)) {
            // Each step gets the full timeout, so the total can be several times timeoutMs.
            if (next(timeoutMs) == null) throw new AssertionError("stopped at " + current.getClass().getName() + ", not " + screen.getName());
        }
        return screen.cast(current);
    }

    @SuppressWarnings("unchecked")
    private Activity open(ShadowActivity.IntentForResult started) {
        // A finished top screen is removed first, so the new screen does not cover it.
        deliverResults();
        // as Android does: the covered screen pauses, the new one comes up, then the covered one stops
        ActivityController<? extends Activity> covered = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // A singleTop screen gets onNewIntent only when it is the same class and is on top.
        if (covered != null && singleTop(started.intent, covered.get())) {
            covered.newIntent(started.intent); // a singleTop screen on top takes the intent, as Android does
            return null;
        }
        if (covered != null) covered.pause();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.intent.getComponent().getClassName());
            // setup takes the new screen through create, start, resume and visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, started.intent).setup();
            if (covered != null) {
                // The covered screen is recorded as stopped so that it is restarted when it comes
                // back on top.
                covered.stop();
                stopped.add(covered.get());
            }
            stack.add(controller);
            startedWith.add(started);
            current = controller.get();
            idle();
            return current;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean singleTop(Intent intent, Activity top) {
        try {
            return top.getClass().getName().equals(intent.getComponent().getClassName())
                    && top.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Finished screens leave the stack and are destroyed; one that was started for a result hands it to the screen
     * below, and the screen that comes back on top is restarted and resumed, as Android does.
     */
    private void deliverResults() {
        // The stack is walked from the top down, so removing an entry does not shift the ones
        // still to visit.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity gone = stack.get(i).get();
            if (!gone.isFinishing()) continue;
            ShadowActivity.IntentForResult how = startedWith.get(i);
            ActivityController<? extends Activity> ended = stack.remove(i);
            startedWith.remove(i);
            // it ends as on Android, so nothing it started (a countdown, a subscription) outlives it
            if (!stopped.remove(gone)) ended.pause().stop();
            ended.destroy();
            // A result goes only when the screen was started with a requestCode ≥ 0. It goes to
            // the screen directly below, and only if that screen is not finishing too.
            if (i > 0 && how.requestCode >= 0 && !stack.get(i - 1).get().isFinishing()) {
                shadowOf(stack.get(i - 1).get()).receiveResult(how.intent, shadowOf(gone).getResultCode(), shadowOf(gone).getResultIntent());
            }
        }
        if (stack.isEmpty()) return;
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        // Only a screen that was stopped is restarted, in Android's order: restart, start, resume.
        if (stopped.remove(top.get())) {
            top.restart().start().resume();
            current = top.get();
        }
    }

    public void click(int viewId) {
        View view = current.findViewById(viewId);
        if (view == null) throw new AssertionError("no view " + viewId + " on " + current.getClass().getName());
        // The work the click posts runs first. Then a finish it causes is handled. Then the work
        // of the screen that comes back runs.
        view.performClick();
        idle();
        deliverResults();
        idle();
    }

    public static void idle() {
        // Runs the tasks due now on the main looper. Background threads are not waited for here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            // The latest toast is in the message because it often names what went wrong in the
            // app.
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 20 s; last toast " + ShadowToast.getTextOfLatestToast());
            idle();
            sleep(20);
        }
    }

    /** The terms accepted and the guide seen, as the first run leaves them. */
    public static void firstRunDone() {
        Application context = RuntimeEnvironment.getApplication();
        TiaoKuanCheck terms = TiaoKuanCheck.getCache(context);
        terms.checked = true;
        TiaoKuanCheck.saveCache(context, terms);
        LaunchCheck launch = LaunchCheck.getCache(context);
        launch.guideChecked = true;
        LaunchCheck.saveCache(context, launch);
    }

    /** Dart calls a method on the page's channel; the answer as "success:value" or "error:code" (null while none came). */
    public static String call(FlutterActivity page, String method, Object args) {
        List<String> answer = new ArrayList<>();
        // The channel name must match the one the app registers on its engine.
        page.getFlutterEngine().getDartExecutor().invokeMethod("com.flutter.jupeiren", method, args, new MethodChannel.Result() {
            public void success(Object result) {
                answer.add("success:" + result);
            }

            public void error(String code, String message, Object details) {
                answer.add("error:" + code);
            }

            public void notImplemented() {
                answer.add("not implemented");
            }
        });
        // The looper runs only once, so an answer posted later comes back as null.
        idle();
        return answer.isEmpty() ? null : answer.get(0);
    }

    /** Dart calls a method that must not fail. */
    public static void dart(FlutterActivity page, String method, Object args) {
        String answer = call(page, method, args);
        // A null answer, one that has not come yet, passes.
        if (answer != null && !answer.startsWith("success:")) throw new AssertionError(method + " " + answer);
    }

    /** A map as Dart's codec hands it over (HashMap): keys and values in turn. */
    public static HashMap<String, Object> map(Object... kv) {
        HashMap<String, Object> map = new HashMap<>();
        // Keys must be Strings, and an odd count of arguments throws.
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** Hears one kind of event on the app's event bus from now on, each as key reads it when posted. */
    public static class Heard<E> {
        /**
         * Copy-on-write because the bus may post from background threads while a test reads the
         * list.
         */
        public final List<Object> seen = new CopyOnWriteArrayList<>();
        private final Class<E> type;
        private final Function<E, Object> key;

        public Heard(Class<E> type, Function<E, Object> key) {
            this.type = type;
            this.key = key;
            // Registers on the current default bus, and never unregisters. A Heard made before a
            // new AppDriver stays on the old bus and hears nothing from the new one.
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(Object event) {
            if (type.isInstance(event)) seen.add(key.apply(type.cast(event)));
        }
    }

    /** A socket client of the chat stand-in that takes only binary frames. */
    public abstract static class ChatClient extends WebSocketClient {
        protected ChatClient() {
            // Text frames are dropped. A subclass overrides onMessage(ByteBuffer) to handle binary
            // frames.
            super(URI.create("ws://127.0.0.1:" + ApiServer.CHAT_PORT));
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }

    /** The texts a person sees on the current screen. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Views that are invisible or gone are skipped along with their children. Texts are
        // trimmed, blank ones dropped, in depth-first order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws the current screen into a PNG (needs @GraphicsMode(NATIVE)). */
    public File screenshot(File dir, String name) throws Exception {
        View root = current.getWindow().getDecorView();
        // A fixed 720 × 1280 px layout, measured exactly whatever the emulated display is.
        int width = 720, height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        dir.mkdirs();
        // An existing file of that name is overwritten.
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
