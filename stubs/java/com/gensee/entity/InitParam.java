// Stand-in for the live/recorded class service (no registry serves it): the parameters for joining a room.
package com.gensee.entity;

/**
 * Values are only stored; stub Player and VodSite ignore them, unlike the library's joins.
 */
public class InitParam {

    private String domain;
    private String number;
    private String nickName;
    private String joinPwd;
    private String vodPwd;
    private String serviceType;
    private int deviceType;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setJoinPwd(String joinPwd) {
        this.joinPwd = joinPwd;
    }

    public void setVodPwd(String vodPwd) {
        this.vodPwd = vodPwd;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
