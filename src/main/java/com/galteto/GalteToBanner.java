/*
 * Builds a self-contained native ad banner view, loads one ad from the native ad SDK into it, and
 * forwards the outcome to an AdListener. The constructor measures the screen once into static
 * fields shared by every instance. It then lays out a container holding an icon, title,
 * description, action button, logo and close image, resolves the ad ID, hides the container and
 * starts a load. The SDK calls back onAdSuccess or onAdFailed on this object, and success passes
 * the first ad to showAd, which fills the views, wires clicks and reports the impression.
 * destroyAd and destroyAd2 both hide the container, but only destroyAd reports onAdClosed.
 */
package com.galteto;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.oppo.mobad.api.ad.NativeAd;
import com.oppo.mobad.api.listener.INativeAdListener;
import com.oppo.mobad.api.params.INativeAdData;
import com.oppo.mobad.api.params.INativeAdFile;
import com.oppo.mobad.api.params.NativeAdError;
import com.util.sp.MLog;

import java.util.List;

/**
 * The view itself is the listener handed to NativeAd, so load results arrive on its own
 * onAdSuccess, onAdFailed and onAdError methods.
 */
public class GalteToBanner extends RelativeLayout implements INativeAdListener {

	/**
	 * Static, so the first instance measures the screen and later ones reuse the values; getScreen
	 * runs again only while both are still 0.
	 */
	private static int screenWidth = 0;// 屏幕宽度
	private static int screenHeight = 0;// 屏幕高度
	private Context mContext;

	/**
	 * Inner container holding every ad view; it is the view that is shown, hidden, clicked and
	 * passed to onAdShow.
	 */
	private ViewGroup mNativeBanner;

	/**
	 * Caller's key; getAdId maps it to adId through ADIdList.getYSAdId before NativeAd is created.
	 */
	private String id = "";
	private String adId = "";
	private String columnId = "0";// 栏目ID

	private AQuery mAQuery;
	private Activity mActivity;
	// UI 组件
	private TextView action_bn;
	private NatImageView logo_iv;
	private NatImageView img_iv;
	private TextView desc_tv;
	private TextView title_tv;
	private ImageView close_iv;
	private int location;
	private AdListener adListener;
	// UI 组件 ID
	static final int ID_NATIVE_AD_Banner = 35017984;
	static final int ID_OPPO_ICON_IV = 35017985;
	static final int ID_OPPO_CLOSE_IV = 35017988;
	static final int ID_OPPO_BLOGO_IV = 35017987;
	static final int ID_OPPO_BDESC_TV = 35017987;
	static final int ID_OPPO_TITLE_TV = 35017986;

	// OPPO
	private NativeAd mNativeAd;
	/**
	 * First ad from the latest successful load; it is null until onAdSuccess, and showAd refuses
	 * to show while it is null or invalid.
	 */
	private INativeAdData mINativeAdData;

	/**
	 * Convenience constructor without XML attributes; it delegates to the full constructor, which
	 * also starts loading.
	 */
	public GalteToBanner(Context context, Activity activity, String id, int location, AdListener adListener) {
		this(context, activity, null, id, location, adListener);
	}

