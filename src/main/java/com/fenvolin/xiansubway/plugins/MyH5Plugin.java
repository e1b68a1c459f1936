/*
 * Handles H5 container page events. Before a url loads, it consumes custom-scheme links and turns
 * tel: links into a confirm dialog that dials on approval. When a page finishes, it posts the page
 * title over EventBus and lets a XianWebActivity host update its close button.
 */
package com.fenvolin.xiansubway.plugins;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.app.AlertDialog;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Utils;
import com.fenvolin.xiansubway.activity.XianWebActivity;
import com.fenvolin.xiansubway.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class MyH5Plugin extends H5SimplePlugin {
    private static final String TAG = MyH5Plugin.class.getSimpleName();
    private AlertDialog mCallNotifyDialog;

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        // Only these two actions reach interceptEvent and handleEvent.
        filter.addAction("h5PageShouldLoadUrl");
        filter.addAction("h5PageFinished");
    }

    @Override
    public boolean interceptEvent(H5Event event, H5BridgeContext context) {
        String action = event.getAction();
        if ("h5PageShouldLoadUrl".equals(action)) {
            final String url = H5Utils.getString(event.getParam(), "url");
            // Links with this scheme are always consumed here by returning true.
            if (url.startsWith("examplevendor://")) {
                //处理跳转命令
                String paras = "";
                String[] parasUrl = url.split("url=");
                if (parasUrl.length > 1) {
                    paras = url.split("url=")[1];
                }
                return true;
            }
            if (url.startsWith("tel:")) {
                String[] tels = url.split("//");
                String phoneNumber = "";
                if (tels.length >= 2) {
                    phoneNumber = tels[1];
                }

                // The dialog is rebuilt each time so it shows and dials the current number
                if (mCallNotifyDialog != null) {
                    mCallNotifyDialog.dismiss();
                }
                // The positive button dials through ACTION_VIEW on the original url, and the
                // negative button only closes the dialog.
                mCallNotifyDialog = new AlertDialog.Builder(event.getActivity()).setTitle("拨打电话?")
                        .setMessage(phoneNumber).setPositiveButton("确定", (dialogInterface, i) -> {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            event.getActivity().startActivity(intent);
                        }).setNegativeButton("取消", null).create();
                mCallNotifyDialog.show();
                return true;
            }
        } else if ("h5PageFinished".equals(action)) {
            // The title is posted here, and interceptEvent then returns false, so handleEvent
            // still runs for the same event.
            EventBus.getDefault().post(new EventMessage("update_h5_title", event.getH5page().getTitle()));
        }
        return false;
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        // Only XianWebActivity hosts get showCloseIfNeeded; other activities are left as they are.
        if ("h5PageFinished".equals(event.getAction())) {
            Activity currentActivity = event.getActivity();
            if (currentActivity instanceof XianWebActivity) {
                ((XianWebActivity) currentActivity).showCloseIfNeeded();
            }
        }
        return super.handleEvent(event, context);
    }
}
