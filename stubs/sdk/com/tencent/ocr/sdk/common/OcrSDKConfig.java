// Stand-in for the Tencent OCR SDK's settings, which no registry here serves.
package com.tencent.ocr.sdk.common;

/**
 * The credentials the SDK signs its requests to the OCR service with.
 */
public class OcrSDKConfig {

    public final String secretId;
    public final String secretKey;
    public final String tempToken;

    private OcrSDKConfig(Builder builder) {
        secretId = builder.secretId;
        secretKey = builder.secretKey;
        tempToken = builder.tempToken;
    }

    public static Builder newBuilder(String secretId, String secretKey, String tempToken) {
        return new Builder(secretId, secretKey, tempToken);
    }

    public static class Builder {

        private final String secretId;
        private final String secretKey;
        private final String tempToken;

        private Builder(String secretId, String secretKey, String tempToken) {
            this.secretId = secretId;
            this.secretKey = secretKey;
            this.tempToken = tempToken;
        }

        public OcrSDKConfig build() {
            return new OcrSDKConfig(this);
        }
    }
}
