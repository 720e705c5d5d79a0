/*
 * Routes numeric ad requests from the game to banner, interstitial or reward-video loaders, and
 * reports each outcome back through U3dPlugin.SendMessage. doAd must run first, because it stores
 * the activity in the static mActivity, and every later step and listener reads that field. SDK ad
 * objects are built on the UI thread inside posted runnables. Their listeners drive the shared
 * static flags ishaveCad and ishavebanner, which gate later requests. Banners are placed in two
 * host frames that Banner attaches to the window's decor view. Successes send the ad id, while
 * doAdFail sends the id for ids of 100 and up and "115" below that.
 */
package com.galteto;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.game.UnityPlayerActivity;
import com.oppo.mobad.api.ad.BannerAd;
import com.oppo.mobad.api.ad.InterstitialAd;
import com.oppo.mobad.api.ad.RewardVideoAd;
import com.oppo.mobad.api.listener.IBannerAdListener;
import com.oppo.mobad.api.listener.IInterstitialAdListener;
import com.oppo.mobad.api.listener.IRewardVideoAdListener;
import com.oppo.mobad.api.params.RewardVideoAdParams;
import com.util.sp.MLog;
import com.xstargame.sdk.U3dPlugin;

public class AdModel {
    //OPPO
    static Activity mActivity;
    /**
     * doBAd sets this to false before every call to Banner, so in those calls the hosts get
     * wrap-content sizes rather than the 1000-pixel width.
     */
    private static boolean isNeedDBanner = false;
    /**
     * Latest SDK banner, replaced on each call to openOppoBanner and destroyed by doClearBanner
     * before a refresh. The listeners of openOppoBanner read this field, not a captured copy, so
     * they act on whichever banner was created last.
     */
    public static BannerAd mOppoBannerAd;
    private static InterstitialAd mInterstitialAd;
    private static RewardVideoAd mRewardVideoAd;
    private static GalteToBanner galteToBanner;
    /**
     * True from the moment doCAd accepts a request until the interstitial is clicked, closed or
     * fails. While it is true, new interstitial requests are reported as failed at once.
     */
    public static boolean ishaveCad = false;
    /**
     * 1 while a banner is shown and 0 otherwise. doClearBanner only throttles and tears down when
     * this is 1, so a first banner is never throttled.
     */
    public static int ishavebanner = 0;
    /**
     * Top and bottom host frames live in the decor view. bannerViewLayout and bannerViewLayout2
     * record which decor view received them, so each host is added only once per window.
     */
    private static FrameLayout framelayoutTop = null;
    private static FrameLayout framelayoutBottom = null;
    private static FrameLayout bannerViewLayout = null;
    private static FrameLayout bannerViewLayout2 = null;
    private static FrameLayout.LayoutParams paramsTop = null;
    private static FrameLayout.LayoutParams paramsBottom = null;
    //******************************************************************************
    /*                           调用CP的广告 开始                                 */
    //******************************************************************************
    public static void doAd(String type, final Activity activity) {
        mActivity = activity;
        // Integer.parseInt throws NumberFormatException for a non-numeric type. 126 is the banner,
        // any other value above 100 is an interstitial (for example 132 goes to doCAd), and 50 to
        // 70 inclusive is a reward video. Any other value, such as 80 or 100, does nothing.
        int typeI = Integer.parseInt(type);
        // A banner request is dropped unless ADIdList.isTimeShowBanner() is true at call time.
        if (typeI == 126) {
            //Banner广告
            if (ADIdList.isTimeShowBanner())
                doBAd(type);
        } else if (typeI > 100) {
            //固定广告位
            MLog.e("xybU3d", "固定广告位 id = " + type);
            doCAd(type);
        } else if (typeI >= 50 && typeI <= 70) {
            //视频广告
            MLog.e("xybU3d", "视频广告 id = " + type);
            doVAd(type);
        }
    }

