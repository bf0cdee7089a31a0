/*
 * Reacts to connectivity broadcasts by checking Wi-Fi and mobile state and posting AccountEvent
 * objects on the default EventBus: one with networkState "wifi" or "GPRS" for each connected type,
 * or one with "error" when neither is connected. isConnected holds the result of the latest
 * broadcast.
 */
package com.obbetia.user.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.AccountEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * 网络信号状态变化广播接收器
 * Func:内部会发送不同的eventbus事件
 */

public class NetworkStatusReceiver extends BroadcastReceiver {

    public boolean isConnected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reset per broadcast so an earlier connection does not hide a lost one.
        isConnected = false;
        // Any exception ends the check silently; events already posted stand and no error event
        // follows.
        try {
            ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            //wifi网络
            NetworkInfo wifiInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
            if (NetworkInfo.State.CONNECTED == wifi) {
                isConnected = true;
                AccountEvent accountEvent = new AccountEvent();
                accountEvent.networkState = "wifi";
                EventBus.getDefault().post(accountEvent);
            }
            //移动网络
            NetworkInfo info = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State gprs = null;
            if (info != null) {
                gprs = info.getState();
            }
            // Checked independently of Wi-Fi, so with both connected two events are posted, "wifi"
            // first, then "GPRS".
            if (gprs != null && NetworkInfo.State.CONNECTED == gprs) {
                isConnected = true;
                AccountEvent accountEvent = new AccountEvent();
                accountEvent.networkState = "GPRS";
                EventBus.getDefault().post(accountEvent);
            }
            // 未连接wifi和移动网络时发送错误事件
            if (!isConnected) {
                AccountEvent accountEvent = new AccountEvent();
                accountEvent.networkState = "error";
                EventBus.getDefault().post(accountEvent);
            }
        } catch (Exception e) {
        }
    }
}
