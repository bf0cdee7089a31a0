// Stand-in for the Tencent OCR SDK's result listener (com.tencent.ocr.sdk), which no registry here
// serves.
package com.tencent.ocr.sdk.common;

import com.tencent.ocr.sdk.entity.OcrResult;

/**
 * Told the outcome of one recognition.
 */
public interface ISdkOcrEntityResultListener {

    void onProcessSucceed(OcrResult result, String flowId);

    void onProcessFailed(String errorCode, String message, String requestId);
}
