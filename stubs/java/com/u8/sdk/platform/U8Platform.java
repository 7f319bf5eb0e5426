/*
 * Stand-in for U8SDK's platform: the game's entry to the SDK. It routes the game's calls to the
 * plugins and the plugins' results to the game's listener.
 */
package com.u8.sdk.platform;

import android.app.Activity;

import com.u8.sdk.IInvite;
import com.u8.sdk.IPay;
import com.u8.sdk.IShare;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.AccountServer;
import com.u8.sdk.verify.UToken;

public class U8Platform implements U8SDK.Listener {

    private static final int CODE_INIT_SUCCESS = 1;
    private static final int CODE_INIT_FAIL = 2;
    private static final int CODE_LOGIN_SUCCESS = 4;
    private static final int CODE_LOGIN_FAIL = 5;

    private static U8Platform instance;

    private U8InitListener listener;
    private String orderId;

    private U8Platform() {
    }

    public static U8Platform getInstance() {
        if (instance == null) {
            instance = new U8Platform();
        }
        return instance;
    }

    public void init(Activity activity, U8InitListener listener) {
        this.listener = listener;
        U8SDK.getInstance().setSDKListener(this);
        U8SDK.getInstance().init(activity);
    }

    @Override
    public void onResult(int code, String msg) {
        switch (code) {
            case CODE_INIT_SUCCESS:
            case CODE_INIT_FAIL:
                listener.onInitResult(code, msg);
                break;
            case CODE_LOGIN_FAIL:
                listener.onLoginResult(code, null);
                break;
            default:
                listener.onPluginResult(code, msg);
        }
    }

    @Override
    public void onLoginResult(String result) {
        UToken token = AccountServer.verify(result);
        listener.onLoginResult(token.isSuc() ? CODE_LOGIN_SUCCESS : CODE_LOGIN_FAIL, token);
    }

    @Override
    public void onLogout() {
        listener.onLogout();
    }

    public void login(Activity activity) {
        U8User.getInstance().login();
    }

    public void login(Activity activity, String customData) {
        U8User.getInstance().login(customData);
    }

    public void logout() {
        U8User.getInstance().logout();
    }

    public void showAccountCenter() {
        U8User.getInstance().showAccountCenter();
    }

    public void submitExtraData(UserExtraData extraData) {
        U8User.getInstance().submitExtraData(extraData);
    }

    public void exitSDK(U8ExitListener exitListener) {
        if (U8User.getInstance().isSupport("exit")) {
            U8User.getInstance().exit();
        } else {
            exitListener.onGameExit();
        }
    }

    public void pay(Activity activity, PayParams params) {
        orderId = params.getOrderID();
        IPay pay = (IPay) U8SDK.getInstance().getPlugin("pay");
        if (pay != null) {
            pay.pay(params);
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSubChannelId() {
        IShare share = (IShare) U8SDK.getInstance().getPlugin("share");
        return share == null ? "" : share.getSubChannelId();
    }

    private IInvite invite() {
        return (IInvite) U8SDK.getInstance().getPlugin("invite");
    }

    public void setAvatarWithRoleId(String roleId, String avatarURL) {
        IInvite invite = invite();
        if (invite != null) {
            invite.setAvatarWithRoleId(roleId, avatarURL);
        }
    }

    public void openOrCloseDownload(String flag) {
        IInvite invite = invite();
        if (invite != null) {
            invite.openOrCloseDownload(flag);
        }
    }

    public void isSmallPkg() {
        IInvite invite = invite();
        if (invite != null) {
            invite.isSmallPkg();
        }
    }

    public void getDownloadProportionInfo() {
        IInvite invite = invite();
        if (invite != null) {
            invite.getDownloadProportionInfo();
        }
    }
}
