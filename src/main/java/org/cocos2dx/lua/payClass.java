/*
 * Singleton that the game goes through for carrier purchases, the exit prompt and Umeng session
 * tracking, all using the activity that init stores. pay hands the billing result to
 * AppActivity.buySuccess or AppActivity.buyFaid, and the confirm button of the exit dialog calls
 * AppActivity.exitApplication. init must run before Exit or any lifecycle method, because those
 * methods use the stored activity.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.renronex.bkxkp.AppActivity;
import com.umeng.analytics.MobclickAgent;

import carrier.billing.CarrierBilling;

/** Hands purchases to the carrier billing SDK, shows the exit confirmation, and tells Umeng of the activity's lifecycle. */
public class payClass {
    private static payClass instance;
    private Activity activity;

    public static payClass getInstance() {
        if (instance == null) {
            instance = new payClass();
        }
        return instance;
    }

    public void init(Activity activity, Context context) {
        this.activity = activity;
    }

    public void pay(String payCode) {
        // The callback receives the pay code back together with the result, so each outcome
        // reaches AppActivity tagged with its own code.
        CarrierBilling.charge(payCode, new CarrierBilling.Callback() {
            @Override
            public void onResult(String payCode, boolean paid) {
                if (paid) {
                    AppActivity.buySuccess(payCode);
                } else {
                    AppActivity.buyFaid(payCode);
                }
            }
        });
    }

    public void Exit() {
        // Posts to the UI thread because a dialog must be built there. The negative button has no
        // listener, so it only dismisses the dialog.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        AppActivity.exitApplication();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
            }
        });
    }

    public void onResume() {
        MobclickAgent.onResume(activity);
    }

    public void onPause() {
        MobclickAgent.onPause(activity);
    }

    public void onDestroy() {
        // AppActivity exits the VM right after this, so Umeng keeps the session now.
        MobclickAgent.onKillProcess(activity);
    }
}
