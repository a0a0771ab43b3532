/*
 * Shows the details of one repair or service order and lets the worker confirm an offline cash
 * payment for it. onCreate reads the order id and a numeric status from the launching intent and
 * binds the views. initView then relabels and prepares the screen for that status before any data
 * arrives. getOrderdetail fetches the order, fills orderInfo and the per-status lists from the
 * JSON reply, and its success handler always ends in initUI, which writes the fields and inflates
 * one row per part, device or package item. The status field is shared by the request, initView
 * and initUI, so all three must agree on its values.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.francis.framework.base.BaseNetworkUtils;
import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.L;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.ChangePartList;
import com.ixvaria.ebangunion.model.DetailList;
import com.ixvaria.ebangunion.model.EquipmentTakeback;
import com.ixvaria.ebangunion.model.MyOrderDetailInfo;
import com.ixvaria.ebangunion.utils.IxvaRiaUnionClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener; onClick routes the error banner, the back button and the
 * confirm-payment button, which are registered in init and setListener.
 */
public class DetailOrderActivty extends FragmentActivity implements View.OnClickListener {
    public static final String ARG = "DetailOrderFragment";
    /**
     * 参量
     */
    private Dialog loadDialog;
    /**
     * Parsed order from the last successful reply. It is null until then and is set back to null
     * when the server reports failure or an empty model; while it is null, initUI writes nothing.
     */
    private MyOrderDetailInfo orderInfo;
    /**
     * Filled from the intent extra "orderId", which overwrites this empty default and becomes null
     * if the extra is absent; sent as orId in both requests and shown in the header.
     */
    private String orderId = "";
    /**
     * Raw JSON array text taken from the reply's detailList field, set only when subscribeType is
     * not 0 and parsed later by initItems.
     */
    private String detailList = null;   //套餐项目名称
    /**
     * Application object cast to ApplicationUtils; it supplies the logged-in user id and dismisses
     * the loading dialog.
     */
    private ApplicationUtils utils;
    /**
     * Read from the intent with 0 as the default. Statuses 1, 5, 6 and 7 get their own layouts,
     * and any other value, 0 included, falls to the abandoned-order branch of initUI.
     */
    private int status;	//订单状态
    /**
     * Created afresh on each initItems call, so its rows come only from the latest detailList.
     */
    private LinkedList<DetailList> detailLists;		//用于接收“订单明细”
    /**
     * Allocated only in initView's status 1 branch; getOrderdetail and initUI touch it only when
     * status is 1, which keeps them off a null list.
     */
    private LinkedList<ChangePartList> changeParts;		//用于接收“更换配件”

    /**
     * Device take-back entries, allocated only in initView for status 6 and used only when status
     * is 6.
     */
    private LinkedList<EquipmentTakeback> equipments;
    /**
     * 控件
     */
    private ImageButton ui_btn_back;
    private TextView titleView;
    private TextView errorView;
    private TextView fault_description;
    private LinearLayout errorLayout;
    /**
     * Payment block, shown for package orders and for completed ordinary orders and hidden
     * otherwise.
     */
    private LinearLayout pay_status;
    /**
     * Shown, together with service_layout, only when subscribeType is 0.
     */
    private LinearLayout fault_layout;
    private LinearLayout service_layout;
    /**
     * Receives one inflated row per package item from initItems; visible only when subscribeType
     * is not 0.
     */
    private LinearLayout service_item;
    /**
     * The three caption labels are rewritten per status by initView and by the default branch of
     * initUI.
     */
    private TextView txt_detailorder1;
    private TextView txt_detailorder2;
    private TextView txt_detailorder3;
    private TextView orderId_tv;
    private TextView orderTime;
    private TextView user_name;
    private TextView user_phone;
    private TextView user_address;
    private TextView ui_text_category;
    private TextView ui_text_brand;
    private TextView ui_text_model;
    private TextView ui_text_type;
    private TextView ui_text_serviceway;
    private TextView ui_text_servicetype;

