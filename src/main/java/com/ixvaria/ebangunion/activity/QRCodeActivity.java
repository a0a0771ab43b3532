/*
 * Shows a QR code for one order: onCreate reads the "orderId" extra, and init encodes a fixed web
 * address with that id appended into a bitmap for the image view.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.android.francis.utils.QRCodeUtils;
import com.ixvaria.ebangunion.R;
import com.google.zxing.WriterException;

/**
 * 二维码界面
 */
public class QRCodeActivity extends Activity {
	private ImageView img_qrcode;// 二维码
	private String orderId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_qrcode_picture);
		orderId = getIntent().getStringExtra("orderId");
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		img_qrcode = (ImageView) findViewById(R.id.ui_image_qrcode);
		// 生成二维码地址
		try {
			// If encoding throws, the error is only printed and the image stays empty; a missing
			// extra is appended as the text "null".
			Bitmap bt = QRCodeUtils
					.createQRCode("http://www.qrcode-host.example/web/manufacturerEvaluate/goIndex?orderId="
							+ orderId);
			img_qrcode.setImageBitmap(bt);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Back always reports RESULT_OK to the caller before closing.
		setResult(RESULT_OK);
		finish();
	}		
}
