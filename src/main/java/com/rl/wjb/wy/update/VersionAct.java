/*
 * Shows the update prompt for a VersionData passed in the Intent, downloads the package on a
 * worker thread and hands it to the system installer. init shows the tip dialog, and its confirm
 * button shows the progress dialog, whose creation starts the download thread. The thread writes
 * into the app's files directory and reports through mHandler, which moves the progress bar and
 * finally calls installApk. The progress and interceptFlag fields are shared between the two
 * threads.
 */
package com.rl.wjb.wy.update;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.rl.wjb.wy.R;
import com.ui.abs.AbsNetFragmentAct;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class VersionAct  extends AbsNetFragmentAct {
    private static final int DIALOG_TIP = 0;
    private static final int DIALOG_PROGRESS = 1;

    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;

    private static final String FILE_NAME = "update.apk";
    private int progress;// 当前进度
    /**
     * Set on the UI thread and polled by the download loop after each written chunk, so cancelling
     * stops the download after at most one more read.
     */
    private boolean interceptFlag = false;// 标记：是否取消下载
    private VersionData mVersionData;
    private Thread downLoadThread; // 下载线程
    private ProgressBar mProgress;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 正在下载
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    break;
                // 下载结束
                case DOWN_OVER:
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };
    
    @Override
    protected int getContentView() {
    	
        return R.layout.activity_no;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        try {
            Intent intent = getIntent();
            Parcelable p = intent.getParcelableExtra("VersionData");
            // A missing or wrong-typed extra finishes the activity at once, because both dialogs
            // read mVersionData.
            if (p != null && p instanceof VersionData) {
                mVersionData = (VersionData) p;
                showDialog(DIALOG_TIP);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onNetworkChange(boolean isNetOpen) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled, and setting interceptFlag before finish also stops a
        // running download.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            interceptFlag = true;
            finish();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog = null;
        switch (id) {
            case DIALOG_TIP: {
                AlertDialog.Builder b = new AlertDialog.Builder(this);
                b.setTitle(mVersionData.title);
                b.setMessage(mVersionData.content);
                // Not cancelable, so the dialog is left only through one of its two buttons.
                b.setCancelable(false);
                b.setNegativeButton(R.string.check_version_late, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

                b.setPositiveButton(R.string.check_version_now_update, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showDialog(DIALOG_PROGRESS);
                    }
                });
                dialog = b.create();
                break;
            }
            case DIALOG_PROGRESS: {
                AlertDialog.Builder b = new AlertDialog.Builder(this);
                b.setTitle(mVersionData.title);
                b.setMessage(mVersionData.content);
                b.setCancelable(false);
                // 创建带进度条的Dialog
                View v = LayoutInflater.from(this).inflate(R.layout.update_version_progress, null);
                mProgress = (ProgressBar) v.findViewById(R.id.progress);
                b.setView(v);
                b.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        interceptFlag = true;
                        finish();
                    }
                });
                // Managed dialogs are built once per id, so the download starts the first time
                // this dialog is built; mProgress is already set by then, so the handler can
                // update it.
                downloadApk();
                dialog = b.create();
                break;
            }
            default:
                dialog = super.onCreateDialog(id, args);
        }
        return dialog;
    }

    /**
     * 下载apk
     */
    private void downloadApk() {
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    /**
     * 安装apk
     */
    private void installApk() {
        // The activity is finished first, so it closes whether or not the installer is opened.
        finish();

        String apkfile = this.getFilesDir() + "/" + FILE_NAME;
        if (!isSignedAsThisApp(apkfile)) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkfile), "application/vnd.android.package-archive");
        startActivity(i);
    }

    /**
     * Returns true only if the archive declares this app's package name and carries exactly the
     * same signature set as the installed app; any exception counts as a mismatch.
     */
    private boolean isSignedAsThisApp(String apkfile) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkfile, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 从服务器下载更新包
    private Runnable mdownApkRunnable = new Runnable() {
        public void run() {
            try {
                URL url = new URL(mVersionData.downUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Asks for an unencoded body so that the content length matches the bytes actually
                // read.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();

                FileOutputStream fos = VersionAct.this.openFileOutput(FILE_NAME, Context.MODE_WORLD_READABLE);
                int count = 0;
                byte buf[] = new byte[1024];
                do {
                    // Progress is count as a percentage of the content length; for example, 512 of
                    // 2048 bytes gives 25. The update is posted before the end check, so the last
                    // state also reaches the bar.
                    int numread = is.read(buf);
                    count += numread;
                    // 计算进度条位置
                    progress = (int) (100 * (((float) count) / length));
                    // 更新进度
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    // A read of zero or fewer bytes is taken as the end: DOWN_OVER is posted and
                    // the loop breaks without writing.
                    if (numread <= 0) { // 下载完成
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (!interceptFlag);// 点击取消就停止下载.
                // The streams are closed only on a normal exit; on an exception the trace is
                // printed and no install follows.
                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
   
}
