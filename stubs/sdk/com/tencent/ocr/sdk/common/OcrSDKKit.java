// Stand-in for the Tencent OCR SDK's entry point, which no registry here serves. Recognition runs
// on Tencent's OCR service, which cannot be reached; this keeps the SDK's start-up and release.
package com.tencent.ocr.sdk.common;

import android.content.Context;

/**
 * Started with the app's credentials; release() frees it when the screen that used it closes.
 */
public class OcrSDKKit {

    private static final OcrSDKKit INSTANCE = new OcrSDKKit();

    private OcrSDKConfig config;

    public static OcrSDKKit getInstance() {
        return INSTANCE;
    }

    public void initWithConfig(Context context, OcrSDKConfig config) {
        this.config = config;
    }

    /** Drops the settings and any recognition still waiting for its result. */
    public void release() {
        config = null;
        a.a_2.a.a();
    }
}
