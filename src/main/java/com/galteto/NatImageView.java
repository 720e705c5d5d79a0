/*
 * Image view that downloads a bitmap over HTTP GET on a background thread and returns the result
 * to its own Handler. setImageURL starts the worker, which posts one of three message codes.
 * handleMessage then sets the bitmap, or shows a toast for an error, and notifies whichever of the
 * two listeners are set. Both listeners get the same events through separate interfaces and
 * setters. setImgSize is a separate helper that scales a bitmap to exact pixel dimensions.
 */
package com.galteto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NatImageView extends AppCompatImageView {
    public static final int GET_DATA_SUCCESS = 1;
    public static final int NETWORK_ERROR = 2;
    public static final int SERVER_ERROR = 3;
    //创建handler对象
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_DATA_SUCCESS:

                    // decodeStream returns null when the body cannot be decoded. That null still
                    // arrives here as a success and is passed to both listeners.
                    Bitmap bitmap = (Bitmap) msg.obj;
                    NatImageView.this.setImageBitmap(bitmap);
                    if (mListener != null) mListener.onLoadSuccess(bitmap);
                    if (mBListener != null) mBListener.onBLoadSuccess(bitmap);
                    break;
                case NETWORK_ERROR:
                    Toast.makeText(NatImageView.this.getContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                    // Failures pass the message code, 2 or 3, on to the listeners.
                    failed(msg.what);
                    break;
                case SERVER_ERROR:
                    Toast.makeText(NatImageView.this.getContext(), "服务器发生错误", Toast.LENGTH_SHORT).show();
                    failed(msg.what);
                    break;
                default:
                    break;
            }
        }
    };
    private Context mContext;
    /**
     * Each view keeps its own listeners, and hears only its own loads.
     */
    private ILoadResultListener mListener;

    /**
     * Fires on the same events as mListener. When both are set, mListener is called first.
     */
    private BLoadResultListener mBListener;

    public NatImageView(Context context) {
        super(context);
        mContext = context;
    }
    /**
     * Each axis is scaled separately, so the aspect ratio changes unless the targets keep it. For
     * example, 200x100 to 100x100 gives factors 0.5 and 1.0. The true argument turns on bitmap
     * filtering.
     */
    public Bitmap setImgSize(Bitmap bm, int newWidth, int newHeight){
        int w = bm.getWidth();
        int h = bm.getHeight();
        //matrix主要用于缩放
        Matrix matrix = new Matrix();
        //下面两行是设置图片的缩放因子
        float scaleWidth = ((float)newWidth)/w;
        float scaleHeight = ((float)newHeight)/h;
        //把缩放因子设置到matrix里面
        matrix.postScale(scaleWidth, scaleHeight);
        //用存有缩放因子的matrix创建bitmap（原来的bitmap中包含宽, 高和图片数据）
        return Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true);
    }

    public void setImageURL(final String path) {
        //开子线程 联网请求图片数据
        if (path == null) {
            //网络连接失败
            handler.sendEmptyMessage(NETWORK_ERROR);
            // A null path reports NETWORK_ERROR through the handler without starting a thread, so
            // listeners still hear back asynchronously.
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(3000);
                    // 获取服务器响应码
                    int responseCode = conn.getResponseCode();
                    // Any status other than 200, including other 2xx codes, is reported as
                    // SERVER_ERROR.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        // 拿到输入流
                        InputStream is = conn.getInputStream();
                        // 把输入流转成bitmap对象
                        final Bitmap bitmap = BitmapFactory.decodeStream(is);
                        Log.i("zxl","200");
                        // 使用handler设置给imageview
                        Message msg = Message.obtain();
                        msg.obj = bitmap;
                        msg.what = GET_DATA_SUCCESS;
                        handler.sendMessage(msg);
                        is.close();
                    } else {
                        //服务器连接失败
                        handler.sendEmptyMessage(SERVER_ERROR);
                    }
                } catch (IOException e) {
                    // MalformedURLException is an IOException, so a bad URL also ends here and is
                    // reported as NETWORK_ERROR.
                    e.printStackTrace();
                    //网络连接失败
                    handler.sendEmptyMessage(NETWORK_ERROR);
                }
            }
        }.start();
    }
    /**
     * Listener calls run on the handler's thread, never on the download thread.
     */
    private void failed(int code) {
        if (mListener != null) mListener.onLoadFailure(code);
        if (mBListener != null) mBListener.onBLoadFailure(code);
    }

    public void setLoadResultListener(ILoadResultListener listener) {
        this.mListener = listener;
    }

    public void setBLoadResultListener(BLoadResultListener listener) {
        this.mBListener = listener;
    }

    public interface ILoadResultListener{
        void onLoadSuccess(Bitmap bitmap);
        void onLoadFailure(int code);
    }

    //直出成功
    public interface BLoadResultListener{
        void onBLoadSuccess(Bitmap bitmap);
        void onBLoadFailure(int code);
    }
}
