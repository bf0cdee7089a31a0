package com.obbetia.user.http.modelbean;

import java.io.Serializable;

/**
 * Answer of the banner endpoint. Nothing reads it yet, so it carries no field.
 */
public class BannerBean implements Serializable {
}
