package com.belderix.iyduser.login;

/**
 * What a login provider found out about the user: the outcome and the values the server login
 * takes (see LoginProvider.buildLoginParams).
 */
public class LoginInfo {
    public boolean success;
    public String description;
    /** Platform action sent to the server as "type". */
    public String action;
    public String appId;
    public String accessToken;
    public String expiresIn;
    public String openId;
    public String nickname;
    public String figureUrl;
    public String authCode;
}
