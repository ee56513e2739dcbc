/*
 * Adapts the generic image loader: cached files go in a photo folder on external storage, and
 * network fetches are allowed while Wi-Fi or mobile data is up.
 */
package com.rl.wjb.wy.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import com.fwimageload.ImageLoader;

import java.io.File;

public class ImageLoaderHm<T> extends ImageLoader<T> {

    private Context mContext;

    public ImageLoaderHm(final Context context) {
        super(context);
        mContext = context;
    }

    public ImageLoaderHm(final Context context, int imgSize) {
        super(context, imgSize);
        mContext = context;
    }

    @Override
    protected File getFile(String url) {
        // The file name comes from the URL with an "hm" argument; null is returned when external
        // storage is not mounted, and the folder is created on first use.
        String fileName = Utils.getFileNameFromUrlFormat(url, "hm");
        File photo = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdOndiskDir = Environment.getExternalStorageDirectory();
            File dataDir = new File(sdOndiskDir, Constant.FILE_PHOTO_CACHE_PATH);
            if (!dataDir.exists()) dataDir.mkdirs();
            photo = new File(dataDir, fileName);
        }
        return photo;
    }

    @Override
    protected boolean isCallNet() {
        ConnectivityManager mCM = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean networkWifiType = mCM.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();

        // A device without a mobile radio, such as a Wi-Fi-only tablet, has no mobile network info.
        NetworkInfo mobile = mCM.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean networkGprsType = mobile != null && mobile.isConnectedOrConnecting();
        // A link that is connected or still connecting allows a fetch; for example, Wi-Fi off with
        // mobile connecting returns true.
        if (networkWifiType || networkGprsType) {
            Log.w("ImageLoader", "NetworkType.NONE  ||  isPrefImgEnable is false");
            return true;
        } else {
            return false;
        }
    }

}
