package com.slh.library.help;

/**
 * Session values shared by all screens: the login token and user id, and the public address of
 * uploaded images.
 */
public class Constant {
    public static String TOKEN = "";
    public static int UID = 0;
    public static String QN_IMG_URL = "http://media.example/";
}
