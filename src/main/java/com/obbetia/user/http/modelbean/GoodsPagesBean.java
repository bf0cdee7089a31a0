/*
 * Generic serializable page wrapper with row and page counts, flags, an Amount holding total and
 * base sums, and a payload T that must itself be serializable for Java serialization to succeed.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class GoodsPagesBean<T> implements Serializable {
    public int rows;
    public int pages;
    public boolean isPvPlus;
    public T data;
    public int optional;
    public Amount amount;
    public static class Amount implements Serializable{
       public double totalAmount;
       public double baseAmount;
    }
}
