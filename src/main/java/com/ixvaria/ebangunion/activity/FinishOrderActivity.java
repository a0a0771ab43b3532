/*
 * Runs the order-completion screen, which has two modes. With SubscribeType 0 it is a repair
 * order: it shows preset solutions, services picked in ServiceListActivity and up to four
 * completion photos. With any other SubscribeType it is a cleaning order: it shows detail items
 * and payment info. Intent extras fill the fields first, init builds the views, and then one of
 * initData or initItems fills them. The repair fee is the highest reference price across the
 * preset solutions and the picked services, and the total adds addPrice, partFee and otherFee to
 * it. Submission uploads the form and the photos on a worker thread, and results come back through
 * mHandler.
 */
package com.ixvaria.ebangunion.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.android.francis.view.ListNewView;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.adapter.FinishGridAdapter;
import com.ixvaria.ebangunion.model.DetailList;
import com.ixvaria.ebangunion.model.NoPartSolution;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the screen's own controls and for the buttons of the picture dialog, plus
 * taps on the photo grid, all through one onClick switch and onItemClick.
 */
public class FinishOrderActivity extends FragmentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private String orderId;// 订单号
	/**
	 * Sent to the server as bdId only for repair orders; cleaning orders send an empty string.
	 */
	private String bdId;
	/**
	 * Created in init only when the detailList extra is present, and filled by initItems under the
	 * same condition.
	 */
	private LinkedList<DetailList> detailLists;
	private GridView finish_gridview;
	private TextView total_price;
	private TextView pay_method;
	private TextView pay_status;
	private TextView txtcoupon;
	private TextView total_exactprice;
	private TextView fix_price;
	private TextView parts_price;
	private TextView add_price;
	private TextView tv_addservice;
	private LinearLayout commom_layout;
	private LinearLayout cleanservice_layout;
	private LinearLayout service_item;

	private LinearLayout commomnew_layout;
	private LinearLayout solution_layout;
	private LinearLayout otherfee_layout;
	private ListView list_services;

	/**
	 * Raw JSON that is parsed into allPartlist and also passed unchanged to ServiceListActivity.
	 */
	private String noPartSolution = null;
	private String detailList = null;
	/**
	 * Selection flags returned by ServiceListActivity and handed back to it on the next visit; it
	 * is null until the first result.
	 */
	private ArrayList<Integer> isSelected;
	/**
	 * All selectable solutions, used by getItemStation to map a repair scheme id to an index in
	 * isSelected; it becomes null when the JSON parses to an empty list.
	 */
	private LinkedList<NoPartSolution> allPartlist = null;
	/**
	 * Preset solutions taken from the PartSolution extra; null means there are none, which the
	 * confirm check relies on.
	 */
	private LinkedList<NoPartSolution> Partlist = null;
	/**
	 * Services chosen in ServiceListActivity, shown by PartsFinishAdapter and rebuilt from JSON on
	 * each result.
	 */
	private LinkedList<NoPartSolution> noPartlist;

	private TextView confirm_complete;
	private LinearLayout errorLayout;
	private TextView errorView;

	/** 自定义dialog */
	private Dialog pictureDialog;
	/** 加载dialog */
	private Dialog loadDialog;

	private ImageButton ui_btn_back;
	private TextView titleView;

	private ApplicationUtils utils;

	private FinishGridAdapter gridAdapter;
	/** 批量上传照片的list */
	private LinkedList<String> piclist;
	/** 显示的照片的list */
	private LinkedList<Bitmap> list;
	private PartsFinishAdapter partsFinishAdapter;

	/**
	 * Request codes used to route onActivityResult; QR_CODE also serves as a message code for
	 * mHandler.
	 */
	private static final int CHOOSE_CODE = 4;
	private static final int CAMERA_CODE = 5;
	private static final int ServiceList_CODE = 3;
	private EditText custom_edittext;// 备注
	private EditText edt_qrCode;

	private EditText otherfee;

	/**
	 * 0 selects the repair layout and flow; any other value selects the cleaning layout.
	 */
	private int SubscribeType = 0;
	/**
	 * 1 hides the photo grid and drops the rule that at least one photo is required.
	 */
	private int uploadFinishedOrder = 0;

	/**
	 * Stays 0 until the first ServiceList result; it is passed to ServiceListActivity as First.
	 */
	private int servicesChosen = 0;
	/**
	 * 0 shows the other-fee input with live total updates; any other value hides that input and
	 * shows the self-bought parts fee row instead.
	 */
	private int warranty = 0;

	private double addPrice = 0.0;
	private double otherFee = 0.0;
	/**
	 * Index of the photo slot last tapped; camera and album results are written into this slot of
	 * both list and piclist.
	 */
	private int mainposition = 0;
	private static final int QR_CODE = 2;

	private double totalPrice = 0.0;
	private float partFee = 0.0f;
	/**
	 * Highest reference price among the preset solutions, computed in addSolutionInfo; getmaxPrice
	 * never returns less than this.
	 */
	private float hereMax = 0.0f;

	/**
	 * JSON of the currently chosen services, sent as solutionId; it is null when nothing is
	 * chosen.
	 */
	private String solutionId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finishorder);
		// Extras must be read before init, because init branches on SubscribeType,
		// uploadFinishedOrder, warranty and detailList.
		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		bdId = intent.getStringExtra("bdId");
		noPartSolution = intent.getStringExtra("noPartSolution");
		detailList = intent.getStringExtra("detailList");
		SubscribeType = intent.getIntExtra("SubscribeType", 0);
		addPrice = intent.getDoubleExtra("addPrice", 0.0);
		partFee = intent.getFloatExtra("partFee", 0.0f);
		uploadFinishedOrder = intent.getIntExtra("uploadFinishedOrder", 0);
		warranty = intent.getIntExtra("warranty", 0);
		init();

		if (SubscribeType == 0) {
			initData();
		} else {
			initItems();
		}
		// Runs after init, which creates list, piclist and gridAdapter that setAdapter fills.
		setAdapter();
		setListener();

	}

	protected void onResume() {
		// Checked on every resume, so the error banner updates after the user comes back from the
		// Wi-Fi settings opened by tapping it.
		isNetworkConnection();
		super.onResume();
		MobclickAgent.onPageStart("FinishOrder");
		MobclickAgent.onResume(this);
	};

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FinishOrder");
		MobclickAgent.onPause(this);
	}

	/**
	 * Shows the network error banner when there is no connection and hides it otherwise.
	 */
	private void isNetworkConnection() {
		if (NetworkUtils.getNetworkState(this) == NetworkUtils.NETWORK_NONE) {
			errorView.setText(R.string.error_network_tip);// 设置错误信息
			errorLayout.setVisibility(View.VISIBLE);
		} else {
			errorLayout.setVisibility(View.GONE);
		}
	}

	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		confirm_complete.setOnClickListener(this);
		errorLayout.setOnClickListener(this);
		tv_addservice.setOnClickListener(this);
		finish_gridview.setOnItemClickListener(this);
		// The watcher is attached only when the other-fee input is visible, which init arranges
		// for warranty 0.
		if (warranty == 0) {
			otherfee.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

					// Parses the fee and recomputes the total. For example, with "12.5", a max
					// price of 120, addPrice 10 and partFee 0, the total is 142.5. Text that
					// cannot be parsed, such as "." alone, counts as 0.
					if (!s.toString().equals("")) {
						try {
							otherFee = Double.parseDouble(s.toString());
						} catch (NumberFormatException e) {
							otherFee = 0.0;
						}
						total_price.setText("总金额："
								+ (getmaxPrice() + addPrice + partFee + otherFee)
								+ "元");
					} else {
						otherFee = 0.0;
						total_price.setText("总金额："
								+ (getmaxPrice() + addPrice + partFee) + "元");
					}

				}
			});
		}
	}

	/**
	 * Seeds four placeholder slots so the grid shows four empty cells; each bitmap in list stays
	 * index-aligned with a path in piclist.
	 */
	private void setAdapter() {
		list.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.empty));
		list.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.empty));
		list.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.empty));
		list.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.empty));
		// An empty string marks a slot with no photo; IfEmpty counts these and the picture results
		// replace them with saved file paths.
		piclist.add("");
		piclist.add("");
		piclist.add("");
		piclist.add("");
		gridAdapter.notifyDataSetChanged();
	}

	/**
	 * Looks up the views, creates the photo and service lists with their adapters, and sets which
	 * sections are visible based on SubscribeType, uploadFinishedOrder and warranty.
	 */
	private void init() {
		utils = (ApplicationUtils) getApplication();
		titleView = (TextView) findViewById(R.id.ui_text_title);
		errorView = (TextView) findViewById(R.id.ui_text_error_tip);
		titleView.setText("订单完工");
		errorLayout = (LinearLayout) findViewById(R.id.ui_layout_error_tip);
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		custom_edittext = (EditText) findViewById(R.id.custom_edittext);
		confirm_complete = (TextView) findViewById(R.id.confirm_complete);
		otherfee = (EditText) findViewById(R.id.otherfee);

		fix_price = (TextView) findViewById(R.id.fix_price);
		parts_price = (TextView) findViewById(R.id.parts_price);
		add_price = (TextView) findViewById(R.id.add_price);
		total_price = (TextView) findViewById(R.id.totalprice);
		pay_method = (TextView) findViewById(R.id.pay_method);
		pay_status = (TextView) findViewById(R.id.pay_status);
		txtcoupon = (TextView) findViewById(R.id.txtcoupon);
		total_exactprice = (TextView) findViewById(R.id.total_exactprice);
		tv_addservice = (TextView) findViewById(R.id.tv_addservice);
		commom_layout = (LinearLayout) findViewById(R.id.commom_layout);
		cleanservice_layout = (LinearLayout) findViewById(R.id.cleanservice_layout);
		service_item = (LinearLayout) findViewById(R.id.service_item);
		commomnew_layout = (LinearLayout) findViewById(R.id.commomnew_layout);
		solution_layout = (LinearLayout) findViewById(R.id.solution_layout);
		otherfee_layout = (LinearLayout) findViewById(R.id.otherfee_layout);
		list_services = (ListView) findViewById(R.id.list_services);
		finish_gridview = (GridView) findViewById(R.id.finish_gridview);
		finish_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Four columns, matching the four slots added in setAdapter.
		utils.setGridViewNumColumns(finish_gridview, 4);
		list = new LinkedList<Bitmap>();
		piclist = new LinkedList<String>();
		// The adapter is built on list itself, so later list.set calls followed by
		// notifyDataSetChanged update the grid.
		gridAdapter = new FinishGridAdapter(utils, list, this);
		finish_gridview.setAdapter(gridAdapter);
		if (detailList != null) {
			detailLists = new LinkedList<DetailList>();
		}
		edt_qrCode = (EditText) findViewById(R.id.edt_qrCode);
		noPartlist = new LinkedList<NoPartSolution>();
		if (uploadFinishedOrder == 1) {
			finish_gridview.setVisibility(View.GONE);
		}

		if (SubscribeType != 0) {
			commom_layout.setVisibility(View.GONE);
			finish_gridview.setVisibility(View.GONE);
			cleanservice_layout.setVisibility(View.VISIBLE);
		} else {
			partsFinishAdapter = new PartsFinishAdapter(this);
			list_services.setAdapter(partsFinishAdapter);
			list_services.setSelector(new ColorDrawable(Color.TRANSPARENT));
			// Sets the service list's height from its rows; this is repeated after every data
			// change.
			ListNewView.setListViewHeightBasedOnChildren(list_services);
			commom_layout.setVisibility(View.VISIBLE);
			cleanservice_layout.setVisibility(View.GONE);
		}
		if (warranty == 0) {
			otherfee_layout.setVisibility(View.VISIBLE);
			parts_price.setVisibility(View.GONE);
		} else {
			otherfee_layout.setVisibility(View.GONE);
			parts_price.setVisibility(View.VISIBLE);
		}
		// Puts the initial focus on the total label instead of one of the input fields.
		total_price.requestFocus();
	}

	/**
	 * Parses the selectable solutions and the preset solutions, builds the preset rows, and writes
	 * the initial price labels.
	 */
	private void initData() {
		allPartlist = new LinkedList<NoPartSolution>();
		// On an IOException allPartlist stays an empty list rather than null.
		if (noPartSolution != null) {
			try {
				List<NoPartSolution> shows = GsonUtils.jsonToList(noPartSolution,
						NoPartSolution.class);
				if (shows != null && !shows.isEmpty()) {
					for (NoPartSolution entity : shows) {
						allPartlist.add(entity);
					}
				} else {
					allPartlist = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// An empty PartSolution extra means there are no preset solutions, so the preset section
		// is hidden.
		if (!getIntent().getStringExtra("PartSolution").equals("")) {
			Partlist = new LinkedList<NoPartSolution>();
			try {
				List<NoPartSolution> shows = GsonUtils.jsonToList(
						getIntent().getStringExtra("PartSolution"),
						NoPartSolution.class);
				if (shows != null && !shows.isEmpty()) {
					for (NoPartSolution entity : shows) {
						Partlist.add(entity);
					}
				} else {
					Partlist = null;
				}
			} catch (IOException e) {
				e.printStackTrace();

			} finally {
				// Runs even when parsing fails; in that case Partlist is an empty list, not null,
				// so the section stays visible with no rows.
				addSolutionInfo();
			}
		} else {
			commomnew_layout.setVisibility(View.GONE);
		}
		// For example, preset prices 80 and 120 give hereMax 120; with addPrice 10, partFee 0 and
		// otherFee 0, the total is 130.0.
		fix_price.setText("维修费：" + hereMax + "元");
		add_price.setText("加价费：" + addPrice + "元");
		parts_price.setText("自购配件费：" + partFee + "元");
		total_price.setText("总金额：" + (hereMax + addPrice + partFee + otherFee)
				+ "元");
	}

	/**
	 * For each preset solution it tracks the highest price into hereMax and inflates a read-only
	 * row with its delete icon hidden. A null Partlist hides the whole section instead.
	 */
	private void addSolutionInfo() {
		if (Partlist != null) {
			for (int i = 0; i < Partlist.size(); i++) {
				if (Partlist.get(i).getReference_price() > hereMax) {
					hereMax = Partlist.get(i).getReference_price();
				}
				View lay = LayoutInflater.from(this)
						.inflate(R.layout.add_serviceitem, null);
				TextView partsitem_name = (TextView) lay
						.findViewById(R.id.partsitem_name);
				TextView partsitem_price = (TextView) lay
						.findViewById(R.id.partsitem_price);
				ImageView delete_item = (ImageView) lay
						.findViewById(R.id.delete_item);
				partsitem_name.setText(Partlist.get(i).getService_content());
				partsitem_price.setText("￥"
						+ Partlist.get(i).getReference_price() + "元");
				delete_item.setVisibility(View.GONE);
				solution_layout.addView(lay);
			}
		} else {
			commomnew_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * The return inside try still runs the finally block, so setViews runs once whenever
	 * detailList is non-null, even when it parses to nothing.
	 */
	private void initItems() {
		if (detailList != null) {
			try {
				List<DetailList> list = GsonUtils.jsonToList(detailList,
						DetailList.class);
				if (list != null && !list.isEmpty()) {
					for (DetailList entity : list) {
						detailLists.add(entity);
					}
				} else {
					return;
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				setViews();
			}
		}
	}

	/**
	 * Maps payType 0, 1 and 2 to WeChat, Alipay and offline payment, and payStatus 0 and 1 to
	 * unpaid and paid; other values leave the labels unchanged. It then adds one row per detail
	 * item.
	 */
	private void setViews() {
		Intent intent = getIntent();
		switch (intent.getIntExtra("payType", 0)) {
		case 0:
			pay_method.setText("支付方式：微信支付");
			break;
		case 1:
			pay_method.setText("支付方式：支付宝支付");
			break;
		case 2:
			pay_method.setText("支付方式：线下支付");
			break;
		default:
			break;
		}
		switch (intent.getIntExtra("payStatus", 0)) {
		case 0:
			pay_status.setText("支付状态：未支付");
			break;
		case 1:
			pay_status.setText("支付状态：已支付");
			break;
		default:
			break;
		}
		txtcoupon.setText(intent.getStringExtra("discountAmount") + "元");
		total_exactprice.setText(intent.getStringExtra("payTotal") + "元");
		for (int i = 0; i < detailLists.size(); i++) {
			View lay = LayoutInflater.from(this)
					.inflate(R.layout.finishclean_item, null);
			TextView service_name = (TextView) lay
					.findViewById(R.id.service_name);
			TextView service_num = (TextView) lay
					.findViewById(R.id.service_num);
			service_name.setText(detailLists.get(i).getIteamName());
			service_num.setText(detailLists.get(i).getNumber());
			service_item.addView(lay);
		}
	}

	/** 接收各界面返回来的数据 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Whatever QRCodeActivity returns, this screen finishes with RESULT_OK.
		case QR_CODE:
			setResult(RESULT_OK);
			finish();
			break;
		case ServiceList_CODE:
			if (resultCode == RESULT_OK) {
				// Keeps the selections so they can be sent back, then rebuilds noPartlist from the
				// returned JSON and refreshes the prices.
				isSelected = data.getIntegerArrayListExtra("isSelectedlist");
				totalPrice = data.getDoubleExtra("totalPrice", 0.0);
				servicesChosen = 1;
				solutionId = data.getStringExtra("addservicelist");
				initData(solutionId);
				setPrices();
			}
			break;
		case CHOOSE_CODE:
			if (resultCode == RESULT_OK) {
				// Each chosen path overwrites the same slot, mainposition. A thumbnail of up to
				// 240 by 400 is saved under a timestamp name in the camera directory, and that
				// saved path, not the original, is what gets uploaded.
				for (String path : utils.getChoosePicList()) {
					L.e(path);
					// 创建缩小的bitmap取景器
					Bitmap bitmap = BitmapUtils
							.decodeThumbBitmapForFile(path, 240, 400);
					list.set(mainposition, bitmap);
					String picName = DateUtils.dateToStr("yyyyMMddHHmmss")
							+ ".jpg";
					SDCardUtils.saveImage(bitmap, utils.getCameraFileDirPath(),
							picName);
					piclist.set(mainposition, utils.getCameraFileDirPath()
									+ "/" + picName);
				}
				gridAdapter.notifyDataSetChanged();
			}
			break;

		case CAMERA_CODE:
			// Handled only when the result has no URI but carries a data bitmap in its extras; in
			// any other case the slot is left unchanged.
			if (data != null) {
				Uri uri = data.getData();
				if (uri == null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						Bitmap photo = (Bitmap) bundle.get("data");
						L.d("photophoto", photo.getWidth() + "    "
								+ photo.getHeight());
						list.set(mainposition, photo);
						String picName = DateUtils.dateToStr("yyyyMMddHHmmss")
								+ ".jpg";
						SDCardUtils.saveImage(photo,
								utils.getCameraFileDirPath(), picName);
						piclist.set(mainposition, utils.getCameraFileDirPath()
										+ "/" + picName);
						gridAdapter.notifyDataSetChanged();
					}
				}
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Replaces the chosen services with the parsed result. The early return still runs the finally
	 * block, so an empty result leaves the list cleared and refreshed.
	 */
	private void initData(String result) {
		// 每次都清楚所有数据，然后重新添加
		noPartlist.clear();
		try {
			List<NoPartSolution> shows = GsonUtils.jsonToList(result,
					NoPartSolution.class);
			if (shows != null && !shows.isEmpty()) {
				for (NoPartSolution entity : shows) {
					noPartlist.add(entity);
				}
			} else {
				return;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			partsFinishAdapter.notifyDataSetChanged();
			ListNewView.setListViewHeightBasedOnChildren(list_services);
		}
	}
	/** 响应各Btn点击事件 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_layout_error_tip:
			// Request code 1 is not handled in onActivityResult; the banner is refreshed by
			// onResume instead.
			Intent settingIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
			startActivityForResult(settingIntent, 1);
			break;
		case R.id.tv_addservice:
			Intent addservice = new Intent(FinishOrderActivity.this,
					ServiceListActivity.class);

			addservice.putExtra("noPartSolution",
					noPartSolution);
			addservice.putExtra("First", servicesChosen);
			// Before the first result this sends a null list.
			addservice.putIntegerArrayListExtra("isSelectedlist", isSelected);
			startActivityForResult(addservice, ServiceList_CODE);
			break;
		case R.id.confirm_complete:

			// 普通工单完工需要至少上传一张图片
			if (SubscribeType == 0) {
				if (uploadFinishedOrder == 0) {
					if (IfEmpty()) {
						AlertUtils.toastShort(this, "必须上传一张图片");
						break;
					}
				}
			}

			// Asks for confirmation only when no services are chosen and there are no preset
			// solutions; answering no just closes the dialog.
			if (solutionId == null&&Partlist==null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						FinishOrderActivity.this);
				builder.setMessage("是否确认不选择服务项？");
				builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
						comfirm_complete(edt_qrCode.getText()
								.toString().trim());
                    }
                });
				builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
                    }
                });
				builder.create().show();
			}else {
				comfirm_complete(edt_qrCode.getText()
						.toString().trim());
			}
			break;
		case R.id.ui_btn_back:
			// Clears the shared chosen-picture list kept by the application object so it does not
			// carry over to the next picker.
			utils.getChoosePicList().clear();
			finish();
			break;

		// These three buttons live in the picture dialog; showImgDialog points them at this same
		// listener.
		case R.id.ui_btn_camera:
			// 拍照
			camera();
			// 选择图片成功后取消dialog
			utils.dismiss(pictureDialog);
			break;
		case R.id.ui_btn_choose:
			// 选择相册
			Intent chooseIntent = new Intent(FinishOrderActivity.this,
					MultiChoiceActivity.class);
			chooseIntent.putExtra("PicMax", 1);
			startActivityForResult(chooseIntent, CHOOSE_CODE);
			// 选择图片成功后取消dialog
			utils.dismiss(pictureDialog);
			break;

		case R.id.ui_btn_cancel:
			utils.dismiss(pictureDialog);
			break;
		default:
			break;
		}

	}

	/*
	 * 判断完工照片是否为空
	 */
	private boolean IfEmpty() {
		// Counts the slots still holding an empty path. For example, ["", "/x/a.jpg", "", ""]
		// gives m = 3, so the result is false.
		int m = 0;
		for (String entity : piclist) {
			if (entity.equals("")) {
				m++;
			}
		}
		if (m >= 4) {
			return true;
		} else {
			return false;
		}
	}

	/** 调用系统相机拍照 */
	private void camera() {
		// An SD card is required because the captured photo is saved to the camera directory.
		if (SDCardUtils.hasSdcard()) {
			Intent camera_intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			camera_intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			startActivityForResult(camera_intent, CAMERA_CODE);
		} else {
			Toast.makeText(getApplicationContext(), "请确认已经插入SD卡",
					Toast.LENGTH_LONG).show();
		}
	}

	/** 完工提交 */
	private void comfirm_complete(String qrCode) {
		// Checks the network, shows the loading dialog, builds the form fields, and posts the
		// upload to the application's executor.
		if (!BaseNetworkUtils.isNetworkStatus(this)) {
			AlertUtils.toastShortError(this, R.string.error_network_tip);
		} else {
			loadDialog = AlertUtils.dialogWithLoad(this,
					R.string.load_wait);
			loadDialog.show();
			Map<String, String> map = new HashMap<String, String>();
			map.put("orId", orderId);
			map.put("suId", utils.getLoginUserId());
			map.put("subscribeType", SubscribeType + "");
			map.put("qrCode", qrCode);
			// A blank other-fee field is sent as "0".
			if (otherfee.getText().toString().trim()
					.equals("")) {
				map.put("otherfee", "0");
			} else {
				map.put("otherfee", otherfee
						.getText().toString().trim());
			}
			map.put("dealRemark", custom_edittext.getText().toString()
					.trim());
			// Cleaning orders send empty bdId and solutionId fields.
			if (SubscribeType == 0) {
				map.put("bdId", bdId);
				map.put("solutionId", solutionId);
			} else {
				map.put("bdId", "");
				map.put("solutionId", "");
			}
			// The endpoint address is a fixed base plus "complete".
			StringBuilder builder = new StringBuilder();
			builder.append("http://www.app.example/wechat/web/engineer/");
			builder.append("complete");
			L.e("complete", builder.toString());
			// Runs off the main thread, since Android rejects network I/O on the UI thread.
			// Results are posted to mHandler for display.
			utils.getExecutorService().submit(new Runnable() {
				@Override
				public void run() {
					try {
						String response = UploadUtils.uploadnew(
								builder.toString(), map, piclist);
						L.e("complete-response", response);
						if (StringUtils.isNotEmpty(response)) {
							JSONObject data = new JSONObject(response);
							// On success it clears the chosen pictures and sends QR_CODE, which
							// opens the QR page. On failure it sends code 1 with the server's
							// callBackName text.
							boolean isSuccess = data.getBoolean("success");
							utils.dismiss(loadDialog);
							if (isSuccess) {
								utils.getChoosePicList().clear();
								Message msg = new Message();
								msg.what = QR_CODE;
								mHandler.sendMessage(msg);
							} else {
								Message msg = new Message();
								msg.what = 1;
								msg.obj = data.getString("callBackName");
								mHandler.sendMessage(msg);
							}
						} else {
							// An empty response is reported as a web error.
							mHandler.obtainMessage(1, getString(R.string.web_error)).sendToTarget();
						}
					} catch (SocketTimeoutException e) {
						// A timeout is sent as message 0, which shows the timed-out toast.
						mHandler.sendEmptyMessage(0);
					} catch (JSONException e) {
						e.printStackTrace();
						mHandler.obtainMessage(1, getString(R.string.data_error)).sendToTarget();
					} catch (IOException e) {
						e.printStackTrace();
						mHandler.obtainMessage(1, getString(R.string.web_error)).sendToTarget();
					} finally {
						// Dismisses the loading dialog on every exit path, including exceptions.
						utils.dismiss(loadDialog);
					}
				}
			});
		}
	}

	/** 点击进入添加照片的dialog */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Records which slot was tapped, so the later picture result lands there.
		mainposition = position;
		showImgDialog();
	}

	/** 弹出选择相机或者相册的dialog */
	private void showImgDialog() {
		// Builds a new dialog on each tap, as wide as utils.getWidth reports, with album, camera
		// and cancel buttons.
		View view = getLayoutInflater().inflate(
				R.layout.dialog_selected_picture, null);
		pictureDialog = new Dialog(this, R.style.DialogNoTitleStyle);
		pictureDialog
				.setContentView(view, new ViewGroup.LayoutParams(
						utils.getWidth(), ViewGroup.LayoutParams.FILL_PARENT));
		pictureDialog.setCanceledOnTouchOutside(true);
		pictureDialog.show();
		Button chooseBtn = (Button) view.findViewById(R.id.ui_btn_choose);
		Button cameraBtn = (Button) view.findViewById(R.id.ui_btn_camera);
		Button cancelBtn = (Button) view.findViewById(R.id.ui_btn_cancel);
		chooseBtn.setOnClickListener(this);
		cameraBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	/**
	 * For example, a max price of 120, addPrice 10, partFee 5 and otherFee 2 give a total of
	 * 137.0.
	 */
	private void setPrices() {
		double prices = getmaxPrice();
		fix_price.setText("维修费：" + prices + "元");
		total_price.setText("总金额：" + (addPrice + prices + partFee + otherFee)
				+ "元");
	}

	/**
	 * The repair fee is the single highest price, not a sum. Chosen prices 50 and 90 with hereMax
	 * 120 give 120; with hereMax 0 they give 90.
	 */
	private double getmaxPrice() {
		double max = 0.0;
		for (int k = 0; k < noPartlist.size(); k++) {
			if (noPartlist.get(k).getReference_price() > max) {
				max = noPartlist.get(k).getReference_price();
			}
		}
		if (max > hereMax) {

		} else {
			max = hereMax;
		}
		return max;

	}

	/**
	 * Returns the index of the first solution with a matching scheme id, or 0 when none matches.
	 */
	private int getItemStation(String repairSchemeId) {
		int m = 0;
		for (int i = 0; i < allPartlist.size(); i++) {
			if (allPartlist.get(i).getRepair_scheme_id().equals(repairSchemeId)) {
				m = i;
				break;
			}

		}
		return m;
	}

	/**
	 * Created on the main thread, so the worker's messages are handled on the UI thread. Code 0
	 * means timeout, QR_CODE opens the QR page for this order, and 1 shows msg.obj as an error
	 * toast.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				utils.dismiss(loadDialog);
				AlertUtils.toastShortError(FinishOrderActivity.this,
						R.string.web_timed_out_error);
				break;
			case QR_CODE:
				Intent i = new Intent(FinishOrderActivity.this,QRCodeActivity.class);
				i.putExtra("orderId", orderId);
				startActivityForResult(i, QR_CODE);
				break;
			case 1:
				AlertUtils.toastShortError(FinishOrderActivity.this,
						msg.obj.toString());
				break;

			default:
				break;
			}

		};
	};

	/**
	 * Shows noPartlist directly, so changes to that list followed by notifyDataSetChanged show up
	 * here.
	 */
	class PartsFinishAdapter extends BaseAdapter {
		private Context mContext;

		public PartsFinishAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			return noPartlist != null ? noPartlist.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return noPartlist != null ? noPartlist.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// Reuses recycled rows and keeps their child views in a ViewHolder to avoid repeated
			// lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.add_serviceitem, parent, false);
				holder = new ViewHolder();
				holder.partsitem_name = (TextView) convertView
						.findViewById(R.id.partsitem_name);
				holder.partsitem_price = (TextView) convertView
						.findViewById(R.id.partsitem_price);
				holder.delete_item = (ImageView) convertView
						.findViewById(R.id.delete_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.partsitem_name.setText(noPartlist.get(position)
					.getService_content());
			holder.partsitem_price.setText("￥"
					+ noPartlist.get(position).getReference_price() + "元");
			// getItemStation must run before remove, because it reads the item at position.
			// Clearing the last item makes solutionId null, so the next confirm asks again.
			holder.delete_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isSelected
							.set(getItemStation(noPartlist.get(position)
									.getRepair_scheme_id()), 0);
					noPartlist.remove(position);
					solutionId = noPartlist.isEmpty() ? null : GsonUtils.objToJson(noPartlist);
					setPrices();
					partsFinishAdapter.notifyDataSetChanged();
					ListNewView.setListViewHeightBasedOnChildren(list_services);
				}
			});
			return convertView;
		}

		/**
		 * Caches the three child views of a row.
		 */
		class ViewHolder {
			private TextView partsitem_name;
			private TextView partsitem_price;
			private ImageView delete_item;
		}
	}
}