    private TextView service_times;
    private TextView door_times;
    private TextView ui_text_fault_type;
    private TextView ui_text_fault_type1;
    private TextView ui_text_fault_describe;
    private TextView ui_text_solution;
    private TextView ui_text_remarks;
    /**
     * Declared as a TextView but used as the confirm-payment button; its click goes to payConfirm.
     */
    private TextView btn_confirmPay;

    /**
     * Holds the inflated part or device rows. It is looked up only in initView for statuses 1 and
     * 6, the only statuses whose initUI branches add to it.
     */
    private LinearLayout parts_showlist;

    private TextView paytype;
    private TextView paystatus;
    private TextView payprice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: init must bind the views and run initView before getOrderdetail,
        // because the response handler and initUI write into those views and into the lists that
        // initView allocates.
        setContentView(R.layout.fragment_detailorder_information);
        /**
         * 初始化控件
         */
        init();
        setListener();
        /**
         * 网络请求
         */
        getOrderdetail();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from the Wi-Fi settings screen opened by the
        // error banner, so the banner follows the current connection. Its views are bound in
        // onCreate, which precedes the first onResume.
        isNetworkConnection();
        super.onResume();
        // Umeng analytics page tracking; onPageStart here pairs with onPageEnd in onPause under
        // the same page name.
        MobclickAgent.onPageStart("DetailOrder");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DetailOrder");
        MobclickAgent.onPause(this);
    }

    /**
     * Shows the tappable network-error banner when NetworkUtils reports no network and hides it
     * otherwise.
     */
    private void isNetworkConnection() {
        if (NetworkUtils.getNetworkState(this) == NetworkUtils.NETWORK_NONE) {
            errorView.setText(R.string.error_network_tip);
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 网络请求
     */
    private void getOrderdetail() {
        // Without a network only a toast appears. No request is sent and initUI never runs, so the
        // views keep their layout and initView text until the activity is opened again.
        if (!BaseNetworkUtils.isNetworkStatus(this)) {
            AlertUtils.toastShortError(this, R.string.error_network_tip);
        } else {
            loadDialog = AlertUtils.dialogWithLoad(this, R.string.load_wait);
            // The dialog is cancelable, so the user can dismiss the spinner with back; the request
            // keeps running and still calls initUI when it succeeds.
            loadDialog.setCancelable(true);
            loadDialog.show();
            RequestParams params = new RequestParams();
            params.add("orId", orderId);
            params.add("suId", utils.getLoginUserId());
            // Status is sent as its decimal text; for example, 6 becomes "6".
            params.add("status", status + ""); //状态
            IxvaRiaUnionClient.get("myOrderDetailInfo",
                    params, new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] response) {
                            String result = new String(response);
                            L.e("myOrderDetailInfo", result);
                            String changePart = "";	//更换配料
                            String equipmentTakebacks = "";	//设备带回
                            // The try covers only the parsing. A non-200 code or an empty body
                            // leaves orderInfo unchanged, so the initUI call in the finally block
                            // shows whatever it already held, which on the first load is nothing.
                            try {
                                if (statusCode == HttpStatus.SC_OK) {
                                    if (StringUtils.isNotEmpty(result)) {
                                        JSONObject data = new JSONObject(result);
                                        // getBoolean and getString throw JSONException when a key
                                        // is missing or has the wrong type, and that lands in the
                                        // catch below with a data-error toast.
                                        boolean isSuccess = data.getBoolean("success");
                                        String model = data.getString("model");
                                        if (isSuccess && StringUtils.isNotEmpty(model)) {
                                            // Gson maps the whole model into orderInfo, while the
                                            // nested arrays are read below as raw strings from a
                                            // second JSONObject built over the same text.
                                            orderInfo = GsonUtils.jsonToEntity(model, MyOrderDetailInfo.class);
                                            JSONObject modelData = new JSONObject(model);

                                            // Which array is read depends on the order. changePart
                                            // is read for completed orders (status 1),
                                            // equipmentTakeback for take-back orders (status 6),
                                            // and detailList for any order whose subscribeType is
                                            // not 0. A key that is missing for the case in hand
                                            // throws JSONException.
                                            if (status == 1) {
                                                changePart = modelData.getString("changePart")	;//更换配料
                                            }
                                            if (status == 6) {
                                                equipmentTakebacks = modelData.getString("equipmentTakeback");
                                            }
                                            if (orderInfo.getSubscribeType() != 0) {
                                                detailList = modelData.getString("detailList");
                                            }

                                            // Parsed parts are appended to the list allocated once
                                            // in initView; the list is not cleared first.
                                            if (status == 1) {
                                                try {
                                                    // An IOException from GsonUtils is only printed;
                                                    // changeParts keeps what it had and initUI still
                                                    // runs.
                                                    List<ChangePartList> show = GsonUtils.jsonToList(changePart, ChangePartList.class);
                                                    if (show != null && !show.isEmpty()) {
                                                        for (ChangePartList e : show) {
                                                            changeParts.add(e);
                                                        }
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            if (status == 6) {
                                                try {
                                                    List<EquipmentTakeback> takebacks = GsonUtils.jsonToList(equipmentTakebacks, EquipmentTakeback.class);
                                                    if (takebacks != null && !takebacks.isEmpty()) {
                                                        for (EquipmentTakeback e : takebacks) {
                                                            equipments.add(e);
                                                        }
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            // A reply with success false or an empty model clears
                                            // orderInfo, so initUI leaves every field as laid out.
                                            orderInfo = null;
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // The finally block below still dismisses the dialog and calls
                                // initUI with whatever orderInfo holds at that point.
                                AlertUtils.toastShortError(
                                        DetailOrderActivty.this,
                                        R.string.data_error);
                            } finally {
                                // The dialog is dismissed here and again in onFinish, both times
                                // through utils.dismiss.
                                utils.dismiss(loadDialog);
                                // initUI runs only on the success path; onFailure never calls it.
                                initUI();
                            }
                        }

                        @Override
                        public void onFailure(int stateCode, Header[] headers,
                                              byte[] response, Throwable error) {
                            // Connect timeouts are detected by class name and socket timeouts by
                            // the toString text; both show the timed-out toast. Any other error
                            // shows the generic network toast, and a null error shows nothing.
                            if (error != null
                                    && error.getClass().getName()
                                    .contains("ConnectTimeoutException")) {
                                AlertUtils.toastShortError(
                                        DetailOrderActivty.this,
                                        R.string.web_timed_out_error);
                            } else if (error != null) {
                                if (error.toString().contains("SocketTimeoutException")) {
                                    AlertUtils
                                            .toastShortError(
                                                    DetailOrderActivty.this,
                                                    R.string.web_timed_out_error);
                                } else {
                                    AlertUtils
                                            .toastShortError(
                                                    DetailOrderActivty.this,
                                                    R.string.web_error);
                                }
                            }

                        }

                        @Override
                        public void onFinish() {
                            // Runs after either success or failure, so the dialog also closes when
                            // onFailure is taken.
                            utils.dismiss(loadDialog);
                        }
                    });

        }
    }

    /**
     * Writes orderInfo into the views and does nothing while it is null. The status switch first
     * fills the status-specific block. subscribeType then chooses between the repair layout and
     * the package-item list, and the pay type, pay status and amount are filled last.
     */
    private void initUI() {
        if (orderInfo != null) {
            orderId_tv.setText("订单号：" + orderId);
            orderTime.setText(orderInfo.getCreateDate());
            user_name.setText(orderInfo.getCustomerName());
            user_address.setText(orderInfo.getCustomerAddress());
            user_phone.setText(orderInfo.getCustomerTel());
            ui_text_category.setText(orderInfo.getProductType());
            ui_text_brand.setText(orderInfo.getProductBrand());
            ui_text_type.setText(orderInfo.getMachineCategory());
            ui_text_model.setText(orderInfo.getMachineType());
            // A warranty value of 0 shows out of warranty (保外); any other value, such as 1 or -1,
            // shows in warranty (保内).
            if (orderInfo.getWarranty() == 0) {
                ui_text_servicetype.setText("保外");
            } else {
                ui_text_servicetype.setText("保内");
            }
            ui_text_serviceway.setText(orderInfo.getServiceType());
            service_times.setText(orderInfo.getServiceTime());
            ui_text_fault_type.setText(orderInfo.getBreakdownType());
            ui_text_fault_describe.setText(orderInfo.getFaultDescription());
            switch (status) {
                case 1: // 已完工
                    // Completed ordinary orders (subscribeType 0) show the fault type and
                    // solution; package orders hide the detailorder1 block instead.
                    if (orderInfo.getSubscribeType() == 0) {
                        ui_text_fault_type1.setText(orderInfo.getBreakdownType());
                        ui_text_solution.setText(orderInfo.getSolution());
                    } else {
                        findViewById(R.id.detailorder1).setVisibility(View.GONE);
                    }
                    door_times.setText(orderInfo.getFinishDate());
                    // Null or empty remarks display "无" (none); statuses 6 and 7 and the
                    // abandoned-service branch use the same fallback.
                    if (orderInfo.getRemarks() == null || "".equals(orderInfo.getRemarks())) {
                        ui_text_remarks.setText("无");
                    } else {
                        ui_text_remarks.setText(orderInfo.getRemarks());
                    }
                    // 动态添加更换零件名称和价格
                    for (int i = 0; i < changeParts.size(); i++) {
                        View complete = LayoutInflater.from(this).inflate(
                                R.layout.detailorderinfo_item, null);

                        TextView complete_detail1 = (TextView) complete
                                .findViewById(R.id.detail1);
                        TextView complete_detail_price = (TextView) complete
                                .findViewById(R.id.detail_price);
                        TextView complete_remarks = (TextView) complete
                                .findViewById(R.id.remarks);

                        complete_detail1.setText("更换配件名称：" + changeParts.get(i).getPart_model());
                        complete_detail_price.setText("更换配件价格："
                                + changeParts.get(i).getDeal_money() + "元");
                        complete_remarks.setVisibility(View.GONE);
                        parts_showlist.addView(complete);
                    }
                    break;
                case 5: // 已接单
                    // Accepted orders hide the door_layout block, and door_times is set to the
                    // agreed visit time.
                    findViewById(R.id.door_layout).setVisibility(View.GONE);
                    door_times.setText(orderInfo.getAgreeTime());
                    break;
                case 6: // 设备带回
                    door_times.setText(orderInfo.getAgreeTime());
                    // For take-back orders initView relabels the second caption as remarks, so the
                    // remarks go into ui_text_fault_type1.
                    if (orderInfo.getRemarks() == null || "".equals(orderInfo.getRemarks())) {
                        ui_text_fault_type1.setText("无");
                    } else {
                        ui_text_fault_type1.setText(orderInfo.getRemarks());
                    }

                    // 动态添加设备带回类型、和其它选项
                    for (int i = 0; i < equipments.size(); i++) {
                        View lay = LayoutInflater.from(this).inflate(
                                R.layout.detailorderinfo_item, null);

                        TextView detail1 = (TextView) lay
                                .findViewById(R.id.detail1);
                        TextView detail_price = (TextView) lay
                                .findViewById(R.id.detail_price);
                        LinearLayout zhengji = (LinearLayout) lay
                                .findViewById(R.id.zhengji);
                        LinearLayout xinghao = (LinearLayout) lay
                                .findViewById(R.id.xinghao);
                        detail1.setText("带回设备类型："
                                + equipments.get(i).getDevice_type());
                        if (equipments.get(i).getDevice_type().trim().equals("整机")) {
                            zhengji.setVisibility(View.GONE);
                        } else {
                            zhengji.setVisibility(View.VISIBLE);
                            detail_price.setText("带回设备名称："
                                    + equipments.get(i).getDevice_name());
                            xinghao.setVisibility(View.GONE);
                        }
                        parts_showlist.addView(lay);
                    }
                    break;
                case 7:	//改约时间
                    door_times.setText(orderInfo.getAgreeTime());
                    // Rescheduled orders show the reason under the second caption and the remarks
                    // under the third, matching the labels set in initView.
                    ui_text_fault_type1.setText(orderInfo.getReason());
                    if (orderInfo.getRemarks() == null || "".equals(orderInfo.getRemarks())) {
                        ui_text_solution.setText("无");
                    } else {
                        ui_text_solution.setText(orderInfo.getRemarks());
                    }
                    break;
                // Reached by any status other than 1, 5, 6 and 7. A null reason marks an abandoned
                // acceptance and hides the whole detailorder_all block. A non-null reason marks an
                // abandoned service and relabels the three captions as time, reason and remarks.
                default: // 放弃接单or放弃服务
                    if (orderInfo.getReason() == null) {
                        fault_description.setText("维修信息(放弃接单)");
                        findViewById(R.id.detailorder_all).setVisibility(View.GONE);
                    } else {
                        fault_description.setText("维修信息(放弃服务)");
                        txt_detailorder1.setText("放弃时间：");
                        txt_detailorder2.setText("放弃原因：");
                        txt_detailorder3.setText("备注：");
                        door_times.setText(orderInfo.getDealDate());
                        ui_text_fault_type1.setText(orderInfo.getReason());
                        if (orderInfo.getRemarks() == null || "".equals(orderInfo.getRemarks())) {
                            ui_text_solution.setText("无");
                        } else {
                            ui_text_solution.setText(orderInfo.getRemarks());
                        }
                    }
                    break;
            }
            // subscribeType 0 is an ordinary repair: the fault and service blocks are shown, the
            // package list is hidden, and payment is shown only for completed orders. Any other
            // subscribeType shows the package items built by initItems and always shows payment.
            if (orderInfo.getSubscribeType() == 0) {
                service_item.setVisibility(View.GONE);
                fault_layout.setVisibility(View.VISIBLE);
                service_layout.setVisibility(View.VISIBLE);
                if (status == 1) {
                    pay_status.setVisibility(View.VISIBLE);
                } else {
                    pay_status.setVisibility(View.GONE);
                }
            }else{
                service_item.setVisibility(View.VISIBLE);
                fault_layout.setVisibility(View.GONE);
                service_layout.setVisibility(View.GONE);
                pay_status.setVisibility(View.VISIBLE);
                initItems();
            }
            if (orderInfo.getPayType() != null) {
                // The pay type arrives as a string and must parse as an integer: 0 WeChat, 1
                // Alipay, 2 offline cash. Other numbers leave paytype text as in the layout.
                switch (Integer.parseInt(orderInfo.getPayType())) {
                    case 0:
                        paytype.setText("微信支付");
                        break;
                    case 1:
                        paytype.setText("支付宝支付");
                        break;
                    case 2:
                        paytype.setText("现金线下支付");
                        // The confirm-payment button is made visible only for offline cash on a
                        // completed order with pay status 0; for types 0 and 1 its visibility is
                        // left as in the layout.
                        if (status == 1) {
                            if (orderInfo.getPayStatus() == 0) {
                                btn_confirmPay.setVisibility(View.VISIBLE);
                            } else {
                                btn_confirmPay.setVisibility(View.GONE);
                            }
                        }else{
                            btn_confirmPay.setVisibility(View.GONE);
                        }
                        break;
                }
            } else {
                paytype.setText("暂无");
            }

            /*支付状态*/
            switch (orderInfo.getPayStatus()) {
                case 0:
                    paystatus.setText("未支付");
                    break;
                case 1:
                    paystatus.setText("已支付");
                    break;
            }

            //实付金额
            if (orderInfo.getPayTotal() == null) {
                payprice.setText("￥" + orderInfo.getTotalFee() + "元");
            } else {
                payprice.setText("￥" + orderInfo.getPayTotal() + "元");
            }
        }
    }

    /**
     * Parses detailList into a fresh detailLists and inflates one finishclean_item row per entry
     * into service_item. When detailList is null nothing is added.
     */
    private void initItems() {
        detailLists = new LinkedList<DetailList>();
        if (detailList != null) {
            try {
                List<DetailList> show = GsonUtils.jsonToList(detailList, DetailList.class);
                if (show != null && !show.isEmpty()) {
                    for (DetailList e : show) {
                        detailLists.add(e);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Rows are added from the finally block, so this loop runs even when parsing
                // threw; in that case the new list is empty and no rows appear.
                for (int i = 0; i < detailLists.size(); i++) {
                    View lay = LayoutInflater.from(this)
                            .inflate(R.layout.finishclean_item, null);

                    TextView service_name = (TextView) lay.findViewById(R.id.service_name);
                    TextView service_num = (TextView) lay.findViewById(R.id.service_num);

                    service_name.setText(detailLists.get(i).getIteamName());
                    service_num.setText(detailLists.get(i).getNumber());
                    service_item.addView(lay);
                }
            }
        }
    }

    /**
     * Reads the intent extras, binds the views, registers the back button and ends with initView.
     * status must therefore be assigned before initView runs.
     */
    private void init() {
        /**
         * 获取单号
         */
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        // A missing status extra yields 0, which initView leaves unlabelled and initUI sends to
        // its default branch.
        status = intent.getIntExtra("status", 0);
        // The cast requires the application class to be ApplicationUtils; any other class throws
        // ClassCastException here at startup.
        utils = (ApplicationUtils) getApplication();
        ui_btn_back = (ImageButton) this.findViewById(R.id.ui_btn_back);
        titleView = (TextView) this.findViewById(R.id.ui_text_title);
        titleView.setText("订单详情");
        errorView = (TextView) findViewById(R.id.ui_text_error_tip);
        errorLayout = (LinearLayout) findViewById(R.id.ui_layout_error_tip);

        pay_status=(LinearLayout)findViewById(R.id.pay_status);
        fault_layout=(LinearLayout)findViewById(R.id.fault_layout);
        service_layout=(LinearLayout)findViewById(R.id.service_layout);
        service_item=(LinearLayout)findViewById(R.id.service_item);

        fault_description = (TextView) findViewById(R.id.fault_description);
        orderId_tv = (TextView) findViewById(R.id.orderId);
        orderTime = (TextView) findViewById(R.id.orderTime);
        user_name = (TextView) findViewById(R.id.user_name);
        user_phone = (TextView) findViewById(R.id.user_phone);
        user_address = (TextView) findViewById(R.id.user_address);
        ui_text_category = (TextView) findViewById(R.id.ui_text_category);
        ui_text_brand = (TextView) findViewById(R.id.ui_text_brand);
        ui_text_model = (TextView) findViewById(R.id.ui_text_model);
        ui_text_type = (TextView) findViewById(R.id.ui_text_type);
        ui_text_serviceway = (TextView) findViewById(R.id.ui_text_serviceway);
        ui_text_servicetype = (TextView) findViewById(R.id.ui_text_servicetype);
        service_times = (TextView) findViewById(R.id.service_times);
        door_times = (TextView) findViewById(R.id.door_times);
        ui_text_fault_type = (TextView) findViewById(R.id.ui_text_fault_type);
        ui_text_fault_describe = (TextView) findViewById(R.id.ui_text_fault_describe);
        ui_text_fault_type1 = (TextView) findViewById(R.id.ui_text_fault_type1);
        ui_text_solution = (TextView) findViewById(R.id.ui_text_solution);
        ui_text_remarks = (TextView) findViewById(R.id.ui_text_remarks);

        txt_detailorder1 = (TextView) findViewById(R.id.txt_detailorder1);
        txt_detailorder2 = (TextView) findViewById(R.id.txt_detailorder2);
        txt_detailorder3 = (TextView) findViewById(R.id.txt_detailorder3);

        btn_confirmPay = (TextView) findViewById(R.id.btn_confirmPay);

        paytype = (TextView) findViewById(R.id.paytype);
        paystatus = (TextView) findViewById(R.id.paystatus);
        payprice = (TextView) findViewById(R.id.payprice);


        ui_btn_back.setOnClickListener(this);

        // 初始化不同状态 信息提示
        initView();
    }

    /**
     * Registers clicks for the confirm-payment button and the error banner; it must run after init
     * has bound both views.
     */
    private void setListener() {
        btn_confirmPay.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
    }

    /**
     * Sets the section title and caption labels for the order's status before data arrives and
     * hides the blocks that status does not use. For statuses 1 and 6 it also allocates the list
     * and looks up the container that later code fills. Other statuses keep the layout's captions
     * unless initUI's default branch relabels them.
     */
    private void initView() {
        switch (status) {
            case 1:
                fault_description.setText("维修信息(已完工)");
                txt_detailorder1.setText("完工时间：");
                txt_detailorder2.setText("故障类型：");
                txt_detailorder3.setText("维修方案：");
                findViewById(R.id.detailorder_remarks).setVisibility(View.VISIBLE);

                changeParts = new LinkedList<ChangePartList>();
                parts_showlist = (LinearLayout) findViewById(R.id.parts_showlist);

                break;
            case 5:
                fault_description.setText("维修信息(已接单)");
                txt_detailorder1.setText("上门时间：");
                findViewById(R.id.detailorder).setVisibility(View.GONE);
                break;
            case 6:
                fault_description.setText("维修信息(设备带回)");
                txt_detailorder1.setText("设备返还时间：");
                txt_detailorder2.setText("备注：");
                // Take-back orders use only two captions, so the third row and the line_layout3
                // view are hidden.
                findViewById(R.id.layout3).setVisibility(View.GONE);
                findViewById(R.id.line_layout3).setVisibility(View.GONE);

                equipments = new LinkedList<EquipmentTakeback>();
                parts_showlist = (LinearLayout) findViewById(R.id.parts_showlist);

                break;
            case 7:
                fault_description.setText("维修信息(另约时间)");
                txt_detailorder1.setText("另约上门时间：");
                txt_detailorder2.setText("另约时间原因：");
                txt_detailorder3.setText("备注：");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent settingIntent;
        switch (v.getId()) {
            // Tapping the network banner opens the system Wi-Fi settings. The result is not
            // handled in this class; onResume refreshes the banner on the way back.
            case R.id.ui_layout_error_tip:
                settingIntent = new Intent(
                        Settings.ACTION_WIFI_SETTINGS);
                startActivityForResult(settingIntent, 1);
                break;
            case R.id.ui_btn_back:
                finish();
                break;
            case R.id.btn_confirmPay:
                payConfirm();
                break;
        }
    }

    /**
     * Sends only orId to payConfirm and shows no loading dialog. A reply with success true shows a
     * toast and closes the activity. A reply with success false, a non-200 code or an unparsable
     * body leaves the screen unchanged apart from the log.
     */
    private void payConfirm() {
        RequestParams params = new RequestParams();
        params.add("orId", orderId);
        IxvaRiaUnionClient.get("payConfirm",
                params, new AsyncHttpResponseHandler() {

                    @Override
                    public void onFailure(int stateCode, Header[] headers,
                                          byte[] response, Throwable error) {
                        // Uses the same timeout classification as the failure handler in
                        // getOrderdetail.
                        if (error != null
                                && error.getClass().getName()
                                .contains("ConnectTimeoutException")) {
                            AlertUtils.toastShortError(
                                    DetailOrderActivty.this,
                                    R.string.web_timed_out_error);
                        } else if (error != null) {
                            if (error.toString().contains("SocketTimeoutException")) {
                                AlertUtils
                                        .toastShortError(
                                                DetailOrderActivty.this,
                                                R.string.web_timed_out_error);
                            } else {
                                AlertUtils
                                        .toastShortError(
                                                DetailOrderActivty.this,
                                                R.string.web_error);
                            }
                        }

                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] response) {
                        /**
                         * 解析json格式
                         * */
                        String result = new String(response);
                        L.d("payConfirm", result);
                        try {
                            if (statusCode == HttpStatus.SC_OK) {
                                if (StringUtils.isNotEmpty(result)) {
                                    boolean isSuccess = new JSONObject(result)
                                            .getBoolean("success");
                                    if (isSuccess) {
                                        AlertUtils.toastShortSuccess(
                                                DetailOrderActivty.this,
                                                "收款确认成功!");
                                        // Finishing returns to the previous screen instead of
                                        // reloading this order, so the updated pay status is never
                                        // drawn on this screen.
                                        DetailOrderActivty.this.finish();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }
}
