// Stand-in for the yzq zxing scanner screen, which no registry here serves. The camera is a
// device: this plain screen takes the code's text typed into a field and returns it the way the
// scanner returns a decoded code.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yzq.zxinglibrary.bean.ZxingConfig;

/**
 * Started for a result with a ZxingConfig in the "zxingConfig" extra. "确定" finishes with
 * RESULT_OK and the text in the "codedContent" extra; back leaves RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    public static final String CODED_CONTENT = "codedContent";

    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZxingConfig config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("扫一扫");
        title.setTextSize(18);
        root.addView(title);

        input = new EditText(this);
        input.setHint("请输入二维码内容");
        input.setSingleLine(true);
        if (config != null && config.frameLineColor != 0) {
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(2, getResources().getColor(config.frameLineColor));
            input.setBackground(frame);
        }
        root.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            Intent data = new Intent();
            data.putExtra(CODED_CONTENT, text);
            setResult(RESULT_OK, data);
            finish();
        });
        root.addView(confirm);
        setContentView(root);
    }
}
