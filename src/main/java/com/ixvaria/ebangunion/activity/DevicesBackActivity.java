/*
 * Records a device being taken back for an order, either as the whole unit (extra part_type 0) or
 * as chosen parts (1). The record holds a return date with a morning or afternoon slot, a remark,
 * three photo slots and, when dataFrom is 0 or 2, a scanned QR code. onCreate reads the mode, init
 * binds views and sets up that mode, initView adds the first part row, and setAdapter fills the
 * photo slots with placeholders. onClick checks the inputs, then takeback uploads form fields plus
 * photo paths on the application's executor; success returns a result and finishes, failure
 * reaches the UI thread through mHandler.
 */
package com.ixvaria.ebangunion.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.BitmapUtils;
import com.android.francis.utils.DateUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.L;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.SDCardUtils;
import com.android.francis.utils.StringUtils;
import com.android.francis.utils.UploadUtils;
import com.android.francis.view.WheelView;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.adapter.GridViewShowAdapter;
import com.ixvaria.ebangunion.adapter.PartsListAdapter;
import com.ixvaria.ebangunion.model.PartsList;
import com.ixvaria.ebangunion.model.ReasonList;
import com.ixvaria.ebangunion.widget.OnWheelChangedListener;
import com.ixvaria.ebangunion.widget.adapters.ArrayWheelAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备带回
 */
