/*
 * Holds the fields of a jump request that GameJumper.buildParamsJson turns into JSON. Each setter
 * returns the same object so calls can chain, as in new JumpParams().setType(1).setPid(7). Numbers
 * start at 0 and strings at an empty string, and buildParamsJson treats both of those values as
 * "leave this key out".
 */
package com.garrofen.jump;

public class JumpParams {
    private int type;
    private int pid;
    /**
     * uin is a long, unlike the other numbers, so values beyond the int range reach the JSON
     * intact.
     */
    private long uin;
    private String loginkey = "";
    private String appid = "";
    private int bannerId;
    private String pageName = "";
    private String pageParams = "";
    private String username = "";

    public int getType() {
        return type;
    }

    public JumpParams setType(int type) {
        this.type = type;
        return this;
    }

    public int getPid() {
        return pid;
    }

    public JumpParams setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public long getUin() {
        return uin;
    }

    public JumpParams setUin(long uin) {
        this.uin = uin;
        return this;
    }

    public String getLoginkey() {
        return loginkey;
    }

    public JumpParams setLoginkey(String loginkey) {
        this.loginkey = loginkey;
        return this;
    }

    public String getAppid() {
        return appid;
    }


    public int getBannerId() {
        return bannerId;
    }

    public JumpParams setBannerId(int bannerId) {
        this.bannerId = bannerId;
        return this;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageParams() {
        return pageParams;
    }

    public String getUsername() {
        return username;
    }

    public JumpParams setUsername(String username) {
        this.username = username;
        return this;
    }
}
