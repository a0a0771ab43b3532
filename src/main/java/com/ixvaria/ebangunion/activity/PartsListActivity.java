/*
 * Shows parts decoded from the JSON string in the "partsList" intent extra and returns the tapped
 * part to the caller. init must run first, since initView and setListener use the views it finds.
 * A tapped row's name, reference price and repair scheme id are returned with RESULT_OK.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.francis.utils.GsonUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.adapter.AddPartAdapter;
import com.ixvaria.ebangunion.model.PartsList;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * 配件列表，选中后返回配件信息
 */
@SuppressWarnings("deprecation")
public class PartsListActivity extends Activity implements AdapterView.OnItemClickListener {

	/** 文本框-标题 */
	private TextView titleView;
	private ImageButton ui_btn_back;

	/** 列表-主显示 */
	private ListView lv_parts;
	/** LIST集合 **/
	private LinkedList<PartsList> partsLists;
	private AddPartAdapter partsListAdapter;
	/** PartsList **/
	private String partsList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_partslist);
		partsList = getIntent().getStringExtra("partsList");
		init();
		initView();
		setListener();
	}

	private void init() {
		titleView = (TextView) findViewById(R.id.ui_text_title);
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		lv_parts = (ListView) this.findViewById(R.id.lv_parts);
		titleView.setText("配件名称");
	}

	private void initView() {
		partsLists = new LinkedList<PartsList>();
		try {
			// A null or empty result, or an IOException, leaves partsLists empty, so the screen
			// shows no rows instead of failing.
			List<PartsList> list = GsonUtils.jsonToList(partsList, PartsList.class);
			if (list != null && !list.isEmpty()) {
				for (PartsList entity : list) {
					partsLists.add(entity);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The adapter shares the list that onItemClick indexes, so a row's position maps straight
		// to its part.
		partsListAdapter = new AddPartAdapter(this, partsLists);
		lv_parts.setAdapter(partsListAdapter);
	}

	private void setListener() {
		lv_parts.setOnItemClickListener(this);
		ui_btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No result is set here, so the caller receives RESULT_CANCELED.
				finish();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// LinkedList.get walks the list from an end, so each of these three lookups costs time
		// linear in position.
		intent.putExtra("Parts_name", partsLists.get(position).getParts_name());
		intent.putExtra("Reference_price", partsLists.get(position).getReference_price());
		intent.putExtra("RepairSchemeId", partsLists.get(position).getRepairSchemeId());
		this.setResult(Activity.RESULT_OK, intent);
		this.finish();
	}

}
