/*
 * One problem type: an int id paired with its display name, both read through getters.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

//问题类型

public class ProblemListBean implements Serializable {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
