/*
 * Serializable pair of strings, a name and a type.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class InstallTypeBean implements Serializable {
   public String name ;
   public String type ;
}
