/*
 * Hosts the app's bottom tab bar and swaps one content fragment per tab into ui_layout_content.
 * init finds the tab views, builds the position-ordered tab list and selects tab 0; onCreate then
 * clears the camera file directory and this app's notifications and wires the clicks. Every click
 * is mapped to a position and routed through selectedItem, which recolors the labels, marks the
 * matching tab image selected and runs one fragment transaction. Two back presses within two
 * seconds exit the app, and the static isForeground flag follows the resume/pause state.
 */
package com.ixvaria.ebangunion.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.francis.utils.AlertUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.FileUtils;
import com.ixvaria.ebangunion.R;
import com.ixvaria.ebangunion.fragment.FinancialManagementFragment;
import com.ixvaria.ebangunion.fragment.TabHomeFragment;
import com.ixvaria.ebangunion.fragment.TabNoticeFragment;
import com.ixvaria.ebangunion.fragment.TabSelfFragment;
import com.ixvaria.ebangunion.fragment.TabShowFragment;
import com.ixvaria.ebangunion.model.MainTabEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

	private FrameLayout homeLayout, applyLayout, myLayout, selfLayout;
	private ImageView homeImg, noticeImg, financeImg, selfImg, showImg;
	private TextView home_txt, notice_txt, finance_txt, myself_txt;
	/**
	 * Time of the last back press that showed the exit hint; it starts at 0, so the first press
	 * always takes the hint branch.
	 */
	private long timestamp;
	private ApplicationUtils utils;
	/**
	 * Tab entries for positions 0 to 4 in list order; selectedItem uses only each entry's image
	 * view, matched to the position by list index.
	 */
	private List<MainTabEntity> tabs;
	/**
	 * Fragment held for each position 0 to 4; null means no fragment is held for that tab.
	 */
	private Fragment fg1, fg2, fg3, fg4, fg5;
	private NotificationManager nm;

	/**
	 * -1 matches no tab, so the first selectedItem call from init is never skipped by the early
	 * return.
	 */
	private int historyPosition = -1; // 选中点

	/**
	 * True only between onResume and onPause; static, so it can be read without a reference to
	 * this activity.
	 */
	public static boolean isForeground = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		init();
		// Runs after init because utils is assigned there.
		FileUtils.deleteFile(utils.getCameraFileDirPath());

		nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears every notification this app has posted whenever the main screen is created.
		nm.cancelAll();

		// Listeners are attached after init so every view field has already been found.
		setListener();
	}

	@Override
	public void onBackPressed() {
		// A press at time t shows the hint; a press at t+1500 exits; a press at t+2500 shows the
		// hint again and restarts the two-second window.
		if (System.currentTimeMillis() - timestamp < 2000) {
			// Reports the process end to the analytics agent before utils.exit() runs.
			MobclickAgent.onKillProcess(this);
			utils.exit();
		} else {
			timestamp = System.currentTimeMillis();
			AlertUtils.toastLong(this, R.string.back_again);
		}
	}

	@Override
	protected void onResume() {
		isForeground = true;
		super.onResume();
		// This analytics call pairs with MobclickAgent.onPause in onPause to time the session.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@SuppressLint("NewApi")
	private void init() {
		// The Application object is cast to ApplicationUtils, so the app's application class must
		// be that type or a subclass of it.
		utils = (ApplicationUtils) getApplication();
		utils.addActivity(this);

		homeLayout = (FrameLayout) findViewById(R.id.ui_frame_home);
		applyLayout = (FrameLayout) findViewById(R.id.ui_frame_apply);
		myLayout = (FrameLayout) findViewById(R.id.ui_frame_my);
		selfLayout = (FrameLayout) findViewById(R.id.ui_frame_self);

		homeImg = (ImageView) findViewById(R.id.ui_home);
		noticeImg = (ImageView) findViewById(R.id.ui_notice);
		financeImg = (ImageView) findViewById(R.id.ui_finance);
		selfImg = (ImageView) findViewById(R.id.ui_myself);

		showImg = (ImageView) findViewById(R.id.ui_image_show);
		home_txt = (TextView) findViewById(R.id.home_txt);
		notice_txt = (TextView) findViewById(R.id.notice_txt);
		finance_txt = (TextView) findViewById(R.id.finance_txt);
		myself_txt = (TextView) findViewById(R.id.myself_txt);
		// List order must match the positions used in onClick and selectedItem: home 0, notice 1,
		// show 2, finance 3, self 4.
		tabs = new ArrayList<>();
		tabs.add(new MainTabEntity(homeImg, new TabHomeFragment()));
		tabs.add(new MainTabEntity(noticeImg, new TabNoticeFragment()));
		tabs.add(new MainTabEntity(showImg, new TabShowFragment()));
		tabs.add(new MainTabEntity(financeImg, new FinancialManagementFragment()));
		tabs.add(new MainTabEntity(selfImg, new TabSelfFragment()));
		// Selects the home tab before any listener exists; historyPosition is still -1, so the
		// call runs fully.
		selectedItem(0);
	}

	private void setListener() {
		homeLayout.setOnClickListener(this);
		applyLayout.setOnClickListener(this);
		myLayout.setOnClickListener(this);
		selfLayout.setOnClickListener(this);
		showImg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Maps each clickable view to a tab position; the centre show image is position 2, between
		// notice and finance.
		switch (v.getId()) {
		case R.id.ui_frame_home:
			selectedItem(0);
			break;
		case R.id.ui_frame_apply:
			selectedItem(1);
			break;
		case R.id.ui_frame_my:
			selectedItem(3);
			break;
		case R.id.ui_frame_self:
			selectedItem(4);
			break;
		case R.id.ui_image_show:
			selectedItem(2);
			break;
		default:
			break;
		}
	}

	public void selectedItem(int position) {
		// Re-tapping the current tab returns here, so its fragment is neither recreated nor shown
		// again.
		if (historyPosition == position)
			return;
		historyPosition = position;
		// All four labels go grey first, then only the chosen one turns white; position 2 has no
		// label, so choosing it leaves all four grey.
		home_txt.setTextColor(Color.parseColor("#7D7D7D"));
		notice_txt.setTextColor(Color.parseColor("#7D7D7D"));
		finance_txt.setTextColor(Color.parseColor("#7D7D7D"));
		myself_txt.setTextColor(Color.parseColor("#7D7D7D"));
		switch (position) {
		case 0:
			home_txt.setTextColor(Color.WHITE);
			break;
		case 1:
			notice_txt.setTextColor(Color.WHITE);
			break;
		case 2:
			break;
		case 3:
			finance_txt.setTextColor(Color.WHITE);
			break;
		case 4:
			myself_txt.setTextColor(Color.WHITE);
			break;
		default:
			break;
		}

		// Exactly one tab image is marked selected when position is 0 to 4; any other value leaves
		// all five unselected.
		for (int i = 0; i < tabs.size(); i++) {
			MainTabEntity entity = tabs.get(i);

			if (i == position) {
				entity.getImageView().setSelected(true);
			} else {
				entity.getImageView().setSelected(false);
			}
		}
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// This must come before the new fragment is added. It hides fg1, which stays attached. It
		// removes and nulls fg2, fg3, fg4 and fg5, so those tabs get a new fragment on every visit.
		hideFragments(transaction);
		// Example: home, then notice, then home again: the second home visit shows the hidden fg1
		// with its state, while a later notice visit adds a brand-new TabNoticeFragment.
		switch (position) {
		case 0:
			if (fg1 == null) {
				fg1 = new TabHomeFragment();
				transaction.add(R.id.ui_layout_content, fg1);
			} else
				transaction.show(fg1);
			break;
		case 1:
			fg2 = new TabNoticeFragment();
			transaction.add(R.id.ui_layout_content, fg2);
			break;
		case 2:
			fg3 = new TabShowFragment();
			transaction.add(R.id.ui_layout_content, fg3);
			break;
		case 3:
			fg4 = new FinancialManagementFragment();
			transaction.add(R.id.ui_layout_content, fg4);
			break;
		case 4:
			if (fg5 == null) {
				fg5 = new TabSelfFragment();
				transaction.add(R.id.ui_layout_content, fg5);
			} else
				transaction.show(fg5);
			break;
		default:
			break;
		}
		// The hides, removals and the add all apply together in this one commit; a position
		// outside 0 to 4 still commits the hides and removals, leaving no tab fragment visible.
		transaction.commit();
	}

	/**
	 * Only adds operations to the caller's transaction; selectedItem commits it.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (fg1 != null)
			transaction.hide(fg1);

		if (fg2 != null) {
			transaction.hide(fg2);
			transaction.remove(fg2);
			fg2 = null;
		}

		if (fg3 != null) {
			transaction.hide(fg3);
			transaction.remove(fg3);
			fg3 = null;
		}
		if (fg4 != null) {
			transaction.hide(fg4);
			transaction.remove(fg4);
			fg4 = null;
		}
		if (fg5 != null) {
			transaction.hide(fg5);
			transaction.remove(fg5);
			fg5 = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
