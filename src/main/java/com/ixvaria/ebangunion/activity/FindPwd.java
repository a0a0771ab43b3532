/*
 * Runs the forgot-password screen: the user enters a phone number, requests an SMS code, types a
 * new password twice and submits it. Requesting a code checks the number, starts a 60-second
 * countdown on the request button and posts "saveCode". Submitting runs a chain of field checks
 * and posts "resetPassWord". Both requests go through HttpGetAndPostResult, which reports back
 * into getResult with the method name, so one callback can tell the two apart. While the screen
 * lives, a content observer on the SMS provider reads the newest inbox message and fills the code
 * field when it matches.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.utils.CallBack;
import com.ixvaria.ebangunion.utils.HttpGetAndPostResult;
import com.ixvaria.ebangunion.utils.VerificationMobileUtils;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码界面
 */
public class FindPwd extends Activity implements View.OnClickListener, CallBack {
    private ImageButton ui_btn_back;
    private TextView titleView, errorView;
    /**
     * errorLayout is the network banner driven by isNetworkConnection; hint_layout is only ever
     * made visible, by tapping notext, and nothing here hides it again.
     */
    private LinearLayout errorLayout, hint_layout, calling_layout;// 提示信息布局
    private TextView verification_txt, // 获取验证码
            notext,
            btn_findpwd;// 找回密码
    private EditText register_mobile,// 输入手机号
            mobile_edittext,// 输入验证码
            register_password,// 输入密码
            register_password1;// 再次输入密码
    /**
     * Kept as a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private SmsObserver smsObserver;
    /**
     * Created in init and shared by both requests; their results arrive in getResult.
     */
    private HttpGetAndPostResult getAndPostResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd);
        // init must run before setListener and the observer setup, because both use the views and
        // objects it creates.
        init();
        setListener();
        // 注册短信监听
        smsObserver = new SmsObserver(this, smsHandler);
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    /**
     * 初始化组件资源
     */
    private void init() {
        ui_btn_back = (ImageButton) findViewById(R.id.ui_btn_back);
        titleView = (TextView) findViewById(R.id.ui_text_title);
        titleView.setText("忘记密码");
        errorView = (TextView) findViewById(R.id.ui_text_error_tip);
        errorLayout = (LinearLayout) findViewById(R.id.ui_layout_error_tip);
        hint_layout = (LinearLayout) findViewById(R.id.hint_layout);
        calling_layout = (LinearLayout) findViewById(R.id.calling_layout);
        verification_txt = (TextView) findViewById(R.id.verification_txt);
        notext = (TextView) findViewById(R.id.notext);
        btn_findpwd = (TextView) findViewById(R.id.btn_findpwd);

        register_mobile = (EditText) findViewById(R.id.register_mobile);
        mobile_edittext = (EditText) findViewById(R.id.mobile_edittext);
        register_password = (EditText) findViewById(R.id.register_password);
        register_password1 = (EditText) findViewById(R.id.register_password1);

        getAndPostResult = new HttpGetAndPostResult();
    }

    @Override
    protected void onResume() {
        // Refreshes the no-network banner every time the screen comes back to the front, for
        // example after the user changes settings elsewhere.
        isNetworkConnection();
        super.onResume();
        MobclickAgent.onPageStart("FindPwd");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FindPwd");
        MobclickAgent.onPause(this);
    }

    /**
     * 设置控件监听
     */
    private void setListener() {
        ui_btn_back.setOnClickListener(this);
        verification_txt.setOnClickListener(this);// 获取验证码
        btn_findpwd.setOnClickListener(this);// 找回密码
        notext.setOnClickListener(this);
        calling_layout.setOnClickListener(this);
    }

    /**
     * 判断当前网络
     */
    private void isNetworkConnection() {
        if (NetworkUtils.getNetworkState(this) == NetworkUtils.NETWORK_NONE) {
            errorView.setText(R.string.error_network_tip);
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verification_txt:
                // Only a number accepted by isMobile starts the countdown and the request;
                // otherwise just a toast is shown.
                if (!VerificationMobileUtils.isMobile(register_mobile.getText().toString())) {
                    AlertUtils.toastShort(this, "手机号格式不正确！");
                } else {
                    verification_txt.setBackgroundResource(R.drawable.verification_txt);
                    // OpenTimer starts a countdown only when none is running, so repeated taps do
                    // not stack timers; once ticks begin, onTick makes the button unclickable.
                    OpenTimer();
                    // 短信验证
                    getValidCode(register_mobile.getText().toString());
                }
                break;
            case R.id.notext:
                hint_layout.setVisibility(View.VISIBLE);
                break;
            // The checks run in order and stop at the first failure, focusing the field at fault.
            // For example, "  abc12 " trims to 5 characters and is rejected before the
            // confirmation is ever compared.
            case R.id.btn_findpwd:
                if (!VerificationMobileUtils.isMobile(register_mobile.getText().toString())) {
                    AlertUtils.toastShort(this, "手机号格式不正确！");
                    register_mobile.requestFocus();
                } else if (StringUtils.isEmpty(mobile_edittext.getText().toString())) {
                    AlertUtils.toastShort(this, "验证码不能为空！");
                    mobile_edittext.requestFocus();
                } else if (register_password.getText().toString().trim().length() < 6) {
                    AlertUtils.toastShort(this, "请输入6-15位字母或数字密码！");
                    register_password.requestFocus();
                } else if (StringUtils.isEmpty(register_password1.getText().toString())) {
                    AlertUtils.toastShort(this, "请再次确认密码！");
                    register_password1.requestFocus();
                } else if (!register_password1.getText().toString()
                        .equals(register_password.getText().toString())) {
                    AlertUtils.toastShort(this, "前后密码输入不一致！");
                    register_password1.requestFocus();
                } else if (!VerificationMobileUtils.IsCard(register_password.getText().toString())) {
                    AlertUtils.toastShort(this, "请输入6-15位字母或数字密码！");
                } else {
                    // 请求发送数据
                    resetPassWord();
                }
                break;
            case R.id.calling_layout:
                // Asks before dialing. The positive button fires ACTION_CALL, which dials directly
                // and needs the CALL_PHONE permission; the negative button only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("拨打客服：" + "400-0000-000");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                + "4000000000"));
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();
                break;
            case R.id.ui_btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * @方法作用:找回密码
     */
    private void resetPassWord() {
        // 判断网络状态，并给出错误提示
        if (!BaseNetworkUtils.isNetworkStatus(this)) {
            AlertUtils.toastShortError(this, R.string.error_network_tip);
        } else {
            // 添加请求的参数
            RequestParams params = new RequestParams();
            // Phone, code and password are sent trimmed, which matches the trimmed length check in
            // onClick.
            params.add("telephone", register_mobile.getText().toString().trim());
            params.add("valid_code", mobile_edittext.getText().toString().trim());
            params.add("pass_word", register_password.getText().toString().trim());
            // The result comes back through getResult under "resetPassWord", and the response
            // decides whether the screen closes.
            getAndPostResult.posts(this, this, "resetPassWord", params);
        }
    }

    /**
     * @方法作用:发送请求到后台获取验证码
     */
    private void getValidCode(String mobileNum) {
        if (!BaseNetworkUtils.isNetworkStatus(this)) {
            AlertUtils.toastShortError(this, R.string.error_network_tip);
        } else {
            // 添加请求的参数
            RequestParams params = new RequestParams();
            params.add("mobileNum", mobileNum);
            // getResult uses the method name "saveCode" to choose the code-request branch.
            getAndPostResult.postcode(this, this, "saveCode", params);
        }
    }

    /**
     * Non-null only while a countdown runs; OpenTimer and IFClose use this null check as the
     * running flag.
     */
    private TimeCount timeCount = null;

    /**
     * 计时方法
     */
    public void OpenTimer() {
        if (timeCount == null) {
            // 60 000 ms in total with a tick every 1 000 ms, so the button label counts down in
            // whole seconds.
            timeCount = new TimeCount(60 * 1000, 1000);
            timeCount.start();
        }
    }

    /**
     * 释放计时器
     */
    public void IFClose() {
        if (timeCount != null) {
            timeCount.cancel();
            // Clearing the reference lets the next OpenTimer call create a fresh timer.
            timeCount = null;
        }
    }

    /**
     * Holds no message handling; it only gives SmsObserver a thread to deliver its callbacks on.
     */
    public Handler smsHandler = new Handler() {
    };

    class TimeCount extends CountDownTimer {// 计时器

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the button's idle background and text and makes it clickable again before
            // the timer is released.
            verification_txt.setBackgroundResource(R.drawable.register_background);
            verification_txt.setText("获取验证码");
            verification_txt.setClickable(true);
            IFClose();
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时进行中触发
            verification_txt.setClickable(false);
            // Integer division drops the remainder: with 45 300 ms left the label shows "45秒".
            verification_txt.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /** 监听短信数据库变化 */
    class SmsObserver extends ContentObserver {

        public SmsObserver(Context context, Handler handler) {
            // The context argument is not stored; ContentObserver only needs the handler.
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Any change under the SMS provider triggers a read, even one unrelated to a new
            // message; the read only looks at the newest inbox row.
            getSmsFromPhone();
        }
    }

    /** 读取短信内容 */
    private void getSmsFromPhone() {
        ContentResolver cr = getContentResolver();
        // Sorting by date descending puts the most recent inbox message first, and that is the
        // only row read.
        Cursor cur = cr.query(Uri.parse("content://sms/inbox"), null, null, null, "date desc");
        // A null cursor ends the read without any message to the user.
        if (null == cur) {
            return;
        }
        if (cur.moveToFirst()) {
            String body = cur.getString(cur.getColumnIndex("body"));// 短信内容
            // Only bodies containing the fixed marker text are treated as codes;
            // VerificationMobileUtils.patternCode extracts the code that goes into the field.
            if (body.contains("一修哥")) {
                // 截取短信内容（验证码）
                mobile_edittext.setText(VerificationMobileUtils.patternCode(body));
            }
        }
        cur.close();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the observer registered in onCreate so the provider stops calling into a
        // finished activity.
        getContentResolver().unregisterContentObserver(smsObserver);// 取消短信监听
        super.onDestroy();
    }

    @Override
    public void getResult(String methodname, int statusCode, String result) {
        // 判断返回状态码是否为成功
        if (statusCode == 200 && StringUtils.isNotEmpty(result)) {
            try {
                // 解析返回值
                JSONObject obj = new JSONObject(result);
                // Both keys are required. A response lacking either one throws JSONException and
                // leads to the data_error toast.
                boolean success = obj.getBoolean("success");
                String callBackName = obj.getString("callBackName");
                // A successful code request shows nothing, since the countdown already shows
                // progress; only a failure shows the server's callBackName.
                if (methodname.equals("saveCode")) {
                    if (!success) {
                        AlertUtils.toastShortError(this, callBackName);
                    }
                } else {
                    // A successful reset shows the server message and closes the screen, returning
                    // to the screen that opened it.
                    if (success) {
                        AlertUtils.toastShort(this, callBackName);
                        finish();
                    } else {
                        AlertUtils.toastShortError(this, callBackName);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AlertUtils.toastShortError(this, R.string.data_error);
            }
        } else {
            if (methodname.equals("saveCode")) {
                AlertUtils.toastShortError(this, "获取验证码失败");
            } else {
                AlertUtils.toastShortError(this, R.string.web_error);
            }
        }
    }

}
