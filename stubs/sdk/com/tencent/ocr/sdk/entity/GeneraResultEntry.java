// Stand-in for the Tencent OCR SDK's general recognition result, which no registry here serves.
package com.tencent.ocr.sdk.entity;

import java.util.List;

/**
 * Lines of text found in a picture (JSON "TextDetections", "RequestId").
 */
public class GeneraResultEntry extends OcrResult {

    private List<TextDetection> TextDetections;

    public List<TextDetection> getTextDetections() {
        return TextDetections;
    }
}
