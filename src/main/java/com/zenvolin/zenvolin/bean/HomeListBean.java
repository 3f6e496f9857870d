package com.zenvolin.zenvolin.bean;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * One row of the letter list: a garbage name, its type key, and the first letter of its pinyin.
 */
public class HomeListBean {

    private final String name;
    private final String garbageTtpe;
    private final String firstLetter;

    public HomeListBean(String name, String garbageTtpe) {
        this.name = name;
        this.garbageTtpe = garbageTtpe;
        this.firstLetter = firstLetterOf(name);
    }

    /**
     * A-Z from the pinyin of a Chinese first character, or the letter itself; "#" for anything
     * else.
     */
    private static String firstLetterOf(String name) {
        char first = name.isEmpty() ? '#' : name.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0) {
            first = pinyin[0].charAt(0);
        }
        first = Character.toUpperCase(first);
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    public String getName() {
        return name;
    }

    public String getGarbageTtpe() {
        return garbageTtpe;
    }

    public String getFirstLetter() {
        return firstLetter;
    }
}
