// Stand-in for the Tencent OCR SDK's internal session manager, which no registry here serves; the
// SDK's own ResultOcrEntityUtil (in src/main/java) reaches it under its obfuscated names: the
// instance a.a_2.a, the listener c_3 and a(), which ends the recognition under way.
package com.tencent.ocr.sdk.common;

/**
 * The recognition under way: the listener waiting for its result.
 */
public class a {

    /** Holder of the one instance. */
    public static final class a_2 {
        public static final a a = new a();
    }

    /** The listener of the recognition under way; null when none is waiting. */
    public ISdkOcrEntityResultListener c_3;

    /** Ends the recognition under way: its result has been delivered. */
    public void a() {
        c_3 = null;
    }
}
