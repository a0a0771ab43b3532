/*
 * Downloads the file at a URL on a background thread and reports progress to a Handler.
 * HANDLER_MAX carries the content length, HANDLER_OFFSET carries each chunk's byte count, and
 * HANDLER_FINISH carries the saved path, or null on an I/O error. With an SD card the file goes
 * under the app file directory; otherwise it goes to a private internal file with the same name.
 */
package com.ixvaria.ebangunion.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.android.francis.framework.base.BaseFileUtils;
import com.android.francis.utils.ApplicationUtils;
import com.android.francis.utils.IOUtils;
import com.android.francis.utils.SDCardUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载apk文件异步方法
 */
public class DownloadApkAsyncTask extends AsyncTask<Void, Void, String> {

	private Handler handler;

	private ApplicationUtils utils;

	private String url;

	public static final int HANDLER_MAX = 0;

	public static final int HANDLER_OFFSET = 1;

	public static final int HANDLER_FINISH = 2;

	public DownloadApkAsyncTask(Handler handler, ApplicationUtils utils, String url) {
		this.handler = handler;
		this.utils = utils;
		this.url = url;
	}

	/**
	 * Sends HANDLER_MAX before returning the body stream; its arg1 may be -1 when the response
	 * gives no content length.
	 */
	public InputStream getInputStream(String url) throws IOException {
		URL address = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) address.openConnection();
		conn.connect();
		Message m = handler.obtainMessage(HANDLER_MAX);
		m.arg1 = conn.getContentLength();
		handler.sendMessage(m);
		return conn.getInputStream();
	}

	@Override
	protected String doInBackground(Void... params) {
		InputStream in = null;
		FileOutputStream out = null;
		File apkFile = null;
		// The last path segment becomes the file name, so a URL ending in "app.apk" is saved as
		// "app.apk".
		String fileName = new File(url).getName();
		try {
			in = getInputStream(url);
			if (SDCardUtils.hasSdcard()) {
				String path = utils.getAppFileDirPath() + File.separator + new File(url).getName();
				apkFile = BaseFileUtils.createNewFile(path);
				out = new FileOutputStream(apkFile);
			} else {
			// 无SD卡时写入应用私有目录
			out = utils.getApplicationContext().openFileOutput(fileName,
					Context.MODE_PRIVATE);
            }
			// Reads 10 KB at a time and sends one HANDLER_OFFSET per read, so the receiver sums
			// arg1 values to track bytes written against the HANDLER_MAX total.
			byte[] buff = new byte[10240];
			int len = 0;
			while ((len = in.read(buff)) != -1) {
				Message m = handler.obtainMessage(HANDLER_OFFSET);
				m.arg1 = len;
				handler.sendMessage(m);
				out.write(buff, 0, len);
			}
			out.flush();
			if (out != null) {
				out.close();
			}
			if (in != null) {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// A null result still reaches onPostExecute and is delivered as the HANDLER_FINISH
			// object.
			return null;
		} finally {
			IOUtils.freeResource(out, in);
		}
		// hasSdcard is checked again to pick which of the two write locations the returned path
		// points to.
		return  SDCardUtils.hasSdcard()?apkFile.getAbsolutePath():utils.getApplicationContext().getFileStreamPath(fileName).getAbsolutePath();
	}

	@Override
	protected void onPostExecute(String result) {
		Message m = handler.obtainMessage(HANDLER_FINISH);
		m.obj = result;
		handler.sendMessage(m);
	}

}
