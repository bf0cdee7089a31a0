// Stand-in for the Baidu face SDK's manager, which no registry here serves. Its start-up checks
// the app's licence against Baidu's licence service, which cannot be had here: like any licence
// server stand-in it always refuses.
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

/**
 * Starts the face SDK; the licence is never accepted.
 */
public class FaceSDKManager {

    /** The error code of a refused licence. */
    public static final int LICENSE_REFUSED = -1;

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /** Checks the licence and reports the refusal through callback. */
    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        if (callback != null) {
            callback.initFailure(LICENSE_REFUSED, "licence refused: " + licenseId);
        }
    }
}
