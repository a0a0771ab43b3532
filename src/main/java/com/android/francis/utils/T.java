package com.android.francis.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * ToastUtils
 * */
public class T {
	private static T instance;
	private static Context context;
	private static Toast currentToast;
	/**
	 * 单例模式: 通过getInstance获得引用
	 * */
	private T(){
	}
	/**
	 * 获取上下文
	 * @param context
	 * @return ToastUtils instance
	 * */
	public static T getInstance(Context context){
		// The context and the shared Toast are set only on the first call. Contexts passed in
		// later calls are ignored.
		if(instance == null){
			instance = new T();
			T.context = context;
			/** 第2个参数为提示内容，第3个参数为显示时间*/
			currentToast = Toast.makeText(context, "", Toast.LENGTH_LONG);
			/** 提示消息在屏幕中间*/
			currentToast.setGravity(Gravity.CENTER, 0, 0);
		}
		return instance;
	}
	
	/**
	 * 通用模拟
	 * @param msgStr
	 * @param duration
	 * @return void
	 * */
	public void toast(String msgStr, int duration){
		if(currentToast == null){
			currentToast = Toast.makeText(context, "", duration);
			currentToast.setGravity(Gravity.CENTER, 0, 0);
		}
		// One Toast is reused, so a new message replaces the one on screen instead of queueing
		// behind it.
		currentToast.setDuration(duration);
		// Null or empty text is replaced with a fixed placeholder message.
		msgStr = StringUtils.isEmpty(msgStr) ? "提示消息为Null" : msgStr;
		currentToast.setText(msgStr);
		currentToast.show();
	}
	
	/**
	 * 通用模拟
	 * @param msgInt
	 * @param duration
	 * @return void
	 * */
	public void toast(int msgInt, int duration){
		if(currentToast == null){
			currentToast = Toast.makeText(context, "", duration);
			currentToast.setGravity(Gravity.CENTER, 0, 0);
		}
		currentToast.setDuration(duration);
		// The int is treated as a string resource id, not as a number to display.
		currentToast.setText(msgInt);
		currentToast.show();
	}
	
	/**
	 * @param msgObj
	 * @return void
	 * */
	public void toastLong(Object msgObj){
		// msgObj must be non-null because toString is called on it directly.
		this.toast(msgObj.toString(), Toast.LENGTH_LONG);
	}
	
	/**
	 * @param msgStr
	 * @return void
	 * */
	public void toastLong(String msgStr){
		this.toast(msgStr, Toast.LENGTH_LONG);
	}
	
	/**
	 * @param msgInt
	 * @return void
	 * */
	public void toastLong(int msgInt){
		this.toast(msgInt, Toast.LENGTH_LONG);
	}
	
	/**
	 * @param msgObj
	 * @return void
	 * */
	public void toastShort(Object msgObj){
		this.toast(msgObj.toString(), Toast.LENGTH_SHORT);
	}
	
	/**
	 * @param msgStr
	 * @return void
	 * */
	public void toastShort(String msgStr){
		this.toast(msgStr, Toast.LENGTH_SHORT);
	}
	
	/**
	 * @param msgInt
	 * @return void
	 * */
	public void toastShort(int msgInt){
		this.toast(msgInt, Toast.LENGTH_SHORT);
	}
}
