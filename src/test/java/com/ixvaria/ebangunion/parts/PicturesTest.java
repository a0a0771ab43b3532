/*
 * Starts CameraActivity for a result from the signed-in screen and drives its buttons through
 * Phone. The first test checks the saved file, the path returned in the result, and the
 * application's chosen-picture list. The second test checks the preview size picked once another
 * camera screen has come and gone. The third installs the Busy shadow so that Camera.open throws,
 * and checks that the screen stays.
 */
package com.ixvaria.ebangunion.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import com.android.francis.utils.ApplicationUtils;
import com.google.zxing.CaptureActivity;
import com.ixvaria.ebangunion.activity.CameraActivity;

import host.Phone;
import host.Pictures;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/** The in-app camera (CameraActivity), started with its intent (nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    /**
     * Uses request code 7 and returns the top activity after settling, which is the started
     * screen; callers read its result through shadowOf.
     */
    private static Activity open(Phone phone, Intent intent) {
        phone.top().startActivityForResult(intent, 7);
        return phone.settle().top();
    }

    @Test
    public void cameraTakesAndKeepsPicture() {
        Phone phone = Screens.login();
        Activity camera = open(phone, new Intent(phone.top(), CameraActivity.class));
        // Taking and saving returns RESULT_OK, with the file path under
        // CameraActivity.CAMERA_RESULT.
        phone.tap("ui_btn_camera").tap("ui_btn_save");
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        String path = shadowOf(camera).getResultIntent().getStringExtra(CameraActivity.CAMERA_RESULT);
        assertTrue(new File(path).length() > 0);
        assertTrue(((ApplicationUtils) camera.getApplication()).getChoosePicList().contains(path));
    }

    @Test
    public void cameraKeepsScreenRatioWhenBack() {
        Phone phone = Screens.login();
        Activity camera = open(phone, new Intent(phone.top(), CameraActivity.class));
        DisplayMetrics screen = camera.getResources().getDisplayMetrics();
        // A size twice the screen in each dimension, with the camera width taken from the screen
        // height, so its ratio matches the screen.
        String fits = screen.heightPixels * 2 + "x" + screen.widthPixels * 2;
        // Offers 800x600 and the matching size; the test expects the matching one to be chosen.
        Camera.open().getParameters().set("preview-size-values", "800x600," + fits);
        // CaptureActivity opens the camera and is finished; when CameraActivity is on top again,
        // its preview size must still be the matching one.
        open(phone, new Intent(camera, CaptureActivity.class)).finish();
        phone.settle();
        Camera.Size size = Camera.open().getParameters().getPreviewSize();
        assertEquals(fits, size.width + "x" + size.height);
    }

    /** The camera device, held by another app while busy. */
    @Implements(Camera.class)
    public static class Busy extends Pictures.Device {
        /**
         * Static, so the shadow's static open methods can read it; the test sets it before the
         * camera screen starts and clears it at the end.
         */
        static boolean busy;

        @Implementation
        protected static Camera open() {
            // Routes to id 0 so that both open overloads honour busy.
            return open(0);
        }

        @Implementation
        protected static Camera open(int id) {
            // While busy, opening throws a RuntimeException; otherwise ShadowCamera's own open is
            // used.
            if (busy) throw new RuntimeException("Fail to connect to camera service");
            return ShadowCamera.open(id);
        }
    }

    @Test
    @Config(shadows = Busy.class)
    public void cameraHeldElsewhereKeepsScreen() {
        Phone phone = Screens.login();
        Busy.busy = true;
        Activity camera = open(phone, new Intent(phone.top(), CameraActivity.class));
        phone.tap("ui_btn_camera");
        // Tapping the camera button with the device busy must leave the camera screen on top, with
        // no dialog.
        assertTrue(phone.top() == camera && !phone.screen().contains("对话框"));
        Busy.busy = false;
    }
}
