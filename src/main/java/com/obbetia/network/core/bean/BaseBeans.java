package com.obbetia.network.core.bean;

/**
 * The response envelope every endpoint answers with: code, msg, desc and the payload in data.
 * Parsed by Gson, so the payload type must be given in full, e.g. BaseBeans<List<X>>.
 */
public class BaseBeans<T> extends BaseBean {
    public T data;

    public T getData() {
        return data;
    }
}
