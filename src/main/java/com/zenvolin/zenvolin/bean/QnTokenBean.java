package com.zenvolin.zenvolin.bean;

/**
 * The answer of GET_QN_TOKEN: the upload token in data.
 */
public class QnTokenBean {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
