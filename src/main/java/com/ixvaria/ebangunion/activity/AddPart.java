/*
 * Lets the user pick a part from a parts list screen, choose one of two part types, set a quantity
 * and, for the second type, a price, optionally attach one photo, and then return all of it to the
 * caller as result extras. On creation it loads the parts already added from the "allParts" JSON
 * extra, which is used to reject duplicates. It also posts a "findMaxFee" request, and getResult
 * stores the returned price ceiling. Picks from the list, camera and picture-chooser screens
 * arrive through onActivityResult. Switching the type radio clears the name, id, price and
 * quantity.
 */
package com.ixvaria.ebangunion.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.BitmapUtils;
import com.android.francis.utils.DateUtils;
import com.android.francis.utils.GsonUtils;
import com.android.francis.utils.NetworkUtils;
import com.android.francis.utils.SDCardUtils;
import com.android.francis.utils.StringUtils;
import com.android.francis.view.AddAndSubView;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.model.AddPartsList;
import com.ixvaria.ebangunion.utils.CallBack;
import com.ixvaria.ebangunion.utils.HttpGetAndPostResult;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPart extends Activity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener,CallBack{
    private RelativeLayout addpart_layout,addsub_view,part_layout1;
	private RadioGroup choose_partstype;
    private LinearLayout self_layout,errorLayout;
    private ApplicationUtils utils;
    private TextView titleView,errorView,tv_partname,confirm_addpart;
    private ImageButton ui_btn_back;
    private static final int PartsList_CODE = 1;
    private static final int PHOTO_REQUEST_CAMERA  = 2;// 拍照
    private static final int CHOOSE_CODE = 3;
    /**
     * partType is 0 for the first radio choice and 1 for the second, which needs a price;
     * part_number follows the quantity widget starting at 1; flag turns 1 once a photo has been
     * saved.
     */
    private int partType = 0,part_number =1,flag = 0;
    /**
     * partName and repairSchemeId stay null until the parts list screen returns OK, and confirming
     * is refused while repairSchemeId is null; picPath holds the path of the last saved photo.
     */
    private String partName=null,repairSchemeId=null,allParts=null,picPath=null;
    private Dialog pictureDialog;
    private EditText part_price;
    private LinkedList<AddPartsList> addParts;
    private ImageView part_whole;
    /**
     * Stays 0 until the findMaxFee response is parsed, so until then any positive price for type
     * 1, for example 1 > 0, fails the ceiling check.
     */
    private double feemax = 0;
    private HttpGetAndPostResult getAndPostResult;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addpart);
		allParts = getIntent().getStringExtra("allParts");
		init();
		initData();
		// The response is handled by getResult because this activity is passed as the CallBack.
		findMaxFee();
		setListener();
	}
	private void init() {
		utils = (ApplicationUtils)getApplication();
		errorLayout = (LinearLayout) findViewById(R.id.ui_layout_error_tip);
	    self_layout = (LinearLayout)findViewById(R.id.self_layout);
		addpart_layout = (RelativeLayout)findViewById(R.id.addpart_layout);
		addsub_view = (RelativeLayout)findViewById(R.id.addsub_view);
		part_layout1 = (RelativeLayout)findViewById(R.id.part_layout1);
		choose_partstype = (RadioGroup)findViewById(R.id.choose_partstype);
        part_whole = (ImageView)findViewById(R.id.part_whole);
		part_price = (EditText)findViewById(R.id.part_price);
		titleView = (TextView) findViewById(R.id.ui_text_title);
		errorView = (TextView) findViewById(R.id.ui_text_error_tip);
		tv_partname = (TextView)findViewById(R.id.tv_partname);
		confirm_addpart = (TextView)findViewById(R.id.confirm_addpart);
		ui_btn_back = (ImageButton)findViewById(R.id.ui_btn_back);
		titleView.setText("配件添加");
		addParts = new LinkedList<AddPartsList>();
		// The listener keeps part_number equal to the widget's current count.
		final AddAndSubView addAndSubView = new AddAndSubView(this, "");
		addsub_view.addView(addAndSubView);
		addAndSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
			@Override
			public void onNumChange(View view, int num) {
				part_number = num;
			}
	  });
    }
	private void initData() {
		try {
			// If parsing throws IOException, addParts stays empty and the duplicate check then
			// lets every part through.
			List<AddPartsList> partslist = GsonUtils.jsonToList(allParts, AddPartsList.class);
			if(partslist != null && !partslist.isEmpty()){
				for(AddPartsList entity : partslist){
					addParts.add(entity);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	private void findMaxFee() {
		RequestParams params = new RequestParams();
		params.add("type","2");
		getAndPostResult = new HttpGetAndPostResult();
		getAndPostResult.posts(this, this, "findMaxFee", params);
	}
	@Override
	protected void onResume() {
		// Runs on every resume, so the banner also reflects connectivity after returning from the
		// list, camera or chooser screens.
		isNetworkConnection();
		super.onResume();
	}
	private void isNetworkConnection() {
		if (NetworkUtils.getNetworkState(this) == NetworkUtils.NETWORK_NONE) {
			errorView.setText(R.string.error_network_tip);
			errorLayout.setVisibility(View.VISIBLE);
		} else {
			errorLayout.setVisibility(View.GONE);
		}
	}
	private void setListener() {
		ui_btn_back.setOnClickListener(this);
		addpart_layout.setOnClickListener(this);
		confirm_addpart.setOnClickListener(this);
		part_layout1.setOnClickListener(this);
		choose_partstype.setOnCheckedChangeListener(this);
	}
	
	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
		case R.id.ui_btn_back:
			finish();
			break;
		case R.id.addpart_layout:
			Intent intent = new Intent(AddPart.this,PartsListActivity.class);
			// The partsList extra received by this screen is passed on unchanged to the list
			// screen.
			intent.putExtra("partsList",
					getIntent().getStringExtra("partsList"));
			startActivityForResult(intent, PartsList_CODE);
			break;
		case R.id.confirm_addpart:
			// Checks run in order: a part must be chosen, then the price (type 1 only), then no
			// duplicate; each failure shows a toast and keeps the screen open.
			if (repairSchemeId == null) {
				AlertUtils.toastShort(AddPart.this, "请选择配件名称");

			}else {
				if (partType == 1) {
					// Empty input or input starting with a dot is rejected; with feemax 100,
					// "12.5" passes and "150" fails the next check.
					if(part_price.getText().toString().trim().equals("") || part_price.getText().toString().trim().startsWith(".")){
						AlertUtils.toastShort(AddPart.this, "请输入配件金额");
						return;
					}else if(Double.parseDouble(part_price.getText().toString())>feemax){
						AlertUtils.toastShort(AddPart.this, "最大配件金额为"+feemax+"元");
						return;
					}
				}
				if(IfRepeat()){
					AlertUtils.toastShort(AddPart.this, "不可重复申请同一配件");
					return;
				}
				Intent intentback = new Intent();
				intentback.putExtra("Parts_name", partName);
				// Type 0 always reports a price of 0.00, whatever the price field holds.
				if (partType == 0) {
					intentback.putExtra("Reference_price", 0.00);
				} else {
					intentback.putExtra("Reference_price", Double.parseDouble(part_price.getText().toString().trim()));
				}
				intentback.putExtra("Part_number", part_number);
				intentback.putExtra("RepairSchemeId",repairSchemeId);
				intentback.putExtra("PartType", partType);
				intentback.putExtra("Flag", flag);
				// PartPicList is only added when a photo was saved, so the caller may find it
				// missing.
				if(picPath !=null){
					intentback.putExtra("PartPicList", picPath);
				}
				setResult(RESULT_OK, intentback);
				finish();
			}
			break;
		case R.id.part_layout1:
			showImgDialog();
			break;
		// These three ids belong to the picture dialog's buttons, which showImgDialog wires to
		// this same listener.
		case R.id.ui_btn_camera:
			utils.dismiss(pictureDialog);
			camera();
			break;
		case R.id.ui_btn_choose:
			Intent chooseIntent = new Intent(AddPart.this, MultiChoiceActivity.class);
			// PicMax 1 asks the chooser for a single picture.
			chooseIntent.putExtra("PicMax", 1);
			startActivityForResult(chooseIntent, CHOOSE_CODE);
			utils.dismiss(pictureDialog);
			break;
		case R.id.ui_btn_cancel:
			utils.dismiss(pictureDialog);
			break;
		default:
			break;
		}
		
	}
	private void showImgDialog() {
		View view = getLayoutInflater().inflate(
				R.layout.dialog_selected_picture, null);
		// A new dialog is built on each tap; the field keeps the latest one so the button cases in
		// onClick can dismiss it.
		pictureDialog = new Dialog(this, R.style.DialogNoTitleStyle);
		pictureDialog.setContentView(view, new ViewGroup.LayoutParams(utils.getWidth(),
				ViewGroup.LayoutParams.MATCH_PARENT));
		pictureDialog.setCanceledOnTouchOutside(true);
		pictureDialog.show();
		Button chooseBtn = (Button) view.findViewById(R.id.ui_btn_choose);
		Button cameraBtn = (Button) view.findViewById(R.id.ui_btn_camera);
		Button cancelBtn = (Button) view.findViewById(R.id.ui_btn_cancel);
		chooseBtn.setOnClickListener(this);
		cameraBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		
	}
	/**
	 * Compares the selected id against every part already added and returns true if any matches.
	 */
	private boolean IfRepeat() {
		boolean repeated = false;
		for(int i=0;i<addParts.size();i++){
			if(repairSchemeId.equals(addParts.get(i).getRepairSchemeId())){
				repeated = true;
			}
		}
		return repeated;
	}
	private void camera() {
		// The camera is only launched when external storage is mounted, since the photo is later
		// saved there.
		if (hasSdcard()) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
		} else {
			Toast.makeText(getApplicationContext(), "请确认已经插入SD卡",
					Toast.LENGTH_LONG).show();
		}
		
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	private boolean hasSdcard() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
			return true;
		else
			return false;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case PartsList_CODE:
			if (resultCode == RESULT_OK) {
				// Only RESULT_OK updates the choice; a cancelled list screen keeps the previous
				// name and id.
				partName = data.getStringExtra("Parts_name");
				repairSchemeId = data.getStringExtra("RepairSchemeId");
				tv_partname.setText(partName);
			}
			break;
		case PHOTO_REQUEST_CAMERA:
			if (data != null) {
				Uri uri = data.getData();
				// Only the thumbnail Bitmap in the "data" extra is handled, and only when no Uri
				// came back; a Uri result leaves the photo state unchanged.
				if (uri == null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						flag = 1;
						Bitmap photo = (Bitmap) bundle.get("data");
						// The file name is a timestamp in yyyyMMddHHmmss form plus ".jpg", saved
						// under the application's camera directory.
						String path = DateUtils.dateToStr("yyyyMMddHHmmss") + ".jpg";
						picPath = utils.getCameraFileDirPath()+ "/"+ path;
						SDCardUtils.saveImage(photo, utils.getCameraFileDirPath(),path);
						part_whole.setImageBitmap(photo);
					}
				}
			}
			break;
		case CHOOSE_CODE:
			// The chosen paths come from the application-wide list, not from the result intent.
			// An empty list leaves everything unchanged.
			List<String> paths = utils.getChoosePicList();
			for(String path : paths){
				flag = 1;
				// Each path is decoded as a 100x100 thumbnail and saved under a new timestamp
				// name; with several paths the last one sets picPath and the preview.
				Bitmap thumb = BitmapUtils.decodeThumbBitmapForFile(path,100,100);
				String newpath = DateUtils.dateToStr("yyyyMMddHHmmss") + ".jpg";
				picPath = utils.getCameraFileDirPath()+ "/"+ newpath;
				SDCardUtils.saveImage(thumb, utils.getCameraFileDirPath(),newpath);
				part_whole.setImageBitmap(thumb);
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
		case R.id.partstype1:
			partType = 0;
			self_layout.setVisibility(View.GONE);
			break;
		case R.id.partstype2:
			partType = 1;
			self_layout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
        // Reset after any type change, so a name or price chosen under one type cannot carry over
        // to the other.
        reInitView();
	}
	private void reInitView() {
		// The old quantity widget is removed and a fresh one added with its listener, matching the
		// reset of part_number to 1.
		addsub_view.removeAllViews();
		part_number = 1;
		partName=null;
		repairSchemeId=null;
		tv_partname.setText("选择配件名称");
		part_price.setText("");
		final AddAndSubView addAndSubView = new AddAndSubView(this, "");
		addsub_view.addView(addAndSubView);
		addAndSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
			@Override
			public void onNumChange(View view, int num) {
				part_number=num;
			}
	  });
	}
	@Override
	public void getResult(String methodname, int code, String result) {
		try {
			// feemax only changes for HTTP 200 with a non-empty body whose "success" is true and
			// whose "model" is non-empty; a JSONException, such as a missing key, leaves it as it
			// was.
			if(code == 200 && StringUtils.isNotEmpty(result)){
				JSONObject data = new JSONObject(result);
				boolean isSuccess = data.getBoolean("success");
				String model = data.getString("model");
				if(isSuccess && StringUtils.isNotEmpty(model)){
					JSONObject modeljs = new JSONObject(model);
					feemax = modeljs.getDouble("maxFee");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
