/*
 * Shows one of two panels, chosen by the integer "TAG" intent extra. With 0 it shows a complaint
 * panel, whose reason text is fetched from the server for the order in the "orderId" extra. With
 * any other value it shows a coverage explanation, whose wording depends on the "successAccount"
 * extra. The request goes out through HttpGetAndPostResult under the method name "findTousu", with
 * this activity as the CallBack, and getResult parses the reply and shows the reason. onResume
 * re-checks connectivity and opens MobclickAgent page timing, which onPause closes.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.SharedUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.utils.CallBack;
import com.ixvaria.ebangunion.utils.HttpGetAndPostResult;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉详情显示投诉原因reason
 */
public class ComplaintActivity extends Activity implements CallBack {
    private SharedUtils sharedUtils;
    private ApplicationUtils utils;
    private RelativeLayout layout1;
    private RelativeLayout layout2;
    private TextView titleView, errorView;
    private LinearLayout errorLayout;
    private ImageButton ui_btn_back;
    private HttpGetAndPostResult getAndPostResult;
    private String orderId = null;
    private String reason = null; // 投诉理由
    /**
     * Mode switch: 0 selects the complaint panel and any other value the coverage panel; it is
     * read in onCreate before init uses it.
     */
    private int TAG = 0;
    private TextView tv_complaint;
    private TextView txtbao, txtbao1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        orderId = getIntent().getStringExtra("orderId");
        // Must be read before init(), because init picks the visible layout and title from TAG; a
        // missing extra defaults to 0, which means complaint mode.
        TAG = getIntent().getIntExtra("TAG", 0);
        init();
        if (TAG == 0) {
            findTousu(); // 查询投诉原因。
        }
        // Listeners are attached in both modes, so txtbao is clickable even while its layout is
        // hidden.
        setListener();
    }

    /**
     * Runs on every resume, so the banner shows while there is no network and hides once a
     * connection returns.
     */
    private void isNetworkConnection() {
        // 关于网络的判断
        if (NetworkUtils.getNetworkState(this) == NetworkUtils.NETWORK_NONE) {
            errorView.setText(R.string.error_network_tip);
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 友盟统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        isNetworkConnection();
        MobclickAgent.onPageStart("Complaint"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Complaint"); // 保证 onPageEnd 在onPause
        MobclickAgent.onPause(this);
    }

    private void init() {
        utils = (ApplicationUtils) getApplication();
        sharedUtils = utils.getSharedUtils();
        layout1 = (RelativeLayout) findViewById(R.id.layout1);
        layout2 = (RelativeLayout) findViewById(R.id.layout2);
        titleView = (TextView) findViewById(R.id.ui_text_title);
        errorView = (TextView) findViewById(R.id.ui_text_error_tip);
        errorLayout = (LinearLayout) findViewById(R.id.ui_layout_error_tip);
        ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
        tv_complaint = (TextView) findViewById(R.id.tv_complaint);

        txtbao = (TextView) findViewById(R.id.txtbao);
        txtbao1 = (TextView) findViewById(R.id.txtbao1);

        // The link's href is empty, so the navigation to RealAttest comes from the click listener
        // on the whole text view, not from the anchor itself.
        String str = "<html><head></head><body>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;一修哥平台为合格工程师提供服务过程的第三者责任保险，为您屏蔽服务过程中的各类意外风险。正常完工3单（需通过<a href=\"\">实名认证</a>），即成为合格工程师，加油哦！</body></html>";
        if (TAG == 0) {
            layout1.setVisibility(View.VISIBLE);
            layout2.setVisibility(View.GONE);
            titleView.setText("投诉内容");
        } else {
            titleView.setText("保障说明");
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.VISIBLE);
            // With a count of 3 or more, for example 3, the link text is hidden and txtbao1 shows
            // the coverage-active message; with 2, txtbao shows the HTML text instead.
            if (getIntent().getIntExtra("successAccount", 0) >= 3) {
                txtbao.setVisibility(View.GONE);
                txtbao1.setText("        恭喜您，一修哥向您赠送的服务过程意外保险已经生效。");
            } else {
                txtbao.setText(Html.fromHtml(str));
            }
        }
    }


    private void findTousu() {
        // Without a network only a toast appears and no request is sent, so tv_complaint keeps its
        // layout text.
        if (!BaseNetworkUtils.isNetworkStatus(this)) {
            AlertUtils.toastShortError(this, R.string.error_network_tip);
            return;
        }
        RequestParams params = new RequestParams();
        params.add("orId", orderId);
        // wsId comes from shared preferences and is an empty string if it was never stored.
        params.add("wsId", sharedUtils.getString("wsId", ""));
        getAndPostResult = new HttpGetAndPostResult();
        // The reply comes back asynchronously through getResult, tagged with the method name
        // "findTousu".
        getAndPostResult.posts(this, this, "findTousu", params);
    }

    /**
     * 点击事件监听
     */
    private void setListener() {
        ui_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 实名认证
        txtbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ComplaintActivity.this, RealAttest.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 访问服务器返回数据
     */
    @Override
    public void getResult(String methodname, int state, String result) {
        try {
            // A non-200 state or an empty body skips parsing, but the finally block still writes
            // reason, which is null unless an earlier reply set it.
            if (state == 200 && StringUtils.isNotEmpty(result)) {
                JSONObject data = new JSONObject(result);
                // A missing "success" key makes getBoolean throw JSONException. A missing "model"
                // becomes "" through optString, so new JSONObject below throws as well; both land
                // in the catch.
                boolean isSuccess = data.getBoolean("success");
                String model = data.optString("model");
                if (isSuccess) {
                    JSONObject complaint = new JSONObject(model);
                    reason = complaint.getString("reason");

                } else {
                    AlertUtils.toastShortError(ComplaintActivity.this, R.string.data_error);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs after success, a server-side failure or a parse error alike. setText(null)
            // leaves the view empty when no reason was parsed.
            tv_complaint.setText(reason);
        }
    }

}
