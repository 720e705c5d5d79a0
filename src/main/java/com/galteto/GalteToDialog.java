/*
 * Builds a full-screen dialog whose content is a linear layout holding a relative layout, which
 * stacks a centred vertical container and a small close image on top of each other. onCreate
 * decodes the close image from an embedded Base64 string, inserts the GalteToScreen given through
 * setNativein into the container, and wires the close image to report the close to that screen's
 * adListener and then dismiss. onStart hides the system bars in immersive mode each time the
 * dialog starts, and show() resizes the window after the base show according to the current
 * orientation.
 */
package com.galteto;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Full-screen dialog that hosts one GalteToScreen above a close button. setNativein must be
 * called before the first show(), because onCreate adds that view to the layout.
 */
public class GalteToDialog extends Dialog implements View.OnClickListener{

    /**
     * Context for every view built in onCreate, and the source of the orientation and screen width
     * read in show().
     */
    private Activity activity;
    /**
     * Must be set before onCreate runs, because onCreate adds it to the ID_ADIMAGE container and
     * the close handler reads its adListener.
     */
    private GalteToScreen nativein;
    private ImageView img_back;
    /**
     * View ids for the two containers; ID_ADIMAGE is what lets onCreate find the image container
     * again with findViewById after setContentView.
     */
    static final int ID_ADCLOSE          = 0x08765800;

    static final int ID_ADIMAGE		= 0x08765801;


    public GalteToDialog(@NonNull Activity activity, @StyleRes int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Lays content out as if the bars were hidden and hides both the navigation and status
        // bars; set in onStart rather than onCreate so the flags are applied again each time the
        // dialog becomes visible.
        int uiflags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().getDecorView().setSystemUiVisibility(uiflags);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Root of the content view, sized to fill the dialog window.
        LinearLayout linearLayout= new LinearLayout(activity);
        ViewGroup.LayoutParams layoutparams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutparams);

        RelativeLayout ad_ClLayout =new RelativeLayout(activity);

        // Fills the root and centres its children horizontally; both the ad container and the
        // close image are its children.
        RelativeLayout.LayoutParams adClLayoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        adClLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ad_ClLayout.setId(ID_ADCLOSE);
        ad_ClLayout.setLayoutParams(adClLayoutParams);
        ad_ClLayout.setGravity(RelativeLayout.CENTER_HORIZONTAL);

        linearLayout.addView(ad_ClLayout);

        // Vertical container that centres the hosted screen; it is added to ad_ClLayout before
        // img_back, so the close image is drawn above the screen.
        LinearLayout adImg= new LinearLayout(activity);
        adImg.setId(ID_ADIMAGE);
        adImg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        adImg.setGravity(Gravity.CENTER);
        adImg.setOrientation(LinearLayout.VERTICAL);
        ad_ClLayout.addView(adImg);

