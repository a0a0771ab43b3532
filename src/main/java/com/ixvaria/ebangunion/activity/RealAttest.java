/*
 * Collects an engineer's real-name verification: an ID card or business license number, up to five
 * photos, and several survey choices, all sent to the server in one upload call. onCreate finds
 * the widgets and requests the saved record. When the CallBack reply arrives, initUI prefills
 * widgets and state fields from it. Tapping a photo slot either previews the stored picture or
 * opens a picker dialog that leads to the camera or the album; onActivityResult saves a resized
 * copy in the camera directory and records its path in the five-slot list. Radio groups write the
 * int and boolean fields that saveEngineerAuthenticationInfo reads; submit checks the number and
 * required photos, then uploads on the app's thread pool and reports back through a Handler on the
 * main thread.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.BitmapUtils;
import com.android.francis.utils.DateUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.IOUtils;
import com.android.francis.utils.L;
import com.android.francis.utils.SDCardUtils;
import com.android.francis.utils.SharedUtils;
import com.android.francis.utils.StringUtils;
import com.android.francis.utils.UploadUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.EngineerAuthenticationInfo;
import com.ixvaria.ebangunion.utils.CallBack;
import com.ixvaria.ebangunion.utils.HttpGetAndPostResult;
import com.ixvaria.ebangunion.utils.VerificationMobileUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证
 */
public class RealAttest extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, CallBack {

	/**
	 * Application instance used as a hub: shared preferences, the login user id, the upload thread
	 * pool, the camera directory, the album selection list and the image loader options all come
	 * from it.
	 */
	private ApplicationUtils utils;
	private SharedUtils sharedUtils;

	private static final int ShowPic_CODE = 1;

	private HttpGetAndPostResult getAndPostResult;
	/**
	 * Stays null until getResult parses a successful reply with a non-empty model. While it is
	 * null, initUI changes nothing, the radio handlers skip prefilling, and submit stops with the
	 * user-info error.
	 */
	private EngineerAuthenticationInfo engineerAuthenticationInfo;

	private TextView titleView;

	private TextView addpic_txt, number_txt;
	/**
	 * Holds exactly five entries, filled with empty strings in init and later changed only through
	 * set, so get(0..4) cannot go out of range. Index 0 is the ID back or the license, 1 the ID
	 * front, 2 the shop photo, 3 the skill certificate and 4 the head portrait. An empty string
	 * means no local photo; otherwise the entry is a file path under the camera directory.
	 */
	private LinkedList<String> piclist;

	/** 5张照片 */
	private ImageView part1, part2, part3, part4, part5;
	private RelativeLayout part_layout1, part_layout2, part_layout3,
			part_layout4, part_layout5;

	private TextView txt_part1, txt_part2, txt_part3, txt_part4, txt_part5;;

	private ImageButton ui_btn_back;
	/**
	 * The request codes 1, 2 and 3 must stay distinct, because onActivityResult tells the preview,
	 * camera and album returns apart by this number alone.
	 */
	private static final int PHOTO_REQUEST_CAMERA = 2;
	private static final int CHOOSE_CODE = 3;

	private Dialog loadDialog;
	private Dialog pictureDialog = null;

	/**
	 * Each group feeds one field through onCheckedChanged: myaddress_type sets flag, yesorno1 sets
	 * haveshop, yesorno2 sets marry, raidogroup sets businessTime, yesorno3 sets onDuty, and
	 * education_group sets educational.
	 */
	private RadioGroup myaddress_type, yesorno1, yesorno2, raidogroup,yesorno3,education_group;
	private EditText number_id;
	private TextView btn_real;
	/**
	 * When true, the shop photo is required on submit unless the server already has one, it is
	 * added to the upload, and havePlace is sent as "0"; false sends "1".
	 */
	private boolean haveshop = false;

	/** 标记当前选择是图片位置 */
	private int position = 0;
	/** 标记 当前填写的是身份证或营业执照 ShopType：（个人1，公司0） */
	private int flag = 1;
	/**婚姻状况：（已婚：0 未婚：1）**/
	private int marry =0;
	/**正常营业时间：（1年以上：1，半年到一年：2，不到半年：3）*/
	private int businessTime =1;
	/**是否有上下班时间：（Yes:0 No:1）**/
	private int onDuty =0;
	/**文化程度：（小学：1、中学：2、大学：3）**/
	private int educational =2;

