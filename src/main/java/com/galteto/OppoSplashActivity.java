/*
 * Shows a landscape splash ad and then opens UnityPlayerActivity. onCreate picks the slot from the
 * "KaiPingID" extra and finishes at once if the activity was only brought to the front. On API 23
 * and above it first asks for missing runtime permissions, and then fetchSplashAd creates the ad
 * by reflection. The SDK reports back through ISplashAdListener. Exits go through next() or
 * toNextActivity(), which use mCanJump, cleared in onPause and set in onResume, so the move to the
 * game waits until the activity is in the foreground.
 */
package com.galteto;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.symezo.DesertEscape.nearme.gamecenter.R;
import com.game.UnityPlayerActivity;
import com.oppo.mobad.api.ad.SplashAd;
import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;

import java.util.ArrayList;
import java.util.List;

public class OppoSplashActivity extends Activity implements ISplashAdListener {
    private static final String columnId = "0";
    private static String id = "0";
    private static int location = 0;
    /**
     * Static, so it always refers to the most recently created instance.
     */
    private static Activity _activity;
    private Configuration mConfiguration;

    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Fetch timeout in milliseconds, passed to SplashAdParams.
     */
    private static final int FETCH_TIME_OUT = 3000;
    private SplashAd mSplashAd;
    private boolean over = false;//判断 开屏中是否显示广告，默认不显示
    private List<String> mNeedRequestPMSList = new ArrayList<String>();
    /**
     * Gate shared by next(), toNextActivity() and the lifecycle methods. false means a move
     * request only sets it; true lets the move happen.
     */
    private boolean mCanJump = false;

    private int ori;

    /**
     * Static: when the extra is neither "132" nor "103", the slot chosen by an earlier instance,
     * or this initial one, is used.
     */
    private static String adId = ADIdList.getPTAdId("103");

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;
        _activity.setContentView(R.layout.activity_splash);
        mConfiguration = _activity.getResources().getConfiguration();
        ori = mConfiguration.orientation;

        String sKaiPingID = getIntent().getStringExtra("KaiPingID");
        if ("132".equals(sKaiPingID)){
            adId = ADIdList.getPTAdId("132");
            Log.i("ysw","kaiping id 132  "+adId);
        }else if ("103".equals(sKaiPingID)){
            adId = ADIdList.getPTAdId("103");
            Log.i("ysw","kaiping id 103  "+adId);
        }
        // 防止重复打开Activity组件堆栈
        if ((_activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            _activity.finish();
            return;
        }
        // SDK_INT above LOLLIPOP_MR1 (22) means runtime permissions apply.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {   // Android 版本大于 6.0
            // 通过requestPermissions方法申请相应的权限。权限申请结果回调在onRequestPermissionsResult函数中。
            checkAndRequestPermissions();
        } else {
            // Android 6.0 以下版本可直接获取权限
            fetchSplashAd();
        }
    }




    /**
     * Looks up LandSplashAd by name and calls its (Activity, String, ISplashAdListener,
     * SplashAdParams) constructor with this activity as the listener. Any failure, from a missing
     * class to a throwing constructor, sets mCanJump and goes straight to the game.
     */
    private void fetchSplashAd() {
        try {
            // 横屏开屏广告通过反射创建
            SplashAdParams params = new SplashAdParams.Builder().setFetchTimeout(FETCH_TIME_OUT).build();
            mSplashAd = (SplashAd) Class.forName("com.oppo.mobad.api.ad.LandSplashAd")
                    .getConstructor(Activity.class, String.class, ISplashAdListener.class, SplashAdParams.class)
                    .newInstance(_activity, adId, this, params);
        } catch (Exception e) {
            mCanJump = true;
            toNextActivity();
        }
    }



    /**
     * Leaves when mCanJump is set and otherwise only sets it, so the later of dismissal and resume
     * performs the move.
     */
    private void next() {
        if (mCanJump) {
            toNextActivity();
        } else {
            mCanJump = true;
        }
    }

    /**
     * Both branches start UnityPlayerActivity and finish, so over does not change the target here.
     * With mCanJump false it only sets the gate.
     */
    private void toNextActivity() {
        if (mCanJump) {
            if (over) {
                Intent intent = new Intent(this,UnityPlayerActivity.class);
                _activity.startActivity(intent);
                _activity.finish();
            } else {
                Intent intent = new Intent(this,UnityPlayerActivity.class);
                _activity.startActivity(intent);
                _activity.finish();
            }

        } else {
            mCanJump = true;
        }
    }

    @Override
    public void onAdShow() {
        over = true;
    }

    @Override
    public void onAdDismissed() {
        next();
    }
    /*开屏广告请求失败回调*/
    @Override
    public void onAdFailed(String s) {
        Log.e("splashlistener", "OppoSplashActivity onNoAD: msg = " + s);
        toNextActivity();
    }

    @Override
    public void onAdClick() {
        //去落地页 不需要再跳转
    }


    @Override
    public void onResume() {
        super.onResume();
        // A move requested while paused has already set mCanJump, so it completes here. On the
        // first resume mCanJump is false and is only set.
        if (this.mCanJump) {
            this.next();
        }
        this.mCanJump = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mCanJump = false;
    }

    @Override
    public void onDestroy() {
        if (this.mSplashAd != null) {
            this.mSplashAd.destroyAd();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME) {
            return super.onKeyDown(keyCode, keyEvent);
        } else {
            return true;
        }
    }



    /**
     * Collects those of four permissions not yet granted. If none is missing the ad is fetched at
     * once; otherwise all are requested together and the flow continues in
     * onRequestPermissionsResult.
     */
    private void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(_activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(_activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(_activity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_CALENDAR);
        }
        if (ActivityCompat.checkSelfPermission(_activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (mNeedRequestPMSList.size() == 0) {
            fetchSplashAd();
        } else {
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);
            ActivityCompat.requestPermissions(_activity, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions
            , @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Only READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE decide, so a denial of the other
            // two still fetches the ad. Otherwise a toast is shown, the app's settings page opens
            // and this activity finishes without going to the game.
            if (this.hasNecessaryPMSGranted()) {
                this.fetchSplashAd();
            } else {
                Toast.makeText(_activity, "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.parse("package:" + _activity.getPackageName()));
                _activity.startActivity(localIntent);
                _activity.finish();
            }
        }
    }

    /**
     * True only when both of these two permissions are granted; the other two requested ones are
     * not checked.
     */
    private boolean hasNecessaryPMSGranted() {
        if (ActivityCompat.checkSelfPermission(_activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(_activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }





}
