/*
 * Bridges a Unity game to the U8 channel SDK and to device services. Unity calls the public
 * methods here, and most of them forward to the U8Platform, U8User, U8Analytics or U8Push
 * singletons. SDK results return to the game as JSON strings through sendCallback, which targets
 * one fixed game object. JSON sent by the game is parsed into PayParams or UserExtraData before a
 * payment or a data submission. onCreate sets everything up in a fixed order, the lifecycle
 * callbacks notify U8SDK before the superclass runs, and a battery receiver keeps
 * curBatteryPercent current until onDestroy unregisters it.
 */
package com.cy.xngame;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.tencent.gcloud.voice.GCloudVoiceEngine;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.platform.U8ExitListener;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.plugin.U8Analytics;
import com.u8.sdk.plugin.U8Push;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.utils.GUtils;
import com.u8.sdk.verify.UToken;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class XNGameNativeActivity extends UnityPlayerActivity {

	protected static final String LOG_TAG = "XNGame";
	
    /**
     * Name of the Unity game object that receives every SDK callback; the CALLBACK_* constants
     * below are the method names invoked on it.
     */
    public static final String CALLBACK_GAMEOBJECT_NAME = "(u8sdk_callback)";
    public static final String CALLBACK_INIT = "OnInitSuc";
    public static final String CALLBACK_LOGIN = "OnLoginSuc";
    public static final String CALLBACK_PAY = "OnPaySuc";
    public static final String CALLBACK_LOGOUT = "OnLogout";
    public static final String CALLBACK_PLUGIN = "OnPluginSuc";
    public static final String CALLBACK_SWITCH_LOGIN = "OnSwitchLogin";

    /**
     * Battery level as a whole-number percentage stored in a float. It starts at 1 until the first
     * battery broadcast arrives.
     */
    protected float curBatteryPercent = 1;
    
    
    /**
     * Key of the application-level manifest meta-data entry read by initSubChannelID.
     */
    protected static final String Meta_SubChannelId = "CY_SubChannelID"; 
    
    
    static{
		// Loads the dsnative library when the class loads, so the native initreadFromAssets method
		// can be bound before onCreate calls it.
		System.loadLibrary("dsnative");
	}
	
	/**
	 * Filled from manifest meta-data by initSubChannelID; an empty string means the key is absent.
	 */
	protected String subChannelId = "";
    /**
     * Assigned in onCreate; LoadBytes depends on it, so LoadBytes must not be called before
     * onCreate.
     */
    protected AssetManager assetManager;
	/**
	 * Native method that receives the asset manager once, during onCreate.
	 */
	public native void initreadFromAssets(AssetManager assetManager);
    
    
    // Hides the status bar, and also the navigation bar where supported
    @SuppressLint("NewApi")
	private void hideStatusNavigationBar()
    {
		 // Below API 16 only the fullscreen window flag is available, so the navigation bar stays
		 // visible on those devices.
		 if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		 {
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 }
		 else
		 {
		  // From API 16 on, the decor view's system UI flags hide both bars and keep the layout
		  // stable, so content does not resize when the bars reappear.
		  View decorView = getWindow().getDecorView();
		//Hide both the navigation bar and the status bar.
		  int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		  decorView.setSystemUiVisibility(uiOptions);
		 }
   }



	/**
	 * Registers a single listener for every SDK event. Each handler builds a JSON object with
	 * "code" set to "1" for success or "-1" with a "msg" for failure, then posts it to Unity under
	 * the matching CALLBACK_* method.
	 */
	private void initSDK() {
    	U8Platform.getInstance().init(this, new U8InitListener() {

			@Override
			public void onInitResult(int resultCode, String message) {
				
				Log.d("U8SDK", "init result.code:"+resultCode+";msg:"+message);
				
		        JSONObject json = new JSONObject();
		        
		        try {
		            // The SDK reports a successful init with result code 1; any other code is sent
		            // to the game as a failure.
		            if(resultCode ==1){
		                json.put("code", "1");
		            }
		            else{
		                json.put("code", "-1");
		                json.put("msg", "初始化失败");
		            }
		        } catch (Exception e) {
		              e.printStackTrace();
		        }            
		        
		        sendCallback(CALLBACK_INIT, json.toString());
				
			}

			@Override
			public void onLoginResult(int resultCode, UToken token) {
				
		        JSONObject json = new JSONObject();
		        
		        try
		        {
		        	// A null token and an unsuccessful token are both sent as code -1. Only a null
		        	// token uses the fixed message; an unsuccessful token passes its own message
		        	// through.
		        	if(token == null){
		        		json.put("code", "-1");
		                json.put("msg", "登录失败,请重试...");
		        	}else if (token.isSuc()){
		        		json.put("isSuc", token.isSuc());
		        		// isSwitchAccount is false here and true in onSwitchAccount, which lets
		        		// the game tell a fresh login from an account switch when both use the
		        		// same payload shape.
		        		json.put("isSwitchAccount", false);
		        		json.put("code", "1");
		                JSONObject data = new JSONObject();
		                data.put("userID",token.getUserID());
		                data.put("sdkUserID",token.getSdkUserID());
		                data.put("username",token.getUsername());
		                data.put("sdkUsername",token.getSdkUsername());
		                data.put("token",token.getToken());
		                data.put("extension",token.getExtension());
		                
		                json.put("data", data);
		                
		        	}else{
		        		json.put("code", "-1");
		                json.put("msg", token.getMessage());
		        	}
		            
		        } catch (Exception e) {
		              e.printStackTrace();
		        }   
		        
		        sendCallback(CALLBACK_LOGIN, json.toString());
				
			}

			@Override
			public void onLogout() {
				
		        JSONObject json = new JSONObject();
		        
		        try {
		              json.put("code", "1");
		        } catch (Exception e) {
		              e.printStackTrace();
		        }            
		        
		        sendCallback( CALLBACK_LOGOUT, json.toString());
				
			}

			@Override
			public void onPayResult(int resultCode, String message) {
				
				Log.d("U8SDK", "pay result. code:"+resultCode+";msg:"+message);
		    	
		        JSONObject json = new JSONObject();
		        
		        try {
		            // Payment success is result code 10, not 1 as for init. On success the order
		            // ID is taken from U8Platform rather than from the message.
		            if(resultCode ==10){
		                json.put("code", "1");
		                
		                json.put("orderID", U8Platform.getInstance().getOrderId());
		            }
		            else{
		                json.put("code", "-1");
		                json.put("msg",message);
		            }
		        } catch (Exception e) {
		              e.printStackTrace();
		        }   
		              
		        sendCallback(CALLBACK_PAY, json.toString());
				
			}

			@Override
			public void onPluginResult(int resultCode, String msg) {
				
		        // Plugin results skip JSON wrapping: the SDK's message string goes to Unity as is,
		        // and resultCode is dropped.
		        sendCallback(CALLBACK_PLUGIN, msg);
				
			}

			@Override
			public void onSwitchAccount(UToken token) {
				
			
		        JSONObject json = new JSONObject();
		        
		        try
		        {
		        	// A null token, and a token that is not successful, both produce code -1 with
		        	// the same fixed message. isSuc is included whenever a token exists.
		        	if(token == null){
		        		json.put("code", "-1");
		                json.put("msg", "切换账号失败");
		        	}else {
		        		json.put("isSuc", token.isSuc());
		        		json.put("isSwitchAccount", true);
		        		
		        		if(token.isSuc()){
		        			
		        			json.put("code", "1");
			                JSONObject data = new JSONObject();
			                data.put("userID",token.getUserID());
			                data.put("sdkUserID",token.getSdkUserID());
			                data.put("username",token.getUsername());
			                data.put("sdkUsername",token.getSdkUsername());
			                data.put("token",token.getToken());
			                data.put("extension",token.getExtension());
			                
			                json.put("data", data);
		        			
		        		}else{
		        			json.put("code", "-1");
			                json.put("msg", "切换账号失败");
		        		}
		        		
		        	}
		            
		        } catch (Exception e) {
		              e.printStackTrace();
		        }   
		        
		        Log.d("U8SDK", "switchAccount result. msg:"+json.toString());

		        sendCallback(CALLBACK_SWITCH_LOGIN, json.toString());
				
			}
			
		});
    }
    
    /**
     * Maps the game's role-data JSON onto UserExtraData. Because getInt and getString throw on
     * missing keys, a JSONException stops filling at the first absent field, and the object is
     * returned with only the fields set before that point.
     */
    private UserExtraData parseGameData(String data){
    	
    	UserExtraData extraData = new UserExtraData();
    	
    	try {
			JSONObject json = new JSONObject(data);
			
    		extraData.setDataType(json.getInt("dataType"));
    		extraData.setRoleID(json.getString("roleId"));
    		extraData.setRoleName(json.getString("roleName"));
    		extraData.setRoleLevel(json.getString("roleLevel"));
    		extraData.setServerID(json.getInt("zoneId"));
    		extraData.setServerName(json.getString("zoneName"));
    		extraData.setMoneyNum(json.getInt("balance"));
    		extraData.setPower(json.getString("roleFight"));
    		extraData.setVip(json.getString("vipLevel"));
    		extraData.setRoleGender(json.getInt("roleSex"));
    		// roleJob arrives as an int, but the profession ID is stored as a string; for example
    		// 3 becomes "3".
    		extraData.setProfessionID(json.getInt("roleJob")+"");
    		extraData.setProfessionName(json.getString("roleJobName"));
    		
    		// realm is only copied when non-empty, so an empty realm leaves the UserExtraData
    		// default in place.
    		if(!TextUtils.isEmpty(json.getString("realm"))){
    			extraData.setRealm(json.getString("realm"));
    		}
    		
    		if(json.getString("roleExtion")!=null)
    			extraData.setExt(new JSONObject(json.getString("roleExtion")));
    		
    		String _createTime = json.getString("roleCTime");
    		String _upLvTime = json.getString("roleLevelMTime");
    		
    		// Times are trimmed and set only when non-blank; for example " 1700000000 " becomes
    		// 1700000000L. A non-numeric value throws NumberFormatException, which the
    		// JSONException handler does not catch.
    		if(!TextUtils.isEmpty(_createTime.trim())){
    			extraData.setRoleCreateTime(Long.valueOf(_createTime.trim()));
    		}
    		
    		if(!TextUtils.isEmpty(_upLvTime.trim())){
    			extraData.setRoleLevelUpTime(Long.valueOf(_upLvTime.trim()));
    		}
    		
		} catch (JSONException e) {
			e.printStackTrace();
		}
	  
		return extraData;
    }
    
    
    /**
     * Maps the game's payment JSON onto PayParams. Any exception is caught, so a malformed or
     * incomplete payload still returns a partly filled object, and pay forwards it.
     */
    private PayParams parsePayParams(String data){
    	
    	 PayParams p = new PayParams();
    	 
    	 try {
    		 
    		JSONObject obj = new JSONObject(data);
    			
    		p.setOrderID(obj.getString("orderId"));
    		p.setProductId(obj.getString("productId"));
    		p.setProductName(obj.getString("productName"));
    		p.setProductDesc(obj.getString("productDesc"));
    		p.setPrice(obj.getInt("price"));
    		// The ratio is always forced to 0 and is never read from the payload.
    		p.setRatio(0);
    		p.setBuyNum(obj.getInt("buyNum"));
    		p.setCoinNum(obj.getInt("coinNum"));
    		p.setServerId(obj.getString("serverId"));
    		p.setServerName(obj.getString("serverName"));
    		p.setRoleId(obj.getString("roleId"));
    		p.setRoleName(obj.getString("roleName"));
    		p.setRoleLevel(obj.getInt("roleLevel"));
    		p.setPayNotifyUrl(obj.getString("payNotifyUrl"));
    		p.setVip(obj.getString("vip"));
    		p.setExtension(obj.getString("extension"));

    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	 
    	return p;
    }
    
    /**
     * Reads the stream to its end in 1024-byte chunks and closes it. If an IOException occurs, the
     * bytes gathered so far are returned and the error is ignored.
     */
    private byte[] readtextbytes(InputStream is) { 
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
 
      int len = 0;
      try { 
         while((len = is.read(buffer)) != -1) {
             baos.write(buffer,0,len);
         }
         baos.close();
         is.close();
      } catch(IOException e) { 

      }
      return baos.toByteArray();
    }
    
    /**
     * 提示信息
     * @param tip
     */
    private void tip(final String tip){
    	
    	// Toasts must be shown on the UI thread, so the work is posted through the SDK's
    	// main-thread helper.
    	U8SDK.getInstance().runOnMainThread(new Runnable(){

			@Override
			public void run() {
				Toast.makeText(XNGameNativeActivity.this, tip, Toast.LENGTH_SHORT).show();
			}
    		
    	});
    }
    
    /**
     * Returns the SDK's sub-channel ID, not the subChannelId field that initSubChannelID fills
     * from the manifest.
     */
    public String GetSubChannelId()
    {
    	return U8Platform.getInstance().getSubChannelId();
    }
	
	public byte[] LoadBytes(String st) {
       InputStream buff = null;
       try {
           // The path is relative to the APK's assets folder. If opening it fails, the message is
           // printed and a null stream is handed on.
           buff = assetManager.open(st);
       } catch (IOException e) {
           System.err.println(e.getMessage());
       }
       return readtextbytes(buff);
   }
	
	/**
     * 进入渠道平台
     */
    public void enterPlatform(){
		// Opens the same account-center UI as showAccountCenter and showToolBar.
		U8Platform.getInstance().showAccountCenter();
	}
    
    /**
     * 注销
     */
    public void logout(){
    	U8Platform.getInstance().logout();
    }
    
    /**
     * 显示用户中心
     */
    public void showAccountCenter(){
    	U8Platform.getInstance().showAccountCenter();
    }
    
    public void showToolBar() {
    	U8Platform.getInstance().showAccountCenter();
    }
    
    public void hideToolBar() {}
    
    public void nativeLog(String log)
    {
        Log.d("U8_LOG_UNITY", log);
    }
    
    /**
     * Converts available memory from bytes to whole megabytes using integer division; for example
     * 3,221,225,472 bytes gives "3072". Returns "-1" when the activity service cannot be obtained.
     */
    public String getAvailMemory() {

	    ActivityManager am = (ActivityManager)U8SDK.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
	    if (am != null) {
	        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
	        am.getMemoryInfo(mi);
	        return Long.toString(mi.availMem / (1024 * 1024));// 将获取的内存大小规格化
	    }
	    
	    else 
	    {
	    	return "-1";
	    }
	}
    
    public String getCpuInfo() {
       String cpuInfo = "";
       try {
           // Reads /proc/cpuinfo through a child process rather than a file stream.
           String[] command = { "/system/bin/cat", "/proc/cpuinfo" };
           ProcessBuilder processBuilder = new ProcessBuilder(command);
           Process process = processBuilder.start();
           StringBuffer stringBuffer = new StringBuffer();
           BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
           String line = br.readLine();

           // Lines are joined with no separator, so line breaks are lost. The result is
           // lowercased, and an IOException leaves it as an empty string.
           while(line != null) {
               stringBuffer.append(line);
               line = br.readLine();
           }

           br.close();
           cpuInfo = stringBuffer.toString().toLowerCase();
       } catch(IOException ex) {}

       return cpuInfo;
    }
    
    public String getChannelID()
    {    	
    	return U8SDK.getInstance().getCurrChannel();
    }
    
    public String getCustomParam()
    {
        return U8SDK.getInstance().getCustomParam();
    }
    
    public String getDeviceID()
    {
    	return GUtils.getDeviceID(this);
    }
    
    /**
     * Returns a code string: "1" for mobile data, "2" for Wi-Fi, and "0" both when no network is
     * active and for any other network type, such as ethernet.
     */
    public String getNetWorkInfo() {
        String networkType = "0";
        NetworkInfo activeNetworkInfo = ((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if(activeNetworkInfo == null) {
            networkType = "0";
        } else {
            int type = activeNetworkInfo.getType();
            if(type == ConnectivityManager.TYPE_MOBILE) {
                networkType = "1";
            } else if(type == ConnectivityManager.TYPE_WIFI) {
                networkType = "2";
            }
        }
        return networkType;
    }
    
    public float getCurBatteryPercent() {
        return this.curBatteryPercent;
    }
    
    public String getOrderId()
    {
        return U8Platform.getInstance().getOrderId();
    }

    
    
    /**
     * These three checks ask the channel's user plugin whether it implements the named operation,
     * so the game can hide UI the channel does not provide.
     */
    public boolean  isSupportAccountCenter(){
    	return U8User.getInstance().isSupport("showAccountCenter");
    }
    
    public boolean isSupportExit(){
    	return U8User.getInstance().isSupport("exit");
    }
    
    public boolean isSupportLogout(){
    	return U8User.getInstance().isSupport("logout");
    }
    
    public void login()
    {
        U8Platform.getInstance().login(this);
    }
    
    /**
     * Adds the device model to the caller's JSON with spaces turned into '+'; for example "Pixel 7
     * Pro" becomes "Pixel+7+Pro". If params is not valid JSON, only the stack trace is printed and
     * no login starts.
     */
    public void loginCustom(String params) 
    {
        try {  
            JSONObject jsonObj = new JSONObject(params);   
            jsonObj.put("model", Build.MODEL.replaceAll(" ", "+"));
            U8Platform.getInstance().login(this, jsonObj.toString());
        }catch(JSONException e) {   
            e.printStackTrace();   
            
        }  

    }
    
    public void openOrCloseDownload(String params)
    {
        U8Platform.getInstance().openOrCloseDownload(params);
    }
    
    public void isSmallPkg()
    {
        U8Platform.getInstance().isSmallPkg();
    }
    
    public void getDownloadProportionInfo()
    {
        U8Platform.getInstance().getDownloadProportionInfo();
    }
    
    /**
     * Parses the payload first, so a malformed payload still reaches the SDK as a partly filled
     * PayParams. The outcome arrives later through onPayResult.
     */
    public void pay(String data)
    {
    	
		PayParams p = parsePayParams(data);
		
    	U8Platform.getInstance().pay(this, p);
    	
    }
    
    public void submitExtraData(String data)
    {
    	
		UserExtraData extraData = parseGameData(data);
		
    	U8Platform.getInstance().submitExtraData(extraData);
    	
    }
    
    /**
     * Posts asynchronously to the Unity game object; a null message is sent as an empty string.
     */
    public void sendCallback(String method,String msg){
    	
    	UnityPlayer.UnitySendMessage (CALLBACK_GAMEOBJECT_NAME, method, msg==null?"":msg); 
    }
    
    /**
     * Opens the URL in whatever app handles ACTION_VIEW. NEW_TASK lets the viewer start as its own
     * task.
     */
    public void addCustomerService(final String url) {
        Log.d("----TEST----", "addCustomerService: " + url);

        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
    }
    
    /**
     * 退出游戏
     */
    public void exit() {
    	
        // The SDK either runs the channel's own exit flow or calls onGameExit to let the game
        // confirm exit itself.
        U8Platform.getInstance().exitSDK(new U8ExitListener(){

            @Override
            public void onGameExit() {

                AlertDialog.Builder builder = new AlertDialog.Builder(XNGameNativeActivity.this);
                builder.setTitle("退出确认");
                builder.setMessage("现在还早，要不要再玩一会？");
                // The dialog can be cancelled with back. The positive button does nothing beyond
                // closing it, so the player stays in the game.
                builder.setCancelable(true);
                builder.setPositiveButton("好吧", new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface di, int arg) {

                    }
                });

                builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener(){

                    @Override
                    public void onClick(DialogInterface di, int arg) {

                        // The neutral button finishes the activity and then ends the whole
                        // process, so no other lifecycle work runs after it.
                        finish();
                        System.exit(0);							
                    }});

                builder.show();
            }
        });
    }
    
    /**
     * The analytics methods from here to failTask pass their arguments straight to the U8Analytics
     * singleton, with no parsing or checks on this side.
     */
    public void logEvent(String event, String label)
    {
    	U8Analytics.getInstance().logEvent(event, label);
    }
    
    public void logError(String errorId, String message)
    {
    	U8Analytics.getInstance().logError(errorId, message);
    }
    
    public void logTimedEventBegin(String key){
    	
    	U8Analytics.getInstance().logTimedEventBegin(key);
    }
    
    public void logTimedEventEnd(String key){
    	
    	U8Analytics.getInstance().logTimedEventEnd(key);
    }
    
    public void startLevel(String params)
    {
    	U8Analytics.getInstance().startLevel(params);
    }
    
    public void failLevel(String params)
    {
    	U8Analytics.getInstance().failLevel(params);
    }
    
    public void finishLevel(String params)
    {
    	U8Analytics.getInstance().finishLevel(params);
    }
    
    public void setCaptureUncaughtException(boolean enable)
    {
        U8Analytics.getInstance().setCaptureUncaughtException(enable);
    }

    public void setSessionContinueMillis(long millis)
    {
        U8Analytics.getInstance().setSessionContinueMillis(millis);
    }
    
    public void startSession()
    {
    	U8Analytics.getInstance().startSession();
    }
    
    public void stopSession()
    {
    	U8Analytics.getInstance().stopSession();
    }
    
    public void setAccount(String account)
    {
		U8Analytics.getInstance().setAccount(account);
    }
    /**
     * 注册统计 
     * @param info
     */
    public void adRegister(String info)
    {
    	U8Analytics.getInstance().adRegister(info);
    }
    
    public void adCreateRole(String info)
    {
    	U8Analytics.getInstance().adCreateRole(info);
    }
    
    public void adLogin(String info)
    {
    	U8Analytics.getInstance().adLogin(info);
    }
    
    public void onChargeRequest(String info)
    {    
        U8Analytics.getInstance().onChargeRequest(info);
    }
    
    public void onChargeSuccess(String info)
    {    
        U8Analytics.getInstance().onChargeSuccess(info);
    }
    
    public void onChargeFail(String info)
    {    
        U8Analytics.getInstance().onChargeFail(info);
    }
    
    public void onReward(String info)
    {    
        U8Analytics.getInstance().onReward(info);
    }
    
    public void onPurchase(String info)
    {    
        U8Analytics.getInstance().onPurchase(info);
    }
    
    public void onUse(String info)
    {    
        U8Analytics.getInstance().onUse(info);
    }
    
    public void onChargeOnlySuccess(String info)
    {    
        U8Analytics.getInstance().onChargeOnlySuccess(info);
    }
    
    
    public void startTask(String info)
    {    
        U8Analytics.getInstance().startTask(info);
    }
    
    public void finishTask(String info)
    {    
        U8Analytics.getInstance().finishTask(info);
    }
    
    public void failTask(String info)
    {    
        U8Analytics.getInstance().failTask(info);
    }
    
    /**
     * Inner class so it can write the activity's curBatteryPercent field directly.
     */
    class BatteryChangedReceiver extends BroadcastReceiver 
	{
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			String action = intent.getAction();
            if (action.equalsIgnoreCase(Intent.ACTION_BATTERY_CHANGED)) 
            {
                int level = intent.getIntExtra("level", 1);
                int scale = intent.getIntExtra("scale", 1);
                // Integer arithmetic: the multiply runs before the divide. For example level 7 and
                // scale 8 give 700 / 8 = 87, stored as 87.0. If an extra is missing it defaults to
                // 1, so the scale is never a zero default.
                curBatteryPercent = 100 * level/scale;
            }
		}
	}
	
    private BroadcastReceiver batteryReceiver;
    /**
     * Safe to call more than once, because the field is cleared after the first unregister.
     */
    protected void unRegisterBatteryReceiver()
    {
        if (batteryReceiver!=null) {
        	unregisterReceiver(batteryReceiver);
		}
        batteryReceiver = null;
    }
    
    protected void registerBatteryReceiver()
    {
        batteryReceiver = new BatteryChangedReceiver();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
        // right after registering rather than waiting for the next change.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }
    
    /**
     * Returns null when the component cannot be found. The caller must null-check, as
     * getMetaDataStringFromActivity does.
     */
    protected Bundle getActivityMetaDataBundle(PackageManager pm, ComponentName componentName) {
        ActivityInfo ai;
        try {
            ai = pm.getActivityInfo(componentName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("getMetaDataBundle", e.getMessage(), e);
            return null;
        }
        return ai.metaData;
    }

    protected Bundle getAppMetaDataBundle(PackageManager pm, String name) {
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(name, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, e.getMessage(), e);
            return null;
        }
        return ai.metaData;
    }

    protected String getMetaDataStringApplication(String tag, String defvalue) {
        String value = defvalue;
        PackageManager pm = getPackageManager();
        Bundle bundle = getAppMetaDataBundle(pm, getPackageName());
        // Uses get().toString() because Android stores numeric meta-data as an Integer. For
        // example a value of 1001 comes back as "1001", where getString would return null.
        if (bundle != null && bundle.containsKey(tag)) {
            value = bundle.get(tag).toString();
        }
        return value;
    }

    protected String getMetaDataStringFromActivity(String tag, String defvalue) {
        String value = defvalue;
        PackageManager pm = getPackageManager();
        Bundle bundle = getActivityMetaDataBundle(pm, this.getComponentName());
        if (bundle != null && bundle.containsKey(tag)) {
            // getString returns null for numeric meta-data, so this variant only suits string
            // values.
            value = bundle.getString(tag);
        }
        return value;
    }

    protected void initSubChannelID() {
        subChannelId = getMetaDataStringApplication(Meta_SubChannelId, "");
    }
    
    
    
    /**
     * Starts the package installer for the file path, then kills this process straight away
     * without waiting for the installer's result. Any exception is logged, and the process then
     * keeps running.
     */
    public void installApk(String fileName){   
        
    	try {
        	File apkfile = new File(fileName);  
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {
			Log.e(LOG_TAG, e.getMessage() + " StackTrace:" + e.getStackTrace().toString());
		}
    
        
    }
    
    /**
     * The push methods below forward tags and aliases to the U8Push singleton without changing
     * them.
     */
    public void setAlias(String alias){
    	
    	U8Push.getInstance().addAlias(alias);
    }
    
    public void delAlias(String alias){
    	U8Push.getInstance().removeAlias(alias);
    }
    
    public void setTags(String tags){
    	U8Push.getInstance().addTags(tags);
    }
    
    public void delTags(String tags){
    	U8Push.getInstance().removeTags(tags);
    }
    
    public void startPush(){
    	U8Push.getInstance().startPush();
    }
    
    public void closePush(){
    	U8Push.getInstance().stopPush();
    }
    
    public void setAvatarWithRoleId(String roleId, String avatarURL){
        Log.d("---TEST---", "url: " + avatarURL);
        U8Platform.getInstance().setAvatarWithRoleId(roleId, avatarURL);
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
    	// The no-title feature must be requested before super.onCreate, because the window's
    	// features are fixed once content is set.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        
        hideStatusNavigationBar();

        CrashHandler crashHandler = CrashHandler.getsInstance();
        crashHandler.init(this);

        // The native side receives its asset manager before the Java field below is assigned.
        initreadFromAssets(this.getAssets());
        // Detaches the surface from the Java window and sets a 32-bit RGBX pixel format for it.
        getWindow().takeSurface(null);
        this.getWindow().setFormat(PixelFormat.RGBX_8888);

        assetManager = getAssets();


    	// The SDK listener is registered before the sub-channel meta-data is read and before the
    	// voice engine and battery receiver start.
    	initSDK();
    	initSubChannelID();

    	GCloudVoiceEngine.getInstance().init(getApplicationContext(),this);
        // Paired with unRegisterBatteryReceiver in onDestroy.
        registerBatteryReceiver();

    }
	
	@Override
    protected void onStart() {
		
    	// Each lifecycle override from here to onRequestPermissionsResult notifies U8SDK before
    	// the superclass, so channel plugins see each event first.
    	U8SDK.getInstance().onStart();
        super.onStart();
    }
	
	@Override
    protected void onRestart() {
		
    	U8SDK.getInstance().onRestart();
        super.onRestart();
    }
	
	@Override
    protected void onResume() {
    	U8SDK.getInstance().onResume();
        super.onResume();
    }

	@Override
    protected void onPause() {
    	U8SDK.getInstance().onPause();
        super.onPause();
    }
    
	@Override
    protected void onStop() {
		
    	U8SDK.getInstance().onStop();
        super.onStop();
    }
	
	@Override
    protected void onDestroy() {
    	
    	U8SDK.getInstance().onDestroy();
    	// Unregistered before super.onDestroy, so the receiver stops updating the field before the
    	// activity is torn down.
    	unRegisterBatteryReceiver();

    	
        super.onDestroy();
    }
	
	@Override
	protected void onNewIntent(Intent intent) {
		
		U8SDK.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);
		
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
		
        U8SDK.getInstance().onActivityResult(requestCode, 
                resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
	                                       int[] grantResults) {
		
		U8SDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
		
        super.onConfigurationChanged(newConfig);
        
    }
	
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
    
}