	/**
	 * Contains the shop photo slot and is shown only while yes1 is checked in yesorno1.
	 */
	private RelativeLayout place_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realattest);
		// init must find the views and fill piclist before the fetch starts, because the reply
		// handler writes into those views; listeners are attached last.
		init();
		getEngineerAuthenticationInfo();
		setListener();
	}

	/** 初始化 */
	private void init() {

		// The cast needs the running application object to be an ApplicationUtils; any other class
		// throws ClassCastException here.
		utils = (ApplicationUtils) getApplication();
		sharedUtils = utils.getSharedUtils();

		part_layout1 = (RelativeLayout) findViewById(R.id.part_layout1);
		part_layout3 = (RelativeLayout) findViewById(R.id.part_layout3);
		part_layout2 = (RelativeLayout) findViewById(R.id.part_layout2);
		part_layout4 = (RelativeLayout) findViewById(R.id.part_layout4);
		part_layout5 = (RelativeLayout) findViewById(R.id.part_layout5);
		place_layout = (RelativeLayout) findViewById(R.id.place_layout);

		part1 = (ImageView) findViewById(R.id.part1);
		part2 = (ImageView) findViewById(R.id.part2);
		part3 = (ImageView) findViewById(R.id.part3);
		part4 = (ImageView) findViewById(R.id.part4);
		part5 = (ImageView) findViewById(R.id.part5);
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		titleView = (TextView) findViewById(R.id.ui_text_title);

		addpic_txt = (TextView) findViewById(R.id.addpic_txt);
		number_txt = (TextView) findViewById(R.id.number_txt);
		txt_part1 = (TextView) findViewById(R.id.txt_part1);
		txt_part2 = (TextView) findViewById(R.id.txt_part2);
		txt_part3 = (TextView) findViewById(R.id.txt_part3);
		txt_part4 = (TextView) findViewById(R.id.txt_part4);
		txt_part5 = (TextView) findViewById(R.id.txt_part5);

		btn_real = (TextView) findViewById(R.id.btn_real);
		number_id = (EditText) findViewById(R.id.number_id);

		titleView.setText("实名认证");

		myaddress_type = (RadioGroup) findViewById(R.id.myaddress_type);
		yesorno1 = (RadioGroup) findViewById(R.id.yesorno1);
		yesorno2 = (RadioGroup) findViewById(R.id.yesorno2);
		yesorno3 = (RadioGroup) findViewById(R.id.yesorno3);
		raidogroup = (RadioGroup) findViewById(R.id.raidogroup);
		education_group = (RadioGroup) findViewById(R.id.education_group);

		((RadioButton) myaddress_type.getChildAt(0)).setChecked(true);

		// The person button was checked above before setListener runs, so onCheckedChanged does
		// not fire for it and flag keeps its default of 1. The five empty strings give piclist its
		// fixed size.
		piclist = new LinkedList<String>();
		piclist.add("");
		piclist.add("");
		piclist.add("");
		piclist.add("");
		piclist.add("");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 获取工程师实名信息
	 */
	private void getEngineerAuthenticationInfo() {
		// wsId is read from shared preferences with "" as the fallback, and suId comes from the
		// login; the save request sends the same two keys.
		RequestParams params = new RequestParams();
		params.add("wsId", sharedUtils.getString("wsId", ""));// 微店ID
		params.add("suId", utils.getLoginUserId());// 当前登录工程师ID

		getAndPostResult = new HttpGetAndPostResult();// 实例化
		// The activity is passed both as the context and as the CallBack, so the reply arrives in
		// getResult.
		getAndPostResult.posts(this, this, "getEngineerAuthenticationInfo", params);// 获取工程师实名认证信息
	}

	/** 设置监听 */
	private void setListener() {
		ui_btn_back.setOnClickListener(this);

		// All five photo slots share onClick, which tells them apart by view id.
		part_layout1.setOnClickListener(this);
		part_layout2.setOnClickListener(this);
		part_layout3.setOnClickListener(this);
		part_layout4.setOnClickListener(this);
		part_layout5.setOnClickListener(this);

		btn_real.setOnClickListener(this);

		myaddress_type.setOnCheckedChangeListener(this);

		yesorno1.setOnCheckedChangeListener(this);
		yesorno2.setOnCheckedChangeListener(this);
		raidogroup.setOnCheckedChangeListener(this);
		yesorno3.setOnCheckedChangeListener(this);
		education_group.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.part_layout1:
			// position is set before the dialog or preview opens because onActivityResult reads it
			// later to decide which slot the result belongs to. An empty slot opens the picker; a
			// filled one opens the preview with its path.
			position = 0;
			if (piclist.get(0).equals("")) {
				showImgDialog();
			} else {
				Intent intent = new Intent(RealAttest.this,
						ShowPictureActivity.class);
				intent.putExtra("position", 0);
				intent.putExtra("PicUrl", piclist.get(0));
				startActivityForResult(intent, ShowPic_CODE);
			}
			break;
		case R.id.ui_btn_back:// 返回
			finish();
			break;
		case R.id.part_layout2:
			// Same flow as the first slot, for index 1, the ID front.
			position = 1;
			if (piclist.get(1).equals("")) {
				showImgDialog();
			} else {
				Intent intent = new Intent(RealAttest.this,
						ShowPictureActivity.class);
				intent.putExtra("position", 1);
				intent.putExtra("PicUrl", piclist.get(1));
				startActivityForResult(intent, ShowPic_CODE);
			}
			break;
		case R.id.part_layout5:// 照片5
			position = 4;// 标记位置
			if (piclist.get(4).equals("")) {
				showImgDialog();
			} else {
				Intent intent = new Intent(RealAttest.this,
						ShowPictureActivity.class);
				intent.putExtra("position", 4);
				intent.putExtra("PicUrl", piclist.get(4));
				startActivityForResult(intent, ShowPic_CODE);
			}
			break;
		case R.id.part_layout3:// 照片3
			position = 2;// 标记位置
			if (piclist.get(2).equals("")) {
				showImgDialog();
			} else {
				Intent intent = new Intent(RealAttest.this,
						ShowPictureActivity.class);
				intent.putExtra("position", 2);
				intent.putExtra("PicUrl", piclist.get(2));
				startActivityForResult(intent, ShowPic_CODE);
			}
			break;
		case R.id.part_layout4:// 照片4
			position = 3;// 标记位置
			if (piclist.get(3).equals("")) {
				showImgDialog();
			} else {
				Intent intent = new Intent(RealAttest.this,
						ShowPictureActivity.class);
				intent.putExtra("position", 3);
				intent.putExtra("PicUrl", piclist.get(3));
				startActivityForResult(intent, ShowPic_CODE);
			}
			break;
		case R.id.btn_real:// 提交
			// The checks stop at the first failure, in this order: empty number, number format for
			// the current mode, whether the server record was loaded, then missing photos. In
			// person mode (flag 1) the number must pass IsCard and be exactly 18 characters long;
			// in company mode only IsCard is applied.
			if (number_id.getText().toString().trim().equals("")) {
				AlertUtils.toastShort(RealAttest.this, "请输入证件号");
			} else if (flag == 1
					&& (VerificationMobileUtils.IsCard(number_id.getText()
							.toString().trim()) == false || number_id.getText()
							.toString().trim().length() != 18)) {
				AlertUtils.toastShort(RealAttest.this, "请输入正确的身份证号");
			} else if (flag == 0
					&& VerificationMobileUtils.IsCard(number_id.getText()
							.toString().trim()) == false) {
				AlertUtils.toastShort(RealAttest.this, "请输入正确的营业执照号");
			} else if (engineerAuthenticationInfo != null) {
				// A photo is required only when the server record lacks it. For example, a person
				// whose record has no front-identity path must fill both slots 0 and 1, while one
				// whose record has that path may submit with both empty. The head portrait is
				// checked in every mode, the license only for companies, and the shop photo only
				// when haveshop is true.
				if (engineerAuthenticationInfo.getFrontIdentityPath() == null
						&& flag == 1
						&& (piclist.get(0).equals("") || piclist.get(1)
								.equals(""))) {// 上传身份证
					AlertUtils.toastShort(RealAttest.this, "请上传身份证正反面照");
				} else if (engineerAuthenticationInfo.getHeadPortraitPath() == null
						&& piclist.get(4).equals("")) {// 上传头像
					AlertUtils.toastShort(RealAttest.this, "请上传头像");
				} else if (engineerAuthenticationInfo.getLicensePath() == null
						&& flag == 0 && piclist.get(0).equals("")) {// 上传营业执照
					AlertUtils.toastShort(RealAttest.this, "请上传营业执照");
				} else if (engineerAuthenticationInfo.getPlacePicPath() == null
						&& haveshop && piclist.get(2).equals("")) {// 上传门店地址照片
					AlertUtils.toastShort(RealAttest.this, "请上传门店地址照片");
				} else {
					// 保存实名认证数据
					saveEngineerAuthenticationInfo();
				}
			} else {
				AlertUtils.toastShortError(RealAttest.this, "用户信息异常！");
			}
			break;
		case R.id.ui_btn_camera:// 弹出框：相机
			// The chosen slot is still held in position, so the camera result lands in the slot
			// the user tapped.
			utils.dismiss(pictureDialog);
			camera();
			break;
		case R.id.ui_btn_choose:// 弹出框：相册
			Intent intent = new Intent(RealAttest.this,
					MultiChoiceActivity.class);// 多选相册入口
			intent.putExtra("PicMax", 1);
			// The shared selection list is cleared before the album opens, so onActivityResult
			// sees only the pictures picked this time; PicMax is passed as 1.
			utils.getChoosePicList().clear();
			startActivityForResult(intent, CHOOSE_CODE);
			utils.dismiss(pictureDialog);
			break;
		case R.id.ui_btn_cancel:// 弹出框：取消
			utils.dismiss(pictureDialog);
			break;
		default:
			break;
		}
	}

	// 提交数据
	private Handler mHandler = new Handler() {// 异步处理
		// Created as a field while the activity is constructed on the main thread, so
		// handleMessage runs on the UI thread even though the upload worker sends the messages.
		@Override
		public void handleMessage(Message msg) {
			// 1 shows the text in obj (the server's callBackName or an error), 2 confirms and closes
			// the screen, and 3 reports a socket timeout.
			switch (msg.what) {
			case 1:// 异常
				AlertUtils.toastShortError(RealAttest.this, msg.obj.toString());
				break;
			case 2:// 成功
				AlertUtils.toastShortSuccess(RealAttest.this, "提交成功");
				// The screen closes only on success, so after any error the filled form stays open
				// for another try.
				finish();
				break;
			case 3:
				AlertUtils.toastShortError(RealAttest.this,
						R.string.web_timed_out_error);
				break;
			default:
				break;
			}
		}
	};

	private void saveEngineerAuthenticationInfo() {
		// Without a network no dialog is shown and no request is made; only the toast appears.
		if (!BaseNetworkUtils.isNetworkStatus(this)) {
			AlertUtils.toastShortError(this, R.string.error_network_tip);
			return;
		}
		// Each handled outcome in the worker below dismisses this dialog, including every caught
		// exception.
		loadDialog = AlertUtils.dialogWithLoad(this, R.string.load_wait);
		loadDialog.show();

		// Both maps are final so the Runnable can read them. map carries the text fields, and
		// picmap maps form field names to local file paths.
		final Map<String, String> map = new HashMap<String, String>();// 传参
		final Map<String, String> picmap = new HashMap<String, String>();// 图片
		map.put("wsId", sharedUtils.getString("wsId", ""));
		map.put("suId", utils.getLoginUserId());

		// Example: a person with a shop and a skill photo sends shopType "1", identityNum and
		// havePlace "0", and picmap gets cardFront from slot 1, cardOpposite from slot 0, shop
		// from slot 2, technologyLevel and, if set, headPortrait.
		map.put("shopType", flag + "");
		if (flag == 1) {
			picmap.put("cardFront", piclist.get(1));// 正面
			picmap.put("cardOpposite", piclist.get(0));// 反面
			map.put("identityNum", number_id.getText().toString().trim());
		} else {
			picmap.put("license", piclist.get(0));// 营业执照
			map.put("licenseNum", number_id.getText().toString().trim());
		}

		if (haveshop) {
			picmap.put("shop", piclist.get(2));// 店铺地址照片
			map.put("havePlace", "0");
		} else {
			map.put("havePlace", "1");
		}
		// The two optional photos are left out of picmap when their slot is empty. The ID, license
		// and shop entries above are put in even when their slot is empty.
		if (!piclist.get(3).equals("")) {
			picmap.put("technologyLevel", piclist.get(3));// 技能证书照片：
		}
		if (!piclist.get(4).equals("")) {
			picmap.put("headPortrait", piclist.get(4));// 头像
		}
		
		// The four survey codes are sent as decimal strings, using the values described on their
		// fields.
		map.put("marry", marry +"");
		map.put("businessTime",businessTime +"");
		map.put("onDuty",onDuty +"");
		map.put("educational",educational +"");

		final String url = "https://service.example/wechat/web/engineer/"
				+ "saveEngineerAuthenticationInfo";
		L.e("saveEngineerAuthenticationInfo", url);
		// The blocking upload runs on the app's thread pool, off the UI thread; its outcome
		// reaches the screen only through mHandler.
		utils.getExecutorService().submit(new Runnable() {

			@Override
			public void run() {
				try {
					String response = UploadUtils.uploadreal(url, map,
							picmap);

					L.e("saveEngineerAuthenticationInfo-response", response);
					// An empty reply is shown as a network error. A reply whose success flag is
					// false shows its callBackName text. A missing success key throws
					// JSONException, which maps to the data error message.
					if (StringUtils.isNotEmpty(response)) {
						JSONObject data = new JSONObject(response);
						boolean isSuccess = data.getBoolean("success");
						utils.dismiss(loadDialog);
						if (isSuccess) {
							Message msg = new Message();
							msg.what = 2;
							mHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 1;
							msg.obj = data.getString("callBackName");
							mHandler.sendMessage(msg);
						}
					} else {
						utils.dismiss(loadDialog);
						mHandler.obtainMessage(1, getString(R.string.web_error)).sendToTarget();
					}
				} catch (SocketTimeoutException e) {
					utils.dismiss(loadDialog);
					Message msg = new Message();
					msg.what = 3;
					mHandler.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
					utils.dismiss(loadDialog);
					mHandler.obtainMessage(1, getString(R.string.data_error)).sendToTarget();
				} catch (IOException e) {
					e.printStackTrace();
					utils.dismiss(loadDialog);
					mHandler.obtainMessage(1, getString(R.string.web_error)).sendToTarget();
				}
			}
		});

	}

	/** 弹出图片提示框 */
	private void showImgDialog() {
		// A new dialog is built on every tap of an empty slot. Its three buttons route back into
		// onClick through the ids ui_btn_choose, ui_btn_camera and ui_btn_cancel.
		View view = getLayoutInflater().inflate(
				R.layout.dialog_selected_picture, null);
		pictureDialog = new Dialog(this, R.style.DialogNoTitleStyle);
		pictureDialog.setContentView(view, new ViewGroup.LayoutParams(utils.getWidth(),
				ViewGroup.LayoutParams.FILL_PARENT));
		pictureDialog.setCanceledOnTouchOutside(true);
		pictureDialog.show();

		Button chooseBtn = (Button) view.findViewById(R.id.ui_btn_choose);
		Button cameraBtn = (Button) view.findViewById(R.id.ui_btn_camera);
		Button cancelBtn = (Button) view.findViewById(R.id.ui_btn_cancel);

		chooseBtn.setOnClickListener(this);
		cameraBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/** 拍照 */
	private void camera() {
		// If no external storage is present, no camera is opened and only a long toast appears.
		if (SDCardUtils.hasSdcard()) {
			try {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// EXTRA_OUTPUT makes the camera write the full image to this fixed name in the
				// camera directory, and onActivityResult reads it back under the same name; every
				// shot reuses that file name.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(IOUtils
						.createNewFile(utils.getCameraFileDirPath(),
								"/111111111.jpg")));
				startActivityForResult(intent, PHOTO_REQUEST_CAMERA);// 采用ForResult打开
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(getApplicationContext(), "请确认已经插入SD卡",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Holds the generated file name, which is built for each result and used for both piclist
		// and the saved copy.
		String pathString = "";
		switch (requestCode) {
		case ShowPic_CODE:
			// position still names the slot that was previewed from onClick. Result code 2 resets
			// that slot to empty and restores the camera icon and its hint; any other result
			// leaves the slot as it is.
			if (resultCode == 2) {
				switch (position) {
				case 0:
					piclist.set(0, "");
					txt_part1.setVisibility(View.VISIBLE);
					part1.setImageResource(R.drawable.camera);
					break;
				case 1:
					piclist.set(1, "");
					txt_part2.setVisibility(View.VISIBLE);
					part2.setImageResource(R.drawable.camera);
					break;
				case 2:
					piclist.set(2, "");
					txt_part3.setVisibility(View.VISIBLE);
					part3.setImageResource(R.drawable.camera);
					break;
				case 3:
					piclist.set(3, "");
					txt_part4.setVisibility(View.VISIBLE);
					part4.setImageResource(R.drawable.camera);
					break;
				case 4:
					piclist.set(4, "");
					txt_part5.setVisibility(View.VISIBLE);
					part5.setImageResource(R.drawable.camera);
					break;
				default:
					break;
				}
			}
			break;
		case PHOTO_REQUEST_CAMERA:
			if (resultCode == RESULT_OK) {
				// The photo is decoded within 480 by 800 to limit memory. That bitmap is cropped
				// to 160 by 160 for the slot and saved under the new name.
				Bitmap bm = BitmapUtils.decodeThumbBitmapForFile(utils
						.getCameraFileDirPath() + "/111111111.jpg", 480, 800);// 作为缩略图
				// Names are timestamps at one-second resolution with a slot prefix. For example, a
				// front ID photo becomes cardFront_ plus the yyyyMMddHHmmss stamp plus .jpg, and
				// that full path goes into slot 1 for upload. Slot 0 takes cardOpposite_ for a
				// person and license_ for a company.
				pathString = DateUtils.dateToStr("yyyyMMddHHmmss")
						+ ".jpg";
				switch (position) {
				case 0:
					if (flag == 1) {
						pathString = "cardOpposite_" + pathString;
					} else {
						pathString = "license_" + pathString;
					}
					piclist.set(0, utils.getCameraFileDirPath() + "/"
							+ pathString);
					txt_part1.setVisibility(View.GONE);
					part1.setImageBitmap(ThumbnailUtils.extractThumbnail(bm,
							160, 160));
					break;
				case 1:
					pathString = "cardFront_" + pathString;
					piclist.set(1, utils.getCameraFileDirPath() + "/"
							+ pathString);
					txt_part2.setVisibility(View.GONE);
					part2.setImageBitmap(ThumbnailUtils.extractThumbnail(bm,
							160, 160));
					break;
				case 2:
					pathString = "shop_" + pathString;
					piclist.set(2, utils.getCameraFileDirPath() + "/"
							+ pathString);
					txt_part3.setVisibility(View.GONE);
					part3.setImageBitmap(ThumbnailUtils.extractThumbnail(bm,
							160, 160));
					break;
				case 3:
					pathString = "technologyLevel_" + pathString;
					piclist.set(3, utils.getCameraFileDirPath() + "/"
							+ pathString);
					txt_part4.setVisibility(View.GONE);
					part4.setImageBitmap(ThumbnailUtils.extractThumbnail(bm,
							160, 160));
					break;
				case 4:
					pathString = "headPortrait_" + pathString;
					piclist.set(4, utils.getCameraFileDirPath() + "/"
							+ pathString);
					txt_part5.setVisibility(View.GONE);
					part5.setImageBitmap(ThumbnailUtils.extractThumbnail(bm,
							160, 160));
					break;

				default:
					break;
				}
				SDCardUtils.saveImage(bm, utils.getCameraFileDirPath(),
						pathString);
			}
			break;
		case CHOOSE_CODE:
			// Each picked path is handled like a camera shot. If several are present, the last one
			// ends up in the slot, because each pass overwrites piclist at the same position.
			for (String picpath : utils.getChoosePicList()) {
				Bitmap bm = BitmapUtils.decodeThumbBitmapForFile(picpath, 480,
						800);// 作为缩略图
				pathString = DateUtils.dateToStr("yyyyMMddHHmmss")
						+ ".jpg";
				// This first save uses the bare timestamp name. The prefixed name saved at the end
				// of the loop is the one stored in piclist and uploaded.
				SDCardUtils.saveImage(bm, utils.getCameraFileDirPath(),
						pathString);
				switch (position) {
				case 0:
					if (flag == 1) {
						pathString = "cardOpposite_" + pathString;
					} else {
						pathString = "license_" + pathString;
					}
					piclist.set(0, utils.getCameraFileDirPath() + "/"
							+ pathString);
					txt_part1.setVisibility(View.GONE);
					part1.setImageBitmap(ThumbnailUtils.extractThumbnail(bm,
							160, 160));
					break;
				case 1:
					pathString = "cardFront_" + pathString;
					piclist.set(1, utils.getCameraFileDirPath() + "/"
							+ pathString);
					txt_part2.setVisibility(View.GONE);
					part2.setImageBitmap(ThumbnailUtils.extractThumbnail(bm,
							160, 160));
					break;
				case 2:
					pathString = "shop_" + pathString;
					piclist.set(2, utils.getCameraFileDirPath() + "/"
							+ pathString);
					txt_part3.setVisibility(View.GONE);
					part3.setImageBitmap(ThumbnailUtils.extractThumbnail(bm,
							160, 160));
					break;
				case 3:
					pathString = "technologyLevel_" + pathString;
					piclist.set(3, utils.getCameraFileDirPath() + "/"
							+ pathString);
					txt_part4.setVisibility(View.GONE);
					part4.setImageBitmap(ThumbnailUtils.extractThumbnail(bm,
							160, 160));
					break;
				case 4:
					pathString = "headPortrait_" + pathString;
					piclist.set(4, utils.getCameraFileDirPath() + "/"
							+ pathString);
					txt_part5.setVisibility(View.GONE);
					part5.setImageBitmap(ThumbnailUtils.extractThumbnail(bm,
							160, 160));
					break;

				default:
					break;
				}
				SDCardUtils.saveImage(bm, utils.getCameraFileDirPath(),
						pathString);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (group.getId()) {
		case R.id.myaddress_type:
			switch (checkedId) {
			// Switching to person mode shows the ID front slot, relabels slot 0 as the back side,
			// and clears the number before refilling it from the loaded record.
			case R.id.person:
				flag = 1;
				part_layout2.setVisibility(View.VISIBLE);
				number_txt.setText("身份证号码：");
				number_id.setText("");
				txt_part1.setText("背面");
				number_id.setHint("请输入身份证号");
				addpic_txt.setText("上传身份证照片");
				// 未取得认证信息时不回填
				if (engineerAuthenticationInfo == null) {
					break;
				}
				// The number and both ID images are refilled from the server record; a missing
				// path puts back the camera icon and the hint.
				number_id.setText(engineerAuthenticationInfo.getIdentityNum());
				if (engineerAuthenticationInfo.getOppositeIdentityPath() != null) {
					txt_part1.setVisibility(View.GONE);
					ImageLoader.getInstance().displayImage(
							engineerAuthenticationInfo
									.getOppositeIdentityPath(), part1,
							utils.getImageWithMessageOptions());
				} else {
					part1.setImageResource(R.drawable.camera);
					txt_part1.setVisibility(View.VISIBLE);
				}
				if (engineerAuthenticationInfo.getFrontIdentityPath() != null) {
					txt_part2.setVisibility(View.GONE);
					ImageLoader.getInstance().displayImage(
							engineerAuthenticationInfo.getFrontIdentityPath(),
							part2, utils.getImageWithMessageOptions());
				} else {
					part2.setImageResource(R.drawable.camera);
					txt_part2.setVisibility(View.VISIBLE);
				}

				break;// 个人
			case R.id.company:
				// Company mode hides the ID front slot, so slot 1 is neither checked on submit nor
				// uploaded while flag is 0.
				flag = 0;
				part_layout2.setVisibility(View.GONE);
				number_txt.setText("营业执照号：");
				number_id.setText("");

				txt_part1.setText("营业执照");
				number_id.setHint("请输入营业执照号");
				addpic_txt.setText("上传营业执照");
				// 未取得认证信息时不回填
				if (engineerAuthenticationInfo == null) {
					break;
				}
				number_id.setText(engineerAuthenticationInfo.getLicenseNum());
				if (engineerAuthenticationInfo.getLicensePath() != null) {
					txt_part1.setVisibility(View.GONE);
					ImageLoader.getInstance().displayImage(
							engineerAuthenticationInfo.getLicensePath(), part1,
							utils.getImageWithMessageOptions());
				} else {
					part1.setImageResource(R.drawable.camera);
					txt_part1.setVisibility(View.VISIBLE);
				}
				break;// 公司

			default:
				break;
			}
			break;

		case R.id.yesorno1:
			switch (checkedId) {
			case R.id.yes1:
				// place_layout follows haveshop, so the shop slot is visible exactly when it
				// counts for submit checks and upload.
				haveshop = true;
				place_layout.setVisibility(View.VISIBLE);
				break;
			case R.id.no1:
				haveshop = false;
				place_layout.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			break;
		case R.id.yesorno2:
			switch (checkedId) {
			case R.id.yes2:
				// Yes maps to 0 and no maps to 1, matching the codes sent for marry; yesorno3
				// below uses the same pattern for onDuty.
				marry = 0;
				break;
			case R.id.no2:
				marry = 1;
				break;
			default:
				break;
			}
			break;
		case R.id.raidogroup:
			switch (checkedId) {
			case R.id.rb1:
				// rb1 to rb3 give codes 1 to 3; initUI maps a code back to the child at index code
				// minus 1.
				businessTime = 1;
				break;
			case R.id.rb2:
				businessTime = 2;
				break;
			case R.id.rb3:
				businessTime = 3;
				break;
			default:
				break;
			}
			break;
		case R.id.education_group:
			switch (checkedId) {
			case R.id.education1:
				educational = 1;
				break;
			case R.id.education2:
				educational = 2;
				break;
			case R.id.education3:
				educational = 3;
				break;
			default:
				break;
			}
			break;
		case R.id.yesorno3:
			switch (checkedId) {
			case R.id.yes3:
				onDuty = 0;
				break;
			case R.id.no3:
				onDuty = 1;
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void getResult(String methodname, int code, String result) {
		try {
			// Any reply other than a 200 with a body leaves engineerAuthenticationInfo unchanged,
			// which is still null after the first fetch.
			if (code == 200 && StringUtils.isNotEmpty(result)) {
				JSONObject data = new JSONObject(result);
				boolean isSuccess = data.getBoolean("success");
				// getString throws if model is missing, which lands in the catch; finally still
				// runs initUI.
				String model = data.getString("model");
				if (isSuccess && StringUtils.isNotEmpty(model)) {
					engineerAuthenticationInfo = GsonUtils
							.jsonToEntity(model,
									EngineerAuthenticationInfo.class);
				} else {
					this.engineerAuthenticationInfo = null;
					AlertUtils.toastShortError(RealAttest.this,
							data.getString("callBackName"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// finally refreshes the form after every reply, whether or not it parsed; with a null
			// record initUI does nothing.
			initUI();
		}
	}

	// 画面赋值
	private void initUI() {
		// Copies the record into radio groups, image slots and state fields. Because listeners are
		// attached by the time the reply arrives through the CallBack, a setChecked that changes
		// the selection also runs onCheckedChanged for that group.
		if (engineerAuthenticationInfo != null) {
			if (engineerAuthenticationInfo.getShopType() != null) {
				// shopType becomes flag directly; only 1 selects person mode, and any other value
				// takes the company branch.
				flag = engineerAuthenticationInfo.getShopType();
				if (flag == 1) {
					RadioButton rb1 = (RadioButton) myaddress_type
							.getChildAt(0);
					rb1.setChecked(true);
					if (engineerAuthenticationInfo.getOppositeIdentityPath() != null) {
						txt_part1.setVisibility(View.GONE);
						ImageLoader.getInstance().displayImage(
								engineerAuthenticationInfo
										.getOppositeIdentityPath(), part1,
								utils.getImageWithMessageOptions());
					}
					number_id.setText(engineerAuthenticationInfo
							.getIdentityNum());
				} else {
					RadioButton rb1 = (RadioButton) myaddress_type
							.getChildAt(1);
					rb1.setChecked(true);
					if (engineerAuthenticationInfo.getLicensePath() != null) {
						txt_part1.setVisibility(View.GONE);
						ImageLoader.getInstance().displayImage(
								engineerAuthenticationInfo.getLicensePath(),
								part1, utils.getImageWithMessageOptions());
					}
					number_id
							.setText(engineerAuthenticationInfo.getLicenseNum());
				}
			}
			//婚姻
			if(engineerAuthenticationInfo.getMarry() != null){
				// Server codes are used as child indexes. marry, onDuty and havePlace use the code
				// as is, so marry 1 checks the second button of yesorno2.
				RadioButton rb2 = (RadioButton)yesorno2.getChildAt(engineerAuthenticationInfo.getMarry());
				rb2.setChecked(true);
				marry =  engineerAuthenticationInfo.getMarry();
			}
			//正常营业时间
			if(engineerAuthenticationInfo.getBusinessTime() != null){
				// businessTime 1 to 3 maps to child index 0 to 2; for example, 3 checks the third
				// button.
				RadioButton rb3 = (RadioButton)raidogroup.getChildAt(engineerAuthenticationInfo.getBusinessTime() -1);
				rb3.setChecked(true);
				businessTime =  engineerAuthenticationInfo.getBusinessTime();
			} 
			//文化程度
			if(engineerAuthenticationInfo.getEducational() != null 
			&& engineerAuthenticationInfo.getEducational() !=0){
				RadioButton rb6 = (RadioButton)education_group.getChildAt(engineerAuthenticationInfo.getEducational() -1);
				rb6.setChecked(true);
				educational =  engineerAuthenticationInfo.getEducational();
			}
			//是否有上下班时间
			if(engineerAuthenticationInfo.getOnDuty() != null ){
				RadioButton rb4 = (RadioButton)yesorno3.getChildAt(engineerAuthenticationInfo.getOnDuty());
				rb4.setChecked(true);
				onDuty = engineerAuthenticationInfo.getOnDuty();
			}
			if (engineerAuthenticationInfo.getHavePlace() != null) {
				RadioButton rb5 = (RadioButton) yesorno1
						.getChildAt(engineerAuthenticationInfo.getHavePlace());
				rb5.setChecked(true);
				// havePlace 0 means the engineer has a shop, the same code the upload sends when
				// haveshop is true.
				if (engineerAuthenticationInfo.getHavePlace() == 0) {
					haveshop = true;
				} else {
					haveshop = false;
				}
			}

			// These images are shown in any mode and only their hint text is hidden. piclist stays
			// empty for them, so server copies are not uploaded again.
			if (engineerAuthenticationInfo.getFrontIdentityPath() != null) {
				txt_part2.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(
						engineerAuthenticationInfo.getFrontIdentityPath(),
						part2, utils.getImageWithMessageOptions());

			}

			if (engineerAuthenticationInfo.getHeadPortraitPath() != null) {
				txt_part5.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(
						engineerAuthenticationInfo.getHeadPortraitPath(), part5,
						utils.getImageWithMessageOptions());
			}

			if (engineerAuthenticationInfo.getPlacePicPath() != null) {
				txt_part3.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(
						engineerAuthenticationInfo.getPlacePicPath(), part3,
						utils.getImageWithMessageOptions());

			}

			if (engineerAuthenticationInfo.getTechniquePath() != null) {
				ImageLoader.getInstance().displayImage(
						engineerAuthenticationInfo.getTechniquePath(), part4,
						utils.getImageWithMessageOptions());
				txt_part4.setVisibility(View.GONE);
			}
		}
	}
}
