package com.hy.jgsdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Plays the game's part: a fresh activity with INTERNET granted, and the messages Unity received. */
public abstract class UnityTest {
    protected Activity activity;

    @Before
    public void startUnity() {
        // Clears the log, so sent() and awaitSent() only see messages from this test.
        ShadowLog.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set as Unity would, so module code finds this activity.
        UnityPlayer.currentActivity = activity;
    }

    /** Singletons live as long as the test JVM: a test that starts a module anew clears them. */
    protected static void reset(Class<?>... singletons) throws Exception {
        for (Class<?> c : singletons) {
            // Every singleton must keep itself in a static field named _instance. Otherwise
            // NoSuchFieldException ends the test.
            java.lang.reflect.Field f = c.getDeclaredField("_instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    protected static void idle() {
        // Runs only tasks that are due now. Delayed tasks need idleFor to advance the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until Unity's object got the method (other threads answer in real time). */
    protected static String awaitSent(String gameObject, String method, long millis) throws InterruptedException {
        // Uses a wall-clock deadline, because answers from other threads arrive in real time while
        // the main looper is paused.
        long end = System.currentTimeMillis() + millis;
        do {
            idle();
            for (String m : sent(gameObject)) {
                // The method must be followed by a space, so one name never matches a longer one.
                // The first match wins, so callers clear the log before awaiting a repeated
                // method.
                if (m.startsWith(method + " ")) return m.substring(method.length() + 1);
            }
            // The do-while makes at least one check, even when millis is 0.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError(gameObject + "." + method + " not sent; got " + sent(gameObject));
    }

    /** Calls as the game's C# does: from Unity's own thread, not Android's main one. */
    protected static <T> T onGameThread(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task, "UnityMain").start();
        // Nothing idles the main looper during this wait. A call that needs the main looper ends
        // in TimeoutException after 5 s.
        return task.get(5, TimeUnit.SECONDS);
    }

    /** The messages sent to Unity's object, each as "method message", in order. */
    protected static List<String> sent(String gameObject) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Log lines read "gameObject method message". This strips the object and its space.
            if (item.msg.startsWith(gameObject + " ")) out.add(item.msg.substring(gameObject.length() + 1));
        }
        return out;
    }
}