        img_back = new ImageView(activity);
        // Decoded on every onCreate; if BitmapFactory cannot decode the bytes it returns null and
        // the close image view is left without a picture.
        byte[] imgback=Base64.decode("iVBORw0KGgoAAAANSUhEUgAAACkAAAAjCAYAAAAJ+yOQAAAACXBIWXMAAA7EAAAOxAGVKw4bAAAGymlUWHRYTUw6Y29tLmFkb2JlLnhtcAAAAAAAPD94cGFja2V0IGJlZ2luPSLvu78iIGlkPSJXNU0wTXBDZWhpSHpyZVN6TlRjemtjOWQiPz4gPHg6eG1wbWV0YSB4bWxuczp4PSJhZG9iZTpuczptZXRhLyIgeDp4bXB0az0iQWRvYmUgWE1QIENvcmUgNS42LWMxNDIgNzkuMTYwOTI0LCAyMDE3LzA3LzEzLTAxOjA2OjM5ICAgICAgICAiPiA8cmRmOlJERiB4bWxuczpyZGY9Imh0dHA6Ly93d3cudzMub3JnLzE5OTkvMDIvMjItcmRmLXN5bnRheC1ucyMiPiA8cmRmOkRlc2NyaXB0aW9uIHJkZjphYm91dD0iIiB4bWxuczp4bXA9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC8iIHhtbG5zOnhtcE1NPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvbW0vIiB4bWxuczpzdEV2dD0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL3NUeXBlL1Jlc291cmNlRXZlbnQjIiB4bWxuczpwaG90b3Nob3A9Imh0dHA6Ly9ucy5hZG9iZS5jb20vcGhvdG9zaG9wLzEuMC8iIHhtbG5zOmRjPSJodHRwOi8vcHVybC5vcmcvZGMvZWxlbWVudHMvMS4xLyIgeG1wOkNyZWF0b3JUb29sPSJBZG9iZSBQaG90b3Nob3AgQ0MgMjAxOCAoV2luZG93cykiIHhtcDpDcmVhdGVEYXRlPSIyMDE5LTAzLTExVDE3OjE5OjQ0KzA4OjAwIiB4bXA6TWV0YWRhdGFEYXRlPSIyMDE5LTA2LTIwVDEwOjQ2OjE0KzA4OjAwIiB4bXA6TW9kaWZ5RGF0ZT0iMjAxOS0wNi0yMFQxMDo0NjoxNCswODowMCIgeG1wTU06SW5zdGFuY2VJRD0ieG1wLmlpZDozMzVmMzFmNS0zYzY4LTA3NDMtODk4Ny01YzU1ZjZjNzYyZTYiIHhtcE1NOkRvY3VtZW50SUQ9ImFkb2JlOmRvY2lkOnBob3Rvc2hvcDo5OTUyNGZhNS0xNDhiLWI5NGItYTg5NC1kMWJlYTRiNWFiMjgiIHhtcE1NOk9yaWdpbmFsRG9jdW1lbnRJRD0ieG1wLmRpZDo2MWZhNDllMC0yY2ZjLTYwNDQtOWI2ZC1jYTFhNWJlZWVmOWYiIHBob3Rvc2hvcDpDb2xvck1vZGU9IjMiIHBob3Rvc2hvcDpJQ0NQcm9maWxlPSJzUkdCIElFQzYxOTY2LTIuMSIgZGM6Zm9ybWF0PSJpbWFnZS9wbmciPiA8eG1wTU06SGlzdG9yeT4gPHJkZjpTZXE+IDxyZGY6bGkgc3RFdnQ6YWN0aW9uPSJjcmVhdGVkIiBzdEV2dDppbnN0YW5jZUlEPSJ4bXAuaWlkOjYxZmE0OWUwLTJjZmMtNjA0NC05YjZkLWNhMWE1YmVlZWY5ZiIgc3RFdnQ6d2hlbj0iMjAxOS0wMy0xMVQxNzoxOTo0NCswODowMCIgc3RFdnQ6c29mdHdhcmVBZ2VudD0iQWRvYmUgUGhvdG9zaG9wIENDIDIwMTggKFdpbmRvd3MpIi8+IDxyZGY6bGkgc3RFdnQ6YWN0aW9uPSJzYXZlZCIgc3RFdnQ6aW5zdGFuY2VJRD0ieG1wLmlpZDpmMGM1Y2MwOS1iYWZmLWQ5NDUtOWIzYi0wZjM1NDg3NzI3MDciIHN0RXZ0OndoZW49IjIwMTktMDMtMTFUMTc6MTk6NDQrMDg6MDAiIHN0RXZ0OnNvZnR3YXJlQWdlbnQ9IkFkb2JlIFBob3Rvc2hvcCBDQyAyMDE4IChXaW5kb3dzKSIgc3RFdnQ6Y2hhbmdlZD0iLyIvPiA8cmRmOmxpIHN0RXZ0OmFjdGlvbj0ic2F2ZWQiIHN0RXZ0Omluc3RhbmNlSUQ9InhtcC5paWQ6MzM1ZjMxZjUtM2M2OC0wNzQzLTg5ODctNWM1NWY2Yzc2MmU2IiBzdEV2dDp3aGVuPSIyMDE5LTA2LTIwVDEwOjQ2OjE0KzA4OjAwIiBzdEV2dDpzb2Z0d2FyZUFnZW50PSJBZG9iZSBQaG90b3Nob3AgQ0MgMjAxOCAoV2luZG93cykiIHN0RXZ0OmNoYW5nZWQ9Ii8iLz4gPC9yZGY6U2VxPiA8L3htcE1NOkhpc3Rvcnk+IDwvcmRmOkRlc2NyaXB0aW9uPiA8L3JkZjpSREY+IDwveDp4bXBtZXRhPiA8P3hwYWNrZXQgZW5kPSJyIj8+mNBqCQAAAzxJREFUWIXt2DFME1EYB/D/u3tQQkgwpdzR58iiJrjhwOBgggywOJDo5uZGYlgMi4kmLpKI4AAmjEyO1MGYsBs2FyYTFq8hlKOX86VX2/oc2oPr8d7dvZNETfiSDtf39frru/fa/5UIIfCvl/G3AVnqCnlZReNPLC0tgTH2HMCIpP+b4zibed6IMTYL4L5ieNVxnKP19fVsSADTJycnI8Vi8RYhxIyNTZXLZatarb7IAVyWjfm+/933/ZsAjlSvl13uhWazOVWr1UzZzieEzExMTLzUAM6ogJ7nwff96wCeASjrICsA0Gq1UKvVIIMahjFt2/ZKBuAkAGkf5xyc8/DwDYCqDnIfwIcQWq/XpS80TfOuZVkPU4BrkCypIAjgeV54+BHAJ9V5VEgA2A6hjUYjesK+opQ+7q03FXBABnRdNwrcSAImIfugnHMlFMByFMoYGxFCvM4A3AOwkwYE5Ls7Dh0GMB+un9HRURWUA/gqhHhPCBmON7TbbZyenkaBuwDceF8eJHB+OeY55ygUChgaGpL1rQgh6oSQogx4fHwcbsIQeJAFCGT/xdlAd/3AdV0EQSDroYSQUgoQukAdZAjdS4H2VafTiQPf6QJ1kUB3Fs6grVZL2SiEgOu6cWBFFwhkW5PRis7CvU6ng4GBC5sYQHcW2+12eJgbCORLQQcAdsfGxuqKDQQAoJRifHwchmHs/AkQyBnVSqXSnUKhcC2tj1IK27bn8rxHtLSRjLHZwcHBR7IxRSApWZa1pk87Ly1kUuTyPE8ZSCilN3SSU7wyIxljt5OAnPPU5JQXmgnZCwyvZGNBEEQjVyrUsqynl45Mi1yxRJMa8Silc7ZtP9BBJn5PakSuPfRHrsVGowHDMKSBxDTNJ4yxH47jfM6CVM5kUuRqNptx4G5kOFfE00b2gMrIJQHGf4+30QsknHP4vp8EncyFFEJsZohcXxTAsM6Sk+/7SYHkLWPMTkLK1uRCtVq9ELkkVUkAhnWWRSOzLzMsoDv70pLe0qbp0A0M+xn6AGALveSUUIvIcUt7qOg/hH6i+YlIxJNUA92NpryllV3uSu8h+wC/NHDROug9VvOck1z9P3lJ9V8gfwO4BYz7y2rTpwAAAABJRU5ErkJggg==",Base64.DEFAULT);
        Bitmap bitmapImgback= BitmapFactory.decodeByteArray(imgback, 0, imgback.length);
        img_back.setImageBitmap(bitmapImgback);
        // The size is 22 dp converted to pixels by DensityUtil.dip2px, while the 15-pixel top and
        // left margins are raw pixels and do not scale with density.
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(DensityUtil.dip2px(activity,22),DensityUtil.dip2px(activity,22));
        layoutParams.setMargins(15,15,0,0);
        img_back.setLayoutParams(layoutParams);
        ad_ClLayout.addView(img_back);
        // Must come before findViewById below, since that lookup searches the content set here.
        setContentView(linearLayout);