    //******************************************************************************
    /*                            开始广告加载                                  */
    //******************************************************************************
    private static void doBAd(final String id){   //banner广告
        // Clearing is posted to the UI thread before the load runnable below, so the old banner
        // views are removed before the new ones are added. A banner refreshed too recently is kept,
        // and no new one is loaded.
        if (!doClearBanner(id))
            return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is checked again when the runnable runs: true picks the native banner
                // and false picks the SDK banner view. Both paths call Banner first, so the host
                // frames exist before the openers add views to them.
                if (ADIdList.isTimeShowBanner()) {
                    //用原生banner广告
                    isNeedDBanner = false;
                    Banner(mActivity);
                    openOppoNaBanner(id);
                } else {
                    //用传统圆角banner广告
                    isNeedDBanner = false;
                    Banner(mActivity);
                    openOppoBanner(id);
                }
            }
        });
    }

    private static void doCAd(final String id){   //正常全屏广告
        // Only one interstitial runs at a time. A second request while one is pending goes
        // straight to doAdFail, which for these ids above 100 sends the id itself.
        if(ishaveCad){
            doAdFail(id);
            return;
        }
        // The flag is set before posting, so a request that arrives before the runnable runs is
        // also rejected.
        ishaveCad = true;
        final String finalAdid = ADIdList.getPTAdId(id);
        Log.i("yse","普通插屏id为"+finalAdid);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // true shows the native dialog, which falls back to doOppoCad with the same adid
                // if it fails.
                if(ADIdList.isTimeShowBanner()){
                    //原生插屏广告
                    doOppoYsCad(id, finalAdid);
                }else{
                    //普通插屏广告
                    doOppoCad(id, finalAdid);
                }
            }
        });
    }

    private static void doVAd(final String id){ //视频广告
        final String finalAdid = ADIdList.getPTAdId(id);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // There is no pending guard for video. Each call replaces mRewardVideoAd, and the
                // listener reads that field, so showAd targets the ad created most recently.
                mRewardVideoAd = new RewardVideoAd(mActivity, finalAdid, new IRewardVideoAdListener() {
                    // Per-load flag set when playback ends, so an early close can be told apart
                    // from a normal one.
                    private boolean completed = false;

                    @Override
                    public void onAdSuccess() {
                        MLog.i("ysw", "VideOPPO onReady"+finalAdid);

                        // The ad is shown as soon as it is ready, with no separate show step.
                        mRewardVideoAd.showAd();//展示广告
                    }

                    @Override
                    public void onAdFailed(String s) {
                        Log.e("ysw", "VideOPPO onAdFailed" + s);
                        doAdFail(id);
                    }

                    @Override
                    public void onAdClick(long arg0) {
                        MLog.i("ysw", "VideOPPO onAdClick"+finalAdid);
                    }

                    @Override
                    public void onVideoPlayStart() {
                        MLog.i("ysw", "VideOPPO onVideoPlayStart"+finalAdid);
                    }

                    @Override
                    public void onVideoPlayComplete() {
                        MLog.i("ysw", "VideOPPO onVideoPlayComplete");
                        //播放完成，一般该方法做激励操作
                        completed = true;
                        // The reward is reported by sending the id itself, for example "55",
                        // whereas doAdFail sends "115" for these ids below 100.
                        doSuccess(id);

                    }

                    @Override
                    public void onVideoPlayError(String s) {
                        Log.e("ysw", "VideOPPO onVideoPlayError" + s);
                        doAdFail(id);
                    }

                    @Override
                    public void onVideoPlayClose(long l) {
                        MLog.i("ysw", "VideOPPO onVideoPlayClose" + l);
                        // Closing before the end is a failure; after it, the reward was already sent.
                        if (!completed)
                            doAdFail(id);
                    }

                    @Override
                    public void onLandingPageOpen() {
                        MLog.i("ysw", "VideOPPO onLandingPageOpen");
                    }

                    @Override
                    public void onLandingPageClose() {
                        MLog.i("ysw", "VideOPPO onLandingPageClose");
                    }


                    @Override
                    public void onReward(Object... objects) {

                    }
                });

                RewardVideoAdParams mRewardVideoAdParams= new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
                // Loading starts only after the listener is attached, so onAdSuccess can show the
                // ad.
                mRewardVideoAd.loadAd(mRewardVideoAdParams);
            }
        });
    }
    //******************************************************************************
    /*                            加载OPPO广告                                  */
    //******************************************************************************

    //*************************************
    /*           加载OPPO插屏广告          */
    //*************************************
    private static void doOppoCad(final String id, String adid) {
        // A new interstitial is created for each request, and its listener shows it as soon as
        // onAdReady fires.
        mInterstitialAd = new InterstitialAd(mActivity, adid);
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReady() {
                MLog.i("ysw", "interstitialAdListenerOPPO onReady"+adid+"   id"+id);
                mInterstitialAd.showAd();
            }

            @Override
            public void onAdShow() {
                MLog.i("ysw", "interstitialAdListenerOPPO onShow");
                ishaveCad = true;

            }

            @Override
            public void onAdClick() {
                MLog.i("ysw", "interstitialAdListenerOPPO onClick");

                // A click counts as success: the id is sent, the ad is destroyed and the slot is
                // freed for the next request.
                doSuccess(id);
                mInterstitialAd.destroyAd();
                ishaveCad = false;
            }

            @Override
            public void onAdFailed(String s) {
                MLog.i("ysw", "interstitialAdListenerOPPO onFailure"+s);
                ishaveCad = false;
                doAdFail(id);
            }

            @Override
            public void onAdClose() {
                MLog.i("ysw", "interstitialAdListenerOPPO onClose");
                // A close without a click goes through doAdFail. For ids above 100 that sends the
                // same id, so the game gets the same message as on a click.
                ishaveCad = false;
                doAdFail(id);
            }
        });
        mInterstitialAd.loadAd();
    }

    //*************************************
    /*          加载YSOPPO插屏广告         */
    //*************************************
    private static void doOppoYsCad(final String id, final String adid) {

        // The dialog stays hidden until the native view reports onAdShow. Its transparent
        // background leaves only the GalteToScreen content visible.
        final GalteToDialog galteToDialog=new GalteToDialog(mActivity,0);
        galteToDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Drawable mDrawable=new ColorDrawable(Color.TRANSPARENT);
        galteToDialog.getWindow().setBackgroundDrawable(mDrawable);

        GalteToScreen galteToScreen=new GalteToScreen(mActivity, id, 0, galteToDialog, new AdListener() {
            @Override
            public void onAdReady() {
                MLog.i("ysw", "interstitialAdListenerOPPOYS onAdReady");
            }

            @Override
            public void onAdShow() {
                MLog.i("ysw", "interstitialAdListenerOPPOYS onAdShow");
                galteToDialog.show();
                galteToDialog.setCancelable(false);//点击返回键不关闭，要手动关闭
                ishaveCad = true;
            }

            @Override
            public void onAdClick() {
                MLog.i("ysw", "interstitialAdListenerOPPOYS onAdClick");
                doSuccess(id);
                galteToDialog.dismiss();
                ishaveCad = false;
            }

            @Override
            public void onAdClosed() {

                MLog.i("ysw", "interstitialAdListenerOPPOYS onAdClosed");
                ishaveCad = false;
                doAdFail(id);
                // The navigation bar is hidden again once the dialog has closed.
                hideBottomUIMenu();
            }

            @Override
            public void onAdFailed() {
                MLog.i("ysw", "interstitialAdListenerOPPOYS onAdFailed");
                // The slot stays taken while falling back to the SDK interstitial, whose own
                // listener frees it on click, close or failure.
                ishaveCad = true;
                doOppoCad(id,adid);
            }
        });
        RelativeLayout.LayoutParams al = null;
        if(mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            al = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }else{
            al = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        galteToScreen.setLayoutParams(al);
        galteToDialog.setNativein(galteToScreen);//设置内容
    }

    //******************************************************************************
    /*                            加载Banner广告                                  */
    //******************************************************************************
    private static void Banner(Activity activity) {
        int pOrientation = activity.getResources().getConfiguration().orientation;
        // In portrait, the navigation bar is hidden before the hosts are placed.
        if(pOrientation == Configuration.ORIENTATION_PORTRAIT){
            hideBottomUIMenu();
        }
        // Hosts are added only when the decor view differs from the one recorded. Repeat calls on
        // the same window reuse the existing frames, which doClearBanner empties, so banners are
        // refilled rather than stacked.
        if (bannerViewLayout != activity.getWindow().getDecorView()) {
            bannerViewLayout = (FrameLayout) activity.getWindow().getDecorView();
            framelayoutTop = new FrameLayout(activity);
            // 1000 is a width in pixels for the non-portrait cases. With isNeedDBanner false, both
            // dimensions are wrap-content.
            if(isNeedDBanner){
                //定义宽高
                if(pOrientation == Configuration.ORIENTATION_LANDSCAPE){
                    paramsTop = new FrameLayout.LayoutParams(1000, FrameLayout.LayoutParams.WRAP_CONTENT);
                }else if(pOrientation == Configuration.ORIENTATION_PORTRAIT){
                    paramsTop = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                }else{
                    paramsTop = new FrameLayout.LayoutParams(1000, FrameLayout.LayoutParams.WRAP_CONTENT);
                }
            }else {
                paramsTop = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            // The top host is centred horizontally against the top edge of the decor view.
            paramsTop.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL; //定义再顶部对齐
            framelayoutTop.setLayoutParams(paramsTop);
            bannerViewLayout.addView(framelayoutTop,paramsTop);
        }
        // Same as the top host, for the bottom frame with bottom gravity.
        if (bannerViewLayout2 != activity.getWindow().getDecorView()) {
            bannerViewLayout2 = (FrameLayout) activity.getWindow().getDecorView();
            framelayoutBottom = new FrameLayout(activity);
            if(isNeedDBanner){
                //定义宽高
                if(pOrientation == Configuration.ORIENTATION_LANDSCAPE){
                    paramsBottom = new FrameLayout.LayoutParams(1000, FrameLayout.LayoutParams.WRAP_CONTENT);
                }else if(pOrientation == Configuration.ORIENTATION_PORTRAIT){
                    paramsBottom = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                }else{
                    paramsBottom = new FrameLayout.LayoutParams(1000, FrameLayout.LayoutParams.WRAP_CONTENT);
                }
            }else {
                paramsBottom = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            paramsBottom.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; //定义底部对齐
            framelayoutBottom.setLayoutParams(paramsBottom);
            bannerViewLayout2.addView(framelayoutBottom,paramsBottom);
        }
    }

    //*************************************
    /*          打开原生Banner广告       */
    //*************************************
    private static void openOppoNaBanner(final String id) {
        FrameLayout layout = null;
        FrameLayout.LayoutParams finalFrameLayoutLP = null;
        // Only id 126 selects a host, the bottom frame. 126 is the only id doAd sends down the
        // banner path.
        if(id.equals("126")){
            layout = framelayoutBottom;
            finalFrameLayoutLP = paramsBottom;
        }

        // The native banner uses the YS ad id, while the SDK fallback uses the PT id for the same
        // request id.
        final String adid = ADIdList.getYSAdId(id);
        final FrameLayout finalFrameLayout = layout;
        galteToBanner = new GalteToBanner(UnityPlayerActivity.getActivity(),mActivity, id, 0, new AdListener() {
            @Override
            public void onAdReady() {
                MLog.i("ysw", "BannerListenerOPPONA onAdReady"+adid);
                finalFrameLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShow() {
                MLog.i("ysw", "BannerListenerOPPONA onAdShow");
                finalFrameLayout.setVisibility(View.VISIBLE);
                ishavebanner = 1;

            }

            @Override
            public void onAdFailed() {
                MLog.i("ysw", "BannerListenerOPPONA onAdFailed");
                // The flag is set to 1 before falling back to the SDK banner in the same bottom
                // host. That banner's listener then sets it again on show or failure.
                ishavebanner = 1;
                openOppoBanner(id);
            }

            @Override
            public void onAdClick() {
                MLog.i("ysw", "BannerListenerOPPONA onAdClick");
                // After a click the native banner is destroyed, the host is hidden and "150" is
                // sent, the same message sent on close.
                galteToBanner.destroyAd2();
                ishavebanner = 0;
                finalFrameLayout.setVisibility(View.GONE);
                U3dPlugin.SendMessage("150");
            }

            @Override
            public void onAdClosed() {
                MLog.i("ysw", "BannerListenerOPPONA onAdClosed");
                finalFrameLayout.setVisibility(View.GONE);
                ishavebanner = 0;
                U3dPlugin.SendMessage("150");
            }
        });
        // The view is added first and then gets the host's layout params, so it uses the
        // bottom-centred gravity.
        layout.addView(galteToBanner);
        galteToBanner.setLayoutParams(finalFrameLayoutLP);
    }

    //*************************************
    /*          打开普通Banner广告       */
    //*************************************
    private static void openOppoBanner(final String id) {
        FrameLayout layout = null;
        FrameLayout.LayoutParams finalFrameLayoutLP = null;
        if(id.equals("126")){
            layout = framelayoutBottom;
            finalFrameLayoutLP = paramsBottom;
        }

        final String adId = ADIdList.getPTAdId(id);
        // The banner is created from the PT ad id, and its listener is attached before loadAd is
        // called.
        mOppoBannerAd = new BannerAd(mActivity, adId);
        final FrameLayout finalFrameLayout = layout;
        mOppoBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {
                MLog.i("ysw", "BannerListenerOPPO onAdReady"+adId);
            }

            @Override
            public void onAdClose() {
                MLog.i("ysw", "BannerListenerOPPO onAdClose");
                // Every end state of this banner (close, failure, click) sets the flag to 0 and
                // sends "150" to the game.
                finalFrameLayout.setVisibility(View.GONE);
                mOppoBannerAd.destroyAd();
                ishavebanner = 0;
                U3dPlugin.SendMessage("150");
            }

            @Override
            public void onAdShow() {
                MLog.i("ysw", "BannerListenerOPPO onAdShow");
                finalFrameLayout.setVisibility(View.VISIBLE);
                ishavebanner = 1;
            }

            @Override
            public void onAdFailed(String s) {
                MLog.i("ysw", "BannerListenerOPPO onAdFailed" + s);
                ishavebanner = 0;
                if (mOppoBannerAd != null)
                    mOppoBannerAd.destroyAd();
                U3dPlugin.SendMessage("150");
            }

            @Override
            public void onAdClick() {
                MLog.i("ysw", "BannerListenerOPPO onAdClick");
                if (mOppoBannerAd != null) {
                    mOppoBannerAd.destroyAd();
                }
                finalFrameLayout.setVisibility(View.GONE);
                ishavebanner = 0;
                U3dPlugin.SendMessage("150");
            }
        });
        // getAdView may return null. In that case nothing is added to the host, but loadAd still
        // runs.
        View adView = mOppoBannerAd.getAdView();
        if (adView != null)
            layout.addView(adView, finalFrameLayoutLP);
        mOppoBannerAd.loadAd();
    }

    //******************************************************************************
    /*                            加载OPPO广告成功/失败标记                                  */
    //******************************************************************************
    static void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // For API 12 to 18 only the navigation bar is hidden. Below 12 nothing is changed.
            // This reads mActivity, so doAd must have run first.
            View v = mActivity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = mActivity.getWindow().getDecorView();
            // IMMERSIVE_STICKY keeps the bars hidden: a swipe shows them only briefly before they
            // hide again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Acts only while a banner is marked present, and is throttled by isNeedRefreshBanner. The
     * teardown is posted to the UI thread, so ishavebanner stays 1 until that runnable runs.
     * Returns false when throttled: the present banner stays and no new one may be loaded.
     */
    private static boolean doClearBanner(final String id){
        if (ishavebanner == 1) {
            if (!isNeedRefreshBanner(id)) {
                MLog.i("ysw", "BannerListener banner刷新时间未超过两秒");
                return false;
            }
            // The SDK banner is destroyed even when the banner shown was native. The native view
            // is removed with the hosts' children below.
            if (mOppoBannerAd != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mOppoBannerAd.destroyAd();
                    }
                });
            }
            //清除布局
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (framelayoutTop != null){
                        framelayoutTop.removeAllViews();
                        // The flag is cleared inside the runnable, so it changes only once the UI
                        // thread has removed the views.
                        ishavebanner = 0;
                    }
                    if (framelayoutBottom != null){
                        framelayoutBottom.removeAllViews();
                        ishavebanner = 0;
                    }
                }
            });
        }
        return true;
    }

    //******************************************************************************
    /*                      判断是否需要刷新banner广告位                    */
    //******************************************************************************
    private static boolean isNeedRefreshBanner(String id){

        long dateNowlong = System.currentTimeMillis();
        // The preference file stores, for each banner id, the time in milliseconds of its last
        // allowed refresh.
        SharedPreferences sharePreferencesGet = mActivity.getSharedPreferences("idBannertable", Activity.MODE_PRIVATE);
        SharedPreferences.Editor ed = sharePreferencesGet.edit();//获取编辑器
        // A missing key defaults to now, which gives a gap of 0. This makes the contains check
        // below the step that lets a first refresh through.
        long startDate = sharePreferencesGet.getLong(id, dateNowlong);
        int gapCount = getGapCount(startDate, dateNowlong);
        // More than 3 whole seconds is required: 4000 ms gives 4 and refreshes, while 3999 ms
        // gives 3 and keeps the banner. A negative gap, from a clock set back, also keeps it.
        if(gapCount>3){
            ed.putLong(id, dateNowlong);
            // commit writes synchronously, so the new time is stored before the banner is rebuilt.
            ed.commit();//提交修改
            return true;
        }else  if(!sharePreferencesGet.contains(id)){
            ed.putLong(id, dateNowlong);
            ed.commit();//提交修改
            return true;
        }else{
            return false;
        }
    }

    /**
     * 时间转换
     */
    private static int getGapCount(long startDate, long endDate) {
        MLog.i("ysw", "ChannelTooldoadstartDate" + startDate +"   endDate"+endDate + "     id");
        // The gap is whole seconds, truncated: 2999 ms gives 2.
        return (int) ((endDate - startDate) / 1000);
    }

    private static void doAdFail(final String id) {
        MLog.e("xybAdFail", " id = " + id);
        // Integer.parseInt throws on a non-numeric id. For example, id 132 sends "132" and id 55
        // sends "115".
        int i = Integer.parseInt(id);
        if (i >= 100) {
            //固定广告
            U3dPlugin.SendMessage(id);
            MLog.e("xybAdFail", " msg = " + id);
        } else {
            //非固定广告
            U3dPlugin.SendMessage("115");
            MLog.e("xybAdFail", " msg = " + "115");
        }
    }

    private static void doCancel(String id) {
        // Same split as doAdFail, but ids below 100 send "102" instead of "115".
        int i = Integer.parseInt(id);
        if (i >= 100) {
            //固定广告
            U3dPlugin.SendMessage(id);
        } else {
            //非固定广告
            U3dPlugin.SendMessage("102");
        }
    }

    private static void doSuccess(String id) {
        MLog.e("xybAdSuccess", " id = " + id);
        // Every success sends the raw id, whatever its range.
        U3dPlugin.SendMessage(id);
    }

    //******************************************************************************
    /*                      恢复回到前台的时候要拉开屏广告                    */
    //******************************************************************************
    public static void doResumeKaiPing(Activity activity) {
        // The same flag that chooses native banners chooses the native splash activity. Both
        // activities receive KaiPingID "132".
        if(ADIdList.isTimeShowBanner()){
            Intent intent = new Intent(activity,OppoNativeAdActivity.class);
            intent.putExtra("KaiPingID", "132");
            activity.startActivity(intent);
        }else{
            Intent intent = new Intent(activity,OppoSplashActivity.class);
            intent.putExtra("KaiPingID", "132");
            activity.startActivity(intent);
        }
    }
}
