// Stand-in for the Tencent OCR SDK's base result, which no registry here serves.
package com.tencent.ocr.sdk.entity;

/**
 * A recognition result; parsed from the service's JSON.
 */
public class OcrResult {

    private String RequestId;

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }
}
