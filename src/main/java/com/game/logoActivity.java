/*
 * Acts as the launch splash: it restores saved data, then on Android 6.0 and later asks for any
 * missing runtime permissions before starting the ad SDK, while older versions start it at once.
 * Once the SDK is initialized, a delayed task runs gohome, which starts an opening-ad activity or
 * the game activity and closes this one. A permission result lacking phone state or storage sends
 * the user to this app's settings screen instead.
 */
package com.game;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.symezo.DesertEscape.nearme.gamecenter.R;
import com.galteto.ADIdList;
import com.galteto.OppoNativeAdActivity;
import com.galteto.OppoSplashActivity;
import com.oppo.mobad.api.InitParams;
import com.oppo.mobad.api.MobAdManager;
import com.savegame.SavesRestoring;
import com.util.sp.MLog;
import com.xstargame.sdk.ChannelTool;

import java.util.ArrayList;
import java.util.List;

public class logoActivity extends Activity{
    /**
     * Milliseconds between SDK initialization and gohome.
     */
    private static final long SPLASH_DELAY_MILLIS = 3000;
    Context mContext = null;
    private static final int permCode = 0x64;
    /**
     * Filled by getPerm with only the permissions not yet granted.
     */
    private List<String> mPermList = new ArrayList<String>();
    public static logoActivity logoapp;
    private Handler handler = new Handler();

    public static logoActivity getActivity() {
        return logoapp;
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Runs before super.onCreate, so it happens even when the brought-to-front check below
        // closes the activity.
        SavesRestoring.restore(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.logosplash);
        mContext = this;
        logoapp = this;
        currentapiVersion = Build.VERSION.SDK_INT;
        // When an existing task is brought forward, the activity closes without asking for
        // permissions or starting the SDK, so no second splash or ad flow begins.
        if( (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 ){
            finish();
            return;
        }
        MLog.e("xybLogoActivity","Version = "+currentapiVersion);
        // Runtime permissions exist from API 23 (M); below that they are granted at install, so
        // the SDK starts directly.
        if(currentapiVersion>=Build.VERSION_CODES.M){
            MLog.e("xybLogoActivity","手动获取权限");
            getPerm();

        }else{
            MLog.e("xybLogoActivity","直接进");
            initsdk();
        }
    }
    private void getPerm() {

        // Eight permissions are checked one by one, and each missing one is added to mPermList. If
        // none is missing the SDK starts now; otherwise the system dialog is shown and the flow
        // continues in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            //权限还没有授予，需要在这里写申请权限的代码
            mPermList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //权限还没有授予，需要在这里写申请权限的代码
            mPermList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            //权限还没有授予，需要在这里写申请权限的代码
            mPermList.add(Manifest.permission.WRITE_CALENDAR);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            //权限还没有授予，需要在这里写申请权限的代码
            mPermList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            //权限还没有授予，需要在这里写申请权限的代码
            mPermList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            //权限还没有授予，需要在这里写申请权限的代码
            mPermList.add(Manifest.permission.SEND_SMS);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            //权限还没有授予，需要在这里写申请权限的代码
            mPermList.add(Manifest.permission.RECEIVE_SMS);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            //权限还没有授予，需要在这里写申请权限的代码
            mPermList.add(Manifest.permission.READ_SMS);
        }
        if (mPermList.size() == 0) {
            //已经申请过权限，做想做的事
            initsdk();
        } else {
            //没有授权，编写申请权限代码
            String[] strings = new String[mPermList.size()];
            // Fills the pre-sized array in place, giving the String[] that requestPermissions
            // takes.
            mPermList.toArray(strings);
            ActivityCompat.requestPermissions(this, strings, permCode);
        }
    }

    /**
     * Initializes the ad SDK, then posts gohome on a main-thread handler after 3000 ms. onDestroy
     * removes it, so a splash that was left opens nothing.
     */
    private void initsdk() {
        InitParams params = new InitParams.Builder().setDebug(false).build();
        MobAdManager.getInstance().init(this, "YOUR_OPPO_APP_ID", params);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gohome();
            }
        }, SPLASH_DELAY_MILLIS);
    }

    private void gohome() {
        // With the switch off, or if anything below throws, the game activity opens directly with
        // no opening ad.
        if(ChannelTool.kpSwitch ){
            try{
                // After the cutoff a native-ad activity is used, before it a splash-ad activity;
                // both receive KaiPingID "103".
                if (ADIdList.isTimeShowBanner()){
                    MLog.i("logoActivity","到了时间走原生开屏");
                    Intent intent = new Intent(mContext, OppoNativeAdActivity.class);
                    intent.putExtra("KaiPingID","103");
                    startActivity(intent);
                    // Finishing keeps the splash out of the back stack, so pressing back on the
                    // next screen does not return here.
                    finish();
                }else {
                    MLog.i("logoActivity","没到时间走OppoSplashActivity");
                    Intent intent = new Intent(mContext, OppoSplashActivity.class);
                    intent.putExtra("KaiPingID","103");
                    startActivity(intent);
                    finish();
                }
            }catch(Exception e){
                startActivity(new Intent(mContext,UnityPlayerActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(mContext,UnityPlayerActivity.class));
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message of this handler, not just one
        // runnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Holds Build.VERSION.SDK_INT, set in onCreate before any permission request.
     */
    private int currentapiVersion =0;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are handled only on API 23 and later, the only path on which getPerm requests
        // them.
        if(currentapiVersion<Build.VERSION_CODES.M) return;
        // Only phone state and storage decide the outcome, and they are re-read rather than taken
        // from grantResults; for example, with location and SMS denied but those two granted, the
        // SDK still starts.
        boolean requiredGranted = true;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            requiredGranted = false;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requiredGranted = false;
        }
        if(requiredGranted){
            initsdk();
        }else{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(logoActivity.this,"应用缺少SDK运行必须的电话、使用存储空间两个权限！请点击\"应用权限\"，打开所需要的权限。",Toast.LENGTH_LONG).show();
                }
            });
            // Opens the app-details settings screen for "package:" plus this package name, then
            // closes the splash, so the SDK is not started on this launch.
            Intent localIntent = new Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(localIntent);
            finish();
        }
    }

}
