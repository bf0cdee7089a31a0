// Stand-in for the settings bean of the yzq zxing scanner library, which no registry here serves.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Scanner settings, handed to CaptureActivity in the "zxingConfig" extra. The camera, beep,
 * vibration, album and torch are the scanner's device; the stand-in screen shows the colours only.
 */
public class ZxingConfig implements Serializable {

    public boolean playBeep;
    public boolean shake;
    public boolean decodeBarCode;
    public boolean fullScreenScan;
    public boolean showAlbum;
    public boolean showFlashLight;
    public boolean showbottomLayout;
    /** Colour resource ids of the frame corners, the frame line and the scan line. */
    public int reactColor;
    public int frameLineColor;
    public int scanLineColor;

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }

    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }

    public void setShowFlashLight(boolean showFlashLight) {
        this.showFlashLight = showFlashLight;
    }

    public void setShowbottomLayout(boolean showbottomLayout) {
        this.showbottomLayout = showbottomLayout;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public void setFrameLineColor(int frameLineColor) {
        this.frameLineColor = frameLineColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }
}
