package com.obbetia.user;

/**
 * Ids of the data binding variables, as the binding classes and adapters use them.
 */
public class BR {
    public static final int _all = 0;
    public static final int typeInfo = 3;
    public static final int stationTypeConfig = 4;
}
