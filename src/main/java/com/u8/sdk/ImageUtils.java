/*
 * Writes a Bitmap as a quality-100 JPEG file under a given directory, creating the directory if
 * needed, and returns the file's path. It returns null when external storage is not mounted, the
 * bitmap is null, compression reports failure, or opening or writing the file throws.
 */
package com.u8.sdk;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	/**
	 * 保存位图到SD卡
	 * 
	 * @param bitmap
	 * @param filePath
	 * @param fileName
	 * @return
	 */
	public static String savePhoto(Bitmap bitmap, String filePath, String fileName) {
		String filePathNeed = null;

		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File aPathFile = new File(filePath);
			if (!aPathFile.exists())
				aPathFile.mkdirs();
			// The .jpg suffix is added here, so fileName is given without an extension; for
			// example filePath "/sdcard/pics" and fileName "a" give /sdcard/pics/a.jpg.
			File aFile = new File(filePath, fileName + ".jpg");
			FileOutputStream aFileOutputStream = null;
			try {
				aFileOutputStream = new FileOutputStream(aFile);
				if (null != bitmap) {
					if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, aFileOutputStream)) {
						filePathNeed = aFile.getPath();
						aFileOutputStream.flush();
					}
				}
			} catch (FileNotFoundException e) {
				// On a failed open or write, the partly created file is removed and the result
				// reset to null.
				aFile.delete();
				filePathNeed = null;
				e.printStackTrace();
			} catch (IOException e) {
				aFile.delete();
				filePathNeed = null;
				e.printStackTrace();
			} finally {
				if (aFileOutputStream != null) {
					try {
						aFileOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}
		return filePathNeed;
	}
}
