package com.android.francis.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;

/**
 * 监听网络连接状态的服务：收到ConnectivityManager.CONNECTIVITY_ACTION广播时，
 * 把广播的action交给注册的监听者（只有一个，后注册的替换先注册的）
 */
public class FilterService extends Service {

    private final IBinder binder = new FilterBinder();

    private FilterStatusChangedListener listener;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener != null) {
                listener.filterStatusChanged(intent.getAction());
            }
        }
    };

    public class FilterBinder extends Binder {
        public FilterService getService() {
            return FilterService.this;
        }
    }

    public interface FilterStatusChangedListener {
        void filterStatusChanged(String action);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    public void registerFilterStatusCallback(FilterStatusChangedListener listener) {
        this.listener = listener;
    }

    public void unregisterFilterStatusCallback() {
        listener = null;
    }
}
