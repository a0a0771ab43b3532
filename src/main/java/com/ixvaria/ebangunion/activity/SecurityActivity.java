/*
 * Pays an engineer deposit through the Alipay SDK. The radio group sets lastPrice, and the pay
 * button calls aliPay, which builds and signs the order string and runs PayTask.pay on a new
 * thread. mHandler receives the result string back on the main thread and shows a toast. Success
 * and failure finish the activity, while a pending result keeps it open.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.L;
import com.android.francis.utils.SharedUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.contants.Contants;
import com.ixvaria.ebangunion.contants.PayResult;
import com.ixvaria.ebangunion.contants.SignUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 支付保证金
 *
 */
public class SecurityActivity extends Activity implements View.OnClickListener {
	private ImageButton ui_btn_back;
	private TextView titleView;
	private TextView btn_pay;
	private RadioGroup rg_price;

	/**
	 * Deposit amount sent with the order; 100 until another radio button is checked.
	 */
	private int lastPrice = 100;
	private ApplicationUtils utils;
	private SharedUtils sharedUtils;
	private static final int SDK_PAY_FLAG = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_security);
		init();
		setListener();
	}

	private void init() {
		utils = (ApplicationUtils) getApplication();
		sharedUtils = utils.getSharedUtils();
		ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
		titleView = (TextView) findViewById(R.id.ui_text_title);
		titleView.setText("支付保证金");
		rg_price = (RadioGroup) findViewById(R.id.rg_price);
		btn_pay = (TextView) findViewById(R.id.btn_pay);
	}

	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		btn_pay.setOnClickListener(this);
		
		rg_price.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			  public void onCheckedChanged(RadioGroup group, int checkedId) {
			    // Ids outside these four cases leave the previous amount in place.
			    switch(checkedId){
			      case R.id.price1:
			    	  lastPrice = 100;
			        break;
			      case R.id.price2:
			    	  lastPrice = 200;
			        break;
			      case R.id.price3:
			    	  lastPrice = 500;
			        break;
			      case R.id.price4:
			    	  lastPrice = 1000;
			    	  break;
			    }

			  }
		});
	}

	protected void aliPay() {
		// Order info uses the stored wsId or its default, a trade number prefixed EB, and the
		// amount as text, e.g. 500 becomes "500".
		String orderInfo = Contants.getOrderInfo(sharedUtils.getString("wsId", ""), Contants.getOutTradeNo("EB"), "一修哥工程师保证金", lastPrice + "");
		String sign = sign(orderInfo);
		try {
			// The signature is URL-encoded before being embedded; on UnsupportedEncodingException
			// the unencoded signature is kept.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The final string is the order info followed by sign="..." and sign_type="RSA", joined
		// with &.
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
		
		L.d(payInfo);

		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(SecurityActivity.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// pay blocks until the Alipay flow ends, so it runs off the main thread and hands its
		// result back through mHandler.
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Built with the no-argument constructor while the activity is created, so it is bound to the
	 * main looper and handleMessage can show toasts and call finish.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// Only the status string drives the branch below; the result text is just logged.
				PayResult payResult = new PayResult((String) msg.obj);
				String resultInfo = payResult.getResult();
				L.d("resultInfo", resultInfo);
				String resultStatus = payResult.getResultStatus();
				L.d("resultStatus", resultStatus);
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(SecurityActivity.this, "支付成功！", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					// “8000”代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(SecurityActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

					} else {
						// 其他值就可以判断为支付失败
						Toast.makeText(SecurityActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
						finish();
					}
				}
				break;
			}
			default:
				break;
			}
		}
	};

	private String sign(String content) {
		// Delegates signing to SignUtils with the key given here; aliPay URL-encodes what it
		// returns.
		return SignUtils.sign(content, "RSA_PRIVATE_KEY_PLACEHOLDER");
	}
	
	private String getSignType() {
		// Appended after the signature so the SDK knows which algorithm produced it.
		return "sign_type=\"RSA\"";
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_btn_back:
			finish();
			break;
		case R.id.btn_pay:
			// Each tap runs aliPay again, building a new order string and starting a new payment
			// thread.
			aliPay();
			break;
		default:
			break;
		}
		
	}
}
