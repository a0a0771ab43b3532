/*
 * Shows one picture from the file path in the "PicUrl" extra and lets the user ask the caller to
 * delete it. The "position" extra is read in onCreate and handed back unchanged, so the caller can
 * tell which of its pictures to remove; this screen deletes nothing itself.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.francis.utils.BitmapUtils;
import com.ixvaria.ebangunion.R;

/**
 * 查看选中的图片；删除时返回结果码2和图片位置position
 */
public class ShowPictureActivity extends Activity implements View.OnClickListener {

	/**
	 * A custom result code, distinct from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller
	 * can tell a delete request from other outcomes.
	 */
	private static final int DELETE_CODE = 2;

	private ImageButton ui_btn_back;
	private TextView titleView;
	private Button btn_confirm;
	private ImageView ui_image_view;

	private int position = 0;
	private String picUrl = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_picture);
		// Defaults to 0 when the extra is missing, which would point the caller at its first
		// picture.
		position = getIntent().getIntExtra("position", 0);
		picUrl = getIntent().getStringExtra("PicUrl");
		init();
		setListener();
	}

	private void init() {
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		titleView = (TextView) findViewById(R.id.ui_text_title);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		ui_image_view = (ImageView) findViewById(R.id.ui_image_view);
		titleView.setText("查看图片");
		btn_confirm.setText("删除");
		// Passes 480 and 800 as the size to decode for, instead of loading the file at full size.
		ui_image_view.setImageBitmap(BitmapUtils.decodeThumbBitmapForFile(
				picUrl, 480, 800));
	}

	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_btn_back:
			// Finishes without setting a result, so the caller gets RESULT_CANCELED and keeps the
			// picture.
			finish();
			break;
		case R.id.btn_confirm:
			Intent intent = new Intent();
			intent.putExtra("position", position);
			setResult(DELETE_CODE, intent);
			finish();
			break;
		default:
			break;
		}
	}
}
