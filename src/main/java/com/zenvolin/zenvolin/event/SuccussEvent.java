package com.zenvolin.zenvolin.event;

/**
 * Posted when WeChat authorised the user: the WeChat profile to log in with.
 */
public class SuccussEvent {

    private final String openId;
    private final String name;
    private final String headImg;

    public SuccussEvent(String openId, String name, String headImg) {
        this.openId = openId;
        this.name = name;
        this.headImg = headImg;
    }

    public String getOpenId() {
        return openId;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }
}
