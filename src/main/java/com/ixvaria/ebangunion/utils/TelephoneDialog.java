/*
 * Shows a confirm dialog with the number as given; 确定 strips its non-digits and dials it at once
 * with ACTION_CALL, and 取消 only closes the dialog.
 */
package com.ixvaria.ebangunion.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨号确认对话框
 */
public class TelephoneDialog {

    public static void showTelephoneDialog(final Activity activity, final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("拨号："+phone);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Removes every run of non-digits, so "010-1234 5678" becomes "01012345678"; a
                // leading + is removed as well.
                String tel=phone.replaceAll("\\D+", "");
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+tel));
                activity.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }
}
