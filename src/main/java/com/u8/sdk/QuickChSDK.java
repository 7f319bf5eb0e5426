/*
 * Connects the QuickSDK channel library to the U8SDK framework through one lazily created
 * singleton. initSDK reads the product code and key from the U8SDK parameters and initializes the
 * channel SDK, either at once or after runtime permissions are granted. It registers notifiers
 * that turn channel init, login, logout, account-switch and exit events into U8SDK calls, and it
 * installs an activity callback that passes lifecycle events to the channel SDK. The isInited
 * flag, set by the init notifier, decides whether login starts at once or re-runs init and retries
 * after a delay. Role submission and payment copy U8SDK data objects into the channel's
 * GameRoleInfo and OrderInfo.
 */
package com.u8.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickChSDK {

    /**
     * Created on the first getInstance call; every plugin class in this package reaches the
     * channel SDK through this one object.
     */
    private static QuickChSDK instance;

    private QuickChSDK() {
    }

    public static QuickChSDK getInstance() {
        if (instance == null) {
            instance = new QuickChSDK();
        }
        return instance;
    }

    /**
     * JSON text stored by loginCustom. When non-empty, it is parsed and attached as "ext" to the
     * login result. Nothing clears it, so later plain logins also carry the last value.
     */
    private String loginCustomData = "";

    //应用Code，从SDK参数中读取
    private String productCode = "";

    //应用Key，从SDK参数中读取
    private String productKey = "";

    /**
     * 初始化SDK，并注册各类回调
     *
     * @param context
     *            参数为当前Activity类
     */
    public void initSDK(final Activity context) {
        // These fields feed every Sdk.init call in this class, including the deferred one in the
        // permission callback and the one in login, so they are set before any branch below.
        productCode = U8SDK.getInstance().getSDKParams().getString("QuickProductCode");
        productKey = U8SDK.getInstance().getSDKParams().getString("QuickProductKey");

        //Android 6.0及以上需先申请运行时权限，授权后再初始化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Channel type 23 also needs the two SMS permissions; any other channel type checks
            // only phone state and external storage.
            if (Extend.getInstance().getChannelType() == 23) {
                try {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
                        Sdk.getInstance().init(context, productCode, productKey);
                    } else {
                        // Request code 1 is the one the permission callback registered below waits
                        // for, so init is deferred until the user answers.
                        ActivityCompat.requestPermissions(context,
                                new String[] {
                                        Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.SEND_SMS,
                                        Manifest.permission.READ_SMS },
                                1);
                    }
                } catch (Exception e) {
                    // If checking a permission throws, the same request is issued as when a
                    // permission is missing.
                    ActivityCompat.requestPermissions(context,
                            new String[] {
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.SEND_SMS,
                                    Manifest.permission.READ_SMS },
                            1);
                }
            } else {
                try {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Sdk.getInstance().init(context, productCode, productKey);
                    } else {
                        ActivityCompat.requestPermissions(context,
                                new String[] {
                                        Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                1);
                    }
                } catch (Exception e) {
                    ActivityCompat.requestPermissions(context,
                            new String[] {
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE },
                            1);
                }
            }
        } else {
            // Below Android 6.0 permissions are granted at install time, so init runs directly.
            Sdk.getInstance().init(context, productCode, productKey);
        }

        // Init success sets isInited, which login reads to decide whether it must re-run init.
        // Success and failure reach U8SDK as result codes 1 and 2.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {
                isInited = true;
                U8SDK.getInstance().onResult(1, "init successfully");
            }

            @Override
            public void onFailed(String msg, String trace) {
                U8SDK.getInstance().onResult(2, "init failed");
            }

        });

        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {

                // Builds the login result JSON from uid, token, username and the channel type as
                // text (type 23 becomes "23"). If a JSON error occurs, including loginCustomData
                // that cannot be parsed, it is only printed and no login result is sent.
                String uid = userInfo.getUID();
                String token = userInfo.getToken();
                try {
                    JSONObject json = new JSONObject();
                    json.put("uid", uid);
                    json.put("token", token);
                    json.put("username", userInfo.getUserName());
                    json.put("childChannel", ""+Extend.getInstance().getChannelType());
                    if(!TextUtils.isEmpty(loginCustomData)){
                        JSONObject ext = new JSONObject(loginCustomData);
                        json.put("ext", ext);
                    }
                    U8SDK.getInstance().onLoginResult(json.toString());
                }
                catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg, String trace) {
                // A failure is reported twice: first with code 5 and a plain message, then with
                // code 500 and a JSON object holding code and message.
                U8SDK.getInstance().onResult(5, "login failed: "+msg +", " + trace);
                try {
                    JSONObject json = new JSONObject();
                    json.put("code", 500);
                    json.put("message", "login failed: "+msg +", " + trace);
                    U8SDK.getInstance().onResult(500, json.toString());
                }
                catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
                // Cancellation uses the same code 5 as a failure but sends no code 500 JSON
                // result.
                U8SDK.getInstance().onResult(5, "login failed");
            }
        });

        // A logout and a successful account switch both end in U8SDK.onLogout; their failures and
        // a cancelled switch do nothing.
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

            @Override
            public void onSuccess() {
                U8SDK.getInstance().onLogout();
            }

            @Override
            public void onFailed(String msg, String trace) {

            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) { U8SDK.getInstance().onLogout(); }

            @Override
            public void onFailed(String msg, String trace) {

            }

            @Override
            public void onCancel() {

            }
        });

        // Pay outcomes are not forwarded to U8SDK from here, since all three callbacks are empty.
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {

            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {

            }

            @Override
            public void onCancel(String cpOrderID) {

            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

            @Override
            public void onSuccess() {
                // Once the channel confirms exit, the U8SDK activity is finished and the process
                // ends with status 0.
                U8SDK.getInstance().getContext().finish();
                System.exit(0);
            }

            @Override
            public void onFailed(String msg, String trace) {

            }
        });


        // Each lifecycle override passes the event to the channel Sdk with the activity given to
        // initSDK, then calls the adapter's own handler.
        U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter(){

            @Override
            public void onRequestPermissionResult(int requestCode,String[] permissions,int[] grantResults){
                // Handles only request code 1, issued by initSDK. If all are granted, the deferred
                // init runs; otherwise a toast is shown and the game exits. An interrupted request,
                // with no results, is ignored.
                if(requestCode == 1 && grantResults.length > 0) {
                    // Starts true and is cleared by any denied entry; for example, results
                    // {GRANTED, DENIED} leave it false and lead to the exit branch.
                    boolean granted = true;
                    for (int grantResult : grantResults) {
                        granted = granted && grantResult == PackageManager.PERMISSION_GRANTED;
                    }
                    if(granted) {
                        Sdk.getInstance().init(context, productCode, productKey);
                    } else {
                        Toast.makeText(context, "缺失相关权限，无法继续游戏", Toast.LENGTH_LONG).show();
                        U8SDK.getInstance().getContext().finish();
                        System.exit(0);
                    }
                }
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                Sdk.getInstance().onActivityResult(context, requestCode, resultCode, data);
                super.onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onCreate() {
                Sdk.getInstance().onCreate(context);
                super.onCreate();
            }

            @Override
            public void onPause() {
                Sdk.getInstance().onPause(context);
                super.onPause();
            }

            @Override
            public void onResume() {
                Sdk.getInstance().onResume(context);
                super.onResume();
            }

            @Override
            public void onNewIntent(Intent newIntent) {
                Sdk.getInstance().onNewIntent(newIntent);
                super.onNewIntent(newIntent);
            }

            @Override
            public void onStop() {
                Sdk.getInstance().onStop(context);
                super.onStop();
            }

            @Override
            public void onDestroy() {
                Sdk.getInstance().onDestroy(context);
                super.onDestroy();
            }

            @Override
            public void onRestart() {
                Sdk.getInstance().onRestart(context);
                super.onRestart();
            }

            @Override
            public void onStart() {
                Sdk.getInstance().onStart(context);
                super.onStart();
            }

        });
    }
    /**
     * Set only by the init notifier's onSuccess and never reset; login reads it.
     */
    private boolean isInited = false;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * first builds QuickChSDK. Message 0 starts the channel login; other codes are ignored.
     */
    private Handler loginHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            switch (msg.what){
                case 0:
                    User.getInstance().login(U8SDK.getInstance().getContext());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 登录<br>
     * 若SDK尚未初始化完成，则先初始化，3秒后再发起登录
     */
    public void login() {
        // When not yet initialized, init is re-run and a background thread waits 3000 ms, then
        // posts message 0 so that login runs on the handler's thread. The login is attempted after
        // the delay whether or not init has succeeded by then.
        if(!isInited){
            Sdk.getInstance().init(U8SDK.getInstance().getContext(), productCode, productKey);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                        loginHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        // If the sleep is interrupted, no login message is posted and this login
                        // attempt ends.
                        e.printStackTrace();
                    }
                }
            }).start();
        }else{
            User.getInstance().login(U8SDK.getInstance().getContext());
        }
    }

    public void loginCustom(String action){
        // Stored before login so the login notifier can attach it to the result.
        loginCustomData = action;
        login();
    }

    /**
     * 提交角色数据到渠道
     */
    public void submitExtraData(UserExtraData extraData) {
        // Fields that UserExtraData does not carry get fixed values: the party name and friend
        // list use a fixed placeholder text, the gender is a fixed text, and the other party and
        // profession fields are empty.
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        // Numeric values are turned into text by concatenation, e.g. server id 1001 becomes
        // "1001".
        gameRoleInfo.setServerID(extraData.getServerID() + "");
        gameRoleInfo.setServerName(extraData.getServerName());
        gameRoleInfo.setGameRoleName(extraData.getRoleName());
        gameRoleInfo.setGameRoleID(extraData.getRoleID());
        gameRoleInfo.setGameBalance(extraData.getMoneyNum()+"");
        gameRoleInfo.setVipLevel(extraData.getVip());
        gameRoleInfo.setGameUserLevel(extraData.getRoleLevel());
        gameRoleInfo.setPartyName("无");
        gameRoleInfo.setRoleCreateTime(extraData.getRoleCreateTime()+"");
        gameRoleInfo.setPartyId("");
        gameRoleInfo.setGameRoleGender("男");
        gameRoleInfo.setGameRolePower(extraData.getPower());
        gameRoleInfo.setPartyRoleId("");
        gameRoleInfo.setPartyRoleName("");
        gameRoleInfo.setProfessionId("");
        gameRoleInfo.setProfession("");
        gameRoleInfo.setFriendlist("无");

        // A role counts as newly created when its level-up time is less than 100 after its
        // creation time. For example, creation 5000 and level-up 5050 differ by 50, so a creation
        // record is sent first.
        if((extraData.getRoleLevelUpTime() - extraData.getRoleCreateTime()) < 100){
            //创建角色提交
            Log.d("----TEST----", "创角...");
            User.getInstance().setGameRoleInfo(U8SDK.getInstance().getContext(), gameRoleInfo, true);
        }
        //每次都提交一次非创角数据
        Log.d("----TEST----", "升级...");
        // This non-creation submission runs on every call, so a newly created role is sent twice,
        // first flagged true and then false.
        User.getInstance().setGameRoleInfo(U8SDK.getInstance().getContext(), gameRoleInfo, false);
    }

    /**
     * 注销登录
     */
    public void logout() {
        User.getInstance().logout(U8SDK.getInstance().getContext());
    }

    /**
     * 退出SDK<br>
     * 渠道不提供退出框时，先弹出确认框
     */
    public void exitSDK() {
        // When the channel shows its own exit dialog, exit is called directly. Otherwise a local
        // confirm dialog calls exit only from the positive button, and the negative button just
        // closes it.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(U8SDK.getInstance().getContext());
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(U8SDK.getInstance().getContext());
            builder.setTitle("退出");
            builder.setMessage("是否退出游戏?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Sdk.getInstance().exit(U8SDK.getInstance().getContext());
                }
            });
            builder.setNegativeButton("取消", null);
            builder.show();
        }
    }

    /**
     * 支付
     *
     * @param params 支付参数，包含订单和角色信息
     */
    public void pay(PayParams params) {
        // The balance is sent as "0" and the party name empty instead of being taken from params.
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(params.getServerId());
        gameRoleInfo.setServerName(params.getServerName());
        gameRoleInfo.setGameRoleName(params.getRoleName());
        gameRoleInfo.setGameRoleID(params.getRoleId());
        gameRoleInfo.setGameUserLevel( String.valueOf(params.getRoleLevel()));
        gameRoleInfo.setVipLevel(params.getVip());
        gameRoleInfo.setGameBalance("0");
        gameRoleInfo.setPartyName("");

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(params.getOrderID()); // 订单号
        orderInfo.setGoodsName(params.getProductName()); // 商品名称
        orderInfo.setCount(1); // 购买数量，固定为1
        orderInfo.setAmount(params.getPrice()); // 价格
        orderInfo.setGoodsID(params.getProductId()); // 游戏侧商品id
        // The same fixed string is sent for every order, whatever the params hold.
        orderInfo.setExtrasParams("extra"); // 透传字段

        Payment.getInstance().pay(U8SDK.getInstance().getContext(), orderInfo, gameRoleInfo);
    }

    public String getSubChannelId(){
        // Returns the channel type as decimal text, the same value placed in the login result's
        // childChannel field.
        int childChannelId = Extend.getInstance().getChannelType();
        return childChannelId + "";
    }
}
