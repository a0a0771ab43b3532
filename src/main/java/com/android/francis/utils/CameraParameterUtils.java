package com.android.francis.utils;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description : 相机参数工具（单例）
 */
@SuppressWarnings("deprecation")
public class CameraParameterUtils {

    private static final String TAG = "CameraParameterUtils";

    private static CameraParameterUtils instance;

    private CameraParameterUtils() {
    }

    public static CameraParameterUtils getInstance() {
        if (instance == null) {
            instance = new CameraParameterUtils();
        }
        return instance;
    }

    /**
     * 选取图片尺寸，见getPropSize
     */
    public Camera.Size getPropPictureSize(List<Camera.Size> list, float rate, int minWidth) {
        return getPropSize(list, rate, minWidth);
    }

    /**
     * 选取预览尺寸，见getPropSize
     */
    public Camera.Size getPropPreviewSize(List<Camera.Size> list, float rate, int minWidth) {
        return getPropSize(list, rate, minWidth);
    }

    /**
     * 按宽度从小到大，取第一个宽度不小于minWidth且宽高比等于rate的尺寸；
     * 没有时取第一个宽度不小于minWidth的，仍没有时取最大的
     */
    private Camera.Size getPropSize(List<Camera.Size> list, float rate, int minWidth) {
        List<Camera.Size> sizes = new ArrayList<Camera.Size>(list);
        Collections.sort(sizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                return lhs.width - rhs.width;
            }
        });
        for (Camera.Size size : sizes) {
            if (size.width >= minWidth && equalRate(size, rate)) {
                return size;
            }
        }
        for (Camera.Size size : sizes) {
            if (size.width >= minWidth) {
                return size;
            }
        }
        return sizes.get(sizes.size() - 1);
    }

    private boolean equalRate(Camera.Size size, float rate) {
        float r = (float) size.width / (float) size.height;
        return Math.abs(r - rate) <= 0.03;
    }

    public void printSupportPreviewSize(Camera.Parameters params) {
        for (Camera.Size size : params.getSupportedPreviewSizes()) {
            L.d(TAG, "previewSize: width = " + size.width + " height = " + size.height);
        }
    }

    public void printSupportPictureSize(Camera.Parameters params) {
        for (Camera.Size size : params.getSupportedPictureSizes()) {
            L.d(TAG, "pictureSize: width = " + size.width + " height = " + size.height);
        }
    }

    public void printSupportFocusMode(Camera.Parameters params) {
        for (String mode : params.getSupportedFocusModes()) {
            L.d(TAG, "focusMode: " + mode);
        }
    }
}
