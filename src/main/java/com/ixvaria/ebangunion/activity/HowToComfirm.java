/*
 * Builds a static guide of seven numbered steps. It inflates one item view per step title, fills
 * in its picture or pictures, and stacks the views in describe_layout; the back button closes the
 * screen.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvaria.ebangunion.R;

public class HowToComfirm extends Activity {
	private LinearLayout describe_layout;
	private TextView titleView;
	private ImageButton ui_btn_back;
	private String[] names = new String[] { "1.接单", "2.联系客户，预约时间", "3.确认完工", "4.配件申请",
			"5.加价申请", "6.另约时间", "7.放弃服务" };
	/**
	 * Holds eight entries against seven titles because the fourth step shows two pictures;
	 * initView's index shift depends on this layout.
	 */
	private int[] imgs = new int[] { R.drawable.des1, R.drawable.des2,
			R.drawable.des3, R.drawable.des4, R.drawable.des41,
			R.drawable.des5, R.drawable.des6, R.drawable.des7 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_howcomfirm);
		init();
		initView();
		setListener();
	}

	private void init() {
		describe_layout = (LinearLayout) findViewById(R.id.describe_layout);
		titleView = (TextView) findViewById(R.id.ui_text_title);
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		titleView.setText("如何接单");
	}

	private void initView() {
		for (int i = 0; i < names.length; i++) {
			// Inflated with no parent; the view is attached when describe_layout.addView runs at
			// the end of the loop.
			View view = LayoutInflater.from(this).inflate(
					R.layout.describe_itemview, null);
			TextView txt_describe = (TextView) view
					.findViewById(R.id.txt_describe);
			ImageView img_describe = (ImageView) view
					.findViewById(R.id.img_describe);
			ImageView img_describe1 = (ImageView) view
					.findViewById(R.id.img_describe1);
			txt_describe.setText(names[i]);// 动态设置文字
			// 第4步有两张图片，之后的图片下标后移一位
			if (i > 3) {
				// For i = 3, the branch below uses imgs[3] and imgs[4]. From then on the index is
				// shifted by one, so the last step, i = 6, gets imgs[7], the final entry.
				img_describe.setImageResource(imgs[i + 1]);
			} else if (i == 3) {
				img_describe.setImageResource(imgs[i]);
				// img_describe1 receives an image only for the fourth step.
				img_describe1.setImageResource(imgs[i + 1]);
			} else {
				img_describe.setImageResource(imgs[i]);
			}
			describe_layout.addView(view);
		}
	}

	private void setListener() {
		ui_btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