	/**
	 * 广告类
	 */
	@SuppressWarnings("deprecation")
	public GalteToBanner(Context context, Activity activity, AttributeSet attrs, String id, int location,
			AdListener adListener) {
		super(context, attrs, 0);

		this.mContext = context;
		this.mActivity = activity;
		// mActivity must be assigned before this check, because getScreen reads its WindowManager.
		if (screenHeight == 0 && screenWidth == 0) {
			getScreen();
		}
		this.id = id;
		this.location = location;
		this.adListener = adListener;
		// 按钮的背景drawable

		GradientDrawable gd = new GradientDrawable();// 创建drawable
		gd.setShape(GradientDrawable.RECTANGLE);

		gd.setCornerRadius(8);
		gd.setColor(Color.rgb(225, 26, 26));

		// 此布局按屏幕尺寸设置横幅大小
		RelativeLayout rl_full = new RelativeLayout(mContext);
		LayoutParams rl_layoutPar = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Portrait gets a tenth of the height, otherwise a seventh. For example, 1080x2340 gives
		// 1080x234, while 2340x1080 gives 2340x154 (1080/7 truncated). A square screen falls into
		// the second branch.
		if (screenHeight > screenWidth) {
			rl_layoutPar.height = screenHeight / 10;
			rl_layoutPar.width = screenWidth;
		} else {
			rl_layoutPar.width = screenWidth;
			rl_layoutPar.height = screenHeight / 7;
		}
		rl_full.setLayoutParams(rl_layoutPar);

		// 广告容器
		mNativeBanner = new RelativeLayout(mContext);
		mNativeBanner.setId(ID_NATIVE_AD_Banner);
		RelativeLayout.LayoutParams mNativeBanner_LayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mNativeBanner.setBackgroundColor(Color.rgb(255, 240, 245));
		mNativeBanner.setLayoutParams(mNativeBanner_LayoutParams);

		rl_full.addView(mNativeBanner);

		// 设置 ICON
		img_iv = new NatImageView(mContext);
		img_iv.setId(ID_OPPO_ICON_IV);

		// 设置 ICON 布局
		RelativeLayout.LayoutParams icon_LayoutParams = new RelativeLayout.LayoutParams(43, 43);
		// The 43x43 passed to the constructor is overwritten here by DensityUtil.dip2px values,
		// while the left margin of 50 stays in raw pixels.
		icon_LayoutParams.width = DensityUtil.dip2px(mContext, 43);
		icon_LayoutParams.height = DensityUtil.dip2px(mContext, 43);
		icon_LayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		icon_LayoutParams.setMargins(50, 0, 0, 0);
		img_iv.setLayoutParams(icon_LayoutParams);
		img_iv.setScaleType(ImageView.ScaleType.FIT_XY);

		mNativeBanner.addView(img_iv);

		// 设置关闭按钮
		close_iv = new ImageView(mContext);
		close_iv.setId(ID_OPPO_CLOSE_IV);
		// 设置关闭按钮布局
		RelativeLayout.LayoutParams close_LayoutParams = new RelativeLayout.LayoutParams(16, 16);
		close_LayoutParams.setMargins(0, 5, 25, 0);
		close_LayoutParams.height = DensityUtil.dip2px(mContext, 16);
		close_LayoutParams.width = DensityUtil.dip2px(mContext, 16);
		close_LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		close_iv.setLayoutParams(close_LayoutParams);
		close_iv.setScaleType(ImageView.ScaleType.FIT_XY);
		// The close image comes from embedded Base64 bytes decoded with default flags into a
		// bitmap, so no drawable resource is needed.
		byte[] decoded = Base64.decode(
				"iVBORw0KGgoAAAANSUhEUgAAACkAAAAjCAYAAAAJ+yOQAAAACXBIWXMAAA7EAAAOxAGVKw4bAAAGymlUWHRYTUw6Y29tLmFkb2JlLnhtcAAAAAAAPD94cGFja2V0IGJlZ2luPSLvu78iIGlkPSJXNU0wTXBDZWhpSHpyZVN6TlRjemtjOWQiPz4gPHg6eG1wbWV0YSB4bWxuczp4PSJhZG9iZTpuczptZXRhLyIgeDp4bXB0az0iQWRvYmUgWE1QIENvcmUgNS42LWMxNDIgNzkuMTYwOTI0LCAyMDE3LzA3LzEzLTAxOjA2OjM5ICAgICAgICAiPiA8cmRmOlJERiB4bWxuczpyZGY9Imh0dHA6Ly93d3cudzMub3JnLzE5OTkvMDIvMjItcmRmLXN5bnRheC1ucyMiPiA8cmRmOkRlc2NyaXB0aW9uIHJkZjphYm91dD0iIiB4bWxuczp4bXA9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC8iIHhtbG5zOnhtcE1NPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvbW0vIiB4bWxuczpzdEV2dD0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL3NUeXBlL1Jlc291cmNlRXZlbnQjIiB4bWxuczpwaG90b3Nob3A9Imh0dHA6Ly9ucy5hZG9iZS5jb20vcGhvdG9zaG9wLzEuMC8iIHhtbG5zOmRjPSJodHRwOi8vcHVybC5vcmcvZGMvZWxlbWVudHMvMS4xLyIgeG1wOkNyZWF0b3JUb29sPSJBZG9iZSBQaG90b3Nob3AgQ0MgMjAxOCAoV2luZG93cykiIHhtcDpDcmVhdGVEYXRlPSIyMDE5LTAzLTExVDE3OjE5OjQ0KzA4OjAwIiB4bXA6TWV0YWRhdGFEYXRlPSIyMDE5LTA2LTIwVDEwOjQ2OjE0KzA4OjAwIiB4bXA6TW9kaWZ5RGF0ZT0iMjAxOS0wNi0yMFQxMDo0NjoxNCswODowMCIgeG1wTU06SW5zdGFuY2VJRD0ieG1wLmlpZDozMzVmMzFmNS0zYzY4LTA3NDMtODk4Ny01YzU1ZjZjNzYyZTYiIHhtcE1NOkRvY3VtZW50SUQ9ImFkb2JlOmRvY2lkOnBob3Rvc2hvcDo5OTUyNGZhNS0xNDhiLWI5NGItYTg5NC1kMWJlYTRiNWFiMjgiIHhtcE1NOk9yaWdpbmFsRG9jdW1lbnRJRD0ieG1wLmRpZDo2MWZhNDllMC0yY2ZjLTYwNDQtOWI2ZC1jYTFhNWJlZWVmOWYiIHBob3Rvc2hvcDpDb2xvck1vZGU9IjMiIHBob3Rvc2hvcDpJQ0NQcm9maWxlPSJzUkdCIElFQzYxOTY2LTIuMSIgZGM6Zm9ybWF0PSJpbWFnZS9wbmciPiA8eG1wTU06SGlzdG9yeT4gPHJkZjpTZXE+IDxyZGY6bGkgc3RFdnQ6YWN0aW9uPSJjcmVhdGVkIiBzdEV2dDppbnN0YW5jZUlEPSJ4bXAuaWlkOjYxZmE0OWUwLTJjZmMtNjA0NC05YjZkLWNhMWE1YmVlZWY5ZiIgc3RFdnQ6d2hlbj0iMjAxOS0wMy0xMVQxNzoxOTo0NCswODowMCIgc3RFdnQ6c29mdHdhcmVBZ2VudD0iQWRvYmUgUGhvdG9zaG9wIENDIDIwMTggKFdpbmRvd3MpIi8+IDxyZGY6bGkgc3RFdnQ6YWN0aW9uPSJzYXZlZCIgc3RFdnQ6aW5zdGFuY2VJRD0ieG1wLmlpZDpmMGM1Y2MwOS1iYWZmLWQ5NDUtOWIzYi0wZjM1NDg3NzI3MDciIHN0RXZ0OndoZW49IjIwMTktMDMtMTFUMTc6MTk6NDQrMDg6MDAiIHN0RXZ0OnNvZnR3YXJlQWdlbnQ9IkFkb2JlIFBob3Rvc2hvcCBDQyAyMDE4IChXaW5kb3dzKSIgc3RFdnQ6Y2hhbmdlZD0iLyIvPiA8cmRmOmxpIHN0RXZ0OmFjdGlvbj0ic2F2ZWQiIHN0RXZ0Omluc3RhbmNlSUQ9InhtcC5paWQ6MzM1ZjMxZjUtM2M2OC0wNzQzLTg5ODctNWM1NWY2Yzc2MmU2IiBzdEV2dDp3aGVuPSIyMDE5LTA2LTIwVDEwOjQ2OjE0KzA4OjAwIiBzdEV2dDpzb2Z0d2FyZUFnZW50PSJBZG9iZSBQaG90b3Nob3AgQ0MgMjAxOCAoV2luZG93cykiIHN0RXZ0OmNoYW5nZWQ9Ii8iLz4gPC9yZGY6U2VxPiA8L3htcE1NOkhpc3Rvcnk+IDwvcmRmOkRlc2NyaXB0aW9uPiA8L3JkZjpSREY+IDwveDp4bXBtZXRhPiA8P3hwYWNrZXQgZW5kPSJyIj8+mNBqCQAAAzxJREFUWIXt2DFME1EYB/D/u3tQQkgwpdzR58iiJrjhwOBgggywOJDo5uZGYlgMi4kmLpKI4AAmjEyO1MGYsBs2FyYTFq8hlKOX86VX2/oc2oPr8d7dvZNETfiSDtf39frru/fa/5UIIfCvl/G3AVnqCnlZReNPLC0tgTH2HMCIpP+b4zibed6IMTYL4L5ieNVxnKP19fVsSADTJycnI8Vi8RYhxIyNTZXLZatarb7IAVyWjfm+/933/ZsAjlSvl13uhWazOVWr1UzZzieEzExMTLzUAM6ogJ7nwff96wCeASjrICsA0Gq1UKvVIIMahjFt2/ZKBuAkAGkf5xyc8/DwDYCqDnIfwIcQWq/XpS80TfOuZVkPU4BrkCypIAjgeV54+BHAJ9V5VEgA2A6hjUYjesK+opQ+7q03FXBABnRdNwrcSAImIfugnHMlFMByFMoYGxFCvM4A3AOwkwYE5Ls7Dh0GMB+un9HRURWUA/gqhHhPCBmON7TbbZyenkaBuwDceF8eJHB+OeY55ygUChgaGpL1rQgh6oSQogx4fHwcbsIQeJAFCGT/xdlAd/3AdV0EQSDroYSQUgoQukAdZAjdS4H2VafTiQPf6QJ1kUB3Fs6grVZL2SiEgOu6cWBFFwhkW5PRis7CvU6ng4GBC5sYQHcW2+12eJgbCORLQQcAdsfGxuqKDQQAoJRifHwchmHs/AkQyBnVSqXSnUKhcC2tj1IK27bn8rxHtLSRjLHZwcHBR7IxRSApWZa1pk87Ly1kUuTyPE8ZSCilN3SSU7wyIxljt5OAnPPU5JQXmgnZCwyvZGNBEEQjVyrUsqynl45Mi1yxRJMa8Silc7ZtP9BBJn5PakSuPfRHrsVGowHDMKSBxDTNJ4yxH47jfM6CVM5kUuRqNptx4G5kOFfE00b2gMrIJQHGf4+30QsknHP4vp8EncyFFEJsZohcXxTAsM6Sk+/7SYHkLWPMTkLK1uRCtVq9ELkkVUkAhnWWRSOzLzMsoDv70pLe0qbp0A0M+xn6AGALveSUUIvIcUt7qOg/hH6i+YlIxJNUA92NpryllV3uSu8h+wC/NHDROug9VvOck1z9P3lJ9V8gfwO4BYz7y2rTpwAAAABJRU5ErkJggg==",
				0);

		close_iv.setImageBitmap(BitmapFactory.decodeByteArray(decoded, 0, decoded.length));
		mNativeBanner.addView(close_iv);

		// 设置TITLE 父布局
		title_tv = new TextView(mContext);
		title_tv.setId(ID_OPPO_TITLE_TV);

		RelativeLayout.LayoutParams title_LayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		title_LayoutParams.setMargins(60, 14, 0, 0);
		// The title is placed right of the icon by ID, and the 60-pixel left margin sets the gap
		// between them.
		title_LayoutParams.addRule(RelativeLayout.RIGHT_OF, ID_OPPO_ICON_IV);
		title_tv.setMaxEms(9);// 设置最多显示的文本的字符数
		title_tv.setEllipsize(TextUtils.TruncateAt.END);// 设置文字超出布局使以...结尾
		title_tv.setGravity(Gravity.CENTER);// 设置文字居中
		title_tv.setSingleLine(true);
		title_tv.setTextColor(Color.rgb(47, 47, 47));
		title_tv.setTextSize(14);
		title_tv.setLayoutParams(title_LayoutParams);
		mNativeBanner.addView(title_tv);

		// 设置Desc 父布局
		desc_tv = new TextView(mContext);
		desc_tv.setId(ID_OPPO_BDESC_TV);

		RelativeLayout.LayoutParams desc_LayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Stacks under the title with the same icon offset, so title and description share a left
		// edge.
		desc_LayoutParams.addRule(RelativeLayout.BELOW, ID_OPPO_TITLE_TV);
		desc_LayoutParams.setMargins(60, 0, 0, 0);
		desc_LayoutParams.addRule(RelativeLayout.RIGHT_OF, ID_OPPO_ICON_IV);

		desc_tv.setMaxEms(13);// 设置最多显示的文本的字符数
		desc_tv.setEllipsize(TextUtils.TruncateAt.END);// 设置文字超出布局使以...结尾
		desc_tv.setGravity(Gravity.CENTER);// 设置文字居中
		desc_tv.setSingleLine(true);
		desc_tv.setLayoutParams(desc_LayoutParams);
		desc_tv.setTextColor(Color.rgb(143, 143, 143));
		desc_tv.setTextSize(12);
		mNativeBanner.addView(desc_tv);

		// 设置按钮父布局
		action_bn = new TextView(mContext);
		// The constructor's 67x21 is replaced by dip2px values; the button is right-aligned and
		// vertically centred, so it sits below the top-right close image.
		RelativeLayout.LayoutParams action_LayoutParams = new RelativeLayout.LayoutParams(67, 21);
		action_LayoutParams.width = DensityUtil.dip2px(mContext, 67);
		action_LayoutParams.height = DensityUtil.dip2px(mContext, 21);
		action_LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		action_LayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		action_LayoutParams.setMargins(0, 0, 27, 0);
		// Uses the rounded red GradientDrawable built at the start of the constructor;
		// setBackgroundDrawable is the deprecated call the SuppressWarnings covers.
		action_bn.setBackgroundDrawable(gd);
		action_bn.setTextColor(Color.BLACK);
		action_bn.setTextSize(10);
		action_bn.setGravity(Gravity.CENTER);
		action_bn.setLayoutParams(action_LayoutParams);
		mNativeBanner.addView(action_bn);

		// 设置LOGO Layout
		logo_iv = new NatImageView(mContext);
		logo_iv.setId(ID_OPPO_BLOGO_IV);
		RelativeLayout.LayoutParams logo_LayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		logo_iv.setLayoutParams(logo_LayoutParams);
		// Pins the logo to the container's bottom-right corner.
		logo_LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		logo_LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mNativeBanner.addView(logo_iv);

		// The screen-sized wrapper is this view's only child and fixes the banner's height.
		this.addView(rl_full);

		// Order matters: adId must be resolved before initData builds NativeAd with it, and the
		// container is hidden before a load can call back.
		getAdId();
		initView();
		initData();
	}

