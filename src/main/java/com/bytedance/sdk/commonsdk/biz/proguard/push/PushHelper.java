/*
 * Sets up push messaging. initPush installs message, click, token, in-app and connection callbacks
 * on the PushAgent, then registers with the push service. Only after that registration succeeds
 * does it register the phone-maker channels, using keys from Credentials. Custom messages show a
 * confirm dialog on the top activity, titled according to the "type" extra. The other callbacks
 * run the library's default handling where they extend a handler class, and otherwise only log
 * what arrives.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.push;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.Popup;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.OnConfirmListener;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushConnectStateListener;
import com.umeng.message.api.UPushInAppMessageCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.umeng.message.common.UPushNotificationChannel;
import com.umeng.message.entity.UMessage;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/*
 * PushHelper
 */
public class PushHelper {
    public static final String TAG = "PushHelper";


    /**
     * Callbacks are set before register, so they are already in place when registration starts.
     * The anonymous callback keeps context for the later vendor registration.
     */
    public static void initPush(Context context) {
        UPushNotificationChannel.getDefaultMode(context);
        UPushNotificationChannel.getSilenceMode(context);

        PushAgent mPushAgent = PushAgent.getInstance(context);
        setupCallbacks(mPushAgent);
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "deviceToken: " + deviceToken);
                // Vendor channels are registered only on success; a failure is logged and no
                // vendor channel is registered.
                registerVendorChannels(context);
            }

            @Override
            public void onFailure(String code, String desc) {
                Log.e(TAG, "register failed! code:" + code + ",desc:" + desc);
            }
        });

    }

    /**
     * Registers each phone-maker push channel in turn. Xiaomi, Meizu and OPPO take keys from
     * Credentials; Huawei is given the application context, and vivo and Honor get only the
     * context.
     */
    public static void registerVendorChannels(Context context) {
        MiPushRegistar.register(context, Credentials.XIAOMI_APP_ID, Credentials.XIAOMI_APP_KEY);
        HuaWeiRegister.register(context.getApplicationContext());
        MeizuRegister.register(context, Credentials.MEIZU_APP_ID, Credentials.MEIZU_APP_KEY);
        OppoRegister.register(context, Credentials.OPPO_APP_KEY, Credentials.OPPO_APP_SECRET);
        VivoRegister.register(context);
        HonorRegister.register(context);
    }

    /**
     * Only sets handlers and options on the given agent and does not register, so initPush calls
     * it before register.
     */
    public static void setupCallbacks(PushAgent mPushAgent) {
        mPushAgent.setResourcePackageName("com.umeng.message.sample");
        mPushAgent.setDisplayNotificationNumber(0);

        UmengMessageHandler messageHandler = new UmengMessageHandler() {

            /**
             * custom message
             */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
                // The base handler runs first, then the message is logged and counted as a click
                // through UTrack before any dialog is shown.
                super.dealWithCustomMessage(context, uMessage);
                Log.i(TAG, "custom receiver:\n" + uMessage.getRaw().toString());
                UTrack.getInstance().trackMsgClick(uMessage);
                // A missing or non-numeric "type" extra counts as 0, so it gets the "重要通知" dialog.
                int currentIndex;
                try {
                    // For example, a "type" extra of "1" gives index 1. The cast requires the
                    // extra to be a String.
                    currentIndex = Integer.parseInt((String) uMessage.getExtra().get("type"));
                } catch (NumberFormatException e) {
                    currentIndex = 0;
                }
                ToastUtils.showShort(currentIndex);
                // Index 1 titles the dialog "公告", and any other value takes the else branch. Both
                // dialogs show uMessage.custom as the body on whatever activity is on top, with an
                // empty confirm action.
                if (currentIndex == 1) {
                    new Popup.AlertDialogBuilder(ActivityUtils.getTopActivity()).asConfirm("公告", uMessage.custom, "关闭", "我知道了", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }
                    }, null, true).show();
                } else {
                    new Popup.AlertDialogBuilder(ActivityUtils.getTopActivity()).asConfirm("重要通知", uMessage.custom, "关闭", "我知道了", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }
                    }, null, true).show();
                }
            }

            /**
             * notification
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                // The base handler runs first so the library's default notification handling is
                // kept; the raw message is only logged afterwards.
                super.dealWithNotificationMessage(context, uMessage);;
                Log.i(TAG, "notification receiver:\n" + uMessage.getRaw().toString());
            }


            /**
             * notification 样式
             */
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // No custom style is applied; the base class builds the notification.
                return super.getNotification(context, uMessage);
            }
        };

        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

            // Each click handler calls the base implementation first, keeping the library's
            // default action, and then logs the raw message.
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                super.launchApp(context, uMessage);;
                Log.i(TAG, "click launch app:\n" + uMessage.getRaw().toString());
            }

            @Override
            public void openUrl(Context context, UMessage uMessage) {
                super.openUrl(context, uMessage);;
                Log.i(TAG, "click open deeplink:\n" + uMessage.getRaw().toString());
            }

            @Override
            public void openActivity(Context context, UMessage uMessage) {
                super.openActivity(context, uMessage);
                Log.i(TAG, "click open activity:\n" + uMessage.getRaw().toString());
            }

            @Override
            public void dismissNotification(Context context, UMessage uMessage) {
                super.dismissNotification(context, uMessage);;
                Log.i(TAG, "dismissNotification:\n" + uMessage.getRaw().toString());
            }
        };

        mPushAgent.setMessageHandler(messageHandler);

        mPushAgent.setNotificationClickHandler(notificationClickHandler);

        // Receives vendor channel tokens tagged with their channel type; they are only logged.
        mPushAgent.setThirdTokenCallback(new UPushThirdTokenCallback() {
            @Override
            public void onToken(String type, String token) {
                Log.i(TAG, "push type:" + type + " token:" + token);

            }
        });

        // In-app message show, dismiss and click events are logged with no further action.
        mPushAgent.setInAppMessageCallback(new UPushInAppMessageCallback() {
            @Override
            public void onShow(Context context, UMessage uMessage) {
                Log.i(TAG, "inapp message show:" + uMessage.getRaw().toString());

            }

            @Override
            public void onDismiss(Context context, UMessage uMessage) {
                Log.i(TAG, "inapp message dismiss:" + uMessage.getRaw().toString());

            }

            @Override
            public void onClick(Context context, UMessage uMessage) {
                Log.i(TAG, "inapp message click:" + uMessage.getRaw().toString());

            }
        });

        mPushAgent.setConnectStateListener(new UPushConnectStateListener() {
            @Override
            public void onConnectStateChanged(boolean b) {
                // b is the new connection state, which is only logged.
                Log.i(TAG, "connect state changed: " + b);
            }
        });

    }

}
