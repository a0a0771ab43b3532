/*
 * Builds the app's custom dialogs and toasts from two layouts: one holding a message text, and one
 * that adds an image. The base builders inflate a layout and fill its ui_text_msg TextView from
 * either a string or a string resource id. For toasts they also centre the toast and show it at
 * once. Every other method only fixes the duration or the image and forwards to a base builder.
 * Dialogs are returned without being shown, so the caller decides when to show and dismiss them.
 */
package com.android.francis.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvaria.ebangunion.R;

public class AlertUtils {
	
	/**
	 * dialog相关
	 */
	public static android.app.Dialog dialogWithLoad(Context context, String hint) {
		// Inflated with no parent; setContentView below then attaches the view to the dialog.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_with_load, null);
		Dialog dialog = new Dialog(context, R.style.DialogNoTitleStyle);
		dialog.setContentView(view);
		// With cancelable off, Back does not close the dialog, so the caller must call dismiss
		// itself.
		dialog.setCancelable(false);
		TextView msg = (TextView) view.findViewById(R.id.ui_text_msg);
		msg.setText(hint);
		return dialog;
	}
	
	/**
	 * Same as the String variant, except that setText(int) resolves the text from a string
	 * resource id.
	 */
	public static android.app.Dialog dialogWithLoad(Context context, int resid) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_with_load, null);
		Dialog dialog = new Dialog(context, R.style.DialogNoTitleStyle);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		TextView msg = (TextView) view.findViewById(R.id.ui_text_msg);
		msg.setText(resid);
		return dialog;
	}
	
	/**
	 * toast相关
	 */
	public static void toastWithLoad(Context context, String hint, int duration) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_with_load, null);
		// makeText with empty text only supplies a toast already set to the given duration;
		// setView then replaces its default view with the inflated layout.
		Toast t = Toast.makeText(context, "", duration);
		// Gravity.CENTER with zero x and y offsets places the toast in the middle of the screen
		// instead of the default position.
		t.setGravity(Gravity.CENTER, 0, 0);
		t.setView(view);
		TextView msg = (TextView) view.findViewById(R.id.ui_text_msg);
		msg.setText(hint);
		t.show();
	}
	
	public static void toastWithLoad(Context context, int resid, int duration) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_with_load, null);
		Toast t = Toast.makeText(context, "", duration);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.setView(view);
		TextView msg = (TextView) view.findViewById(R.id.ui_text_msg);
		msg.setText(resid);
		t.show();
	}
	
	/**
	 * Two different ints arrive here: id is a drawable resource for the ImageView, and duration is
	 * Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
	 */
	public static void toastWithResid(Context context, String hint, int id, int duration) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_with_resid, null);
		Toast t = Toast.makeText(context, "", duration);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.setView(view);
		ImageView resImage = (ImageView) view.findViewById(R.id.ui_image_res);
		resImage.setImageResource(id);
		TextView msg = (TextView) view.findViewById(R.id.ui_text_msg);
		msg.setText(hint);
		t.show();
	}
	
	/**
	 * Here resid is a string resource for the text and id a drawable for the image; for example,
	 * toastShortSuccess with a string id arrives with id = R.drawable.toast_success and duration
	 * LENGTH_SHORT.
	 */
	public static void toastWithResid(Context context, int resid, int id, int duration) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_with_resid, null);
		Toast t = Toast.makeText(context, "", duration);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.setView(view);
		ImageView resImage = (ImageView) view.findViewById(R.id.ui_image_res);
		resImage.setImageResource(id);
		TextView msg = (TextView) view.findViewById(R.id.ui_text_msg);
		msg.setText(resid);
		t.show();
	}
	
	/**
	 * Plain system toast with its default layout, only moved to the centre of the screen.
	 */
	public static void toast(Context context, String hint, int duration) {
		Toast t = Toast.makeText(context, hint, duration);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}
	
	public static void toast(Context context, int resid, int duration) {
		Toast t = Toast.makeText(context, resid, duration);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}
	
	/**
	 * 默认
	 */
	public static void toastShort(Context context, String hint) {
		// Each short/long pair below differs only in passing Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG to the matching base method.
		toast(context, hint, Toast.LENGTH_SHORT);
	}
	
	public static void toastShort(Context context, int resid) {
		toast(context, resid, Toast.LENGTH_SHORT);
	}
	public static void toastLong(Context context, String hint) {
		toast(context, hint, Toast.LENGTH_LONG);
	}
	public static void toastLong(Context context, int resid) {
		toast(context, resid, Toast.LENGTH_LONG);
	}
	
	/**
	 * WithLoad
	 */
	public static void toastShortWithLoad(Context context, String hint) {
		// Shows the load layout as a toast rather than a dialog, so it disappears on its own after
		// the duration and needs no dismiss call.
		toastWithLoad(context, hint, Toast.LENGTH_SHORT);
	}
	
	public static void toastShortWithLoad(Context context, int resid) {
		toastWithLoad(context, resid, Toast.LENGTH_SHORT);
	}
	public static void toastLongWithLoad(Context context, String hint) {
		toastWithLoad(context, hint, Toast.LENGTH_LONG);
	}
	public static void toastLongWithLoad(Context context, int resid) {
		toastWithLoad(context, resid, Toast.LENGTH_LONG);
	}
	
	/**
	 * WithResid
	 */
	public static void toastShortWithResid(Context context, String hint, int id) {
		// The caller supplies the image drawable here; the success and error helpers further down
		// fix it to toast_success or toast_error.
		toastWithResid(context, hint, id, Toast.LENGTH_SHORT);
	}
	
	public static void toastShortWithResid(Context context, int resid, int id) {
		toastWithResid(context, resid, id, Toast.LENGTH_SHORT);
	}
	public static void toastLongWithResid(Context context, String hint, int id) {
		toastWithResid(context, hint, id, Toast.LENGTH_LONG);
	}
	public static void toastLongWithResid(Context context, int resid, int id) {
		toastWithResid(context, resid, id, Toast.LENGTH_LONG);
	}
	
	/**
	 * Forwards to toastWithResid with R.drawable.toast_success, so the resid layout shows that
	 * image together with the hint text.
	 */
	public static void toastSuccess(Context context, String hint, int duration) {
		toastWithResid(context, hint, R.drawable.toast_success, duration);
	}
	
	public static void toastSuccess(Context context, int resid, int duration) {
		toastWithResid(context, resid, R.drawable.toast_success, duration);
	}
	
	public static void toastLongSuccess(Context context, String hint) {
		toastWithResid(context, hint, R.drawable.toast_success, Toast.LENGTH_LONG);
	}
	public static void toastLongSuccess(Context context, int resid) {
		toastWithResid(context, resid, R.drawable.toast_success, Toast.LENGTH_LONG);
	}
	
	public static void toastShortSuccess(Context context, String hint) {
		toastWithResid(context, hint, R.drawable.toast_success, Toast.LENGTH_SHORT);
	}
	
	public static void toastShortSuccess(Context context, int resid) {
		toastWithResid(context, resid, R.drawable.toast_success, Toast.LENGTH_SHORT);
	}
	
	/**
	 * Error counterpart of toastSuccess; only the drawable changes, to toast_error.
	 */
	public static void toastError(Context context, String hint, int duration) {
		toastWithResid(context, hint, R.drawable.toast_error, duration);
	}
	
	public static void toastError(Context context, int resid, int duration) {
		toastWithResid(context, resid, R.drawable.toast_error, duration);
	}
	
	public static void toastLongError(Context context, String hint) {
		toastWithResid(context, hint, R.drawable.toast_error, Toast.LENGTH_LONG);
	}
	public static void toastLongError(Context context, int resid) {
		toastWithResid(context, resid, R.drawable.toast_error, Toast.LENGTH_LONG);
	}
	
	public static void toastShortError(Context context, String hint) {
		toastWithResid(context, hint, R.drawable.toast_error, Toast.LENGTH_SHORT);
	}
	
	public static void toastShortError(Context context, int resid) {
		toastWithResid(context, resid, R.drawable.toast_error, Toast.LENGTH_SHORT);
	}

}