	/**
	 * Fills the static screen fields. On any exception they stay 0, so this banner's wrapper gets
	 * zero size and the next construction tries again.
	 */
	public void getScreen() {
		try {
			DisplayMetrics dm = new DisplayMetrics();
			Display display = mActivity.getWindowManager().getDefaultDisplay();
			// getRealMetrics exists only from API 17 and reports the full display size; older
			// devices fall back to getMetrics, which excludes system decoration areas.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
				display.getMetrics(dm);
			} else {
				display.getRealMetrics(dm);
			}
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取广告ID
	 */
	public void getAdId() {

		adId = ADIdList.getYSAdId(id);
	}

	/**
	 * 初始化
	 */
	private void initView() {
		mNativeBanner.setVisibility(View.GONE);
	}

	/**
	 * 初始化广告数据
	 */
	private void initData() {

		// Passes this view as the listener, so results return to onAdSuccess or onAdFailed.
		mNativeAd = new NativeAd(mContext, adId, this);

		loadAd();
	}

	/**
	 * 加载广告，重试加载调用这个方法
	 */
	public void loadAd() {

		// Public so callers can retry a load; the null check guards a call made before initData
		// has created the NativeAd.
		if (mNativeAd != null) {
			mNativeAd.loadAd();
		}
	}

	/**
	 * 展示广告
	 */
	public void showAd() {
		// 未收到有效广告数据时不展示
		if (mINativeAdData == null || !mINativeAdData.isAdValid()) {
			// In this case the container stays hidden and no click handlers are attached.
			adListener.onAdFailed();
			return;
		}

		mNativeBanner.setVisibility(View.VISIBLE);
		// 点击广告时上报点击并回调
		mNativeBanner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Reports the click to the SDK first, then notifies the caller through onAdClick.
				mINativeAdData.onAdClick(view);
				onClickListener();
			}
		});

		// 设置图标
		if (null != mINativeAdData.getIconFiles() && mINativeAdData.getIconFiles().size() > 0) {
			// Only the first icon is used, and any later entries are ignored.
			INativeAdFile iconFile = mINativeAdData.getIconFiles().get(0);
			Log.e("zxl", "img_iv:" + mINativeAdData.getIconFiles());
			img_iv.setImageURL(iconFile.getUrl());
		}

		// 设置Logo
		if (null != mINativeAdData.getLogoFile()) {
			logo_iv.setImageURL(mINativeAdData.getLogoFile().getUrl());
		}

		// 设置Title
		if (null != mINativeAdData.getTitle()) {
			title_tv.setText(mINativeAdData.getTitle());
		} else {
			// Cleared rather than skipped, so text from an earlier ad shown in this view does not
			// remain; description and button text are handled the same way.
			title_tv.setText("");
		}
		// 设置Desc
		if (null != mINativeAdData.getDesc()) {
			desc_tv.setText(mINativeAdData.getDesc());
		} else {
			desc_tv.setText("");
		}

		// 设置关闭点击
		close_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Closing hides the container and reports onAdClosed, unlike destroyAd2.
				destroyAd();
			}
		});

		// 设置按钮文案
		if (null != mINativeAdData.getClickBnText()) {
			Log.e("zxl", "action_bn:" + mINativeAdData.getClickBnText());
			action_bn.setText(mINativeAdData.getClickBnText());
		} else {
			action_bn.setText("");
		}

		// 上报广告展示
		mINativeAdData.onAdShow(mNativeBanner);
		showListener();
	}

	/**
	 * 广告拉取成功，取第一条广告数据展示
	 * 
	 * @param list 表示广告数据
	 */
	@Override
	public void onAdSuccess(List<INativeAdData> list) {
		// A null or empty list is reported as a failure.
		if (list == null || list.size() <= 0) {
			// Reported through adListener without calling showAd or onAdReady.
			adListener.onAdFailed();
			return;
		}
		// Only the first entry is kept, and it replaces any ad from an earlier load.
		mINativeAdData = list.get(0);
		// showAd runs before onReadyListener, so a valid ad reports onAdShow before onAdReady,
		// while an invalid one reports onAdFailed before onAdReady.
		showAd();
		onReadyListener();
	}

	/**
	 * 广告拉取失败
	 * 
	 * @param nativeAdError 广告错误信息
	 * */
	@Override
	public void onAdFailed(NativeAdError nativeAdError) {

		// Logs the SDK's message, then gives the caller the same argument-free onAdFailed used for
		// empty or invalid results.
		MLog.i("ysw", "BannerListenerOPPONA nativeAdError" + nativeAdError.getMsg());
		adListener.onAdFailed();
	}

	@Override
	public void onAdError(NativeAdError nativeAdError, INativeAdData adData) {
	}

	/**
	 * These four methods are thin wrappers that forward to adListener; showAd, the click handler,
	 * onAdSuccess and destroyAd call them.
	 */
	public void closeListener() {
		adListener.onAdClosed();
	}

	public void showListener() {
		adListener.onAdShow();
	}

	public void onClickListener() {
		adListener.onAdClick();
	}

	public void onReadyListener() {
		adListener.onAdReady();
	}

	/**
	 * Hides the banner and reports onAdClosed; the close image's click handler calls this.
	 */
	public void destroyAd() {

		// 原生横幅直接消失
		mNativeBanner.setVisibility(GONE);
		closeListener();
	}

	/**
	 * Hides the banner exactly like destroyAd but sends no callback to adListener.
	 */
	public void destroyAd2() {

		// 原生横幅直接消失，不回调关闭
		mNativeBanner.setVisibility(GONE);

	}

}
