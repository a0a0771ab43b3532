/*
 * Builds notifications with NotificationCompat, all with the app's logo icon and the system's
 * default sound, vibration and lights, and plays the default alarm tone together with a short
 * vibration. The builder methods only return the Notification; posting it through a
 * NotificationManager is left to the caller. The vibration helpers return the Vibrator they
 * started, so the caller can cancel it.
 */
package com.android.francis.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.ixvaria.ebangunion.R;

import java.io.IOException;

/**
 * Description : 通知栏显示
 */
public class NotificationUtils {

	public static Notification initNotification(Context mContext, String ticker,
			String title, String text, PendingIntent pendingIntent) {
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				mContext);
		mBuilder.setSmallIcon(R.drawable.icon_logo_default)
				.setDefaults(Notification.DEFAULT_ALL)
				.setTicker(ticker).setContentTitle(title)
				.setContentText(text).setContentIntent(pendingIntent);

		return mBuilder.getNotification();
	}

	/**
	 * Sets only the icon, the defaults and the content intent. The ticker, title and text
	 * arguments are not applied.
	 */
	public static Notification initNotificationWithoutText(Context mContext,
			String ticker, String title, String text,
			PendingIntent pendingIntent) {
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
		mBuilder.setSmallIcon(R.drawable.icon_logo_default)
				.setDefaults(Notification.DEFAULT_ALL)
				.setContentIntent(pendingIntent);

		return mBuilder.getNotification();
	}

	public static Notification initNotification(Context mContext,
			String ticker, String title, String text) {
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				mContext);
		mBuilder.setSmallIcon(R.drawable.icon_logo_default)
				.setDefaults(Notification.DEFAULT_ALL)
				.setTicker(ticker).setContentTitle(title)
				.setContentText(text);

		return mBuilder.getNotification();
	}

	public static void soundRing(Context mContext) throws IllegalArgumentException,
			SecurityException, IllegalStateException, IOException {
		// The vibration starts first and runs on its own while the tone is prepared and played. A
		// missing or unreadable alarm URI makes setDataSource or prepare throw to the caller.
		getVibrator(mContext);
		MediaPlayer mp = new MediaPlayer();
		mp.reset();
		mp.setDataSource(mContext,
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
		mp.prepare();
		// Releases the player once the tone ends. No reference to it is kept anywhere else.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
		mp.start();
	}

	public static Vibrator getVibrator(Context mContext) {
		// Off 100 ms, on 400 ms, off 100 ms, on 400 ms: one second in all. A repeat index of -1
		// plays the pattern once.
		return getVibrator(new long[] { 100, 400, 100, 400 }, -1, mContext);
	}

	public static Vibrator getVibrator(long[] pattern, int isRepeat, Context mContext) {
		Vibrator vibrator = (Vibrator) mContext
				.getSystemService(Context.VIBRATOR_SERVICE);
		// Without the VIBRATE permission, this call throws SecurityException.
		vibrator.vibrate(pattern, isRepeat);
		return vibrator;
	}

}
