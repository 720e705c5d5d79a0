/*
 * Shows a full-screen native ad as a landscape splash screen, then moves on to the game or to a
 * fallback splash. onCreate builds the whole view tree in code, picks the ad slot from the
 * "KaiPingID" extra and starts a NativeAd load. The SDK answers through the INativeAdListener
 * callbacks, and a 5 s Timer task covers the case where none of them arrives. A successful load
 * fills the hidden container, shows it and starts a five-second skip countdown on a main-looper
 * Handler. Every exit goes through next(), which waits on canJump (cleared in onPause, set in
 * onResume) and uses over, set once an ad is shown, to choose the target.
 */
package com.galteto;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symezo.DesertEscape.nearme.gamecenter.R;
import com.game.UnityPlayerActivity;
import com.oppo.mobad.api.ad.NativeAd;
import com.oppo.mobad.api.listener.INativeAdListener;
import com.oppo.mobad.api.params.INativeAdData;
import com.oppo.mobad.api.params.INativeAdFile;
import com.oppo.mobad.api.params.NativeAdError;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OppoNativeAdActivity extends Activity implements INativeAdListener{

    /**
     * View IDs given to the generated views with setId. ID_OPPO_DESC_TV and ID_OPPO_IMG_IV are
     * also the anchors of the RelativeLayout.BELOW rules that stack the description, the image and
     * the logo.
     */
    static final int ID_NATIVE_AD_CONTAINER = 33969408;
    static final int ID_OPPO_TIMER = 33969409;
    static final int ID_TOP_RL = 33969410;
    static final int ID_OPPO_DESC_TV = 33969411;
    static final int ID_OPPO_IMG_IV = 33969412;
    static final int ID_OPPO_LOGO_IV = 33969413;

    private static int channelName;
    private String id = "0";
    private int location = 0;
    /**
     * Slot ID passed to NativeAd in initData; onCreate may replace this initial value first.
     */
    private String adId = ADIdList.getYSAdId("132");
    private String columnId = "0";
    /**
     * Set by showListener once the ad has been reported as shown. next() goes to
     * UnityPlayerActivity when it is true and to OppoSplashActivity otherwise.
     */
    private boolean over = false;//判断 开屏中是否显示广告，默认不显示
    private Activity _activity;

    /**
     * Set by each SDK callback. It is volatile because Task reads it on the Timer's own thread,
     * and a true value there keeps the 5 s fallback from calling next().
     */
    private volatile boolean isjump = false;
    private NativeAd mNativeAd;
    private Timer timer;
    /**
     * Gate read by next(): false makes next() only set it, true lets it leave. onPause clears it
     * and onResume sets it, so a move requested while paused waits for the next resume.
     */
    public boolean canJump = false;
    /**
     * First entry of the list from onAdSuccess. showAd reads it, and the container's click
     * listener forwards clicks to it.
     */
    private INativeAdData mINativeAdData;
    private TextView mTimerView;
    private RelativeLayout mNative_ad_container;
    private NatImageView img_iv,logo_iv;
    /**
     * Created by DownTimer, so it stays null until showAd has called DownTimer.
     */
    private Handler handler;
    private TextView desc_tv;

    /**
     * Builds the view tree before any ad exists. It consists of a root RelativeLayout, a
     * full-screen ad container, a top FrameLayout holding the countdown view, and a centred block
     * with the description, the main image and the logo.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;
        // requestWindowFeature has to come before setContentView, which is called further down.
        _activity.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        // Rounded grey background for the countdown view; the corner radius is in pixels.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(8);
        shape.setColor(Color.rgb(173, 173, 173));
        //创建RelativeLayout布局
        RelativeLayout mRl = new RelativeLayout(_activity);
        RelativeLayout.LayoutParams mRl_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRl.setLayoutParams(mRl_lp);

        //广告容器
        mNative_ad_container = new RelativeLayout(_activity);
        mNative_ad_container.setId(ID_NATIVE_AD_CONTAINER);
        RelativeLayout.LayoutParams mRl_adContainer_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRl_adContainer_lp.addRule(RelativeLayout.ALIGN_PARENT_START);
        mRl_adContainer_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRl_adContainer_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mNative_ad_container.setVisibility(View.VISIBLE);
        mNative_ad_container.setLayoutParams(mRl_adContainer_lp);
        mNative_ad_container.setBackgroundResource(R.drawable.ad_background);//背景虚化
        mRl.addView(mNative_ad_container);

        //顶层FL
        final FrameLayout mFl_top = new FrameLayout(_activity);
        mFl_top.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mNative_ad_container.addView(mFl_top);

        //顶 Timer
        mTimerView = new TextView(_activity);
        mTimerView.setId(ID_OPPO_TIMER);
        FrameLayout.LayoutParams mRlTop_Timer_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mRlTop_Timer_lp.setMargins(0, 8, 8, 0);
        // The 26 x 83 dp size is converted to pixels with DensityUtil, while the margins set just
        // above stay in raw pixels.
        mRlTop_Timer_lp.height = DensityUtil.dip2px(_activity, 26);
        mRlTop_Timer_lp.width = DensityUtil.dip2px(_activity, 83);
        mRlTop_Timer_lp.gravity = Gravity.RIGHT;
        mTimerView.setLayoutParams(mRlTop_Timer_lp);
        mTimerView.setBackground(shape);
        mTimerView.setTextColor(Color.WHITE);
        mTimerView.setGravity(Gravity.CENTER);
        mFl_top.addView(mTimerView);

        //顶 RL
        RelativeLayout mRl_imgView = new RelativeLayout(_activity);
        mRl_imgView.setId(ID_TOP_RL);
        RelativeLayout.LayoutParams rl_imgView_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        rl_imgView_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rl_imgView_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        DisplayMetrics dm = new DisplayMetrics();
        _activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenX = dm.widthPixels;
        int screenY = dm.heightPixels;
        // These margins are raw pixels, while the width and height are set to the full screen size
        // read from DisplayMetrics just above.
        rl_imgView_lp.setMargins(200,150,200,150);
        rl_imgView_lp.width=screenX;
        rl_imgView_lp.height=screenY;
        mRl_imgView.setLayoutParams(rl_imgView_lp);

        mNative_ad_container.addView(mRl_imgView);

        //desc
        desc_tv = new TextView(_activity);
        desc_tv.setId(ID_OPPO_DESC_TV);
        RelativeLayout.LayoutParams desc_ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        desc_ll.setMargins(0,20,0,0);
        desc_tv.setMaxLines(2);
        desc_tv.setEllipsize(TextUtils.TruncateAt.END);
        desc_tv.setTextSize(16);
        desc_tv.setTextColor(Color.rgb(51, 51, 51));
        desc_tv.setLayoutParams(desc_ll);
        mRl_imgView.addView(desc_tv);

        //开屏图
        img_iv = new NatImageView(_activity);
        img_iv.setId(ID_OPPO_IMG_IV);
        RelativeLayout.LayoutParams img_ll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        img_ll.setMargins(0,0,0,0);
        // Places the image under the description; the logo below is anchored to this image's ID in
        // turn.
        img_ll.addRule(RelativeLayout.BELOW,ID_OPPO_DESC_TV);
        img_iv.setLayoutParams(img_ll);
        // FIT_XY stretches the image to fill its bounds without keeping its aspect ratio.
        img_iv.setScaleType(ImageView.ScaleType.FIT_XY);
        mRl_imgView.addView(img_iv);

        //logo 开屏图
        logo_iv = new NatImageView(_activity);
        logo_iv.setId(ID_OPPO_LOGO_IV);
        RelativeLayout.LayoutParams logo_ll = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logo_ll.setMargins(0,10,0,0);
        logo_ll.addRule(RelativeLayout.BELOW,ID_OPPO_IMG_IV);
        logo_iv.setLayoutParams(logo_ll);

        //OppoLogo > B64
        String logoBase64 = "iVBORw0KGgoAAAANSUhEUgAAAE4AAAAqCAYAAAAdz21RAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyhpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuNi1jMDY3IDc5LjE1Nzc0NywgMjAxNS8wMy8zMC0yMzo0MDo0MiAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENDIDIwMTUgKE1hY2ludG9zaCkiIHhtcE1NOkluc3RhbmNlSUQ9InhtcC5paWQ6Njk4NUQxMTQzRUI5MTFFOEExNUE5MkM5MEE3QzdFQjIiIHhtcE1NOkRvY3VtZW50SUQ9InhtcC5kaWQ6Njk4NUQxMTUzRUI5MTFFOEExNUE5MkM5MEE3QzdFQjIiPiA8eG1wTU06RGVyaXZlZEZyb20gc3RSZWY6aW5zdGFuY2VJRD0ieG1wLmlpZDo2OTg1RDExMjNFQjkxMUU4QTE1QTkyQzkwQTdDN0VCMiIgc3RSZWY6ZG9jdW1lbnRJRD0ieG1wLmRpZDo2OTg1RDExMzNFQjkxMUU4QTE1QTkyQzkwQTdDN0VCMiIvPiA8L3JkZjpEZXNjcmlwdGlvbj4gPC9yZGY6UkRGPiA8L3g6eG1wbWV0YT4gPD94cGFja2V0IGVuZD0iciI/PjpuhxoAAAOUSURBVHja7Js/bNNQEMadEooYQBmBIpEBMRsBQ8QAASGWoKaiYS47IglIrcrSZkGISqRBQmILrIQ/QfFAF0iXTiAiFoTEkAEoG5XK0iBUvlPP5NWNYzt+jZ3YJ311HDu28/Pdu3vONVKr1ZQONgqlWQnoCL8XBPsNfYM+Qq+g16lUqmXcKdIB3AR0HzquhEb2FZoBvJdm4PZAd6FpXn8LVSEN+gFtDCMVANm2rmnaASyOQpegcegCbyJnuoP9/9JKVPiMCO029CCI7gUw61h8Zj0EyDyz0NnM0J8RXpkUNpwNKjQTkEVmQjYNkJM6OBr0i7whB62EuHbAW2E2ZIuAN0rgMhzTNKaVJJ/zPDTP2amfRo7wjiULXokZjUHXolxykFUkX3zccOEEsS7x+HTsJrQMPTFsU/l8su0ZJ4s0edwZfvON5JM0DV9oTuKx0wxmCjrXR09e4uVpAneIV37uwolKBo+T5QXjJufYbVvl5WGq4zb1ms7BAWIcDnaszGGrsAc+tdh/DWpYnPuXsO+EyRinX1/STnRgDGva+TJIDJvGOs6JqT0OvFOsbla3+LI5A0Sr67BznQVOYrZtZMAqAwKV9cOFRCUco86ZTWZS6VZmxPR6iibgXfZzFKpegFt26uYuasIpYWwr8NJsnBRvrO256jCGqlhE57tAG5hQ7Zed5Fow3qHgDcGZzEDKDjOlandflBfb6k6EbnWYwLkpnJ18lsZrW+AGrRzxjQ2Cx9UdzmqcPvUY+qwaepxLU4UiWJZH9w1czENwRUXus7ZIP0NVdTNdCXKoHvMJuKQLr1W9ACeetOFxxu3FXE/XegnVuACu6fWc0SvrBVxawh0PJLisYYoS1nE2LKe0fz9Y88FTinkX89++gaPaTfyJr+SDGz/nZaiu8+uDFvuWhcKXvG0xaOGpado+ftkicP9/K7T43HUhGRR8kk0jParXpKYzWqVQ/QSd4GLyi0Xtk+Rxzktva3h4jMu8fE/g6MEdtS5R881jGx/2OkTzHh4jw8sqhSo121DPKzWT3FRCMxvfiM1F6DsxI3DUGHxLyJSJENMOaAmhisinUqkNvQAmr1vg12ITXQhN07JKu9lyAdAqxjpuFtoP3eCnB1cY6BK7ZysgoKhDdYwTQUZpN08/YkZb6bxDu/5V6J4StuvrRu36s/C051YzhxdQjWlTC9UpvgN7AwLqD0fYB2Wre6DS6R9E/gkwAHy00n4hBXcnAAAAAElFTkSuQmCC";
        // Decodes the embedded Base64 string into bytes and then into a Bitmap; decodeByteArray
        // returns null if the bytes are not a supported image.
        byte[] logoBytes = Base64.decode(logoBase64,Base64.DEFAULT);
        Bitmap mLogoBitmap = BitmapFactory.decodeByteArray(logoBytes,0,logoBytes.length);
        logo_iv.setImageBitmap(mLogoBitmap);
        mRl_imgView.addView(logo_iv);
        // The content is set only after the whole tree is built, with the root mRl as the
        // activity's view.
        _activity.setContentView(mRl);

        //开屏默认横屏
        _activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Only "132" and "103" change adId. Any other value, or a missing extra, keeps the field's
        // initial value.
        String sKaiPingID = getIntent().getStringExtra("KaiPingID");
        if ("132".equals(sKaiPingID)){
            adId = ADIdList.getYSAdId("132");
            Log.i("ysw","kaiping id 132  "+adId);
        }else if ("103".equals(sKaiPingID)){
            adId = ADIdList.getYSAdId("103");
            Log.i("ysw","kaiping id 103  "+adId);
        }
        // initView hides the container before initData starts the load, so nothing is visible
        // until showAd has valid data.
        initView();
        initData();
    }

    private void initView() {
        mNative_ad_container.setVisibility(View.GONE);
    }
    /**
     * Starts the load and arms a one-shot 5 s fallback (Task) in case no SDK callback arrives.
     * onDestroy cancels it. Does nothing if mNativeAd is null.
     */
    public void loadAd() {
        if (null != mNativeAd) {
            mNativeAd.loadAd();
            // Each call makes a new Timer, and only the last one is kept in timer for onDestroy to
            // cancel.
            timer = new Timer();
            timer.schedule(new Task(), 5000);
        }
    }

    public void showAd() {
        // Null or invalid data leaves the container hidden and starts no countdown. It goes on as a
        // failed load does: to the fallback splash, unless an ad was already shown.
        if (null == mINativeAdData || !mINativeAdData.isAdValid()) {
            canJump = true;
            next();
            return;
        }
        // DownTimer creates handler, so it must run before sendEmptyMessage(5). That first message
        // shows 5 s and counts down to 0 about five seconds later, where next() is called.
        mTimerView.setTextColor(Color.WHITE);
        DownTimer(mTimerView);
        handler.sendEmptyMessage(5);
        mNative_ad_container.setVisibility(View.VISIBLE);

        // Only the first image file is used. The container gets its click listener only when an
        // image exists, so an ad without images has no click handling.
        if (mINativeAdData.getImgFiles()!=null && mINativeAdData.getImgFiles().size() > 0) {//大图
            INativeAdFile iNativeAdFile = mINativeAdData.getImgFiles().get(0);
            img_iv.setImageURL(iNativeAdFile.getUrl());

            // Reports the click to the SDK before onClickListener destroys the ad and sets
            // canJump.
            mNative_ad_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mINativeAdData.onAdClick(view);
                    onClickListener();
                }
            });
        }
        
        // The logo URL goes to logo_iv only when the ad has a logo file; otherwise the bitmap set
        // in onCreate stays.
        if (mINativeAdData.getLogoFile()!=null){
            logo_iv.setImageURL(mINativeAdData.getLogoFile().getUrl());
        }


        // A null description gives empty text.
        if (mINativeAdData.getDesc()!=null){
            desc_tv.setText(mINativeAdData.getDesc());
        }else {
            desc_tv.setText("");
        }

        // Reports the impression on the container to the SDK. showListener then sets over, so
        // later exits go to the game.
        mINativeAdData.onAdShow(mNative_ad_container);
        showListener();
    }

    /**
     * Creates the NativeAd with this activity as its listener, then loads it; the SDK callbacks
     * below carry the flow on from here.
     */
    private void initData() {
        mNativeAd = new NativeAd(_activity, adId, this);
        loadAd();
    }

    /**
     * Hook called in onAdSuccess just before showAd; it has no body here.
     */
    public void onReadyListener() {
    }

    /**
     * Cancelling the Timer keeps a pending Task from running after destruction, and destroyAd
     * releases the SDK ad.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
        }
        super.onDestroy();
    }

    /**
     * Replaces handler with one bound to the main looper whose msg.what is the number of seconds
     * left. Each message shows that count and posts what-1 one second later until 0, where next()
     * runs; for example 5, 4, 3, 2, 1, 0 spans about five seconds. Every message re-attaches the
     * timer view's click listener, so the skip works from the first message on.
     */
    public void DownTimer(final TextView timer) {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                timer.setText("跳过 " + msg.what + "s");
                if (msg.what > 0) {
                    this.sendEmptyMessageDelayed(msg.what - 1, 1000);
                }

                if (msg.what == 0) {
                    next();
                }
                timer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeListener();
                    }
                });
            }
        };
    }

    /**
     * Skip path, which takes the same next() gate as the end of the countdown.
     */
    public void closeListener() {
        next();
    }

    public void showListener() {
        Log.e("xybNativeAdActivity", "show");
        over = true;
    }

    /**
     * Runs after the click is reported: it destroys the ad and sets canJump, so the next call to
     * next() leaves instead of only setting the gate.
     */
    public void onClickListener() {
        mNativeAd.destroyAd();
        canJump = true;
    }

    @Override
    public void onAdSuccess(List<INativeAdData> list) {
        // Set before the list check, so Task's fallback is cancelled even when the list is null or
        // empty. An empty list goes on as a failed load does.
        isjump = true;
        if (list != null && list.size() > 0) {
            // Only the first ad of the list is used.
            mINativeAdData = list.get(0);
            onReadyListener();
            showAd();
        } else {
            canJump = true;
            next();
        }
    }

    /**
     * On a load failure canJump is forced to true so next() leaves at once. Because no ad has been
     * shown, over is still false and the move goes to the fallback splash with slot "103".
     */
    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        isjump = true;
        Log.e("xybNativeAdActivity", "onAdFailed 加载原生广告失败 " + nativeAdError.toString() + adId);
        canJump = true;
        next();
    }

    /**
     * Same exit as onAdFailed, for an error the SDK reports about an ad's data.
     */
    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
        isjump = true;
        Log.e("xybNativeAdActivity", "onAdError 调用原生广告统计方法出错 " + nativeAdError.toString());
        canJump = true;
        next();
    }

    /**
     * Exit gate. With canJump true it starts UnityPlayerActivity if an ad was shown, or else
     * OppoSplashActivity with KaiPingID "103", and finishes this activity in both cases. With
     * canJump false it only sets canJump, so a second call, or onResume, completes the move.
     */
    public void next() {
        if (canJump) {
            if (over) {
                Intent intent = new Intent(this, UnityPlayerActivity.class);
                _activity.startActivity(intent);
                _activity.finish();
            } else {  //如果加载不出来，就展示103开屏
                Intent intent = new Intent(this, OppoSplashActivity.class);
                intent.putExtra("KaiPingID","103");
                _activity.startActivity(intent);
                _activity.finish();
            }

        } else {
            canJump = true;
        }
    }

    /**
     * Runs on the Timer thread 5 s after loadAd. If no callback has set isjump, it forces canJump
     * and calls next(), which leads to the fallback splash because no ad was shown.
     */
    private class Task extends TimerTask {
        public void run() {
            Log.e("yswtimer", "5秒倒计时到了,是否已经跳转了" + isjump);
            if (!isjump)
            {
                Log.e("yswtimer", "走到next");
                canJump = true;
                next();
            }
        }
    }

    /**
     * If a move was requested while paused, canJump is already true here and next() completes it.
     * On the first resume canJump is still false, so nothing moves and the gate is only set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // With canJump cleared, any next() during the pause only sets it again instead of starting
        // an activity.
        canJump = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the landscape case is logged; other orientations pass through the switch, and any
        // exception is printed.
        try {
            int mOrientation = _activity.getResources().getConfiguration().orientation;
            switch (mOrientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    Log.v("orientation", "ORIENTATION_LANDSCAPE");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
