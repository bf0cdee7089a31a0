/*
 * Turns OCR JSON responses into result objects and hands them to the ISdkOcrEntityResultListener
 * held in field c_3 of com.tencent.ocr.sdk.common.a.a_2.a, calling that instance's a() after each
 * delivery. doDecodeResultString deserializes straight into a caller-given OcrResult type.
 * doDecodeGeneraVinResult scans general text detections for a 17-character VIN through
 * findOcrResult, tryCreateVinOcrResult and checkIsVIN, and reports failure when none is found.
 */
package com.tencent.ocr.sdk.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener;
import com.tencent.ocr.sdk.entity.GeneraResultEntry;
import com.tencent.ocr.sdk.entity.OcrResult;
import com.tencent.ocr.sdk.entity.TextDetection;
import com.tencent.ocr.sdk.entity.VinOcrResult;

import java.util.List;

import debug.log.Logger;

public class ResultOcrEntityUtil {
    public static final String TAG = "ResultOcrEntityUtil";

    public static <T extends OcrResult> void doDecodeResultString(Class<T> clazz, String ocrResult,
            String flowId) {
        com.tencent.ocr.sdk.common.a sdkManager = com.tencent.ocr.sdk.common.a.a_2.a;
        ISdkOcrEntityResultListener iSdkOcrEntityResultListener = sdkManager.c_3;
        // With no listener the JSON is not parsed and nothing is reported.
        if (iSdkOcrEntityResultListener == null) {

            return;
        }
        Gson gson = new Gson();
        OcrResult ocrResultEntry = gson.fromJson(ocrResult, clazz);
        iSdkOcrEntityResultListener.onProcessSucceed(ocrResultEntry, flowId);
        sdkManager.a();
    }

    public static void doDecodeGeneraVinResult(String ocrResult, String flowId) {
        com.tencent.ocr.sdk.common.a sdkManager = com.tencent.ocr.sdk.common.a.a_2.a;
        ISdkOcrEntityResultListener iSdkOcrEntityResultListener = sdkManager.c_3;
        if (iSdkOcrEntityResultListener == null) {

            return;
        }
        Gson gson = new Gson();
        GeneraResultEntry generaResultEntry = gson.fromJson(ocrResult, GeneraResultEntry.class);
        // A null parse result is logged and dropped without calling the listener or a().
        if (generaResultEntry == null) {
            Logger.e(TAG, "generaResultEntry is null!");
            return;
        }
        long startTime = System.currentTimeMillis();

        VinOcrResult result = findOcrResult(generaResultEntry.getTextDetections(), generaResultEntry.getRequestId());

        long endTime = System.currentTimeMillis();
        if (result != null) {
            iSdkOcrEntityResultListener.onProcessSucceed(result, flowId);
            sdkManager.a();
        } else {
            iSdkOcrEntityResultListener
                    .onProcessFailed("FailedOperation.OcrFailed", "ocr failed!",
                            generaResultEntry.getRequestId());
            sdkManager.a();
        }

    }

    /**
     * Returns the first VIN in list order. Detections shorter than 17 characters are skipped
     * before any splitting, since no token inside them could reach 17.
     */
    public static VinOcrResult findOcrResult(List<TextDetection> list, String requestId) {
        for (TextDetection kNumber : list) {
            String detectedText = kNumber.getDetectedText();
            if (TextUtils.isEmpty(detectedText) || detectedText.length() < 17) {
                continue;
            }
            // Every non-alphanumeric character becomes a space, so 'VIN:ABCDEFGH1234567890' splits
            // into 'VIN' and the candidate; adjacent separators give empty tokens, which
            // checkIsVIN rejects.
            detectedText = detectedText.replaceAll("[^a-zA-Z0-9]", " ");

            try {
                String[] kGroupNumbers = detectedText.split(" ");
                for (String kNumberStr : kGroupNumbers) {
                    VinOcrResult ocrResult = tryCreateVinOcrResult(kNumberStr, requestId);
                    if (ocrResult != null) {
                        return ocrResult;
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "split fail e: " + e.getLocalizedMessage());
            }

        }
        return null;
    }


    public static VinOcrResult tryCreateVinOcrResult(String kNumberStr, String requestId) {
        kNumberStr = kNumberStr.trim();
        // Longer tokens keep only their last 17 characters: 'ABCDEFGH1234567890XY' (20 long)
        // becomes 'DEFGH1234567890XY'.
        if (kNumberStr.length() > 17) {
            kNumberStr = kNumberStr.substring(kNumberStr.length() - 17, kNumberStr.length());
        }
        if (checkIsVIN(kNumberStr)) {
            VinOcrResult vinResult = new VinOcrResult();
            vinResult.setVin(kNumberStr);
            vinResult.setRequestId(requestId);
            return vinResult;
        }
        return null;
    }


    public static boolean checkIsVIN(String kNumberStr) {
        if (TextUtils.isEmpty(kNumberStr)) {
            return false;
        }
        if (kNumberStr.length() != 17) {
            return false;
        }

        // Accepts exactly 17 uppercase letters or digits, excluding I, O and Q as VINs do;
        // lowercase input fails, since nothing upper-cases it first.
        String regex = "^[A-HJ-NPR-Z\\d]{17}$";
        return kNumberStr.matches(regex);

    }

}
