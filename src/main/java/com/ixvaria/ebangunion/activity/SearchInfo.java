/*
 * Searches the manufacturer files for the logged-in user and the orId from the starting intent,
 * filtered by the title typed into the search box, and shows them in a four-column grid.
 * getManufacturerFileInfo clears the shared fileLists and posts the query, getResult appends the
 * parsed files, and initUI toggles the empty placeholder. Tapping a cell opens that file's path
 * with ACTION_VIEW.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.adapter.GridSearchAdapter;
import com.ixvaria.ebangunion.model.FileList;
import com.ixvaria.ebangunion.utils.CallBack;
import com.ixvaria.ebangunion.utils.HttpGetAndPostResult;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchInfo extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener, CallBack {
	private ImageButton ui_btn_back;
	private TextView titleView;
	private TextView search;
	private EditText search_edt;
	private GridView search_gridview;
	private GridSearchAdapter adapter;
	/**
	 * Shared with GridSearchAdapter by reference, so changes here appear in the grid after
	 * notifyDataSetChanged.
	 */
	private LinkedList<FileList> fileLists;
	private HttpGetAndPostResult getAndPostResult;
	
	private ApplicationUtils utils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchlist);
		// init must run before the first query, which uses the adapter, fileLists and
		// getAndPostResult created there; this query sends whatever the search box holds at
		// creation.
		init();
		getManufacturerFileInfo();
		setListener();
	}

	private void init() {
		utils = (ApplicationUtils) getApplication();
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		titleView = (TextView) findViewById(R.id.ui_text_title);
		search = (TextView) findViewById(R.id.search);
		search_edt = (EditText) findViewById(R.id.search_edt);
		search_gridview = (GridView) findViewById(R.id.search_gridview);
		getAndPostResult = new HttpGetAndPostResult();
		fileLists = new LinkedList<FileList>();
		titleView.setText("厂商文件检索");
		adapter = new GridSearchAdapter(this, fileLists);
		search_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		utils.setGridViewNumColumns(search_gridview, 4);
		search_gridview.setAdapter(adapter);
	}

	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		search.setOnClickListener(this);
		search_gridview.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_btn_back:
			finish();
			break;
		case R.id.search:
			getManufacturerFileInfo();
			break;
		default:
			break;
		}

	}

	private void getManufacturerFileInfo() {
		fileLists.clear();
		// The grid is emptied before the new request, so files from the previous search are not
		// shown while it runs.
		adapter.notifyDataSetChanged();
		RequestParams params = new RequestParams();
		params.add("suId", utils.getLoginUserId());
		// Read from the starting intent on each search, so every query reuses the same value.
		params.add("orId", getIntent().getStringExtra("orId"));
		params.add("fileTitle",search_edt.getText().toString().trim() );
		getAndPostResult.posts(this, this, "getManufacturerFileInfo", params);
	}

	@Override
	public void getResult(String methodname, int code, String result) {
		try {
			if (code == 200) {
				if (StringUtils.isNotEmpty(result)) {
					JSONObject data = new JSONObject(result);
					boolean isSuccess = data.getBoolean("success");
					String model = data.getString("model");
					if (isSuccess && StringUtils.isNotEmpty(model)) {
						// model is itself a JSON string whose fileList field holds the array, so
						// it is parsed in two steps.
						JSONObject json = new JSONObject(model);
						String fileList = json.getString("fileList");
						List<FileList> lists = GsonUtils.jsonToList(fileList, FileList.class);
						if (lists != null && !lists.isEmpty()) {
							for (FileList entity : lists) {
								fileLists.add(entity);
							}
						}
					} else {
						// On a failure flag the server's callBackName text is shown as the error
						// toast; a missing key throws JSONException, which is only logged.
						String callBackName = data.getString("callBackName");
						AlertUtils.toastShortError(this, callBackName);
					}
				}
			}
		} catch (IOException e) {

			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Runs after every reply, including non-200 codes and parse errors, so the empty
			// placeholder matches the list contents.
			initUI();
		}
	}

	private void initUI() {
		if (fileLists != null && fileLists.size() > 0) {
			findViewById(R.id.layout_empty).setVisibility(View.GONE);
			// The empty branch needs no notify: the list was already cleared and the grid notified
			// before the request.
			adapter.notifyDataSetChanged();
		} else {
			findViewById(R.id.layout_empty).setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// position indexes fileLists directly because the adapter shows that same list.
		Uri content_url = Uri.parse(fileLists.get(position).getFilePath());
		intent.setData(content_url);
		startActivity(intent);
		
	}
}
