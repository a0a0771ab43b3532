/*
 * Lets a worker request spare parts for an order. The parts come back one at a time from AddPart
 * and are kept in allParts, with any part photos in pathsUri. On confirm, the form is checked and
 * everything is uploaded as one multipart request on a background executor. A successful upload
 * finishes the screen with RESULT_OK. A failure sends a message to mHandler, which shows the text
 * on the main thread. The contact fields start with the customer's details and switch with the
 * radio group.
 */
package com.ixvaria.ebangunion.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.L;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.SharedUtils;
import com.android.francis.utils.StringUtils;
import com.android.francis.utils.UploadUtils;
import com.android.francis.view.ListNewView;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.AddPartsList;
import com.ixvaria.ebangunion.utils.VerificationMobileUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyParts extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	private Dialog loadDialog;
	private RadioGroup choose_person;
	private TextView titleView, errorView, tv_addparts, confirm_applyparts;
	private LinearLayout errorLayout;
	private ImageButton ui_btn_back;
	private EditText edt_name, edt_address, edt_phone, edt_remark;
	private ArrayList<String> pathsUri;
	private SharedUtils sharedUtils;
	private PartsItemAdapter partsItemAdapter;
	private ListView list_addparts;
	private ApplicationUtils utils;
	private LinkedList<AddPartsList> allParts;
	private int addressType = 0;
	/**
	 * Launch extras from the order: the customer and shop contact sets that the radio group
	 * switches between, and the partsList string passed through to AddPart.
	 */
	private String orderId = null, customerName = null, customerAddress = null,
			customerTel = null, shopName = null, shopAddress = null,
			shopPhone = null, partsList = null;

	private static final int ADDPART_CODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applyparts);
		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		// getExtras() is dereferenced directly, so the launching intent must carry at least one
		// extra or this line throws.
		customerName = intent.getExtras().getString("customerName");
		customerAddress = intent.getExtras().getString("customerAddress");
		customerTel = intent.getExtras().getString("customerTel");
		shopName = intent.getExtras().getString("shopName");
		shopAddress = intent.getExtras().getString("shopAddress");
		shopPhone = intent.getExtras().getString("shopPhone");
		partsList = intent.getExtras().getString("partsList");
		init();
		setListener();
	}

	private void init() {
		utils = (ApplicationUtils) getApplication();
		sharedUtils = utils.getSharedUtils();
		titleView = (TextView) findViewById(R.id.ui_text_title);
		errorView = (TextView) findViewById(R.id.ui_text_error_tip);
		tv_addparts = (TextView) findViewById(R.id.tv_addparts);
		errorLayout = (LinearLayout) findViewById(R.id.ui_layout_error_tip);
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		edt_name = (EditText) findViewById(R.id.edt_name);
		edt_address = (EditText) findViewById(R.id.edt_address);
		edt_phone = (EditText) findViewById(R.id.edt_phone);
		edt_remark = (EditText) findViewById(R.id.edt_remark);
		choose_person = (RadioGroup) findViewById(R.id.choose_person);
		confirm_applyparts = (TextView) findViewById(R.id.confirm_applyparts);
		list_addparts = (ListView) findViewById(R.id.list_addparts);
		pathsUri = new ArrayList<String>();
		allParts = new LinkedList<AddPartsList>();
		titleView.setText("配件申请");
		edt_name.setText(customerName);
		edt_address.setText(customerAddress);
		edt_phone.setText(customerTel);
		// Gives focus to the add-parts label, so an EditText does not take focus when the screen
		// opens.
		tv_addparts.requestFocus();
		partsItemAdapter = new PartsItemAdapter(ApplyParts.this);
		list_addparts.setAdapter(partsItemAdapter);
		list_addparts.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Called again after every change to allParts, so the list's layout follows its row count.
		ListNewView.setListViewHeightBasedOnChildren(list_addparts);
	}

	@Override
	protected void onResume() {
		// Runs on every return to the screen, so the offline banner is refreshed after the user
		// comes back.
		isNetworkConnection();
		super.onResume();
	}

	private void isNetworkConnection() {
		if (NetworkUtils.getNetworkState(ApplyParts.this) == NetworkUtils.NETWORK_NONE) {
			errorView.setText(R.string.error_network_tip);
			errorLayout.setVisibility(View.VISIBLE);
		} else {
			errorLayout.setVisibility(View.GONE);
		}
	}

	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		choose_person.setOnCheckedChangeListener(this);
		tv_addparts.setOnClickListener(this);
		confirm_applyparts.setOnClickListener(this);
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_btn_back:
			finish();
			break;
		case R.id.tv_addparts:
			Intent addpartpage = new Intent(ApplyParts.this, AddPart.class);
			addpartpage.putExtra("partsList", partsList);
			// Sends the current parts as JSON, so AddPart can see what has already been chosen;
			// the new part comes back in onActivityResult under ADDPART_CODE.
			addpartpage.putExtra("allParts", getPartInfo());
			startActivityForResult(addpartpage, ADDPART_CODE);
			break;
		case R.id.confirm_applyparts:
			// Checks run in screen order and stop at the first failure: at least one part, a
			// non-blank contact, a non-blank address, then a phone number that
			// VerificationMobileUtils accepts.
			if (allParts.size() < 1) {
				AlertUtils.toastShort(ApplyParts.this, "请添加配件");
				return;
			}
			if (edt_name.getText().toString().trim().equals("")) {
				AlertUtils.toastShort(ApplyParts.this, "请输入联系人");
				return;
			}
			if (edt_address.getText().toString().trim().equals("")) {
				AlertUtils.toastShort(ApplyParts.this, "请输入联系地址");
				return;
			}
			if (!VerificationMobileUtils.isMobile(edt_phone.getText().toString()
					.trim())) {
				AlertUtils.toastShort(ApplyParts.this, "手机号格式不正确！");
				return;
			}
			loadDialog = AlertUtils.dialogWithLoad(this, R.string.load_wait);
			loadDialog.show();
			final Map<String, String> params = new HashMap<String, String>();
			params.put("orId", orderId);
			params.put("wsId", sharedUtils.getString("wsId", ""));
			params.put("suId", utils.getLoginUserId());
			// The address type is 0 for the customer's details and 1 for the shop's, as set in
			// onCheckedChanged.
			params.put("addressType", addressType + "");
			params.put("contact", edt_name.getText().toString().trim());
			params.put("telephone", edt_phone.getText().toString().trim());
			params.put("address", edt_address.getText().toString().trim());
			// The same Gson JSON array that AddPart receives; the files in pathsUri go with it as
			// the request's uploads.
			params.put("partList", getPartInfo());
			params.put("remark", edt_remark.getText().toString().trim());
			final StringBuilder builder = new StringBuilder();
			builder.append("http://www.service-host.example/wechat/web/engineer/");
			builder.append("accessoriesApplication");
			L.e("accessoriesApplication", builder.toString());
			// The upload blocks, so it runs on the application's executor. Results that need the
			// UI are handed to mHandler instead of being touched from this thread.
			utils.getExecutorService().submit(new Runnable() {
				@Override
				public void run() {
					try {
						String response = UploadUtils.upload(builder.toString(),
								params,
								pathsUri);
						L.e("accessoriesApplication-response", response);
						if (StringUtils.isNotEmpty(response)) {
							JSONObject data = new JSONObject(response);
							boolean isSuccess = data.getBoolean("success");
							if (isSuccess) {
								// Clearing the photo list on success keeps the files from being
								// sent a second time.
								pathsUri.clear();
								Intent intent = new Intent();
								setResult(RESULT_OK, intent);
								finish();
							} else {
								Message msg = new Message();
								msg.what = 1;
								// The server's failure text goes in callBackName and becomes the
								// toast shown by mHandler.
								msg.obj = data.getString("callBackName");
								mHandler.sendMessage(msg);
							}
						} else {
							mHandler.obtainMessage(1, getString(R.string.web_error)).sendToTarget();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						mHandler.obtainMessage(1, getString(R.string.data_error)).sendToTarget();
					} catch (IOException e) {
						e.printStackTrace();
						mHandler.obtainMessage(1, getString(R.string.web_error)).sendToTarget();
					} finally {
						// In the finally block, so the loading dialog is dismissed whether the
						// request succeeded, failed or threw.
						utils.dismiss(loadDialog);
					}
				}
			});
			break;
		default:
			break;
		}
	}

	/**
	 * Turns allParts into a JSON array with Gson; an empty list gives "[]".
	 */
	private String getPartInfo() {
		Gson gson = new Gson();
		return gson.toJson(allParts);
	}

	/**
	 * Bound to the main thread's looper because it is created with the activity. Only what == 1 is
	 * handled, and its obj is shown as an error toast.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				AlertUtils.toastShortError(ApplyParts.this, msg.obj.toString());
			}
		}
	};

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Overwrites any edits in the three contact fields with the chosen preset and records
		// addressType for the request.
		switch (checkedId) {
		case R.id.rb1:// 客户电话信息
			addressType = 0;
			edt_name.setText(customerName);
			edt_address.setText(customerAddress);
			edt_phone.setText(customerTel);
			break;
		case R.id.rb2:// 门店电话信息
			addressType = 1;
			edt_name.setText(shopName);
			edt_address.setText(shopAddress);
			edt_phone.setText(shopPhone);
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case ADDPART_CODE:
			if (resultCode == RESULT_OK) {
				// A Flag of 1 means AddPart returned a photo path. Photos are appended in the same
				// order as their parts, which the delete button relies on.
				if (data.getIntExtra("Flag", 0) == 1) {
					pathsUri.add(data.getStringExtra("PartPicList"));
				}
				AddPartsList addlist = new AddPartsList();
				addlist.setRepairSchemeId(data.getStringExtra("RepairSchemeId"));
				addlist.setPartName(data.getStringExtra("Parts_name"));
				// Defaults used when an extra is absent: quantity 1, price 0, part type 0, flag 0.
				addlist.setPart_number(data.getIntExtra("Part_number", 1));
				addlist.setAccount(data.getDoubleExtra("Reference_price", 0D));
				addlist.setPartType(data.getIntExtra("PartType", 0));
				addlist.setFlag(data.getIntExtra("Flag", 0));
				allParts.add(addlist);
				partsItemAdapter.notifyDataSetChanged();
				ListNewView.setListViewHeightBasedOnChildren(list_addparts);
			}
			break;
		default:
			break;
		}
	}

	class PartsItemAdapter extends BaseAdapter {
		private Context mContext;

		public PartsItemAdapter(Context context) {
			mContext = context;
		}

		public int getCount() {
			// Reads allParts directly, so notifyDataSetChanged is enough after any add or remove.
			return allParts != null ? allParts.size() : 0;
		}

		public Object getItem(int position) {
			return allParts != null ? allParts.get(position) : null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and then recycled. The ViewHolder saves the findViewById
			// lookups when a row is reused.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.list_addparts_item, parent, false);
				holder = new ViewHolder();
				holder.tv_addpartname = (TextView) convertView
						.findViewById(R.id.tv_addpartname);
				holder.tv_addpartprice = (TextView) convertView
						.findViewById(R.id.tv_addpartprice);
				holder.tv_addpartnum = (TextView) convertView
						.findViewById(R.id.tv_addpartnum);
				holder.item_clean = (ImageView) convertView
						.findViewById(R.id.item_clean);
				holder.img_addparts = (ImageView) convertView
						.findViewById(R.id.img_addparts);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_addpartname.setText(allParts.get(position).getPartName());
			holder.tv_addpartprice.setText("￥"
					+ allParts.get(position).getAccount() + "元");
			holder.tv_addpartnum.setText(allParts.get(position)
					.getPart_number() + "");
			holder.item_clean.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// pathsUri holds the photos of the parts flagged 1, in order: drop this part's.
					if (allParts.get(position).getFlag() == 1) {
						int photo = 0;
						// Example: flags [1, 0, 1], deleting position 2 gives photo = 1 + 0 = 1,
						// so pathsUri.remove(1) drops that part's photo and leaves the first
						// part's photo at index 0.
						for (int i = 0; i < position; i++) photo += allParts.get(i).getFlag();
						pathsUri.remove(photo);
					}
					// The photo is removed before the part, because the index sum above reads the
					// parts before this position.
					allParts.remove(position);
					partsItemAdapter.notifyDataSetChanged();
					ListNewView.setListViewHeightBasedOnChildren(list_addparts);
				}
			});

			return convertView;
		}

		class ViewHolder {
			private TextView tv_addpartname, tv_addpartprice, tv_addpartnum;
			private ImageView item_clean, img_addparts;
		}
	}

}
