package com.u8.sdk;

/**
 * 头像插件
 */
public interface IInvite extends IPlugin{
	/**
	 * Plugin type 7 marks the avatar plugin in this interface family.
	 */
	int PLUGIN_TYPE = 7;

	/**
	 * 设置头像
	 * @param roleId 角色id
	 */
	void setAvatarWithRoleId(String roleId, String uploadUrl);

	/**
	 * 打开或关闭下载进度条
	 * @param flag 0 打开  其它关闭
	 */
	void openOrCloseDownload(String flag);

	/**
	 * 返回当前下载进程
	 */
	void getDownloadProportionInfo();
	/**
	 * 判断当前包是否是小包
	 */
	void isSmallPkg();
}