@SuppressLint("NewApi")
public class DevicesBackActivity extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Extra key holding the scanned QR text in a CAPTURE_CODE result intent.
	 */
	public static final String RESULT = "result";

	private PartsListAdapter partsListAdapter;
	/**
	 * Option list shared by every part-row spinner. Index 0 is a prompt entry, so spinner position
	 * p maps directly to partsLists.get(p). It is created only in parts mode.
	 */
	private LinkedList<PartsList> partsLists;

	// 选择图片后的结果码
	private static final int CHOOSE_CODE = 0;
	// 拍摄图片后的结果码
	private static final int CAMERA_CODE = 1;
	// 扫描二维码的结果码
	private static final int CAPTURE_CODE = 2;
	// 标题栏
	private TextView titleView, errorView;
	// 错误提示栏
	private LinearLayout errorLayout;
	// 添加的layout
	private LinearLayout layout_add_devices, whole_device, device_qrcode;
	// 返回上一页
	private ImageButton ui_btn_back;
	// 配件具体名称
	private EditText custom_edittext, edt_qrCode;
	// 提交带回数据
	private TextView confirm_complete;
	// 带回时间
	private TextView txt_backtime;
	// 添加配件
	private TextView adding;
	/**
	 * Show the whole-device type, brand, category and model passed in as intent extras.
	 */
	private TextView part_type, part_brand, part_category, part_model;

	private Dialog loadDialog;
	private Dialog pictureDialog;// 拍摄图片对话框
	private Dialog chooseDialog;// 选择时间对话框

	private GridView gridView;
	private GridViewShowAdapter adapter;
	/**
	 * Thumbnails for the photo grid, kept index-aligned with piclist so slot i's bitmap and file
	 * path stay paired.
	 */
	private LinkedList<Bitmap> list;
	/**
	 * File paths sent with the upload, one per grid slot; an empty string marks a slot with no
	 * photo yet.
	 */
	private LinkedList<String> piclist;
	// 当前选中的图片位置
	private int mainposition = 0;

	private LinkedList<ReasonList> reasonList;
	private String orderId = null;
	/**
	 * Submission is refused while this is null. Whole mode fixes it to "整机"; parts mode updates it
	 * only from the first part row's spinner.
	 */
	private String Part_name = null;
	/**
	 * Set only by the time dialog's confirm button, as agreeDate, a space, then 上午 or 下午; null
	 * means no return time was chosen.
	 */
	private String rebackDate = null;
	/**
	 * Raw JSON from the "partsList" extra, parsed into partsLists by initView.
	 */
	private String partsList = null;
	private String[] time;
	private ApplicationUtils utils;

	/**
	 * Working values of the time dialog, reset to today and 上午 each time it opens and copied into
	 * rebackDate only on confirm.
	 */
	String agreeDateItem = null;
	String agreeDate = null;

	/**
	 * 0整机 1配件
	 */
	private int partType = 0;

	/**
	 * 表示是从哪个界面进来的
	 */
	private int dataFrom = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newfragment_repairdevices);
		// Read before init because init's switch depends on it. init in turn creates the views,
		// partsLists and photo lists that initView and setAdapter use, so the call order matters.
		partType = getIntent().getIntExtra("part_type", 0);
		init();
		initView();
		setAdapter();
		setListener();

	}

	/**
	 * 设置监听
	 */
	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		confirm_complete.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
		adding.setOnClickListener(this);
		errorLayout.setOnClickListener(this);
		txt_backtime.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		// Checked on every resume, so the banner clears after the user returns from the Wi-Fi
		// settings screen it opens.
		isNetworkConnection();
		super.onResume();
		// 友盟统计方法页面
		MobclickAgent.onPageStart("DevicesBack");
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟统计方法页面
		MobclickAgent.onPageEnd("DevicesBack");
		MobclickAgent.onPause(this);
	}

	/**
	 * 判断是不是网络连接
	 */
	private void isNetworkConnection() {

		if (NetworkUtils.getNetworkState(this) == NetworkUtils.NETWORK_NONE) {
			errorView.setText(R.string.error_network_tip);
			errorLayout.setVisibility(View.VISIBLE);
		} else {
			errorLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化GridView
	 */
	private void setAdapter() {
		// Three fixed slots. Picked or captured photos replace a slot in place, so the grid never
		// grows past three.
		list.add(BitmapFactory.decodeResource(getResources(), R.drawable.empty));
		list.add(BitmapFactory.decodeResource(getResources(), R.drawable.empty));
		list.add(BitmapFactory.decodeResource(getResources(), R.drawable.empty));
		piclist.add("");
		piclist.add("");
		piclist.add("");
		adapter.notifyDataSetChanged();
	}

	private void initView() {

		// First part row. The adding button appends more rows of the same layout.
		View view = LayoutInflater.from(this).inflate(R.layout.add_deviceback_parts, null);
		Spinner devices_part = (Spinner) view.findViewById(R.id.devices_part);
		layout_add_devices.addView(view);
		partsListAdapter = new PartsListAdapter(this, partsLists);
		devices_part.setAdapter(partsListAdapter);
		devices_part.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the prompt entry, so resetting this row to it clears Part_name and
				// blocks submission again.
				if (position != 0) {
					Part_name = partsLists.get(position).getParts_name();
				} else {
					Part_name = null;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		List<PartsList> resultList;
		try {
			// Parsed entries are appended after the prompt entry. On an IOException the list keeps
			// only the prompt.
			resultList = GsonUtils.jsonToList(partsList, PartsList.class);
			if (resultList != null && !resultList.isEmpty()) {
				for (PartsList entity : resultList) {
					partsLists.add(entity);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private void init() {

		utils = (ApplicationUtils) getApplication();
		Intent intent = getIntent();
		dataFrom = intent.getIntExtra("dataFrom", 0);
		titleView = (TextView) findViewById(R.id.ui_text_title);

		errorView = (TextView) findViewById(R.id.ui_text_error_tip);
		titleView.setText("设备带回");
		errorLayout = (LinearLayout) findViewById(R.id.ui_layout_error_tip);
		layout_add_devices = (LinearLayout) findViewById(R.id.layout_add_devices);
		whole_device = (LinearLayout) findViewById(R.id.whole_device);
		device_qrcode = (LinearLayout) findViewById(R.id.device_qrcode);
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		custom_edittext = (EditText) findViewById(R.id.custom_edittext);
		adding = (TextView) findViewById(R.id.adding);
		txt_backtime = (TextView) findViewById(R.id.txt_backtime);

		part_type = (TextView) findViewById(R.id.part_type);
		part_brand = (TextView) findViewById(R.id.part_brand);
		part_category = (TextView) findViewById(R.id.part_category);
		part_model = (TextView) findViewById(R.id.part_model);

		edt_qrCode = (EditText) findViewById(R.id.edt_qrCode);

		gridView = (GridView) findViewById(R.id.ui_grid_view);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Four columns, so all three photo slots fit on one row.
		utils.setGridViewNumColumns(gridView, 4);
		list = new LinkedList<>();
		piclist = new LinkedList<>();
		adapter = new GridViewShowAdapter(utils, list, this);
		gridView.setAdapter(adapter);

		reasonList = new LinkedList<>();
		confirm_complete = (TextView) findViewById(R.id.confirm_complete);

		ReasonList rl = new ReasonList();
		rl.setReason_name("请选择申请原因");
		reasonList.add(rl);

		// Picks the visible layout by mode: whole mode shows fixed device details, and parts mode
		// shows part rows plus the add button.
		switch (partType) {
		// 整机
		case 0:
			// Preset so the part-name check in onClick passes without a spinner choice.
			Part_name = "整机";
			layout_add_devices.setVisibility(View.GONE);
			whole_device.setVisibility(View.VISIBLE);
			adding.setVisibility(View.GONE);
			Intent intent_whole = getIntent();
			part_type.setText(intent_whole.getStringExtra("type"));
			part_brand.setText(intent_whole.getStringExtra("name"));
			part_category.setText(intent_whole.getStringExtra("text_type"));
			part_model.setText(intent_whole.getStringExtra("text_model"));
			break;
		// 配件
		case 1:
			layout_add_devices.setVisibility(View.VISIBLE);
			whole_device.setVisibility(View.GONE);
			adding.setVisibility(View.VISIBLE);
			partsList = intent.getStringExtra("partsList");
			// Prompt entry at index 0 with a reference price of 0; real parts follow it from
			// initView.
			partsLists = new LinkedList<>();
			PartsList pl = new PartsList();
			pl.setParts_name("请选择配件名称");
			pl.setReference_price(0F);
			partsLists.add(pl);
			break;
		default:
			break;

		}

		// 根据dataFrom判断是否显示二维码扫描按钮
		if (dataFrom == 0 || dataFrom == 2) {
			// QR entry is shown for the same dataFrom values (0 and 2) that onClick requires and
			// takeback sends.
			device_qrcode.setVisibility(View.VISIBLE);
		} else {
			device_qrcode.setVisibility(View.GONE);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Remembers the tapped slot so onActivityResult writes the new photo into that slot.
		mainposition = position;
		showImgDialog();
	}

	/**
	 * 获取相册图片对话框
	 */
	private void showImgDialog() {
		View contentView = getLayoutInflater().inflate(R.layout.dialog_selected_picture, null);
		pictureDialog = new Dialog(this, R.style.DialogNoTitleStyle);
		// Dialog width comes from utils.getWidth. Its three buttons route to this activity's
		// onClick.
		pictureDialog.setContentView(contentView, new ViewGroup.LayoutParams(utils.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
		pictureDialog.setCanceledOnTouchOutside(true);

		pictureDialog.show();
		Button chooseBtn = (Button) contentView.findViewById(R.id.ui_btn_choose);
		Button cameraBtn = (Button) contentView.findViewById(R.id.ui_btn_camera);
		Button cancelBtn = (Button) contentView.findViewById(R.id.ui_btn_cancel);
		chooseBtn.setOnClickListener(this);
		cameraBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 未连接网络，去连接网络
		case R.id.ui_layout_error_tip:
			Intent settingIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
			startActivityForResult(settingIntent, 1);
			break;
		case R.id.confirm_complete:

			// Checks run in order (part name, return time, then QR code for dataFrom 0 or 2), and
			// the first failure shows a toast and stops.
			if (Part_name == null) {
				AlertUtils.toastShort(this, "请选择配件名称");
				return;
			}

			if (rebackDate == null) {
				AlertUtils.toastShort(this, "请选择设备返还时间");
				return;
			}

			if (dataFrom == 0 || dataFrom == 2) {
				if (edt_qrCode.getText().toString().trim().equals("")) {
					AlertUtils.toastShort(this, "请扫描设备带回二维码");
					return;
				}
			}
			// The QR text is always passed, but takeback adds it to the form only for dataFrom 0
			// or 2.
			takeback(edt_qrCode.getText().toString().trim());
			break;
		case R.id.ui_btn_back:
			finish();
			break;
		case R.id.txt_backtime:
			showChooseDialog();
			break;
		case R.id.adding:

			// A new row is added only once the current last row has a real part chosen.
			View lay = layout_add_devices.getChildAt(layout_add_devices.getChildCount() - 1);
			Spinner devices_part1 = (Spinner) lay.findViewById(R.id.devices_part);
			if (devices_part1.getSelectedItemPosition() == 0) {
				AlertUtils.toastShort(this, "请选择配件名称");
				return;
			}

			View view = LayoutInflater.from(this).inflate(R.layout.add_deviceback_parts, null);
			Spinner devices_part = (Spinner) view.findViewById(R.id.devices_part);
			layout_add_devices.addView(view);
			// Each new row gets its own adapter over the same partsLists. Its listener does
			// nothing because getAddparts reads every row's selection at submit time.
			partsListAdapter = new PartsListAdapter(this, partsLists);
			devices_part.setAdapter(partsListAdapter);
			devices_part.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
			break;
		// 打开照相
		case R.id.ui_btn_camera:
			camera();
			// The chooser dialog closes once the camera is launched.
			utils.dismiss(pictureDialog);
			break;
		// 选择图片
		case R.id.ui_btn_choose:
			Intent chooseIntent = new Intent(this, MultiChoiceActivity.class);
			// Limits the picker to one image; the chosen paths are read back from
			// utils.getChoosePicList.
			chooseIntent.putExtra("PicMax", 1);
			startActivityForResult(chooseIntent, CHOOSE_CODE);
			utils.dismiss(pictureDialog);
			break;
		// 取消选择
		case R.id.ui_btn_cancel:
			utils.dismiss(pictureDialog);
			break;
		default:
			break;
		}
	}

	/**
	 * 调用系统的照相机
	 */
	private void camera() {
		// The captured photo is written to the camera directory, so capture is offered only with
		// an SD card present.
		if (SDCardUtils.hasSdcard()) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, CAMERA_CODE);
		} else {
			Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 调用对话框选择带回时间
	 */
	@SuppressLint("SimpleDateFormat")
	private void showChooseDialog() {
		View view = getLayoutInflater().inflate(R.layout.dialog_devicebacktime, null);
		chooseDialog = new Dialog(this, R.style.DialogNoTitleStyle);
		chooseDialog.setContentView(view, new ViewGroup.LayoutParams(utils.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
		chooseDialog.setCanceledOnTouchOutside(true);
		chooseDialog.show();
		TextView choose_submit = (TextView) view.findViewById(R.id.choose_submit);
		TextView choose_cancel = (TextView) view.findViewById(R.id.choose_cancel);
		DatePicker choose_date = (DatePicker) view.findViewById(R.id.choose_date);
		WheelView number_hour = (WheelView) view.findViewById(R.id.choose_hour);

		// Today is both the initial value and the earliest date allowed.
		Calendar c = Calendar.getInstance();
		final int years = c.get(Calendar.YEAR);
		final int months = c.get(Calendar.MONTH);
		final int days = c.get(Calendar.DAY_OF_MONTH);
		agreeDate = years + "-" + (months + 1) + "-" + days;
		agreeDateItem = "上午";

		// 阻止键入，避免弹出键盘
		choose_date.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

		// 初始化日期，不允许选择今天之前的日期
		choose_date.init(years, months, days, new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// This Date is midnight of the picked day, so picking today also counts as before
				// now. It is reset to today, which leaves agreeDate as today's date anyway.
				Date dt = new Date(year - 1900, monthOfYear, dayOfMonth);

				if (dt.before(new Date()) || year < years) {
					// Re-initialising passes this same listener again so later changes are still
					// checked.
					choose_date.init(years, months, days, this);
					agreeDate = years + "-" + (months + 1) + "-" + days;
				} else {
					agreeDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
				}
			}
		});

		time = new String[] { "上午", "下午" };
		number_hour.setViewAdapter(new ArrayWheelAdapter<String>(this, time));
		number_hour.setVisibleItems(0);
		agreeDateItem = time[0];
		number_hour.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The wheel index maps into time: 0 gives 上午 and 1 gives 下午.
				agreeDateItem = time[newValue];
			}
		});

		choose_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				chooseDialog.cancel();

				// The month is stored 0-based, so month index 0 with day 5 gives a date part
				// ending in -1-5, followed by " 上午" or " 下午".
				rebackDate = agreeDate + " " + agreeDateItem;
				txt_backtime.setText(rebackDate);
			}
		});

		choose_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Cancelling leaves any earlier rebackDate and its label unchanged.
				chooseDialog.cancel();

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 选择图片后的结果码
		case CHOOSE_CODE:
			if (resultCode == RESULT_OK) {
				// Each returned path overwrites the same slot; with PicMax 1 a single path is
				// expected.
				for (String path : utils.getChoosePicList()) {
					L.e(path);
					Bitmap bitmap = BitmapUtils.decodeThumbBitmapForFile(path, 90, 90);
					piclist.set(mainposition, path);
					list.set(mainposition, bitmap);
				}
				adapter.notifyDataSetChanged();
			}
			break;
		// 拍摄图片的结果码
		case CAMERA_CODE:
			// Only the thumbnail bitmap in the "data" extra is handled, when no URI comes back. A
			// null result intent leaves the slot unchanged.
			if (data != null) {
				Uri uri = data.getData();
				if (uri == null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						Bitmap photo = (Bitmap) bundle.get("data");
						list.set(mainposition, photo);
						// The file is named from the current time to the second, then saved, and
						// its full path is recorded for upload.
						String jpg = DateUtils.dateToStr("yyyyMMddHHmmss") + ".jpg";
						SDCardUtils.saveImage(photo, utils.getCameraFileDirPath(), jpg);
						piclist.set(mainposition, utils.getCameraFileDirPath() + "/" + jpg);
						adapter.notifyDataSetChanged();
					}
				}
			}
			break;
		// 扫描二维码的结果码
		case CAPTURE_CODE:
			if (resultCode == RESULT_OK) {
				// Fills the QR field that onClick checks for dataFrom 0 or 2.
				String qrCode = data.getStringExtra(RESULT);
				edt_qrCode.setText(qrCode);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 提交带回设备数据
	 */
	private void takeback(String qrCode) {
		// Without a network only an error toast is shown, and no dialog or upload starts.
		if (!BaseNetworkUtils.isNetworkStatus(this)) {
			AlertUtils.toastShortError(this, R.string.error_network_tip);
		} else {
			if (getIntent() != null) {
				// Order id comes from the launching intent at submit time.
				orderId = getIntent().getStringExtra("orderId");
			}
			loadDialog = AlertUtils.dialogWithLoad(this, R.string.load_wait);
			loadDialog.show();

			String lastresult;
			// The parts field is "整机" in whole mode; otherwise it is the JSON array from
			// getAddparts.
			if (partType == 0) {
				lastresult = "整机";
			} else {
				lastresult = getAddparts();
			}
			final Map<String, String> map = new HashMap<>();
			map.put("orId", orderId);
			map.put("suId", utils.getLoginUserId());
			map.put("rebackDate", rebackDate);
			map.put("parts", lastresult);
			map.put("remark", custom_edittext.getText().toString());

			// 如果是扫描二维码带回二维码数据
			if (dataFrom == 0 || dataFrom == 2) {
				// Sent only in the QR modes, matching the visibility and validation rules.
				map.put("qrCode", qrCode);
			}

			final StringBuilder builder = new StringBuilder();
			builder.append("http://app.example/wechat/web/engineer/");
			builder.append("takeback");
			L.e("takeback", builder.toString());
			// The upload runs on the application's shared executor, off the UI thread. map and
			// builder are final so the Runnable can read them.
			utils.getExecutorService().submit(new Runnable() {

				@Override
				public void run() {

					try {
						// All three path slots are passed, including any still empty.
						String response = UploadUtils.upload(builder.toString(), map, piclist);
						L.e("takeback-response", response);
						if (StringUtils.isNotEmpty(response)) {
							JSONObject data = new JSONObject(response);
							boolean isSuccess = data.getBoolean("success");
							// On success the server's callBackName goes back to the caller under
							// the devecies_back extra, and the screen closes.
							if (isSuccess) {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								bundle.putString("devecies_back", data.getString("callBackName"));
								intent.putExtras(bundle);
								setResult(RESULT_OK, intent);
								finish();
							} else {
								utils.dismiss(loadDialog);
								Message msg = new Message();
								msg.what = 1;
								// Server failure text is passed to mHandler so the toast is shown
								// on the UI thread.
								msg.obj = data.getString("callBackName");
								mHandler.sendMessage(msg);

							}
						} else {
							mHandler.obtainMessage(1, getString(R.string.web_error)).sendToTarget();
						}

					} catch (IOException e) {
						e.printStackTrace();
						if (e != null) {
							String error = e.getClass().getName();
							// Timeouts are recognised by exception class name text and get a
							// timeout message; any other IOException gets the generic web error.
							if (error.contains("ConnectTimeoutException")) {
								mHandler.obtainMessage(1, getString(R.string.web_timed_out_error)).sendToTarget();
							} else if (error.contains("SocketTimeoutException")) {
								mHandler.obtainMessage(1, getString(R.string.web_timed_out_error)).sendToTarget();
							} else {
								mHandler.obtainMessage(1, getString(R.string.web_error)).sendToTarget();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						mHandler.obtainMessage(1, getString(R.string.data_error)).sendToTarget();
					} finally {
						// Runs on every path, so the loading dialog is dismissed after success,
						// failure or an exception.
						utils.dismiss(loadDialog);
					}
				}
			});
		}

	}

	/**
	 * 用来获取添加的配件列表
	 */
	private String getAddparts() {
		Gson gson = new Gson();
		List<Map<String, Object>> parts = new ArrayList<Map<String, Object>>();
		// One map per added row with a part chosen, in row order; two rows give e.g.
		// [{"part_name":"A"},{"part_name":"B"}].
		for (int i = 0; i < layout_add_devices.getChildCount(); i++) {

			Spinner spinner_partsname = (Spinner) layout_add_devices.getChildAt(i).findViewById(R.id.devices_part);
			// A row left on the prompt entry names no part.
			if (spinner_partsname.getSelectedItemPosition() == 0) continue;

			Map<String, Object> mp = new HashMap<String, Object>();
			mp.put("part_name", partsLists.get(spinner_partsname.getSelectedItemPosition()).getParts_name());
			parts.add(mp);
		}
		// With no row chosen this is an empty JSON array, "[]".
		return gson.toJson(parts);
	}

	// 用来在子线程中更新ui
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 处理信息
			switch (msg.what) {
			// what 1 carries the error text in obj, shown as an error toast. The handler is
			// created with the activity on the main thread, so the upload thread can post to it.
			case 1:
				AlertUtils.toastShortError(DevicesBackActivity.this, msg.obj.toString());
				break;

			default:
				break;
			}
		}
	};
}
