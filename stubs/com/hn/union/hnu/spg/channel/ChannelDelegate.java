// Stand-in for the channel's billing/sign-in service (the ITargetDelegate a channel package ships,
// loaded by DelegateManager through its fixed class name): signs in a guest whose id is the device's,
// answers every payment unpaid, has no missing orders, quits at once, and records what reaches it.
package com.hn.union.hnu.spg.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IJumpComment;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.intface.ITargetDelegate;
import com.hn.union.hnu.spg.model.DetailedPayInfo;
import com.hn.union.hnu.spg.model.UserInfo;
import com.hn.union.hnu.spg.tool.EPTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelDelegate implements ITargetDelegate, IJumpComment {

    /** Names of the calls that reached the channel, in order. */
    public final List<String> calls = new ArrayList<String>();

    /** The game info last reported by the game. */
    public final Map<Object, Object> gameInfo = new HashMap<Object, Object>();

    @Override
    public void onApplicationCreate(Application app) {
        calls.add("onApplicationCreate");
    }

    @Override
    public void attachBaseContext(Application app) {
        calls.add("attachBaseContext");
    }

    @Override
    public void onMainActivityCreate(Activity activity) {
        calls.add("onMainActivityCreate");
    }

    @Override
    public void quit(Activity activity, IHNQuitResultListener listener) {
        calls.add("quit");
        listener.onQuit();
    }

    @Override
    public void login(Activity activity, IHNELoginResultListener listener) {
        calls.add("login");
        listener.onSuccess(new UserInfo(EPTool.getAndroidID(activity), "guest"));
    }

    @Override
    public void pay(Activity activity, DetailedPayInfo payInfo, IHNEPayResultListener listener) {
        calls.add("pay");
        listener.onFailure("unpaid");
    }

    @Override
    public void checkMissingOrders(Activity activity, IMissingRewardResultListener listener) {
        calls.add("checkMissingOrders");
        listener.onFailure("no missing orders");
    }

    @Override
    public void jumpSpecialArea(Activity activity) {
        calls.add("jumpSpecialArea");
    }

    @Override
    public void jumpToComment(Activity activity) {
        calls.add("jumpToComment");
    }

    @Override
    public void reportUserGameInfoData(Activity activity, Map data) {
        calls.add("reportUserGameInfoData");
        gameInfo.clear();
        if (data != null) {
            gameInfo.putAll(data);
        }
    }

    @Override
    public String getType(Context context) {
        return "stand-in";
    }

    @Override
    public String getVersion(Context context) {
        return "1.0";
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult");
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        calls.add("onRequestPermissionsResult");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        calls.add("onNewIntent");
    }

    @Override
    public void onPause(Activity activity) {
        calls.add("onPause");
    }

    @Override
    public void onRestart(Activity activity) {
        calls.add("onRestart");
    }

    @Override
    public void onResume(Activity activity) {
        calls.add("onResume");
    }

    @Override
    public void onStart(Activity activity) {
        calls.add("onStart");
    }

    @Override
    public void onStop(Activity activity) {
        calls.add("onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        calls.add("onDestroy");
    }
}
