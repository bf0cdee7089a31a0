/*
 * Serializable set of int codes and companion strings for model type, buy-out type and attribute,
 * survey and design intervals, re-sign flags and point status. Each int is 0 in Java until
 * assigned, whatever value a caller later loads into it.
 */
package com.obbetia.user.http.modelbean;

import java.io.Serializable;

public class ModelTypeStateBean implements Serializable {
    public int modelType;//默认从接口拿到值为1（类型，1-普通，2-以旧换新，3-团购，4-捆绑销售）
    public String modelTypeStr;//标注，modelType是4时用到
    public int fpType;//默认从接口获取一次性买断值为5，租期买断为6
    public int fpAttribute;//租赁面积为 0-60  30-90类型为租期买断，其他为一次性买断
    public int surveyInstalled;//默认从接口拿到值为1（测量间隔时长）
    public int designInstalled;//默认从接口拿到值为1（安装间隔时长）
    public int isSignAgain;//默认不需要再次测量，拿到接口数据为0
    public String isSignAgainStr;//不需要再次安装
    public int isSignAgainInstall;//再次安装从接口取值为0
    public String isSignAgainInstallStr;//再次安装判断值为1时，仅显示现场测量
    public int point;//积分成立状态0:不成立，1：公司，2：其他
}
