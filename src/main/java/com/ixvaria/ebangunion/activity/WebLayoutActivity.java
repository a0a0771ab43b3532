/*
 * Shows one web page chosen by the "dataFrom" extra. init picks a title and a URL in a switch,
 * then loads it in the WebView. Only case 1 takes the address from the caller; the other cases
 * build it from the client's base addresses.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.utils.IxvaRiaUnionClient;

/**
 * 网页界面：dataFrom 1 打开URL，2 平台服务协议，3 开户行查询，其余为公告详情（Notice_id）
 */
public class WebLayoutActivity extends Activity implements View.OnClickListener {

	private ImageButton ui_btn_back;
	private TextView titleView;
	private WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weblayout);
		init();
		ui_btn_back.setOnClickListener(this);
	}

	private void init() {
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		titleView = (TextView) findViewById(R.id.ui_text_title);
		webview = (WebView) findViewById(R.id.webview);
		// 页面内的链接仍在本界面打开
		webview.setWebViewClient(new WebViewClient());
		String url;
		// A missing extra reads as 0 and falls to the default branch, which opens the notice page.
		switch (getIntent().getIntExtra("dataFrom", 0)) {
		case 1:
			titleView.setText("物流信息");
			// The address is used exactly as the caller passed it.
			url = getIntent().getStringExtra("URL");
			break;
		case 2:
			titleView.setText("平台服务协议");
			url = IxvaRiaUnionClient.REGISTER_WEB;
			break;
		case 3:
			titleView.setText("开户行查询");
			url = IxvaRiaUnionClient.MAIN_URL
					+ "engineerAccountController/goForgetAccount";
			break;
		default:
			titleView.setText("公告详情");
			// A missing "Notice_id" extra puts the text null into the query, since string
			// concatenation turns a null reference into "null".
			url = IxvaRiaUnionClient.MAIN_URL
					+ "noticeController/goNoticeDetail?notice_id="
					+ getIntent().getStringExtra("Notice_id");
			break;
		}
		webview.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_btn_back:
			// Closes the screen rather than stepping back through the page history.
			finish();
			break;
		default:
			break;
		}
	}
}
