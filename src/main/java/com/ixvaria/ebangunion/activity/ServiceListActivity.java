/*
 * Lets the user pick repair services from a JSON list passed in the "noPartSolution" extra, then
 * returns the choice to the caller. onCreate binds the views, initData parses the JSON into
 * allPartlist, and setAdapter builds one label per entry in the same order, so a row's position is
 * also its index in allPartlist and in the returned flag list. On confirm, the checked rows are
 * read back by position and sent out as a 1/0 flag list, the highest price among them and the
 * chosen entries serialised again as JSON.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.GsonUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.NoPartSolution;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 选择服务项：列出noPartSolution中的服务，返回选中标记isSelectedlist（1选中，0未选）、
 * 维修费totalPrice（选中项的最高价）和选中服务的JSON addservicelist
 */
public class ServiceListActivity extends Activity implements View.OnClickListener {

	private ImageButton ui_btn_back;
	private TextView titleView;
	private Button btn_confirm;
	private ListView lv_service;

	/**
	 * Parsed services in list order; row i of lv_service shows entry i here, and the confirm step
	 * relies on that match.
	 */
	private LinkedList<NoPartSolution> allPartlist;
	/**
	 * Row labels, one per allPartlist entry: the service content, two spaces, then the price
	 * between a yuan sign and "元".
	 */
	private ArrayList<String> serviceList;
	private ArrayAdapter<String> arrayAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_servicelist);
		init();
		initData();
		setListener();
	}

	private void init() {
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		titleView = (TextView) findViewById(R.id.ui_text_title);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		lv_service = (ListView) findViewById(R.id.lv_service);
		titleView.setText("选择服务项");
		btn_confirm.setText("确定");
		allPartlist = new LinkedList<NoPartSolution>();
		serviceList = new ArrayList<String>();
	}

	private void initData() {
		// A missing extra skips parsing, leaving allPartlist empty, so the list shows no rows but
		// still gets its adapter.
		String noPartSolution = getIntent().getStringExtra("noPartSolution");
		try {
			if (noPartSolution != null) {
				List<NoPartSolution> shows = GsonUtils.jsonToList(
						noPartSolution, NoPartSolution.class);
				if (shows != null && !shows.isEmpty()) {
					for (NoPartSolution entity : shows) {
						allPartlist.add(entity);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs in finally so the list view gets an adapter even when parsing throws; in that
			// case nothing was added and the list is empty.
			setAdapter();
		}
	}

	private void setAdapter() {
		for (int i = 0; i < allPartlist.size(); i++) {
			serviceList.add(allPartlist.get(i).getService_content() + "  ￥"
					+ allPartlist.get(i).getReference_price() + "元");
		}
		arrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, serviceList);
		// Multiple-choice mode keeps a checked state per row, which setItemChecked below and
		// isItemChecked on confirm both depend on.
		lv_service.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		lv_service.setAdapter(arrayAdapter);
		// 再次进入时恢复上次的选择
		ArrayList<Integer> isSelected = getIntent().getIntegerArrayListExtra(
				"isSelectedlist");
		// Restores checks only when the caller sets "First" to 1 and passes flags from an earlier
		// result; flag i checks row i, so [0,1,1] checks the second and third rows.
		if (getIntent().getIntExtra("First", 0) == 1 && isSelected != null) {
			for (int i = 0; i < isSelected.size(); i++) {
				if (isSelected.get(i) == 1) {
					lv_service.setItemChecked(i, true);
				}
			}
		}
	}

	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_btn_back:
			finish();
			break;
		case R.id.btn_confirm:
			ArrayList<Integer> isSelected = new ArrayList<Integer>();
			LinkedList<NoPartSolution> addservices = new LinkedList<NoPartSolution>();
			// The fee is the maximum, not the sum: checked rows priced 80, 120 and 50 give 120.
			// Starting at 0.0 means checked rows priced at 0 or below leave it at 0.0.
			double totalPrice = 0.0;
			// Adds one flag per service in list order, so isSelectedlist always has
			// allPartlist.size() entries and can be passed back in to restore the checks.
			for (int i = 0; i < allPartlist.size(); i++) {
				if (lv_service.isItemChecked(i)) {
					isSelected.add(1);
					addservices.add(allPartlist.get(i));
					if (allPartlist.get(i).getReference_price() > totalPrice) {
						totalPrice = allPartlist.get(i).getReference_price();
					}
				} else {
					isSelected.add(0);
				}
			}
			// With nothing checked, the screen stays open, shows a toast and sets no result.
			if (addservices.size() < 1) {
				AlertUtils.toastShort(this, "请选择服务项");
			} else {
				Intent intent = new Intent();
				intent.putIntegerArrayListExtra("isSelectedlist", isSelected);
				intent.putExtra("totalPrice", totalPrice);
				intent.putExtra("addservicelist",
						GsonUtils.objToJson(addservices));
				// RESULT_OK carries all three extras; the back button finishes without setting a
				// result here.
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		default:
			break;
		}
	}
}
