/*
 * Plain bean for one heartbeat report: user id, server, role id and name, state, phone brand and
 * version. Each is a String with a getter and setter and no checks.
 */
package com.rennevik.phoenix.bean;

/**
 * 心跳上报信息
 */
public class OnlineInfo {

    private String userid;
    private String server;
    private String roleid;
    private String role;
    /**
     * state is a String like the rest, so a numeric state must be set as text. Whatever string the
     * caller sets is carried as it is.
     */
    private String state;
    private String phonebrand;
    private String version;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPhonebrand() {
        return phonebrand;
    }

    public void setPhonebrand(String phonebrand) {
        this.phonebrand = phonebrand;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
