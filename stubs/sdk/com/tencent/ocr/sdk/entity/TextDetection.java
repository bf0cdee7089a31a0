// Stand-in for the Tencent OCR SDK's text line, which no registry here serves.
package com.tencent.ocr.sdk.entity;

/**
 * One line of text found by general recognition (JSON field "DetectedText").
 */
public class TextDetection {

    private String DetectedText;

    public String getDetectedText() {
        return DetectedText;
    }
}
