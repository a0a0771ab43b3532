// Stand-in for Sina Weibo SDK's ImageObject (the image of a share). Written from the app's use;
// it keeps the bitmap it is given.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    public Bitmap bitmap;

    public void setImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
