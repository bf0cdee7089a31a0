/*
 * A generic page wrapper: the counts rows and pages, with a payload data of type T.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//通用分页model

public class PagesBean<T> implements Serializable {
	public int rows;
	public int pages;
	public T data;
}
