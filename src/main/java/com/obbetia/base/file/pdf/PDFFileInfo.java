package com.obbetia.base.file.pdf;

import java.io.Serializable;

/**
 * A PDF file found on the device: name, path, size in bytes and last-modified time as shown.
 */
public class PDFFileInfo implements Serializable {
    public String fileName;
    public String filePath;
    public long fileSize;
    public String time;
}
