/*
 * Lets a player pick or photograph an avatar, crops it to a 128 by 128 square, uploads it to an
 * OSS bucket and asks a scan endpoint to check it. It also relays download progress and a
 * small-package flag from a class reached by reflection. Every outcome goes to U8SDK.onResult as
 * JSON with a code: 36 passed, 37 failed, 50 download progress, 51 small-package flag. init must
 * run first, since its activity callback drives the picker, camera and crop steps.
 * setAvatarWithRoleId stores roleId, uploadUrl and serverId, which the worker thread, upload and
 * scan read later through the shared singleton.
 */
package com.u8.sdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.u8.sdk.utils.U8HttpUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class AvatarSDK {
	/**
	 * Created on first getInstance call, so the dialog, the activity callback and the worker
	 * thread all share one set of fields.
	 */
	private static AvatarSDK instance;
	/**
	 * Set by setAvatarWithRoleId and used as the uploaded file name, giving the object key
	 * serverId/roleId.jpg.
	 */
	private  String roleId = "";
	/**
	 * Prefix for the scan request. The path is appended directly, so the value must end where a
	 * path segment can follow.
	 */
	private  String uploadUrl = "";
	/**
	 * Request codes that onActivityResult switches on. CROP_SMALL_PICTURE is also passed as the
	 * request code for the camera permission request.
	 */
	private static final int CHOOSE_PICTURE = 0;
	private static final int TAKE_PICTURE = 1;
	// 用这个和Activitycallback回调做标示
	private boolean cropStarted;
	/**
	 * Reset to false each time a dialog item is chosen.
	 */
	private boolean cropHandled;
	private static final int CROP_SMALL_PICTURE = 2;
	/**
	 * Camera output file. It is cleared once its crop starts, so a later TAKE_PICTURE result
	 * without a new capture is skipped.
	 */
	protected static Uri tempUri;
	/**
	 * Crop output file, reset to images/temp.jpg on each dialog choice. The worker thread reads
	 * the cropped image back from here.
	 */
	private Uri cropUri;
	/**
	 * Set only by getDownloadProportionInfo. Once it is true, the receiver stops reporting
	 * progress.
	 */
	private boolean isDownloadFinished;
	boolean isDownloading = false;

	public static AvatarSDK getInstance() {
		if (instance == null) {
			instance = new AvatarSDK();
		}
		return instance;
	}

	/**
	 * First seven characters of roleId. It is the folder prefix of the object key and of the scan
	 * request's object parameter.
	 */
	private String serverId;
	/**
	 * Built on the first init and reused for every registration in onResume.
	 */
	private IntentFilter filter;
	private AvatarSDK(){}
	/**
	 * The given activity owns the receiver registration, so its pause and resume control when
	 * progress broadcasts are heard.
	 */
	public void init(final Activity context) {
		if (filter== null) {
			filter = new IntentFilter();
			filter.addAction("com.excelliance.open.action.downloadProportionInfo");
		}
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override
			public void onPause() {
				context.unregisterReceiver(receiver);
				super.onPause();
			}

			@Override
			public void onResume() {
				super.onResume();
				// Registered on every resume and unregistered on every pause. The receiver stays
				// silent once the download is known to be finished.
				context.registerReceiver(receiver, filter);
			}
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				// startPhotoZoom sets cropStarted, so after a crop starts only the crop result is
				// handled. Choosing again from the dialog clears cropStarted.
				if (!cropStarted || requestCode == CROP_SMALL_PICTURE) {
					switch (requestCode) {

						// A picked image goes straight to cropping. Null data, as when the picker
						// is left without a choice, is ignored; resultCode is not checked here.
						case CHOOSE_PICTURE:
							if (data != null && data.getData() != null) {
								Uri originalUri = data.getData(); // 获得图片的uri
								startPhotoZoom(originalUri);
							}
							break;
						case TAKE_PICTURE:
							// Only a successful capture is cropped.
							if (tempUri != null && resultCode == Activity.RESULT_OK) {
								startPhotoZoom(tempUri);
								tempUri = null;
							}
							break;
						case CROP_SMALL_PICTURE:
							// cropHandled lets one crop result start one upload. A repeated crop result
							// is ignored until the dialog is used again, and a cancelled crop is
							// ignored.
							if (!cropHandled && resultCode == Activity.RESULT_OK){
								cropHandled = true;
								// Decoding, saving and uploading run off the callback thread. A
								// missing crop file is reported as code 37, as a failed upload is.
								new Thread(new Runnable() {
									@Override
									public void run() {
										Bitmap photo = null;
										InputStream stream = null;
										try {
											// Reads the cropped file back from cropUri, decodes
											// it, saves it under the images directory and uploads
											// the saved path with roleId as the file name.
											stream = U8SDK.getInstance().getContext().getContentResolver().openInputStream(cropUri);
											photo = BitmapFactory.decodeStream(stream);
											stream.close();
											String savePhoto = ImageUtils.savePhoto(photo, U8SDK.getInstance().getContext().getExternalFilesDir("images").getAbsolutePath(), "image");
											uploadImg(context, savePhoto, roleId);
										} catch (IOException e) {
											e.printStackTrace();
											try {
												JSONObject json = new JSONObject();
												json.put("code", 37);
												json.put("message", "failed");
												U8SDK.getInstance().onResult(37, json.toString());
											} catch (JSONException je) {
												je.printStackTrace();
											}
										}

									}
								}).start();
							}
							break;
					}
				}
			}
		});
	}
	/**
	 * While the download is not known to be finished, each progress broadcast is reported as code
	 * 50 with the proportion as the message. A missing extra gives -1, so the message is "-1".
	 */
	private BroadcastReceiver receiver =  new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!isDownloadFinished){
				if ("com.excelliance.open.action.downloadProportionInfo".equals(intent.getAction())){
					int proportion = intent.getIntExtra("proportion",-1);
					try {
						JSONObject json = new JSONObject();
						json.put("code", 50);
						json.put("message", proportion + "");
						U8SDK.getInstance().onResult(50, json.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		}
	};

	/**
	 * 返回当前的下载进程
	 */
	public void getDownloadProportionInfo(Context context) {
		// Calls isDownloadFinished on a new instance of the class loaded by name. When it returns
		// true, this reports code 50 with "100" and keeps the flag, which silences the receiver.
		// When it returns false nothing is sent here, and progress comes only from broadcasts.
		// Reflection failures are printed and leave the flag unchanged.
		try {
			Class<?> aClass = Class.forName("com.excelliance.lbsdk.LebianSdk");
			Method isDownloadFinished = aClass.getDeclaredMethod("isDownloadFinished", Context.class);
			Object o = aClass.newInstance();
			this.isDownloadFinished = (Boolean) isDownloadFinished.invoke(o, context);
			if (this.isDownloadFinished){
				try {
					JSONObject json = new JSONObject();
					json.put("code", 50);
					json.put("message", "100");
					U8SDK.getInstance().onResult(50, json.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断当前是否是小包
	 */
	public void isSmallPkg(Context context) {
		// If the reflective call fails, smallPkg stays false, so code 51 is still reported, with false.
		boolean smallPkg =false;
		try {
			Class<?> aClass = Class.forName("com.excelliance.lbsdk.LebianSdk");
			Method isSmallPkg = aClass.getDeclaredMethod("isSmallPkg", Context.class);
			Object o = aClass.newInstance();
			smallPkg = (Boolean) isSmallPkg.invoke(o, context);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		try {
			JSONObject json = new JSONObject();
			json.put("code", 51);
			// The boolean is stored as a JSON true or false, not as a string.
			json.put("message", smallPkg);
			U8SDK.getInstance().onResult(51, json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 设置头像
	 * @param roleId 角色id
	 */
	public void setAvatarWithRoleId(String roleId,String url) {
		this.uploadUrl = url;
		this.roleId= roleId;
		// roleId must have at least seven characters, or substring throws before the dialog shows.
		// For example, roleId "1001234abc" gives serverId "1001234" and the object key
		// "1001234/1001234abc.jpg".
		serverId = roleId.substring(0, 7);
		AlertDialog.Builder builder = new AlertDialog.Builder(U8SDK.getInstance().getContext());
		builder.setTitle("设置头像");
		String[] items = {"相册", "相机"};
		builder.setNegativeButton("取消",null);
		// Index 0 opens the album picker and index 1 the camera, matching the order of items.
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Clearing both flags lets the next crop result through once. This is the only
				// place they are reset.
				cropHandled = false;
				cropStarted = false;
				cropUri = Uri.fromFile(new File(U8SDK.getInstance().getContext().getExternalFilesDir("images"), "temp.jpg"));
				switch (which) {
					case 0:
						Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
						openAlbumIntent.setType("image/*");
						U8SDK.getInstance().getContext().startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
						break;
					case 1:
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							int checkSelfPermission = ContextCompat.checkSelfPermission(U8SDK.getInstance().getContext(), Manifest.permission.CAMERA);
							// Without the permission, this only requests it and does not open the
							// camera. The player has to choose the camera again after granting.
							if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
								ActivityCompat.requestPermissions(U8SDK.getInstance().getContext(), new String[]{Manifest.permission.CAMERA}, CROP_SMALL_PICTURE);
								break;
							}
						}

						Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							StrictMode.VmPolicy.Builder builderV = new StrictMode.VmPolicy.Builder();
							StrictMode.setVmPolicy(builderV.build());
							builderV.detectFileUriExposure();
						}
						// The camera writes its full-size photo here. That Uri is later handed to
						// the crop step as its input.
						tempUri = Uri.fromFile(new File(U8SDK.getInstance().getContext().getExternalFilesDir("images"), "image.jpg"));
						// 将拍照所得的相片保存到应用外部存储的images目录

						openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
						U8SDK.getInstance().getContext().startActivityForResult(openCameraIntent, TAKE_PICTURE);
						break;
				}
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * 打开或关闭下载进度条
	 * @param flagStr 0 打开  其它关闭
	 */
	public void openOrCloseDownload(String flagStr) {
		// Only the exact string "0" opens the progress bar. Null and any other value close it.
		if ("0".equals(flagStr))
			openDownload(U8SDK.getInstance().getContext());
		else
			closeDownload(U8SDK.getInstance().getContext());
	}
	/**
	 * 打开下载进度条
	 */
	private void openDownload(Context context) {
		// The method is looked up by name and invoked on a new instance. Any reflection failure is
		// only printed, and nothing is reported.
		try {
			Class<?> aClass = Class.forName("com.excelliance.lbsdk.LebianSdk");
			Method openDownload = aClass.getDeclaredMethod("openDownload", Context.class);
			Object o = aClass.newInstance();
			openDownload.invoke(o, context);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}


	/**
	 *  关闭下载进度条
	 */
	private void closeDownload(Context context) {
		// Mirrors openDownload, calling closeDownload by reflection and handling failures the same
		// way.
		try {
			Class<?> aClass = Class.forName("com.excelliance.lbsdk.LebianSdk");
			Method closeDownload = aClass.getDeclaredMethod("closeDownload", Context.class);
			Object o = aClass.newInstance();
			closeDownload.invoke(o, context);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 裁切选取的图片
	 * @param uri
	 */
	private  void startPhotoZoom(Uri uri) {
		// Set before launching the crop, so onActivityResult then accepts only the crop result.
		cropStarted = true;
		Intent intent = new Intent("com.android.camera.action.CROP");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("scale",true);
		intent.putExtra("aspectX",1);
		intent.putExtra("aspectY",1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 128);
		intent.putExtra("outputY",  128);
		// With return-data false, the cropped image arrives as the file at cropUri, not as an
		// intent extra, which is why the worker thread reads cropUri.
		intent.putExtra("return-data", false);
		intent.putExtra("noFaceDetection",true);
		intent.putExtra("output",cropUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		U8SDK.getInstance().getContext().startActivityForResult(intent, CROP_SMALL_PICTURE);

	}

	/**
	 * 上传头像图片
	 * @param imagePath 文件路径
	 * @param fileName 上传后的文件名
	 */
	public  void uploadImg(Context context,final String imagePath, final String fileName) {
		// The OSS client gets temporary credentials from the provider URL. The object key is
		// serverId/fileName.jpg, and the upload is asynchronous. Success leads to the scan, and
		// failure reports code 37.
		String endpoint = "https://oss-cn-shanghai.aliyuncs.com";
		OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(
				"https://avatar-sts.example/api/aliyun/sts.php");
		OSS oss = new OSSClient(context,endpoint,credentialProvider);
		// The bucket name comes from the SDK parameters, not from the caller.
		String bucketName = U8SDK.getInstance().getSDKParams().getString("bucketName");
		final PutObjectRequest put = new PutObjectRequest(bucketName,
				serverId + "/" + fileName + ".jpg", imagePath);
		// 异步操作获取上传进度
		put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize,
								   long totalSize) {
			}
		});
		oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				// The scan runs inside the completion callback, so its POST blocks that callback
				// until it returns.
				authenticateIllegal(fileName);
			}

			@Override
			public void onFailure(PutObjectRequest request, ClientException clientException,
								  ServiceException serviceException) {
				try {
					JSONObject json = new JSONObject();
					json.put("code", 37);
					json.put("message", "failed");
					U8SDK.getInstance().onResult(37, json.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// clientException may be null when only the service side failed.
				if (clientException != null) {
					clientException.printStackTrace();
				}
			}
		});
	}
	/**
	 *  验证是否违规接口
	 * @param fileName
	 */
	private void authenticateIllegal(String fileName) {
		// A bodyless POST naming the same object key that was just uploaded. Its response body
		// decides the outcome.
		String scanResult = U8HttpUtils.httpPost(uploadUrl+"api/aliyun/scan.php?object="+ serverId + "/" + fileName + ".jpg",null);
		JSONObject json =  new JSONObject();
		// Only an exact "pass" body gives code 36. Any other body, including null, gives 37 with
		// "failed", as a failed upload does.
		if ("pass".equals(scanResult)) {
			try {
				json.put("code",36);
				json.put("message","success");
				U8SDK.getInstance().onResult( 36,json.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			try {
				json.put("code",37);
				json.put("message","failed");
				U8SDK.getInstance().onResult( 37,json.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
