package com.ixvaria.ebangunion.profile;

import android.graphics.Bitmap;
import android.widget.ListView;
import host.Phone;
import java.io.FileOutputStream;
import java.io.IOException;

/** The seeded engineer's self tab, as a user reaches it, and what a user does beyond the host's commands. */
final class Self {

    static Phone open(String tab) {
        return Phone.launch().type("ui_input_user", "13800000001").type("ui_input_password", "abc123")
                .tap("ui_btn_login").tap("ui_frame_self").tap(tab);
    }

    /** Ticks row N of a check list (its row takes the tap). */
    static Phone tick(Phone phone, int list, int row) {
        ListView view = phone.top().findViewById(list);
        view.getAdapter().getView(row, null, view).performClick();
        return phone.settle();
    }

    /** Takes a photo for the tapped slot: the camera app writes it where asked and answers OK. */
    static Phone photo(Phone phone, String slot) {
        return phone.tap(slot).answer("ui_btn_camera");
    }

    static String jpeg(String path) throws IOException {
        try (FileOutputStream file = new FileOutputStream(path)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        return path;
    }
}
