/*
 * Gathers string constants: two app id values, WeChat action and result key names, and a nested
 * group of showmsg key names.
 */
package com.ixvaria.ebangunion.utils;

public class AppConstants {

	public final static String APP_ID = "YOUR_APP_ID";

	public final static String WX_ACTION = "action";

	public final static String WX_ACTION_INVITE = "invite";

	public final static String WX_RESULT = "result";

	public final static String WX_RESULT_CODE = "ret";

	public final static String WX_RESULT_MSG = "msg";

	public final static String WX_APP_ID = "YOUR_WX_APP_ID";

	public static class ShowMsgActivity {
		public static final String STitle = "showmsg_title";
		public static final String SMessage = "showmsg_message";
		public static final String BAThumbData = "showmsg_thumb_data";
	}

}
