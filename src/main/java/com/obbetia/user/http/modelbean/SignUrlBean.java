/*
 * Holds only one url string, with no status or expiry field.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class SignUrlBean implements Serializable {
	public String url;
}
