/*
 * Pairs a url with an ischeckd flag that defaults to false.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class UrlBean implements Serializable {
	public String url;
	public boolean ischeckd;
	
	
}
