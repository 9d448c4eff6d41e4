/*
 * Turns a JPush broadcast into a JPushNotifActivity launch. It copies the alert text and the
 * notification id into a JPushMessage, takes url from the JSON extras when they are present, and
 * passes the message as the push_msg extra.
 */
package com.quaberio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.quaberio.activity.JPushNotifActivity;
import com.quaberio.bean.JPushExtraMessage;
import com.quaberio.bean.JPushMessage;

/**
 * 用户点开极光推送的通知时，打开消息带的网页
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        JPushMessage msg = new JPushMessage();
        msg.content = bundle.getString(JPushInterface.EXTRA_ALERT, "");
        // getInt returns 0 when no notification id is present.
        msg.id = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        // When the extras string is absent, Gson returns null, and msg.url is left unset.
        JPushExtraMessage extra = new Gson().fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA),
                JPushExtraMessage.class);
        if (extra != null) {
            msg.url = extra.url;
        }
        Intent open = new Intent(context, JPushNotifActivity.class);
        open.putExtra("push_msg", msg);
        // A receiver's context has no task of its own, so NEW_TASK is required to start an
        // activity from here.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(open);
    }
}
