package com.ixvaria.ebangunion.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.android.francis.utils.ApplicationUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.activity.CameraActivity;
import com.ixvaria.ebangunion.activity.ShowPictureActivity;

import host.Phone;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Showing a picture (ShowPictureActivity) and the in-app camera (CameraActivity), started with their intents. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    private static Activity open(Phone phone, Intent intent) {
        phone.top().startActivityForResult(intent, 7);
        return phone.settle().top();
    }

    @Test
    public void showsPictureAndReturnsItsDeletion() {
        Phone phone = Screens.login();
        Activity show = open(phone, new Intent(phone.top(), ShowPictureActivity.class).putExtra("position", 2)
                .putExtra("PicUrl", new File("stubs/album/photo1.png").getAbsolutePath()));
        assertNotNull(((ImageView) show.findViewById(R.id.ui_image_view)).getDrawable());
        phone.tap("btn_confirm");
        assertEquals(2, shadowOf(show).getResultCode());
        assertEquals(2, shadowOf(show).getResultIntent().getIntExtra("position", 0));
    }

    @Test
    public void cameraTakesAndKeepsPicture() {
        Phone phone = Screens.login();
        Activity camera = open(phone, new Intent(phone.top(), CameraActivity.class));
        SurfaceView surface = camera.findViewById(R.id.ui_surface_view);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        phone.tap("ui_btn_camera").tap("ui_btn_save");
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        String path = shadowOf(camera).getResultIntent().getStringExtra(CameraActivity.CAMERA_RESULT);
        assertTrue(new File(path).length() > 0);
        assertTrue(((ApplicationUtils) camera.getApplication()).getChoosePicList().contains(path));
    }
}
