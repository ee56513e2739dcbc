package com.fwimageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the in-house image loader (not in this project, served by no registry): shows an
 * image from its cache file getFile(url), or downloads it once into that file in the background,
 * when isCallNet(), and shows it when it is there. Images are scaled down by powers of two until
 * their longer side is at most imgSize (0: no limit).
 */
public abstract class ImageLoader<T> {

    private final int mImgSize;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);

    public ImageLoader(Context context) {
        this(context, 0);
    }

    public ImageLoader(Context context, int imgSize) {
        mImgSize = imgSize;
    }

    /** The cache file of url, or null when there is nowhere to keep it. */
    protected abstract File getFile(String url);

    /** Whether the network may be used now. */
    protected abstract boolean isCallNet();

    /**
     * Returns true when the image was shown at once from the cache; otherwise it is downloaded
     * (unless isCacheOnly) and shown later.
     */
    public boolean DisplayImage(final String url, final ImageView imageView, boolean isCacheOnly) {
        final File file = getFile(url);
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return show(file, imageView);
        }
        if (!isCacheOnly && isCallNet()) {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (download(url, file)) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                show(file, imageView);
                            }
                        });
                    }
                }
            });
        }
        return false;
    }

    public void stop() {
        mExecutor.shutdownNow();
    }

    private boolean show(File file, ImageView imageView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int scale = 1;
        while (mImgSize > 0 && Math.max(options.outWidth, options.outHeight) / scale > mImgSize) {
            scale *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return false;
        }
        imageView.setImageBitmap(bitmap);
        return true;
    }

    /** Downloads into a temporary file beside file, then renames it, so no half file is shown. */
    private static boolean download(String url, File file) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            File part = File.createTempFile("img", ".part", file.getParentFile());
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(part);
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1;) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return part.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
