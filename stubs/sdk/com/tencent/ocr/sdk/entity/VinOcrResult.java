// Stand-in for the Tencent OCR SDK's vehicle identification number result, which no registry
// here serves.
package com.tencent.ocr.sdk.entity;

/**
 * A VIN read from a picture.
 */
public class VinOcrResult extends OcrResult {

    private String Vin;

    public void setVin(String vin) {
        Vin = vin;
    }
}
