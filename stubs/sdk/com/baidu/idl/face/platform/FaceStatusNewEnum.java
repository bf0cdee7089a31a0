// Stand-in for the Baidu face SDK's status codes (com.baidu.idl.face.platform), which no registry
// here serves.
package com.baidu.idl.face.platform;

/**
 * Outcome of a face check: OK, or no face seen before the time ran out.
 */
public enum FaceStatusNewEnum {
    OK,
    DetectRemindCodeTimeout
}
