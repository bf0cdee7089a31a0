// Stand-in for the Baidu face SDK's start-up callback, which no registry here serves.
package com.baidu.idl.face.platform.listener;

/**
 * Told whether the SDK accepted its licence at start-up.
 */
public interface IInitCallback {

    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