        LinearLayout ldimage= findViewById(ID_ADIMAGE);
        // The hosted screen must have no parent yet, or addView throws; it is only attached here,
        // once per dialog.
        ldimage.addView(nativein);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close event is reported to the listener of the screen this dialog hosts,
                // before the dialog is dismissed.
                nativein.adListener.onAdClosed();
                // Dismissed only after the listener has heard the close, so the listener runs
                // while the dialog is still showing.
                dismiss();
            }
        });
    }

    /**
     * Only stores the reference; onCreate runs once per dialog, so changing it after the first
     * show() does not change the layout.
     */
    public void setNativein(GalteToScreen nativein) {
        this.nativein = nativein;
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show() because by then the window exists and
        // onCreate has built the content.
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // In portrait the window is made square with its side equal to the width
        // UIUtil.getScreenWidth returns, e.g. 1080 gives a 1080 by 1080 window with 20-pixel
        // padding on every side; in landscape it fills the screen with 120-pixel horizontal and
        // 100-pixel vertical padding.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = lp.height = UIUtil.getScreenWidth(activity);
            getWindow().getDecorView().setPadding(20, 20, 20, 20);
        } else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().getDecorView().setPadding(120, 100, 120, 100);
        }
        // Without this call the changed width and height on lp would not be applied to the window.
        getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View view) {
    }
}
