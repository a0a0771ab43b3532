package com.ixvaria.ebangunion.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.francis.utils.ApplicationUtils;
import com.ixvaria.ebangunion.activity.CameraActivity;

import host.Phone;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-app camera (CameraActivity), started with its intent (nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    private static Activity open(Phone phone, Intent intent) {
        phone.top().startActivityForResult(intent, 7);
        return phone.settle().top();
    }

    @Test
    public void cameraTakesAndKeepsPicture() {
        Phone phone = Screens.login();
        Activity camera = open(phone, new Intent(phone.top(), CameraActivity.class));
        phone.tap("ui_btn_camera").tap("ui_btn_save");
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        String path = shadowOf(camera).getResultIntent().getStringExtra(CameraActivity.CAMERA_RESULT);
        assertTrue(new File(path).length() > 0);
        assertTrue(((ApplicationUtils) camera.getApplication()).getChoosePicList().contains(path));
    }
}
