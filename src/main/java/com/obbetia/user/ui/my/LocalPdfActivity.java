/*
 * Shows a PDF bundled in the app's assets. initData reads the asset name and title from the intent
 * extras, puts the title in the title bar and loads the file into the PDFView. Pages scroll
 * vertically, and swiping and double-tap zoom are enabled. initView hides the unused save button,
 * and onViewClicked closes the screen from the back button.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.user.R;

import com.github.barteksc.pdfviewer.PDFView;
import com.obbetia.user.ui.base.BaseActivity;

public class LocalPdfActivity extends BaseActivity {

    @BindView(R.id.tvBack)
    public TextView tvBack;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvSave)
    public TextView tvSave;
    @BindView(R.id.pdfview)
    public PDFView pdfview;

    public String pdfAssetName;
    public String pdfTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_pdf;
    }

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public void initData() {
        pdfTitle = getIntent().getStringExtra("pdf_title");
        pdfAssetName = getIntent().getStringExtra("pdf_asset_name");
        tvTitle.setText(pdfTitle);
        // fromAsset reads from the assets folder, so "pdf_asset_name" must be a path inside it
        // rather than a file system path.
        pdfview
                .fromAsset(pdfAssetName)
                .swipeHorizontal(false)
                .enableSwipe(true)
                .enableDoubletap(true)
                .load();
    }

    @Override
    public void initView() {
        tvSave.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            default:
                break;
        }
    }
}
