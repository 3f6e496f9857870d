package com.zenvolin.zenvolin.http;

/**
 * The account server's addresses. The host is a placeholder for the real server.
 */
public class ApiConfigs {
    private static final String HOST = "http://api.example/";

    public static final String TOKEN_LOGIN = HOST + "user/tokenLogin";
    public static final String WECHAT_LOGIN = HOST + "user/wechatLogin";
    public static final String GET_QN_TOKEN = HOST + "qiniu/getToken";
    public static final String EDITUSERINFO = HOST + "user/editUserInfo";
    public static final String EXIT_LOGIN = HOST + "user/exitLogin";
}
