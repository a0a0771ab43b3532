/*
 * Shows the status of a price-increase request from intent extras and lets the user ask to apply
 * again. Choosing to re-apply finishes with RESULT_OK and no data, while the back button finishes
 * without setting a result.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvaria.ebangunion.R;

public class AddStatus extends Activity implements View.OnClickListener {
    private TextView titleView,fail_reason,feereason,feeprice,remark,readdprice;
    private ImageButton ui_btn_back;
    private LinearLayout fail_layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addstatus);
		init();
		initView();
		setListener();
	}

	private void init() {
		fail_layout = (LinearLayout) findViewById(R.id.fail_layout);
        titleView = (TextView) findViewById(R.id.ui_text_title);
        readdprice = (TextView) findViewById(R.id.readdprice);
        ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
        fail_reason = (TextView) findViewById(R.id.fail_reason);
        feereason = (TextView) findViewById(R.id.feereason);
        feeprice = (TextView) findViewById(R.id.feeprice);
        remark = (TextView) findViewById(R.id.remark);
        titleView.setText("加价申请状态");
	}

	private void initView() {
		// Only an ifAdd value of 3 shows the failure section and the re-apply button; any other
		// value, or a missing extra (read as 0), hides them.
		if(getIntent().getIntExtra("ifAdd", 0) == 3){
			fail_layout.setVisibility(View.VISIBLE);
			readdprice.setVisibility(View.VISIBLE);
		}else{
			readdprice.setVisibility(View.INVISIBLE);
			fail_layout.setVisibility(View.GONE);
		}
		fail_reason.setText(getIntent().getStringExtra("fail_reason"));
		feereason.setText(getIntent().getStringExtra("feereason"));
		// The price is read as a float extra defaulting to 0, so a missing extra displays "￥0.0元".
		feeprice.setText("￥" + getIntent().getFloatExtra("feeprice",0) +"元");
		remark.setText(getIntent().getStringExtra("remark"));
	}

	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		readdprice.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_btn_back:
			finish();
			break;
		case R.id.readdprice:
			// RESULT_OK with no data is what tells the caller the user wants to re-apply.
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}
}
