/*
 * Hosts the Unity game view as the main game screen and forwards lifecycle, configuration, focus,
 * key, touch and generic motion events to the UnityPlayer. It reports session and page timing to
 * the analytics agent and routes the first back press into the game center SDK's exit flow. It
 * also tracks whether the app went to the background, so that on return an opening ad is resumed
 * through AdModel.
 */
package com.game;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.galteto.AdModel;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;
import com.util.sp.SPUtil;

import java.util.List;

public class UnityPlayerActivity extends Activity {


    /**
     * Set in onCreate and never cleared, so getActivity returns null before the first onCreate.
     */
    public static UnityPlayerActivity app;

    public static UnityPlayerActivity getActivity() {
        return app;
    }

    protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setCatchUncaughtExceptions(true);
        // A session resumed within 40 * 1000 = 40000 ms of a pause counts as the same session.
        MobclickAgent.setSessionContinueMillis(40 * 1000L);
        app = this;
        getWindow().setFormat(PixelFormat.RGBX_8888);
        
		// The UnityPlayer view is the whole content and takes focus so key events reach it.
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
        init();
	}
    public void init(){
        SPUtil.init(true,this);
    }
    @Override protected void onDestroy ()
    {
        mUnityPlayer.quit();
        super.onDestroy();
    }

    
	@Override protected void onPause()
	{	
		super.onPause();
        MobclickAgent.onPause(this);
        // Pairs with onPageStart in onResume so each visible stretch is timed as one page.
        MobclickAgent.onPageEnd("GameActivity"); 
		mUnityPlayer.pause();
	}

    @Override protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("GameActivity");
        mUnityPlayer.resume();

    }
    
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}
    
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only ACTION_MULTIPLE is forwarded here; single down and up events go through super,
		// which reaches onKeyDown and onKeyUp below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// A repeat count of 0 limits this to the initial press, so holding back starts the exit
		// flow once; the event is still injected into Unity afterwards.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			exit(false);
		}
		return mUnityPlayer.injectEvent(event);
	}
	
	/*API12*/ @Override public boolean onGenericMotionEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	/**
	 * With havesdk true a local confirm dialog decides, and only its positive button finishes;
	 * with false the SDK's exit flow decides, and doFinish runs only if it calls exitGame.
	 */
	public void exit( boolean havesdk ){
        if(havesdk){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("退出游戏?");
            builder.setTitle("提示");
            builder.setPositiveButton("确定", new OnClickListener(){
                @Override public void onClick(DialogInterface arg0, int arg1){ doFinish(); }
            });
            builder.setNegativeButton("取消", new OnClickListener(){
                @Override public void onClick(DialogInterface arg0, int arg1){}
            });
            builder.create().show();
        }else {
            exitSdk();
        }
	}

    public void exitSdk(){
        GameCenterSDK.getInstance().onExit(this, new GameExitCallback() {
            @Override
            public void exitGame() {
                doFinish();
            }
        });
    }

    public void doFinish(){
        // finish is followed at once by System.exit(0), which ends the whole process.
        finish();
        System.exit(0);
    }


    @Override public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}


    /**
     * Starts true so the first onStart does nothing; onStop sets it from isRunningForeground, and
     * onStart resets it.
     */
    private boolean isCurrentRunningForeground = true;

    @Override
    protected void onStart() {
        super.onStart();
        if (!isCurrentRunningForeground){
            //执行切到前台的业务逻辑
            isCurrentRunningForeground = true;
            // Reached only after an onStop found no foreground process for this app, so it runs on
            // a return from the background and not when moving between this app's own activities.
            AdModel.doResumeKaiPing(logoActivity.getActivity());
            Log.e("xybUnityPlayerActivity", ">>>>>>>>>>>>>>>>>>>切回前台 activity process");

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        isCurrentRunningForeground = isRunningForeground();
        if (!isCurrentRunningForeground){
            //执行切到后台的业务逻辑
            Log.e("xybUnityPlayerActivity", ">>>>>>>>>>>>>>>>>>>切到后台 activity process");
        }
    }

    // 判断程序是否在前台运行
    public boolean isRunningForeground() {
        // True if any running process has foreground importance and the same process name as this
        // app.
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(this.getApplicationInfo().processName)) {
                Log.e("xybUnityPlayerActivity", "EntryActivity isRunningForeGround");
                return true;
            }
        }
        Log.e("xybUnityPlayerActivity", "EntryActivity isRunningBackGround");
        return false;
    }
 }
