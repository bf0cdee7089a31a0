/*
 * Lets the user pick a PDF from shared storage and returns it to the caller. Every load goes
 * through reloadFileList: checkStorageAccess either asks for all-files access on Android 11 and
 * later or scans MediaStore into fileList on the calling thread, and then message 1 to handler
 * switches between the list and the no-data text. Loads run at view setup, on each resume and on
 * pull-to-refresh. fileList is shared by the scan, the handler and the adapter.
 */
package com.obbetia.user.ui.pdf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.base.file.pdf.PDFFileInfo;
import com.obbetia.user.R;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.pdf.adapter.PdfAdapter;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ToastUtil;

public class PDFSearchActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;

    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout smartRefresh;

    @BindView(R.id.tv_no_data)
    public TextView tvNoData;

    @BindView(R.id.tv_save)
    public TextView tv_save;

    public PdfAdapter adapter;

    public ArrayList<PDFFileInfo> fileList = new ArrayList<>();
    /**
     * Built in a field initializer, so it posts to the looper of the thread that creates the
     * activity. Only what == 1 is handled, and an empty list hides the refresh layout and shows
     * tvNoData.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if(null != fileList && fileList.size() > 0){
                    smartRefresh.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.GONE);
                    adapter.setList(fileList);
                }else{
                    smartRefresh.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_search;
    }

    @Override
    public void initData() {

    }

    /**
     * Replaces fileList with the PDFs found: initView and onResume both load, and a refresh loads
     * again, so each run starts from an empty list.
     */
    public void queryPdfFiles() {
        fileList.clear();
        String[] projection = new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.DATA};
        // 查询扩展名为.pdf的文件
        String selection = "(_data LIKE '%.pdf')";
        ContentResolver contentResolver = getContentResolver();
        // The query can return null, so the column lookup and the loop are guarded. Each matching
        // row becomes one entry.
        Cursor cursor = contentResolver.query(MediaStore.Files.getContentUri("external"), projection, selection, null, null);
        int pathColumn = 0;
        if (cursor != null) {
            pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        }

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathColumn);
                File file = new File(path);
                PDFFileInfo fileInfo = FileUtils.getPdfFileInfo(file);
                fileList.add(fileInfo);
            }
            cursor.close();
        }
    }

    public final void checkStorageAccess(){
        // Below API 30 the scan always runs. On API 30 and later without all-files access there is
        // no scan and fileList keeps what it held, and the onResume reload scans once the user
        // grants access.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()){
            // Reloads that come less than 500 ms apart show only one dialog.
            if(isFastClick()){
                return;
            }
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setMessage("本程序需要您同意允许访问所有文件权限")
                    .setPositiveButton("确定", (dialog, which) -> {
                        openStorageSettings(dialog, which);
                    });
            alertBuilder.show();
        }else{
            queryPdfFiles();
        }
    }

    public final void reloadFileList(){
        checkStorageAccess();
        if(null != handler){
            // The scan has already finished when this is sent, so the handler sees the new list.
            // When the dialog was shown instead, it sees the earlier contents.
            handler.sendEmptyMessage(1);
        }
    }

    private void openStorageSettings(DialogInterface dialog, int whichButton){
        Intent settings = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
        startActivity(settings);
        dialog.dismiss();
    }


    public static long lastClickTime;
    /**
     * lastClickTime is static, so the window is shared by every instance. For example, a call at
     * 1000 ms returns false and stores 1000. A call at 1300 returns true and stores nothing. A
     * call at 1600 is 600 ms after 1000, so it returns false and stores 1600.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void initView() {
        tv_save.setVisibility(View.GONE);
        tvTitle.setText("");
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner stops at once because the scan is synchronous. Clearing and
                // notifying drops the old rows before reloadFileList fills the list again.
                smartRefresh.finishRefresh();
                fileList.clear();
                adapter.notifyDataSetChanged();
                reloadFileList();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PdfAdapter(this);
        adapter.setmItemOnClickListener(new PdfAdapter.ItemClickListener() {
            @Override
            public void onClick(PDFFileInfo info) {
                // Files over 50 MB (52,428,800 bytes) are refused.
                if (info.fileSize > 50 * 1024 * 1024L) {
                    ToastUtil.show("文件太大，请重新选择");
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The caller reads the chosen file from the "pdfInfo" extra.
                    bundle.putSerializable("pdfInfo", info);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });

        recyclerView.setAdapter(adapter);

        // The adapter must exist before this call, because the handler message calls
        // adapter.setList.
        reloadFileList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here checks access again after the user comes back from the settings screen.
        reloadFileList();
    }

    @OnClick({R.id.btn_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Back finishes without setResult, so the caller gets RESULT_CANCELED.
                finish();
                break;
        }
    }
}
