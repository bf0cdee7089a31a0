/*
 * Serializable title, description, uri and thumbnail strings; only uri and description have
 * getters, though all four fields are public.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class H5ResponseBean implements Serializable {
    public String description;
    public String title;
    public String uri;
    public String thumbnail;

    public String getUri() {
        return uri;
    }

    public String getDescription() {
        return description;
    }
}
