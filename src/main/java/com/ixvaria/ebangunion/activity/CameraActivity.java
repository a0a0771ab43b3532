/*
 * A full-screen photo capture screen built on the legacy android.hardware.Camera API. The
 * SurfaceView is sized to the display, and its holder callbacks drive the camera: surfaceCreated
 * opens the camera and starts the preview, and surfaceDestroyed stops and releases it. The shutter
 * button captures a JPEG, rotates it 90 degrees, writes it with a timestamp name under the
 * application's camera directory and shows it in a dialog. Saving records the path in the
 * application's chosen-picture list and returns it under CAMERA_RESULT with RESULT_OK. Deleting
 * removes the file and resumes the preview.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.BitmapUtils;
import com.android.francis.utils.CameraParameterUtils;
import com.android.francis.utils.DateUtils;
import com.android.francis.utils.IOUtils;
import com.android.francis.utils.L;
import com.ixvaria.ebangunion.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraActivity extends Activity implements Callback,OnClickListener{
	/**
	 * Intent extra key under which the saved photo's absolute path is returned to the caller.
	 */
	public static final String CAMERA_RESULT="camera_result";
	private ApplicationUtils utils;
	private SurfaceView surfaceView;	
	private SurfaceHolder mSurfaceHolder;
	private ImageButton cameraBtn;
	private Dialog pictureDialog;
	/**
	 * The latest captured photo, set in the picture callback and read by the save and delete
	 * handlers. It is null after a delete.
	 */
	private File file;
	
	private Camera mCamera;  
    /**
     * Tracks whether the preview is running. It gates takePicture and makes a second startPreview
     * call stop the preview instead of configuring it.
     */
    private boolean isPreviewing = false; 
    private Camera.Parameters mParams;  
    /**
     * Screen height divided by width, and -1 until initViewParams runs. For a 1080x1920 display it
     * is about 1.78.
     */
    private float previewRate = -1f;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_take_camera);
    	
    	init();
    	initViewParams();
    	setListener();
    }
    
    private void init() {
    	utils=(ApplicationUtils) getApplication();
    	
    	surfaceView=(SurfaceView) findViewById(R.id.ui_surface_view);
    	cameraBtn=(ImageButton) findViewById(R.id.ui_btn_camera);
    }
    
    /**
     * 初始化参数
     */
    private void initViewParams() {
    	LayoutParams params=surfaceView.getLayoutParams();
    	DisplayMetrics dm = getResources().getDisplayMetrics();
		Point point = new Point(dm.widthPixels,dm.heightPixels);
		params.width=point.x;
		params.height=point.y;
		// The size helpers receive this ratio so that the picture and preview sizes follow the
		// screen's shape.
		previewRate = (float) point.y / point.x;
		surfaceView.setLayoutParams(params);
		
		
		// 初始化surfaceHolder类  
		mSurfaceHolder = surfaceView.getHolder();  
		// 增加surfaceHolder回调接口  
		mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
		// Registering the callback means the camera opens only once the surface exists, in
		// surfaceCreated.
		mSurfaceHolder.addCallback(this);  
		// 设置显示器类型，setType必须设置  
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);  
    }
    
    /**
     * 设置监听器
     */
    private void setListener() {
    	cameraBtn.setOnClickListener(this);
    }
    
    /**
     * 打开摄像头
     * @param holder  
     */
    @Override  
    public void surfaceCreated(SurfaceHolder holder) {  
    	L.e("surfaceCreated……");
        openCamera();  
    }  
  
    @Override  
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {  
    	L.e("surfaceChanged……");
    }  
  
    @Override  
    public void surfaceDestroyed(SurfaceHolder holder) {  
        stopCamera();  
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_btn_camera://拍照
			// Captures into the directory the application object provides.
			takePicture(utils.getCameraFileDirPath());
			break;
		case R.id.ui_btn_save://保存图片
			// The path is added to the shared chosen-picture list before the result is returned.
			utils.getChoosePicList().add(file.getAbsolutePath());
			
			utils.dismiss(pictureDialog);
			
			Intent data=new Intent();
			data.putExtra(CAMERA_RESULT, file.getAbsolutePath());
			setResult(RESULT_OK, data);
			finish();
			break;
		case R.id.ui_btn_delete://删除图片
			// The file is removed and the field cleared. restart resumes the preview that the
			// picture callback stopped.
			file.delete();
			file=null;
			
			utils.dismiss(pictureDialog);
			restart();
			break;
		}
	}
	
	/** 
	 * 开始 
	 */  
	public void openCamera(){
		try{
			// The no-argument open is tried first; if it throws, the camera at the last index is
			// tried. Failures leave mCamera null.
			mCamera=Camera.open();
		}catch(Exception e){
			e.printStackTrace();
			try{
				mCamera=Camera.open(Camera.getNumberOfCameras()-1);
			}catch(Exception e1){
				e1.printStackTrace();
			}
		}
		
		// startPreview does nothing when mCamera is null, so a failed open shows no preview.
		startPreview(mSurfaceHolder, previewRate);
	}
	
	public void restart(){
		// Needs a camera that is still open; it resumes the preview on the existing configuration.
		mCamera.startPreview();
		isPreviewing=true;
	}
	   
    /** 
     * 预览
     * @param holder 
     * @param previewRate 
     */  
    public void startPreview(SurfaceHolder holder, float previewRate) {  
    	
        // When the preview is already running, this call only stops it and returns, leaving
        // isPreviewing true.
        if (isPreviewing) {  
            mCamera.stopPreview();  
            return;  
        }  
  
        if (mCamera != null) {  
        	
            mParams = mCamera.getParameters();  
            mParams.setPictureFormat(ImageFormat.JPEG);// 设置拍照后存储的图片格式  
          
            CameraParameterUtils.getInstance().printSupportPreviewSize(mParams); //打印支持的预览大小  
            CameraParameterUtils.getInstance().printSupportPictureSize(mParams);  //打印支持的图片大小  
          
            // 设置PreviewSize和PictureSize  
            Size pictureSize = CameraParameterUtils.getInstance().getPropPictureSize(  
                    mParams.getSupportedPictureSizes(),previewRate, 800);  
            mParams.setPictureSize(pictureSize.width, pictureSize.height);  
            
            Size previewSize = CameraParameterUtils.getInstance().getPropPreviewSize(  
                    mParams.getSupportedPreviewSizes(), previewRate, 800);  
            mParams.setPreviewSize(previewSize.width, previewSize.height);  
          
            // This rotates only the on-screen preview for portrait use. The captured JPEG is
            // rotated separately in the picture callback.
            mCamera.setDisplayOrientation(90);  // 将屏幕竖过来显示
            
            CameraParameterUtils.getInstance().printSupportFocusMode(mParams);//打印支持的聚焦模式  
            List<String> focusModes = mParams.getSupportedFocusModes();  
            // Continuous-video focus is used only when the camera reports it, otherwise the
            // default focus mode is kept.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {  
                mParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);  
            }  
            // Parameters must be applied before the surface is attached and the preview starts.
            mCamera.setParameters(mParams);  
            try {  

                mCamera.setPreviewDisplay(holder);  
                mCamera.startPreview();// 开始预览  
            } catch (IOException e) {  
                e.printStackTrace();  
            }  
  
            // This flag is set even if setPreviewDisplay threw.
            isPreviewing = true;  
        }  
    }  
 
    /** 
     * 停止照相 
     */  
    public void stopCamera(){  
        if (mCamera != null){  
            // Clears the callback, stops the preview and releases the camera. Nulling the field
            // makes later calls see no camera.
            mCamera.setPreviewCallback(null);  
            mCamera.stopPreview();  
            isPreviewing = false;  
            mCamera.release();  
            mCamera = null;  
        }  
    }
    
    /** 
     * 拍照 
     * 
     * @param cameraFileDirPath 
     */  
    public void takePicture(final String cameraFileDirPath){  
        // Ignored unless a preview is running and a camera is held.
        if (isPreviewing && (mCamera != null)){  
        	mCamera.takePicture(new ShutterCallback() {  
        		
				@Override
				public void onShutter() {
				}
			}, null, new PictureCallback() {  
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {  
                    Bitmap bm = null;  
                    if (data != null) {  
                        // After decoding, the preview is stopped so the user reviews the still
                        // image. Null data leaves the preview running and saves nothing.
                        bm = BitmapFactory. decodeByteArray(data, 0, data. length);  
                        mCamera.stopPreview(); // 关闭预览 处理数据  
                        isPreviewing = false;  
                    }  
                    if (bm != null ){  
	                    bm = BitmapUtils.getRotateBitmap(bm, 90.0f);// 默认拍出来的图片是歪着的
	                    
	                    try{  
	                    	// Names use the pattern yyyyMMddHHmmss, so two captures in the same
	                    	// second get the same name.
	                    	file=IOUtils.createNewFile(cameraFileDirPath, DateUtils.dateToStr("yyyyMMddHHmmss")+".jpg");
	                        
	                        FileOutputStream fos = new FileOutputStream(file);  
	                        BufferedOutputStream bos = new BufferedOutputStream(fos);  
		                      
	                        // Re-encodes the rotated bitmap as JPEG at quality 100 before the
	                        // stream is flushed and closed.
	                        bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);  
	                        bos.flush();  
	                        bos.close(); 
	                        
	                        showImageDialog(file);
	                    } catch (IOException e){  
	                        e.printStackTrace();  
	                    }  
                    }
                }  
            });  
        }
    }
    
    /**
     * A callback type with a single method, cameraHasOpened.
     */
    public interface CameraOpenOverCallback {  
		public void cameraHasOpened();  
	}
    
    /**
     * 显示图片
     */
    private void showImageDialog(File file) {
    	View dialogView=getLayoutInflater().inflate(R.layout.dialog_camera_picture, null);
    	pictureDialog=new Dialog(this, R.style.DialogNoTitleStyle);
    	// The dialog uses the width supplied by the application object and full height. It cannot
    	// be cancelled, so the user must press save or delete.
    	pictureDialog.setContentView(dialogView, new LayoutParams(utils.getWidth(), LayoutParams.MATCH_PARENT));
    	pictureDialog.setCanceledOnTouchOutside(false);
    	pictureDialog.setCancelable(false);
    	pictureDialog.show();
    	
    	ImageView imageView=(ImageView) dialogView.findViewById(R.id.ui_image_view);
    	// The preview image is decoded again from the written file rather than reusing the
    	// in-memory bitmap.
    	imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
    	
    	ImageButton saveBtn=(ImageButton) dialogView.findViewById(R.id.ui_btn_save);
    	ImageButton deleteBtn=(ImageButton) dialogView.findViewById(R.id.ui_btn_delete);
    	
    	// Both buttons route to this activity's onClick, which tells them apart by view id.
    	saveBtn.setOnClickListener(this);
    	deleteBtn.setOnClickListener(this);
    }
}
