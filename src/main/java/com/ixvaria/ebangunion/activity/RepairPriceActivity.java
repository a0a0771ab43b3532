/*
 * Lists the product types whose repair prices can be viewed, built from a JSON list passed in the
 * intent extra "repairPrices". initData parses that list into businessScopes, and setAdapter turns
 * each entry's product type name into one row, so row positions match list indices. Tapping a row
 * opens SelectCategory with that entry's ids. The button opens the login screen unless TAG is 1.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.francis.utils.GsonUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.BusinessScopes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RepairPriceActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageButton ui_btn_back;
	private TextView titleView;
	private Button btn_confirm;
	private ListView lv_repairprices;

	/** 总的业务范围列表 */
	private LinkedList<BusinessScopes> businessScopes;
	private ArrayAdapter<String> arrayAdapter;
	private ArrayList<String> arrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repairprice);
		init();
		initData();
		setListener();
	}

	/** 初始化 */
	private void init() {
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		titleView = (TextView) findViewById(R.id.ui_text_title);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		lv_repairprices = (ListView) findViewById(R.id.lv_repairprices);
		titleView.setText("维修价格");
		btn_confirm.setText("登录");
		// TAG 1 hides the login button; any other value, or a missing extra, keeps it visible.
		if (getIntent().getIntExtra("TAG", 0) == 1) {
			btn_confirm.setVisibility(View.GONE);
		}
		businessScopes = new LinkedList<BusinessScopes>();
	}

	private void initData() {
		String repairPrices = getIntent().getStringExtra("repairPrices");
		try {
			// A missing extra leaves businessScopes empty, which gives an empty list.
			if (repairPrices != null) {
				List<BusinessScopes> businesslist = GsonUtils.jsonToList(repairPrices, BusinessScopes.class);
				if (businesslist != null) {
					if (!businesslist.isEmpty()) {
						for (BusinessScopes entity : businesslist) {
							businessScopes.add(entity);
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Because this runs in finally, the adapter is installed even after a parse error, so
			// the ListView always gets one.
			setAdapter();
		}
	}

	private void setAdapter() {
		if (businessScopes != null) {
			arrayList = new ArrayList<String>();
			for (int i = 0; i < businessScopes.size(); i++) {
				// A null name becomes an empty string, so every scope keeps exactly one row and
				// positions line up with businessScopes for onItemClick.
				if (businessScopes.get(i).getProductTypeName() != null) {
					arrayList.add(businessScopes.get(i).getProductTypeName());
				} else {
					arrayList.add("");
				}
			}
		}
		arrayAdapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.addpart_item, R.id.addtext, arrayList);
		lv_repairprices.setAdapter(arrayAdapter);
	}

	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
		lv_repairprices.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes businessScopes directly, relying on the one-row-per-entry rule in
		// setAdapter.
		Intent intent = new Intent(this, SelectCategory.class);
		intent.putExtra("largeScaleProductId",
				businessScopes.get(position).getLargeScaleProductId());
		intent.putExtra("productTypeId",
				businessScopes.get(position).getProductTypeId());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ui_btn_back:
			this.finish();
			break;
		case R.id.btn_confirm:
			intent = new Intent(this, LoginActivity.class);
			// CLEAR_TOP reuses a LoginActivity already in the task and clears the activities above
			// it. ToMain 1 is passed along, and this screen finishes.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("ToMain", 1);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}
}
