// Stand-in for the phone's camera and album, which Robolectric lacks: the camera app answers
// ACTION_IMAGE_CAPTURE with a plain picture, written to the file that EXTRA_OUTPUT names or else given as
// the "data" thumbnail, as a camera app does; the album is MediaStore's images, which lists the pictures in
// stubs/album; the camera device (Robolectric's, with its Device shadow) lists its focus modes and takes a
// JPEG of a plain picture, as a phone's does. Phone installs it and asks it to answer intents for other apps.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

public class Pictures extends ContentProvider {

    /** The phone has its SD card in, and its album is in MediaStore. */
    public static void install() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);
        Camera camera = Camera.open();
        camera.getParameters().set("focus-mode-values", "auto,continuous-video");
        camera.release();
    }

    /** The camera app's answer to a request for a picture; false for any other intent. */
    public static boolean answer(Intent intent, Activity caller, int requestCode) {
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) || requestCode < 0) return false;
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output == null) {
            shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("data", picture()));
            return true;
        }
        try (FileOutputStream file = new FileOutputStream(output.getPath())) {
            file.write(jpeg());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, null);
        return true;
    }

    private static Bitmap picture() {
        Bitmap picture = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF4F81BD);
        return picture;
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture().compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    /** The camera device: takePicture gives the JPEG of a plain picture (robolectric.properties names it). */
    @Implements(Camera.class)
    public static class Device extends ShadowCamera {
        @RealObject private Camera camera;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            if (shutter != null) shutter.onShutter();
            if (jpeg != null) jpeg.onPictureTaken(jpeg(), camera);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, BaseColumns._ID});
        File[] files = new File("stubs/album").listFiles();
        Arrays.sort(files);
        for (int i = 0; i < files.length; i++) cursor.addRow(new Object[] {files[i].getAbsolutePath(), i + 1});
        return cursor;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return "image/png"; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
