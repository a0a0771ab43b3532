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

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.MachineCategory;
import com.ixvaria.ebangunion.utils.CallBack;
import com.ixvaria.ebangunion.utils.HttpGetAndPostResult;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择机器类别：列出该大品类、小品类下的类别，点击进入价格维护
 */
public class SelectCategory extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, CallBack {

	private ImageButton ui_btn_back;
	private TextView ui_text_title;
	private Button btn_confirm;
	private ListView lv_selectcategory;

	private String largeScaleProductId = null;
	private String productTypeId = null;
	private LinkedList<MachineCategory> categoryList;
	private ArrayList<String> categoryNames;
	private ArrayAdapter<String> arrayAdapter;
	private HttpGetAndPostResult getAndPostResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectcategory);
		largeScaleProductId = getIntent().getStringExtra("largeScaleProductId");
		productTypeId = getIntent().getStringExtra("productTypeId");
		init();
		getCategoryList();
		setListener();
	}

	private void init() {
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		ui_text_title = (TextView) findViewById(R.id.ui_text_title);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		lv_selectcategory = (ListView) findViewById(R.id.lv_selectcategory);
		ui_text_title.setText("选择类别");
		btn_confirm.setVisibility(View.GONE);
		categoryList = new LinkedList<MachineCategory>();
		getAndPostResult = new HttpGetAndPostResult();
	}

	private void getCategoryList() {
		if (!BaseNetworkUtils.isNetworkStatus(this)) {
			AlertUtils.toastShortError(this, R.string.error_network_tip);
		} else {
			RequestParams params = new RequestParams();
			params.add("largeScaleProductId", largeScaleProductId);
			params.add("productTypeId", productTypeId);
			getAndPostResult.posts(this, this, "getMachineCategory", params);
		}
	}

	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		lv_selectcategory.setOnItemClickListener(this);
	}

	@Override
	public void getResult(String methodname, int code, String result) {
		try {
			if (code == 200 && StringUtils.isNotEmpty(result)) {
				JSONObject data = new JSONObject(result);
				boolean isSuccess = data.getBoolean("success");
				String model = data.getString("model");
				if (isSuccess && StringUtils.isNotEmpty(model)) {
					List<MachineCategory> categorys = GsonUtils.jsonToList(model,
							MachineCategory.class);
					if (categorys != null && !categorys.isEmpty()) {
						for (MachineCategory entity : categorys) {
							categoryList.add(entity);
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
			initView();
		}
	}

	private void initView() {
		categoryNames = new ArrayList<String>();
		for (int i = 0; i < categoryList.size(); i++) {
			if (categoryList.get(i).getCategoryName() != null) {
				categoryNames.add(categoryList.get(i).getCategoryName());
			} else {
				categoryNames.add("");
			}
		}
		arrayAdapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.addpart_item, R.id.addtext, categoryNames);
		lv_selectcategory.setAdapter(arrayAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, MaintenancePrice.class);
		intent.putExtra("largeScaleProductId", largeScaleProductId);
		intent.putExtra("productTypeId", productTypeId);
		intent.putExtra("machineCategoryId", categoryList.get(position)
				.getMachineCategoryId());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_btn_back:
			finish();
			break;
		default:
			break;
		}
	}
}
