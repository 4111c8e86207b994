package com.ax.ad.cpc.file;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The SDK's file cache: a bitmap saved under a key is read back with that key.
 */
@RunWith(RobolectricTestRunner.class)
public class FileSystemTest {

    @Test
    public void bitmapSavedUnderASpaceKeyIsReadBack() {
        // Storage has to read as mounted for the external cache.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A key shaped like an ad image URL, with ':', '/' and '?' in it.
        String key = "http://ads.app-server.example/space/ad-1.png?t=1";
        // 4 x 4 pixels at 4 bytes each is 64 bytes.
        FileSystem.saveData(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), key);
        assertNotNull(FileSystem.readSDBitmap(key));
    }
}
