/*
 * Shows every image in external storage in a grid, newest by date taken first, so the user can
 * pick up to PicMax pictures. The picked paths live in the shared list from
 * utils.getChoosePicList(); init marks images already in it as chosen, and the adapter reports
 * changes through the MultiChoiceCallback methods, which update the finish button's count. Every
 * exit sets RESULT_OK with no data, so the caller reads the choice from that shared list.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.adapter.GridViewMultiChoiceAdapter;
import com.ixvaria.ebangunion.model.ChoosePictureItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MultiChoiceActivity extends Activity implements
		GridViewMultiChoiceAdapter.MultiChoiceCallback, View.OnClickListener {

	private TextView titleView;
	private ImageButton backBtn;
	private Button finishBtn;
	private GridView gridView;
	private List<ChoosePictureItem> imageUrls;
	private GridViewMultiChoiceAdapter adapter;
	private ApplicationUtils utils;
	private ImageLoader mImageLoader;
	/**
	 * Pick limit: 4 unless the PicMax intent extra gives another value.
	 */
	private int PicMax = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_picture);
		PicMax = getIntent().getIntExtra("PicMax", 4);
		init();
		setAdapter();
		setListener();
	}

	private void init() {
		utils = (ApplicationUtils) getApplication();
		mImageLoader = ImageLoader.getInstance();
		imageUrls = new ArrayList<>();

		// Only the file path is read from each row; the order puts the newest DATE_TAKEN first.
		String[] columns = { MediaStore.Images.Media.DATA, BaseColumns._ID };
		String orderBy = MediaStore.Images.Media.DATE_TAKEN;
		// 获取所有
		Cursor imagecursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
				null, orderBy + " DESC");
		for (int i = 0; i < imagecursor.getCount(); i++) {
			imagecursor.moveToPosition(i);
			int dataColumnIndex = imagecursor
					.getColumnIndex(MediaStore.Images.Media.DATA); // 获取图片路径
			String path = imagecursor.getString(dataColumnIndex);
			// Paths already in the shared list start checked, so reopening this screen keeps
			// earlier picks.
			if (utils.getChoosePicList().contains(path)) {
				imageUrls.add(new ChoosePictureItem(path, true));
			} else {
				imageUrls.add(new ChoosePictureItem(path, false));

			}
		}
		imagecursor.close();
		titleView = (TextView) findViewById(R.id.ui_text_title);
		titleView.setText("图片选择");
		backBtn = (ImageButton) findViewById(R.id.ui_btn_back);
		finishBtn = (Button) findViewById(R.id.ui_btn_finish);
	}

	private void setAdapter() {
		gridView = (GridView) findViewById(R.id.ui_grid_view);
		adapter = new GridViewMultiChoiceAdapter(utils, imageUrls, PicMax,
				this, this);
		gridView.setAdapter(adapter);
	}

	private void setListener() {
		backBtn.setOnClickListener(this);
		finishBtn.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// Set before super, which finishes the activity, so the back key also returns RESULT_OK.
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_btn_finish:
			// Finishing needs at least one picked picture; the back button does not.
			if (utils.getChoosePicList().size() < 1) {
				AlertUtils.toastShort(this, "尚未选择图片");
			} else {
				setResult(RESULT_OK);
				finish();
			}
			break;
		case R.id.ui_btn_back:
			setResult(RESULT_OK);
			finish();
			break;
		}
	}

	@Override
	protected void onStop() {
		// Stops the image loader's work once the screen is no longer visible.
		mImageLoader.stop();
		super.onStop();
	}

	@Override
	public void onCallbackListener() {
		// With PicMax 4, the fourth pick shows the limit toast and sets the label to "完成(4)"; a
		// count above 4 would leave the label unchanged.
		if (utils.getChoosePicList().size() == PicMax) {
			AlertUtils.toastShort(this, "最多选择" + PicMax + "张图片");
		}
		if (utils.getChoosePicList().size() <= PicMax) {
			StringBuilder builder = new StringBuilder("完成");
			builder.append("(");
			builder.append(utils.getChoosePicList().size());
			builder.append(")");
			finishBtn.setText(builder);
		}
	}

	@Override
	public void onCallbackToast() {
		AlertUtils.toastShort(this, "最多选择" + PicMax + "张图片");
	}
}
