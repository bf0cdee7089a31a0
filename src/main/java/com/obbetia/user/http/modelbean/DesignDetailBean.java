/*
 * Holds a design result: a list of equipment lines, each with title, specification, model, count
 * and unit, and a list of drawing image strings.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;
import java.util.List;

//设计详情：设备清单与设计图

public class DesignDetailBean implements Serializable {
    public List<BathchingBean> batchingList;
    public List<String> pics;

    public static class BathchingBean implements Serializable {
        public String title;
        public String specification;
        public String model;
        public int num;
        public String unit;
    }
}
