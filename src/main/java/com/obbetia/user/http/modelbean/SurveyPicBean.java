/*
 * Holds overlookPics, a list of strings, as its only field.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;
import java.util.List;

//俯视照片列表

public class SurveyPicBean implements Serializable {
	public List<String> overlookPics;

}
