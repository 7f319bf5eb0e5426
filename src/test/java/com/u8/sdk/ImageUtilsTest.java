/*
 * Checks that ImageUtils.savePhoto writes a bitmap as a JPEG named after the given name plus .jpg
 * in a directory that does not yet exist, returns that file's path, and returns null for a null
 * bitmap.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    @Test
    public void savePhotoWritesAJpegAndReturnsItsPath() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Files.createTempDirectory("photos").toFile(), "images");

        String path = ImageUtils.savePhoto(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), dir.getPath(), "image");

        assertEquals(new File(dir, "image.jpg").getPath(), path);
        byte[] start = new byte[2];
        try (FileInputStream in = new FileInputStream(path)) {
            in.read(start);
        }
        // The first two bytes, read big-endian into one int, must be the JPEG start-of-image
        // marker FF D8.
        assertEquals(0xFFD8, ((start[0] & 0xFF) << 8) | (start[1] & 0xFF));
        assertNull(ImageUtils.savePhoto(null, dir.getPath(), "none"));
    }
}
