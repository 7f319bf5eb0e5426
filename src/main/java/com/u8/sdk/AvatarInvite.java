/*
 * Adapts the avatar plugin interface to the AvatarSDK singleton. Construction initialises that SDK
 * with the U8SDK activity, and the plugin calls forward to the matching AvatarSDK methods.
 */
package com.u8.sdk;

public class AvatarInvite implements IInvite{

	/**
	 * This must run before setAvatarWithRoleId, because init installs the activity callback that
	 * turns crop results into uploads.
	 */
	public AvatarInvite(){
		AvatarSDK.getInstance().init(U8SDK.getInstance().getContext());
	}
	
	@Override
	public boolean isPluginInited() {
		return true;
	}
	
	@Override
	public void setupWithParams(String param) {
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}

	@Override
	public void setAvatarWithRoleId(String roleId,String url) {
		AvatarSDK.getInstance().setAvatarWithRoleId(roleId,url);
	}

	@Override
	public void openOrCloseDownload(String flag) {
		AvatarSDK.getInstance().openOrCloseDownload(flag);
	}

	@Override
	public void getDownloadProportionInfo() {
		AvatarSDK.getInstance().getDownloadProportionInfo(U8SDK.getInstance().getContext());
	}

	@Override
	public void isSmallPkg() {
		AvatarSDK.getInstance().isSmallPkg(U8SDK.getInstance().getContext());
	}


	
}
