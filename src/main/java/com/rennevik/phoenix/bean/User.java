/*
 * Bean for the logged-in account. userid through refreshtoken, logintime and sign have getters
 * only and no constructor sets them, so they can only be filled by reflection, for example by Gson
 * from the server's data. The remaining fields have setters for later updates.
 */
package com.rennevik.phoenix.bean;

/**
 * 登录用户，由服务器返回的 data 填充
 */
public class User {

    private String userid;
    private String username;
    private String accesstoken;
    private String refreshtoken;
    private String logintime;
    /**
     * sign is what the adapter hands the game as the login token, as AccountJobsTest checks
     * against the LoginNotifier's token.
     */
    private String sign;
    private String pi;
    /**
     * isadult is a String flag. The tests see "1" for an adult account and "0" for a minor.
     */
    private String isadult;
    private String isgametime;
    private String cellphone;
    private String serverid;
    private String serverName;
    private String roleid;
    private String roleName;

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public String getRefreshtoken() {
        return refreshtoken;
    }

    public String getLogintime() {
        return logintime;
    }

    public String getSign() {
        return sign;
    }

    public String getPi() {
        return pi;
    }

    public void setPi(String pi) {
        this.pi = pi;
    }

    public String getIsadult() {
        return isadult;
    }

    public void setIsadult(String isadult) {
        this.isadult = isadult;
    }

    public String getIsgametime() {
        return isgametime;
    }

    public void setIsgametime(String isgametime) {
        this.isgametime = isgametime;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
