/*
 * Unity's part of the start, and no more. Android is the host, played by Robolectric; Unity is the
 * engine that calls the game activity's public methods by name (as AndroidJavaObject.Call does)
 * and receives UnityPlayer.UnitySendMessage, which the Unity stand-in logs.
 *
 *   mvn -q test -Dtest=UnityHost -Dcalls=example/calls.txt
 *
 * The calls file has one call a line: the method name, then its string arguments, tab-separated.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.cy.xngame.XNGameNativeActivity;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.AvatarServers;

@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    /** Starts the app from its launcher on a device with its storage mounted, up to the game activity. */
    public static XNGameNativeActivity launch() throws Exception {
        AvatarServers.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> splashClass = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(splashClass, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent game = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(XNGameNativeActivity.class, game).setup().get();
    }

    /** Answers the activity's last permission request as a user who allows it. */
    public static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
    }

    public static XNGameNativeActivity start() throws Exception {
        XNGameNativeActivity game = launch();
        allowPermissions(game);
        settle();
        return game;
    }

    /** Runs the main looper until the log has been quiet for half a second, ten seconds at most. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        long quietSince = System.currentTimeMillis();
        int seen = -1;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 500) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowLog.getLogs().size() != seen) {
                seen = ShadowLog.getLogs().size();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        XNGameNativeActivity game = start();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")),
                StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] call = line.split("\t");
            String[] args = Arrays.copyOfRange(call, 1, call.length);
            System.out.println("> " + call[0] + Arrays.toString(args));
            Object result = find(call[0], args.length).invoke(game, (Object[]) args);
            settle();
            System.out.println("< " + call[0] + " returned " + result);
        }
    }

    private static Method find(String name, int argCount) throws NoSuchMethodException {
        for (Method method : XNGameNativeActivity.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == argCount
                    && Arrays.stream(method.getParameterTypes()).allMatch(String.class::equals)) {
                return method;
            }
        }
        throw new NoSuchMethodException(name + " with " + argCount + " string arguments");
    }
}
