/*
 * Drives the game activity through UnityHost the way Unity would, by calling its public methods
 * directly, and checks what comes out in the Robolectric log. Messages to Unity are read under tag
 * Unity, channel calls under QuickSDK, and analytics and push under their own tags. Channel
 * replies are posted to the main looper, so tests poll with awaitUnity or drain with
 * UnityHost.settle before reading. Channel failures are set off by pulling the game's notifiers
 * out of QuickSDK by reflection and calling onFailed on them. Before every test the channel
 * plugin's singletons are cleared, so no init or login state carries over.
 */
package com.cy.xngame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.quicksdk.QuickSDK;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.u8.sdk.AvatarSDK;
import com.u8.sdk.QuickChSDK;

import example.UnityHost;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The game's jobs, called on the activity as Unity calls them, read where Unity and the channel get them. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    /**
     * Role JSON left open after its last comma, so each test appends its own roleCTime and
     * roleLevelMTime fields and the closing brace.
     */
    private static final String ROLE = "{\"dataType\":2,\"roleId\":\"r1\",\"roleName\":\"Lin\",\"roleLevel\":\"3\","
            + "\"zoneId\":1,\"zoneName\":\"S1\",\"balance\":10,\"roleFight\":\"120\",\"vipLevel\":\"0\",\"roleSex\":1,"
            + "\"roleJob\":3,\"roleJobName\":\"Mage\",\"realm\":\"\",\"roleExtion\":\"{}\",";

    @Before
    public void freshChannel() throws Exception {
        // The channel plugin's singletons outlive an activity; each test starts the app afresh.
        for (Class<?> singleton : new Class<?>[] { QuickChSDK.class, AvatarSDK.class }) {
            // The field is private and static. Setting it needs no receiver, hence the null first
            // argument below.
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Keeps only the message text of each entry under the tag, in logging order, and drops level
     * and throwable.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The messages that reached Unity's method, in order. */
    private static List<String> unity(String method) {
        List<String> messages = new ArrayList<String>();
        for (String message : logs("Unity")) {
            // The limit of 3 keeps the message whole in the third part even when it holds spaces.
            // The first part is skipped and the method name is the second. A line with fewer than
            // two parts would throw here.
            String[] parts = message.split(" ", 3);
            if (parts[1].equals(method)) {
                messages.add(parts[2]);
            }
        }
        return messages;
    }

    /** Waits, ten seconds at most, for the count-th message to Unity's method, and reads it. */
    private static JSONObject awaitUnity(String method, int count) throws Exception {
        // There are at most 200 rounds of idle plus a 50 ms sleep, which is about ten seconds, and
        // the loop stops as soon as count messages exist. If they never come, get(count - 1) below
        // throws and fails the test.
        for (int i = 0; i < 200 && unity(method).size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return new JSONObject(unity(method).get(count - 1));
    }

    /**
     * Reads a package-private notifier field of the QuickSDK singleton, so a test can call
     * onFailed on the very notifier the game registered.
     */
    private static Object notifier(String name) throws Exception {
        Field field = QuickSDK.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(QuickSDK.getInstance());
    }

    @Test
    public void startReachesUnityWithInitSuccess() throws Exception {
        UnityHost.start();

        // The exact text is compared: init success carries only code as the string "1".
        assertEquals("{\"code\":\"1\"}", unity("OnInitSuc").get(0));
    }

    @Test
    public void initWaitsForThePermissionsAndSendsItsFailure() throws Exception {
        XNGameNativeActivity game = UnityHost.launch();
        // An interrupted request answers with no results.
        game.onRequestPermissionsResult(1, new String[0], new int[0]);
        // After settling, no init message may exist, because an empty result must not count as
        // permission given.
        UnityHost.settle();
        assertTrue(unity("OnInitSuc").isEmpty());

        // Granting the request that is still recorded lets init go on, and its success is the
        // first OnInitSuc message.
        UnityHost.allowPermissions(game);
        assertEquals("1", awaitUnity("OnInitSuc", 1).getString("code"));

        ((InitNotifier) notifier("initNotifier")).onFailed("server down", "");
        assertEquals("-1", awaitUnity("OnInitSuc", 2).getString("code"));
    }

    @Test
    public void aPermissionDeniedAfterTheFirstExitsWithoutInit() throws Exception {
        XNGameNativeActivity game = UnityHost.launch();
        // These are the permissions the activity asked for. The results below answer the first as
        // granted and the second as denied.
        String[] requested = shadowOf(game).getLastRequestedPermission().requestedPermissions;

        // System.exit would end the test JVM, so this manager turns an exit into a
        // SecurityException that carries its status. checkPermission is left empty so that every
        // other check passes, including removing the manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            game.onRequestPermissionsResult(1, requested,
                    new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED });
            // Reaching this line means onRequestPermissionsResult returned without calling exit.
            fail("the game went on");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // Work the game posted before exiting still runs here. Afterwards the activity must be
        // finishing and init must never have reported.
        UnityHost.settle();
        assertTrue(game.isFinishing());
        assertTrue(unity("OnInitSuc").isEmpty());
    }

    @Test
    public void loginBeforeInitInitsThenLogsIn() throws Exception {
        XNGameNativeActivity game = UnityHost.launch();

        // login is called while the permission request is still unanswered, before init. The two
        // awaits below expect init success first and login success after it.
        game.login();

        assertEquals("1", awaitUnity("OnInitSuc", 1).getString("code"));
        assertEquals("1", awaitUnity("OnLoginSuc", 1).getString("code"));
    }

    @Test
    public void loginReportsTheAccountWithTheCustomDataAsExt() throws Exception {
        XNGameNativeActivity game = UnityHost.start();

        game.login();
        // Each await reads the next message in order: the plain login is the first OnLoginSuc and
        // the custom login the second.
        JSONObject plain = awaitUnity("OnLoginSuc", 1);
        game.loginCustom("{\"server\":\"s1\"}");
        JSONObject custom = awaitUnity("OnLoginSuc", 2);

        assertEquals("1", plain.getString("code"));
        JSONObject data = plain.getJSONObject("data");
        // extension is a JSON string nested inside the message, so it is parsed a second time.
        JSONObject extension = new JSONObject(data.getString("extension"));
        // The top-level sdkUserID, sdkUsername and token must equal the uid, username and token
        // inside extension.
        assertEquals(extension.getString("uid"), data.getString("sdkUserID"));
        assertEquals(extension.getString("username"), data.getString("sdkUsername"));
        assertEquals(extension.getString("token"), data.getString("token"));
        assertEquals("18", extension.getString("childChannel"));
        // A plain login adds no ext key, while loginCustom's argument shows up under ext below.
        assertFalse(extension.has("ext"));
        // username is u8_ followed by the numeric userID; for example, userID 7 gives u8_7.
        assertEquals("u8_" + data.getInt("userID"), data.getString("username"));

        assertEquals("1", custom.getString("code"));
        // The custom data also arrives as a string inside extension, and ext is read from it as an
        // object.
        JSONObject ext = new JSONObject(custom.getJSONObject("data").getString("extension")).getJSONObject("ext");
        assertEquals("s1", ext.getString("server"));
        // ext holds the game's own server key and also a model key.
        assertTrue(ext.has("model"));
    }

    @Test
    public void failedOrMalformedLoginsReachUnityAsFailures() throws Exception {
        XNGameNativeActivity game = UnityHost.start();

        // Input that is not JSON sends no login message at all rather than a failure.
        game.loginCustom("not json");
        UnityHost.settle();
        assertTrue(unity("OnLoginSuc").isEmpty());

        ((LoginNotifier) notifier("loginNotifier")).onFailed("network", "timeout");
        assertEquals("-1", awaitUnity("OnLoginSuc", 1).getString("code"));
        JSONObject plugin = awaitUnity("OnPluginSuc", 1);
        assertEquals(500, plugin.getInt("code"));
        assertEquals("login failed: network, timeout", plugin.getString("message"));
    }

    @Test
    public void logoutReachesUnity() throws Exception {
        XNGameNativeActivity game = UnityHost.start();

        game.logout();

        assertEquals("{\"code\":\"1\"}", awaitUnity("OnLogout", 1).toString());
    }

    @Test
    public void roleDataIsReportedAsACreationOnlyNearTheCreationTime() throws Exception {
        XNGameNativeActivity game = UnityHost.start();

        // roleCTime 5000 and roleLevelMTime 5099 differ by 99, which logs two setGameRoleInfo
        // calls, isCreate=true then isCreate=false. In the second call, 5100 differs by 100 and
        // only isCreate=false is logged, so the boundary lies between 99 and 100.
        game.submitExtraData(ROLE + "\"roleCTime\":\"5000\",\"roleLevelMTime\":\"5099\"}");
        List<String> created = logs("QuickSDK");
        // Clearing the log between the calls keeps the second list to the second call's entries.
        ShadowLog.reset();
        game.submitExtraData(ROLE + "\"roleCTime\":\"5000\",\"roleLevelMTime\":\"5100\"}");
        List<String> levelled = logs("QuickSDK");

        assertEquals(2, created.size());
        assertTrue(created.get(0).startsWith("setGameRoleInfo isCreate=true"));
        // The role's id, balance, VIP level and level pass through from the JSON into the
        // channel's role info.
        assertTrue(created.get(0).contains("gameRoleID=r1, gameBalance=10, vipLevel=0, gameUserLevel=3"));
        assertTrue(created.get(1).startsWith("setGameRoleInfo isCreate=false"));
        assertEquals(1, levelled.size());
        assertTrue(levelled.get(0).startsWith("setGameRoleInfo isCreate=false"));
    }

    @Test
    public void payHandsTheOrderAndRoleToTheChannel() throws Exception {
        XNGameNativeActivity game = UnityHost.start();

        game.pay("{\"orderId\":\"O1\",\"productId\":\"g1\",\"productName\":\"Gems\",\"productDesc\":\"d\",\"price\":6,"
                + "\"buyNum\":2,\"coinNum\":60,\"serverId\":\"s1\",\"serverName\":\"S1\",\"roleId\":\"r1\","
                + "\"roleName\":\"Lin\",\"roleLevel\":3,\"payNotifyUrl\":\"u\",\"vip\":\"1\",\"extension\":\"e\"}");
        // The first QuickSDK line is the order and role exactly as Payment received them.
        String order = logs("QuickSDK").get(0);
        // getOrderId returns the orderId of the latest pay call.
        assertEquals("O1", game.getOrderId());
        game.pay("{\"orderId\":\"O2\",\"productId\":\"g2\"}");
        String partial = logs("QuickSDK").get(1);

        // Traced from the first order: price 6 becomes amount=6.0, count is 1 with buyNum 2,
        // extrasParams is the literal extra rather than extension e, vip "1" becomes vipLevel=1,
        // gameBalance is 0 and partyName is empty.
        assertEquals("pay order {cpOrderID=O1, goodsName=Gems, count=1, amount=6.0, goodsID=g1, extrasParams=extra}"
                + " role {serverID=s1, serverName=S1, gameRoleName=Lin, gameRoleID=r1, gameUserLevel=3, vipLevel=1,"
                + " gameBalance=0, partyName=}", order);
        // Missing fields do not stop the call: with no productName, goodsName is null, and with no
        // price, amount is 0.0.
        assertTrue(partial.startsWith("pay order {cpOrderID=O2, goodsName=null, count=1, amount=0.0, goodsID=g2,"));
        assertEquals("O2", game.getOrderId());
    }

    @Test
    public void exitAsksForConfirmation() throws Exception {
        XNGameNativeActivity game = UnityHost.start();

        game.exit();

        // The dialog's title and button labels are compared as exact strings.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void supportAndChannelQueries() throws Exception {
        XNGameNativeActivity game = UnityHost.start();

        assertTrue(game.isSupportExit());
        assertTrue(game.isSupportLogout());
        assertFalse(game.isSupportAccountCenter());
        // The sub-channel id agrees with the childChannel value that the login extension carries.
        assertEquals("18", game.GetSubChannelId());
        assertEquals("1", game.getChannelID());
        assertEquals("xngame", game.getCustomParam());
    }

    @Test
    public void avatarFromTheAlbumIsCroppedSavedUploadedAndScanned() throws Exception {
        XNGameNativeActivity game = UnityHost.start();

        // The base URL points at the local server that UnityHost.launch starts through
        // AvatarServers.
        game.setAvatarWithRoleId("1234567890", "http://localhost:18036/");
        // Item 0 of the chooser dialog picks the album; the next test picks item 1 for the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        IntentForResult album = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        // Answering the album pick with a content Uri makes the game ask for a crop next.
        shadowOf(game).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        IntentForResult crop = shadowOf(game).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop is to write into the file Uri in its output extra. No crop activity runs in the
        // test, so the test writes an 8 by 8 JPEG there itself.
        Uri cropped = crop.intent.getParcelableExtra("output");
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(game).receiveResult(crop.intent, Activity.RESULT_OK, null);

        // Code 36 with message success is the upload result that reaches Unity.
        JSONObject upload = awaitUnity("OnPluginSuc", 1);
        assertEquals(36, upload.getInt("code"));
        assertEquals("success", upload.getString("message"));
        byte[] saved = Files.readAllBytes(new File(game.getExternalFilesDir("images"), "image.jpg").toPath());
        assertTrue(saved.length > 0);
        // The file saved as images/image.jpg under external files and the uploaded object must be
        // byte-equal. The object key is the first seven characters of the role id as a folder,
        // then the full id plus .jpg: 1234567890 gives 1234567/1234567890.jpg under
        // target/oss/xngame-avatar.
        assertArrayEquals(saved, Files.readAllBytes(Paths.get("target/oss/xngame-avatar/1234567/1234567890.jpg")));
    }

    @Test
    public void avatarCancelsUploadNothingAndAScanWithoutPassFails() throws Exception {
        XNGameNativeActivity game = UnityHost.start();
        // Camera permission is granted up front and the media provider registered, so the camera
        // path can start its capture intent.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);

        // This base URL ends in elsewhere/, and the upload at the end of the test reports failed,
        // unlike the album test.
        game.setAvatarWithRoleId("1234567890", "http://localhost:18036/elsewhere/");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        IntentForResult camera = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(game).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        // After a cancelled capture, the next started activity must not be the crop.
        assertFalse("com.android.camera.action.CROP".equals(
                shadowOf(game).getNextStartedActivityForResult().intent.getAction()));

        game.setAvatarWithRoleId("1234567890", "http://localhost:18036/elsewhere/");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        camera = shadowOf(game).getNextStartedActivityForResult();
        // Even with a null data Intent, a successful capture leads on to the crop.
        shadowOf(game).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(game).getNextStartedActivityForResult();
        Uri cropped = crop.intent.getParcelableExtra("output");
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A cancelled crop saves nothing, even with a JPEG already in its output file. File.length
        // is 0 both for an empty file and for one that does not exist, and no plugin message goes
        // out.
        shadowOf(game).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        UnityHost.settle();
        assertEquals(0, new File(game.getExternalFilesDir("images"), "image.jpg").length());
        assertTrue(unity("OnPluginSuc").isEmpty());

        // Answering the same crop intent again with OK now saves and uploads. Code 37 with message
        // failed is the failed upload.
        shadowOf(game).receiveResult(crop.intent, Activity.RESULT_OK, null);
        JSONObject upload = awaitUnity("OnPluginSuc", 1);
        assertEquals(37, upload.getInt("code"));
        assertEquals("failed", upload.getString("message"));
    }

    /**
     * The phone's media provider, as far as a camera intent of an app that targets SDK 28 asks it:
     * its file scan finds no media entry, so the camera's output stays the file Uri.
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Any call method is answered with an empty Bundle.
            return new Bundle();
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // A null cursor means a query finds no rows.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void downloadBridgeReportsSmallPackageAndProportion() throws Exception {
        XNGameNativeActivity game = UnityHost.start();
        // A pause and a resume leave the progress receiver registered once.
        game.onPause();
        game.onResume();

        // isSmallPkg answers as code 51 with false, since LebianSdk keeps a proportion of 100.
        game.isSmallPkg();
        // The argument "0" leads to openDownload, whose broadcast of proportion 100 reaches the
        // game as code 50. Settling lets that broadcast be delivered.
        game.openOrCloseDownload("0");
        UnityHost.settle();
        // getDownloadProportionInfo sends the last proportion again, as code 50 with message
        // "100".
        game.getDownloadProportionInfo();

        assertEquals("{\"code\":51,\"message\":false}", unity("OnPluginSuc").get(0));
        assertEquals("{\"code\":50,\"message\":\"100\"}", unity("OnPluginSuc").get(1));
        assertEquals("{\"code\":50,\"message\":\"100\"}", unity("OnPluginSuc").get(2));
        // Exactly three messages. A receiver registered twice by the pause and resume would have
        // turned the one broadcast into two messages.
        assertEquals(3, unity("OnPluginSuc").size());
    }

    @Test
    public void analyticsAndPushCallsArriveWithTheirArguments() throws Exception {
        XNGameNativeActivity game = UnityHost.start();

        game.logEvent("battle", "win");
        game.setSessionContinueMillis(30000);
        game.setTags("vip");
        game.closePush();

        // Arguments reach the logs as given; for example, logEvent with battle and win logs as
        // logEvent [battle, win].
        assertEquals("[logEvent [battle, win], setSessionContinueMillis [30000]]", logs("U8Analytics").toString());
        assertEquals("[addTags vip, stopPush]", logs("U8Push").toString());
    }

    @Test
    public void deviceQueries() throws Exception {
        XNGameNativeActivity game = UnityHost.start();

        game.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        // Idling delivers the broadcast to the game's receiver before the value is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The percent is level over scale times 100: 45 of 50 gives 90.
        assertEquals(90f, game.getCurBatteryPercent(), 0f);

        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The network type maps mobile to "1", Wi-Fi to "2" and no active network to "0".
        assertEquals("1", game.getNetWorkInfo());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("2", game.getNetWorkInfo());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("0", game.getNetWorkInfo());

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 3221225472L;
        shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 3221225472 bytes is 3 × 1024 × 1024 × 1024, reported in units of 1024 × 1024 bytes as
        // 3072.
        assertEquals("3072", game.getAvailMemory());

        // LoadBytes returns u8sdk.properties as bytes. Decoded as UTF-8, they must hold the user
        // plugin line.
        assertTrue(new String(game.LoadBytes("u8sdk.properties"), "UTF-8").contains("plugin.user=com.u8.sdk.QuickChUser"));

        game.addCustomerService("http://localhost/help");
        // addCustomerService opens the URL through an ACTION_VIEW intent that carries it as data.
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost/help", view.getDataString());
    }
}
