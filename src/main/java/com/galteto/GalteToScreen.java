/*
 * Builds a view tree with two hidden sections, an app-style block (background, icon, title,
 * description, logo) and a website-style block (poster and logo), then at once chooses an ad id
 * and requests one native ad with itself as the SDK listener. On success the first returned ad
 * data is kept, onAdReady is reported, and showAD checks that data, fills and reveals the website
 * block, and reports the impression and clicks to both the ad data object and the AdListener. An
 * SDK failure or error, an empty result, and null or invalid data all end in
 * adListener.onAdFailed. getAdId must run before loadAD, because the request uses the adId it
 * sets.
 */
package com.galteto;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.mobad.api.ad.NativeAd;
import com.oppo.mobad.api.listener.INativeAdListener;
import com.oppo.mobad.api.params.INativeAdData;
import com.oppo.mobad.api.params.INativeAdFile;
import com.oppo.mobad.api.params.NativeAdError;
import com.util.sp.MLog;

import java.util.List;

/**
 * View that requests one native ad from its constructor and shows it in the website layout. All
 * results go to this screen's adListener.
 */
public class GalteToScreen extends RelativeLayout
        implements INativeAdListener {
    /**
     * Fixed view ids; the text column's RIGHT_OF rule refers to ID_APP_ICON_View and the website
     * logo's alignment rules refer to ID_WEBSITE_IMG_POSTER, so these must stay distinct within
     * this layout.
     */
    static final int ID_APP_LAYOUT       = 17192192;
    static final int ID_APP_BG          = 17192193;
    static final int ID_APP_ICON_View = 17192195;
    static final int ID_APP_TITLE_View =17192197;
    /**
     * The ids are consecutive: DESC is 17192198 and AD_Logo is 17192199.
     */
    static final int ID_APP_DESC_View =ID_APP_TITLE_View+1;
    static final int ID_APP_AD_Logo = ID_APP_DESC_View+1;
    static final int ID_APP_linear = 17191936;


    /**
     * The website ids chain from this base: the poster is 17192449 and the website logo 17192450.
     */
    static final int ID_WEBSITE_AD_LAYOUT = 17192448;
    static final int ID_WEBSITE_IMG_POSTER = ID_WEBSITE_AD_LAYOUT+1;
    static final int ID_WEBSITE_AD_LOGO =ID_WEBSITE_IMG_POSTER+1;



    private RelativeLayout app_relative;
    private RelativeLayout web_relative;

    /**
     * The NatImageView fields get their pictures as URLs through setImageURL in showAD, not as
     * bitmaps.
     */
    private NatImageView  website_ad_logo;

    private NatImageView  img_poster;
    private TextView app_title_view;
    private TextView app_desc_view;
    private NatImageView  icon_view;
    private NatImageView  bg_view;

    private NatImageView  ad_logo;

    /**
     * Replaced by a new NativeAd each time loadAD is called.
     */
    private NativeAd mNativeAd;

    private ViewGroup mAppDownloadAdView;//app下载广告
    private ViewGroup mWebSiteAdView;//网页广告视图

    private String id="";//融合IDLIST的ID
    private String adId="";//真正请求的ID

    private int location;

    private INativeAdData mINativeAdData;//广告数据对象
    private Activity myActivity;

    private GalteToDialog nativeDialog;
    /**
     * This screen's own listener. Its dialog's close button reports to it as well.
     */
    public AdListener adListener;
    private String columnId="0";

    /**
     * Does all layout work and then starts the ad request, so the listener must be non-null before
     * construction ends: every result, good or bad, is sent to it.
     */
    public GalteToScreen(Activity activity, String id, int location, GalteToDialog nativeDialog, AdListener listener, AttributeSet attrs) {
       super(activity, attrs);
        myActivity = activity;
        adListener=listener;
        this.id=id;
        this.location=location;
        this.nativeDialog = nativeDialog;

        // Vertical root holding the app block first and the website block below it.
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setId(ID_APP_linear);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(RelativeLayout.CENTER_IN_PARENT);
        linearLayout.setLayoutParams(layoutparams);

        // App-style block: white, hidden with GONE, so it takes no space until made visible.
        app_relative =new RelativeLayout(activity);
        RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        app_relative.setId(ID_APP_LAYOUT);
        app_relative.setBackgroundColor(Color.WHITE);
        app_relative.setVisibility(View.GONE);
        app_relative.setLayoutParams(layoutParams);

        linearLayout.addView(app_relative);

        // Website block fills the width but only wraps its content in height.
        RelativeLayout.LayoutParams webLayoutParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Uses the same LayoutParams object as app_relative, so the background fills the app
        // block; editing that object changes both views.
        bg_view=new NatImageView(activity);
        bg_view.setId(ID_APP_BG);
        bg_view.setScaleType(ImageView.ScaleType.FIT_XY);
        bg_view.setLayoutParams(layoutParams);
        app_relative.addView(bg_view);

        // Icon is 46 dp square, with a 20-pixel left margin, pinned to the left and centred
        // vertically.
        icon_view=new NatImageView(activity);
        icon_view.setId(ID_APP_ICON_View);
        RelativeLayout.LayoutParams iconLayoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconLayoutParams.height=DensityUtil.dip2px(activity,46);
        iconLayoutParams.width=DensityUtil.dip2px(activity,46);
        iconLayoutParams.setMargins(20,0,0,0);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        icon_view.setLayoutParams(iconLayoutParams);
        app_relative.addView(icon_view);

        // Text column placed to the right of the icon by id, which is why the icon needs
        // ID_APP_ICON_View set before this rule is used.
        LinearLayout appc=new LinearLayout(activity);
        RelativeLayout.LayoutParams layoutCParams= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutCParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutCParams.addRule(RelativeLayout.RIGHT_OF,ID_APP_ICON_View);
        layoutCParams.setMargins(10,0,10,0);
        appc.setLayoutParams(layoutCParams);
        appc.setOrientation(LinearLayout.VERTICAL);
        app_relative.addView(appc);

        app_title_view=new TextView(activity);
        app_title_view.setId(ID_APP_TITLE_View);
        RelativeLayout.LayoutParams titleLayoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        app_title_view.setLayoutParams(titleLayoutParams);
        app_title_view.setMaxLines(1);
        app_title_view.setEllipsize(TextUtils.TruncateAt.END);
        app_title_view.setTextColor(Color.rgb(51, 51, 51));
        app_title_view.setTextSize(18);
        appc.addView(app_title_view);

        app_desc_view =new TextView(activity);
        app_desc_view.setId(ID_APP_DESC_View);
        RelativeLayout.LayoutParams descLayoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        descLayoutParams.setMargins(0,3,0,0);
        app_desc_view.setLayoutParams(descLayoutParams);
        app_desc_view.setMaxLines(1);
        app_desc_view.setEllipsize(TextUtils.TruncateAt.END);
        app_desc_view.setTextColor(Color.rgb(102, 102, 102));
        app_desc_view.setTextSize(13);
        appc.addView(app_desc_view);

        // Ad logo pinned to the bottom-right corner of the app block.
        ad_logo =new NatImageView(activity);
        ad_logo.setId(ID_APP_AD_Logo);
        RelativeLayout.LayoutParams adLogoLayoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        adLogoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adLogoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ad_logo.setLayoutParams(adLogoLayoutParams);

        app_relative.addView(ad_logo);


        // Website block, hidden with GONE, with a 300-pixel minimum height so it keeps some size
        // even before a poster loads.
        web_relative=new RelativeLayout(activity);
        web_relative.setGravity(RelativeLayout.CENTER_HORIZONTAL);
        web_relative.setMinimumHeight(300);
        web_relative.setId(ID_WEBSITE_AD_LAYOUT);
        web_relative.setLayoutParams(webLayoutParams);
        web_relative.setVisibility(View.GONE);
        linearLayout.addView(web_relative);

        // Poster fills the website block inside 10-pixel margins, never shorter than 180 pixels,
        // and is stretched to fit with FIT_XY.
        img_poster=new NatImageView(activity);
        img_poster.setId(ID_WEBSITE_IMG_POSTER);
        RelativeLayout.LayoutParams posterLayoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        posterLayoutParams.setMargins(10,10,10,10);
        img_poster.setLayoutParams(posterLayoutParams);
        img_poster.setMinimumHeight(180);
        img_poster.setScaleType(ImageView.ScaleType.FIT_XY);
        web_relative.addView(img_poster);

        // Logo aligned to the poster's bottom and right edges, so it sits in the poster's
        // bottom-right corner.
        website_ad_logo=new NatImageView(activity);
        website_ad_logo.setId(ID_WEBSITE_AD_LOGO);
        RelativeLayout.LayoutParams websiteLogoLayoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        websiteLogoLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,ID_WEBSITE_IMG_POSTER);
        websiteLogoLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT,ID_WEBSITE_IMG_POSTER);
        website_ad_logo.setLayoutParams(websiteLogoLayoutParams);
        web_relative.addView(website_ad_logo);

        addView(linearLayout);


        // Aliases used by showAD; they point at the same two blocks built above.
        mAppDownloadAdView = app_relative;
        mWebSiteAdView = web_relative;


        // Order matters: loadAD passes adId to NativeAd, so the id has to be mapped first.
        getAdId();//选择广告ID
        loadAD();//请求广告

    }
    /**
     * Convenience form for code-built views, passing null attributes to the main constructor.
     */
    public GalteToScreen(Activity activity, String id, int location, GalteToDialog nativeDialog, AdListener listener) {
        this(activity, id, location, nativeDialog,listener, null);
    }

    //请求广告数据
    public void loadAD() {
        // This screen is the listener, so results come back to onAdSuccess, onAdFailed or
        // onAdError below.
        mNativeAd = new NativeAd(myActivity,adId,this);
        if (mNativeAd!=null){
            mNativeAd.loadAd();
        }

    }

    //广告ID的选择
    public void getAdId() {
        // Maps the id given to the constructor to the id that is actually requested.
        adId = ADIdList.getYSAdId(id);
    }

    //开始展示对应的广告样式
    private void showAD() {
      // Null or invalid data is reported as a failure, so the listener hears onAdFailed.
      if (mINativeAdData == null || !mINativeAdData.isAdValid()) {
        adListener.onAdFailed();
        return;
      }
        //返回成功
        showListener();
            // Only the website block is revealed here; the app block stays GONE.
            mWebSiteAdView.setVisibility(View.VISIBLE);
            // On a click the ad data is told first, then the AdListener gets onAdClick.
            mWebSiteAdView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mINativeAdData.onAdClick(view);
                    onClickListener();
                }
            });
            // Only the first image is used: with three image files, index 0 becomes the poster; a
            // null or empty list leaves the poster blank.
            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size()>0) {
                INativeAdFile nativeAdFile = mINativeAdData.getImgFiles().get(0);
                img_poster.setImageURL(nativeAdFile.getUrl() );
            }

            // The same logo URL goes to both the app-block logo and the website logo.
            if (mINativeAdData.getLogoFile() != null) {
                        ad_logo.setImageURL(mINativeAdData.getLogoFile().getUrl() );
                        website_ad_logo.setImageURL(mINativeAdData.getLogoFile().getUrl() );
            }
            // The impression is reported for the website block after it has been made visible and
            // its images set.
            mINativeAdData.onAdShow(mWebSiteAdView);

    }

    /**
     * The small wrappers below forward one event each to adListener.
     */
    public void showListener() {
        adListener.onAdShow();
    }
    public void onClickListener() {
        adListener.onAdClick();
    }
    public void onReadyListener() {
        adListener.onAdReady();
    }
    @Override
    public void onAdSuccess(List<INativeAdData> list) {
        // Only the first ad is used. onAdReady fires before showAD, so a listener sees ready then
        // show, or ready then failed when the data is invalid; a null or empty list gives only
        // failed.
        if (list!=null&&list.size()>0){
            mINativeAdData= list.get(0);
            onReadyListener();
            showAD();
        }else {
            adListener.onAdFailed();
        }

    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        // The SDK's message and code are logged, but the AdListener gets only onAdFailed with no
        // detail.
        MLog.i("ysw","interstitialAdListenerOPPOYS onAdFailed"+nativeAdError.getMsg()+nativeAdError.getCode());
        adListener.onAdFailed();
    }

    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
        // Handled the same way as onAdFailed; the ad data passed in is not stored, so
        // mINativeAdData keeps any earlier value.
        MLog.i("ysw","interstitialAdListenerOPPOYS onAdFailed"+nativeAdError.getMsg()+nativeAdError.getCode());
        adListener.onAdFailed();
    }
}
