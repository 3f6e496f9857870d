package com.zenvolin.zenvolin.bean;

/**
 * One row of the mine menu: its icon and title.
 */
public class MineBean {

    private final int img;
    private final String title;

    public MineBean(int img, String title) {
        this.img = img;
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
