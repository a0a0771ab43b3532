/*
 * Lets the user pick one large product category and then any number of its small categories, and
 * returns the picks as JSON. onCreate requests the large list, and getResult fills largeScale or
 * smallScale and then builds the matching list view. Tapping a large row stores its id and name
 * and requests its small types. The confirm button turns the checked small rows into
 * BusinessScopes JSON and finishes with result code 4. productType moves list taps from the first
 * stage to the second, and selectlist holds one 0/1 flag per smallScale row.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.BusinessScopes;
import com.ixvaria.ebangunion.model.LargeScaleProduct;
import com.ixvaria.ebangunion.model.SmallScaleProduct;
import com.ixvaria.ebangunion.utils.CallBack;
import com.ixvaria.ebangunion.utils.HttpGetAndPostResult;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScaleProductActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
        CallBack {

	private ImageButton ui_btn_back;
	private TextView ui_text_title;
	private Button btn_confirm;
	private ListView lv_product;

	/**
	 * 0 while the large-category list is active; set to 1 once a small-type request is sent, after
	 * which onItemClick ignores taps.
	 */
	private int productType = 0;
	private ArrayList<String> largeScaleList;
	private ArrayAdapter<String> arrayAdapter;
	private MyProductAdapter myArrayAdapter;
	private LinkedList<LargeScaleProduct> largeScale;
	private String largeScaleProductId = null;
	private String largeScaleProductName = null;
	private LinkedList<SmallScaleProduct> smallScale;
	/**
	 * One flag per smallScale entry, 1 for checked and 0 otherwise, index-aligned with the list
	 * rows; created by initSmallView, so it is null until the small list is shown.
	 */
	private ArrayList<Integer> selectlist;
	private HttpGetAndPostResult getAndPostResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productlist);
		// init must run first: getProductList uses getAndPostResult, and getResult appends to the
		// lists created there.
		init();
		getProductList();
		setListener();
	}

	private void init() {
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		ui_text_title = (TextView) findViewById(R.id.ui_text_title);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		lv_product = (ListView) findViewById(R.id.lv_product);

		ui_text_title.setText("选择大品类");
		// Confirm stays hidden during the large-category stage; initSmallView shows it only after
		// creating selectlist, which getProductInfo reads.
		btn_confirm.setVisibility(View.GONE);

		largeScale = new LinkedList<LargeScaleProduct>();
		smallScale = new LinkedList<SmallScaleProduct>();
		// Seeds row 0 as the select-all entry with an empty id; the adapter treats row 0 as
		// toggle-all and getProductInfo starts at index 1 to skip it, so server rows begin at
		// index 1.
		SmallScaleProduct smalls = new SmallScaleProduct();
		smalls.setProductTypeName("全选");
		smalls.setProductTypeId("");
		smallScale.add(smalls);
		getAndPostResult = new HttpGetAndPostResult();
	}

	private void getProductList() {
		// With no network no request is made, so getResult never runs and the list gets no
		// adapter.
		if (!BaseNetworkUtils.isNetworkStatus(this)) {
			AlertUtils.toastShortError(this, R.string.error_network_tip);
		} else {
			getAndPostResult.posts(this, this, "getLargeScaleProduct", null);
		}
	}

	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
		lv_product.setOnItemClickListener(this);
	}

	@Override
	public void getResult(String methodname, int code, String result) {
		if (code == 200) {
			try {
				if (StringUtils.isNotEmpty(result)) {
					JSONObject data = new JSONObject(result);
					// getBoolean and getString throw JSONException when the key is missing, which
					// reaches the data-error toast below.
					boolean isSuccess = data.getBoolean("success");
					// Any method name other than getLargeScaleProduct is handled as the small-type
					// reply.
					if (methodname.equals("getLargeScaleProduct")) {

						String model = data.getString("model");
						if (isSuccess && StringUtils.isNotEmpty(model)) {
							List<LargeScaleProduct> large = GsonUtils.jsonToList(model, LargeScaleProduct.class);
							if (large != null && !large.isEmpty()) {
								for (LargeScaleProduct entity : large) {
									largeScale.add(entity);
								}
							}
						}
					} else {
						String model = data.getString("model");
						if (isSuccess && StringUtils.isNotEmpty(model)) {
							List<SmallScaleProduct> small = GsonUtils.jsonToList(model, SmallScaleProduct.class);
							if (small != null && !small.isEmpty()) {
								for (SmallScaleProduct entity : small) {
									// Appended after the select-all row, so server item n sits at
									// index n+1.
									smallScale.add(entity);
								}
							}
						}
					}
				}

			} catch (IOException e) {

				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
				AlertUtils.toastShortError(this, R.string.data_error);
			} finally {
				// Runs even after a parse error, so the list is still rebuilt from whatever
				// entries were collected; for a failed small request that is just the select-all
				// row.
				if (methodname.equals("getLargeScaleProduct")) {
					initLargeView();
				} else {
					initSmallView();
				}
			}
		} else {
			if (methodname.equals("getLargeScaleProduct")) {
				initLargeView();
			} else {
				initSmallView();
			}
		}
	}

	private void initSmallView() {
		// Set again here, so the small stage is active even when this view was built from a
		// non-200 reply.
		productType = 1;
		selectlist = new ArrayList<Integer>();
		// Sized from smallScale including the select-all row, e.g. 1 + 3 server rows gives four
		// zero flags.
		for (int i = 0; i < smallScale.size(); i++) {
			selectlist.add(0);
		}
		btn_confirm.setVisibility(View.VISIBLE);
		myArrayAdapter = new MyProductAdapter(this);
		lv_product.setAdapter(myArrayAdapter);
		// Checked state is kept in selectlist by the adapter's row listener, not by the ListView's
		// own choice state.
		lv_product.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

	}

	private void initLargeView() {

		largeScaleList = new ArrayList<String>();
		for (int i = 0; i < largeScale.size(); i++) {
			// Null names become empty strings instead of being skipped, so list position i still
			// maps to largeScale index i in onItemClick.
			if (largeScale.get(i).getLargeScaleProductName() != null) {
				largeScaleList.add(largeScale.get(i).getLargeScaleProductName());
			} else {
				largeScaleList.add("");
			}
		}
		arrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.addpart_item, R.id.addtext,
		        largeScaleList);
		lv_product.setAdapter(arrayAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_btn_back:
			finish();
			break;
		case R.id.btn_confirm:
			// getProductInfo is called twice, building the JSON once for the null check and again
			// for the extra.
			if (getProductInfo() == null) {
				AlertUtils.toastShort(this, "请选择品类名");
			} else {
				Intent intent = new Intent();
				intent.putExtra("productInfo", getProductInfo());
				/* 将Intent传递给Activity */
				setResult(4, intent);
				/* 结束SubActivity */
				finish();
			}
			break;
		default:
			break;
		}
	}

	private String getProductInfo() {
		Gson gson = new Gson();
		LinkedList<BusinessScopes> businessScopes = new LinkedList<BusinessScopes>();

		// Starts at 1 to skip the select-all row; each checked row becomes one BusinessScopes
		// carrying the stored large id and name. Example: selectlist [1,1,0,1] yields entries for
		// smallScale rows 1 and 3.
		for (int i = 1; i < selectlist.size(); i++) {
			if (selectlist.get(i) == 1) {
				BusinessScopes business = new BusinessScopes();
				business.setLargeScaleProductId(largeScaleProductId);
				business.setLargeScaleProductName(largeScaleProductName);
				business.setProductTypeId(smallScale.get(i).getProductTypeId());
				business.setProductTypeName(smallScale.get(i).getProductTypeName());
				businessScopes.add(business);
			}
		}

		// Null when no real row is checked, even if only the select-all flag is set; onClick then
		// shows a prompt instead of finishing.
		return (businessScopes.size() < 1) ? null : gson.toJson(businessScopes);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (productType) {
		case 0:
			// position indexes largeScale directly because initLargeView built the adapter list in
			// the same order and size.
			largeScaleProductId = largeScale.get(position).getLargeScaleProductId();
			largeScaleProductName = largeScale.get(position).getLargeScaleProductName();
			ui_text_title.setText("选择小品类");
			getSmallProductType(largeScale.get(position).getLargeScaleProductId());
			break;
		default:
			break;
		}
	}

	private void getSmallProductType(String largeScaleProductId) {
		// Without network productType stays 0, so the user can tap a large row again.
		if (!BaseNetworkUtils.isNetworkStatus(this)) {
			AlertUtils.toastShortError(this, R.string.error_network_tip);
		} else {
			RequestParams params = new RequestParams();
			params.add("largeScaleProductId", largeScaleProductId);
			// Set before the reply arrives, so further taps on large rows are ignored while the
			// request runs.
			productType = 1;
			getAndPostResult.posts(this, this, "getProductType", params);
		}
	}

	class MyProductAdapter extends BaseAdapter {

		private Context mContext;

		public MyProductAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			// Row count follows smallScale, select-all row included, so it matches the size of
			// selectlist.
			return (smallScale != null) ? smallScale.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return (smallScale != null) ? smallScale.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder;
			// Row views are inflated once and reused; the Holder stored as the tag avoids repeated
			// findViewById calls on recycled views.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_multi_select, parent, false);

				holder = new Holder();
				holder.choice_layout = (RelativeLayout) convertView.findViewById(R.id.choice_layout);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
				holder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			holder.txt_content.setText(smallScale.get(position).getProductTypeName());
			// The checkbox is reset from selectlist on every bind, since a recycled view still
			// shows the previous row's state.
			if (selectlist.get(position) == 1) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}

			// The listener is replaced on each bind so it captures this row's position rather than
			// the one the recycled view last showed.
			holder.choice_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Ordinary rows flip only their own flag, leaving the select-all flag as it
					// was.
					if (position != 0) {
						if (selectlist.get(position) == 1) {
							selectlist.set(position, 0);
						} else {
							selectlist.set(position, 1);
						}
					} else {
						// first row toggles all rows
						if (selectlist.get(position) == 1) {
							// Every flag, row 0 included, takes the opposite of row 0's current
							// value: from [0,1,0] a tap on row 0 gives [1,1,1], and a second tap
							// gives [0,0,0].
							for (int i = 0; i < selectlist.size(); i++) {
								selectlist.set(i, 0);
							}
						} else {
							for (int i = 0; i < selectlist.size(); i++) {
								selectlist.set(i, 1);
							}
						}
					}

					// Redraws all rows so every checkbox reflects the updated flags.
					myArrayAdapter.notifyDataSetChanged();
				}
			});

			return convertView;
		}

		private class Holder {
			private RelativeLayout choice_layout;
			private CheckBox checkBox;
			private TextView txt_content;
		}

	}
}
