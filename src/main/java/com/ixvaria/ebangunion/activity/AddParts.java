/*
 * Lets the user pick a part name from a list fetched for a product type, enter a model and, in one
 * mode, a price, then hands these back to the calling activity as one comma-joined string. The
 * "tag" extra picks the mode: 0 for a brought-back part with no price, any other value for a
 * replaced part whose price is required. onCreate reads the extras, binds the views, then requests
 * "typePart" for the "ptId" type. The response fills typePartlist, changetoString turns it into
 * spinner labels with a prompt at index 0, and a spinner position maps back to the list at
 * position minus one. onClick checks the input and returns it under ADDPARTS_RESULT with
 * RESULT_OK.
 */
package com.ixvaria.ebangunion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.L;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.StringUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.TypePart;
import com.ixvaria.ebangunion.utils.IxvaRiaUnionClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名称: 添加配件
 */
public class AddParts extends FragmentActivity implements View.OnClickListener,AdapterView.OnItemSelectedListener {
    /**
     * 视图对象声明
     */
    private ImageButton backBtn;
    private TextView errorView;
    private TextView titleView;
    private LinearLayout errorLayout;
    private TextView confirm_add,tv;
    private EditText parts_model,parts_price;
    private Spinner devices_type2;
    /**
     * Extra key under which the joined result string is put in the returned Intent.
     */
    public static final String ADDPARTS_RESULT="addParts_result";
    /**
     * Filled from the server response; set to null when the server sends an empty list, a case
     * changetoString and onItemSelected both check for.
     */
    private LinkedList<TypePart> 		typePartlist;                 //设备类型集合
    //配件名称
    private String[] types;
    /**
     * Taken from the "ptId" extra and sent back as the "ptId" query parameter.
     */
    private String productTypeId;
    /**
     * Mode flag from the "tag" extra: 0 picks the brought-back part layout, any other value picks
     * the replaced part layout with a price.
     */
    private int tag=0;
    /**
     * Stays null until a non-prompt spinner entry is chosen, and onClick refuses to return a
     * result while it is null.
     */
    private String Part_name=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addparts);
        Intent  i = getIntent();
        // Read before init() because init() sets the title, hints and price field visibility from
        // it.
        tag= i.getIntExtra("tag", 0);
        productTypeId= i.getStringExtra("ptId");
        // init() creates typePartlist, so it must run before getPartsList(), whose response
        // appends to that list.
        init();
        setListener();
        getPartsList();    
    }
    private void getPartsList()
    {
        // With no network the request is skipped, so no adapter is ever set and the spinner stays
        // empty.
        if (NetworkUtils.getNetworkState(this) == NetworkUtils.NETWORK_NONE) {
            AlertUtils.toastShortError(this, R.string.error_network_tip);
        }
        else {
                /**
                 * 调用网络请求
                 */
                RequestParams params=new RequestParams();
                params.add("ptId", productTypeId);
                IxvaRiaUnionClient.get("typePart",params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onFinish() {
                    }
                    @SuppressWarnings({"deprecation" })
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseByte) {
                        // Bytes are decoded with the platform default charset.
                        String result=new String(responseByte);
                        L.e("typePart",result);
                        if (statusCode==200){
                            try {
                   
                                if (StringUtils.isNotEmpty(result)) {
                                    JSONObject jsonObject = new JSONObject(result);
                                    boolean success = jsonObject.getBoolean("success");
                                    String model = jsonObject.getString("model");
                                    // If success is false or model is empty, the list stays empty
                                    // and the spinner later shows only the prompt.
                                    if (success&&StringUtils.isNotEmpty(model)) {
                                        List<TypePart> shows = GsonUtils.jsonToList(
                                        		model, TypePart.class);
                                        if (shows != null && !shows.isEmpty()) {
                                            for (TypePart entity : shows) {
                                                typePartlist.add(entity);
                                            }
                                        } else {
                                            typePartlist = null;
                                        }
                                    }
                                }
                              
                            } catch (JSONException e) {
                                e.printStackTrace();
                                AlertUtils.toastShortError(AddParts.this, R.string.data_error);
                            } catch (IOException e) {
                                e.printStackTrace();
                                AlertUtils.toastShortError(AddParts.this, R.string.web_error);
                            }
                            finally{
                            	// Runs after parse errors too, so the spinner is always rebuilt,
                            	// at least with the prompt entry.
                            	changetoString();
                                settypePartlistAdapter();
                            }
                        } else {
                            // A non-200 success code still rebuilds the spinner from whatever the
                            // list holds, which is normally only the prompt.
                            changetoString();
                            settypePartlistAdapter();
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseByte, Throwable error) {
                        // A connect timeout is recognized by the exception's class name rather
                        // than by its type.
                        if(error!=null&&error.getClass().getName().contains("ConnectTimeoutException")) {
                            AlertUtils.toastShortError(AddParts.this, R.string.web_timed_out_error);
                        }
                        if (headers!=null) {
                            if (headers.toString().contains("SocketTimeoutException")) {
                                AlertUtils.toastShortError(AddParts.this, R.string.web_timed_out_error);
                            } else {
                                AlertUtils.toastShortError(AddParts.this, R.string.web_error);
                            }
                        }
                    }
                });
        }
    }
    /**
     * Needs changetoString() first, because it reads types; the selection listener is attached
     * only once the labels exist.
     */
    protected void settypePartlistAdapter() {
        // 显示配件名称
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_item, types);
        devices_type2.setAdapter(spinnerAdapter);
        devices_type2.setOnItemSelectedListener(this);
    }

    protected void changetoString() {
        if (typePartlist!=null) {
            // Index 0 is kept for the prompt, so three parts give an array of length 4, with part
            // k stored at k+1.
            types = new String[typePartlist.size() + 1];
            for (int k = 0; k < typePartlist.size(); k++) {
                types[k + 1] = typePartlist.get(k).getPart_name();
            }
        } else {
        	types = new String[1];
        }
        // The prompt text depends on the mode, matching the title set in init().
        if (tag == 0)
            types[0] = "部件名称";
        else
            types[0] = "更换配件名称";
    }
    @Override
    protected void onResume(){
        // Runs on every resume, so the error banner tracks the network state whenever the user
        // returns to this screen.
        isNetworkConnection();
        super.onResume();
    }
        /**
         * 判断网络是否打开
         */
    private void isNetworkConnection() {
        if (NetworkUtils.getNetworkState(this) == NetworkUtils.NETWORK_NONE) {
            errorView.setText(R.string.error_network_tip);
            errorLayout.setVisibility(View.VISIBLE);
        }
        else {
            errorLayout.setVisibility(View.GONE);
        }
    }
    private void setListener() {
        backBtn.setOnClickListener(this);
        confirm_add.setOnClickListener(this);
    }
    private void init() {
        backBtn = (ImageButton) findViewById(R.id.ui_btn_back);
        errorView = (TextView) findViewById(R.id.ui_text_error_tip);
        titleView = (TextView) findViewById(R.id.ui_text_title);
        tv= (TextView) findViewById(R.id.tv);
        errorLayout = (LinearLayout) findViewById(R.id.ui_layout_error_tip);
        parts_price = (EditText) findViewById(R.id.parts_price);
        parts_model = (EditText) findViewById(R.id.parts_model);
        confirm_add = (TextView) findViewById(R.id.confirm_add);
        devices_type2 = (Spinner) findViewById(R.id.devices_type2);
        // Mode 0 hides the price field and shows tv; the other mode shows the price field and
        // hides tv.
        if(tag==0)
        {
        	titleView.setText("继续添加带回设备");
        	parts_model.setHint("部件型号");
        	parts_price.setVisibility(View.GONE);
        	tv.setVisibility(View.VISIBLE);
        }
        else
        {
        	titleView.setText("继续添加更换设备");
        	parts_model.setHint("更换配件型号");
        	parts_price.setVisibility(View.VISIBLE);
        	tv.setVisibility(View.GONE);
        }
        // Created here rather than at its declaration; the network response later adds entries to
        // it.
        typePartlist = new LinkedList<TypePart>();
    }
    @Override
    public void onClick(View ui) {
        switch (ui.getId()) {
            case R.id.ui_btn_back:
                finish();
                break;
            case R.id.confirm_add:
                if(tag==0)
                {
                	if (Part_name == null) {

                        AlertUtils.toastShort(this, "请选择带回设备名称");
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Mode 0 result has the form "部件 ,name , model", and the model may be
                        // empty because it is not checked.
                        bundle.putString(ADDPARTS_RESULT, "部件 ," + Part_name + " , "
                                + parts_model.getText().toString());
                        intent.putExtras(bundle);
                        AddParts.this.setResult(RESULT_OK, intent);
                        AddParts.this.finish();
                    }
                }
                else
                {
                	if (Part_name == null) {

                        AlertUtils.toastShort(this, "请选择更换配件名称");
                    } else if (parts_price.getText().toString().equals("")||parts_price.getText().toString().equals(null)){
                        AlertUtils.toastShort(this, "请输入配件价格");
                    } 
                	else 
                	{
                		String price=parts_price.getText().toString();
                		// The regex accepts digits with at most one dot, so "-3" fails it, while
                		// "." passes it but fails parsing and keeps -1.
                		Pattern pattern = Pattern.compile("[0-9]*\\.?[0-9]*");
                		// 价格无法解析时按不合法处理
                		double prices=-1;
                		try {
                			prices=Double.parseDouble(price);
                		} catch (NumberFormatException e) {
                			prices=-1;
                		}
                		// The price must pass the regex and fall in (0, 100000]: "12.5" is
                		// accepted, while "0" and "100001" are rejected.
                		if (pattern.matcher(price.trim()).matches()&&prices>0&&prices<=100000) {
                			 Intent intent = new Intent();
                             Bundle bundle = new Bundle();
                             // Replaced part result has the form "name ,model ,price" and carries
                             // no "部件" prefix.
                             bundle.putString(ADDPARTS_RESULT,Part_name + " ,"
                                   + parts_model.getText().toString()+" ,"+parts_price.getText().toString());
                             intent.putExtras(bundle);
                             AddParts.this.setResult(RESULT_OK, intent);
                             AddParts.this.finish();
						}
                		else 
                		{
                			AlertUtils.toastShort(this, "配件价格必须为0~10万的整数");
                		}
                    }
                }
                break;
        }
    }
    
    @Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
    	  // Only devices_type2 registers this listener, so other ids fall through to the default
    	  // branch.
    	  switch (parent.getId()) {
          case R.id.devices_type2:
             // Position 0 is the prompt, so position 2 picks typePartlist index 1; choosing the
             // prompt again leaves the earlier Part_name unchanged.
             if (typePartlist!=null && position>0) {
            	 Part_name= typePartlist.get(position-1).getPart_name();
             }
             break;
          default:
             break;
      }
		
	}

	/**
	 * Left empty, so Part_name keeps whatever value it last had.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
   
}
