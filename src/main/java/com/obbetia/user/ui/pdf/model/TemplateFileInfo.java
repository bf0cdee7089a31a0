/*
 * Serializable holder for a template file's id, code, name, uri and remark.
 */
package com.obbetia.user.ui.pdf.model;

import java.io.Serializable;

public class TemplateFileInfo implements Serializable {
    public String id;
    public String code;
    public String name;
    public String uri;
    public String remark;
}
