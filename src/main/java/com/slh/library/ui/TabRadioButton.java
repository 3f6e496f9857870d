package com.slh.library.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * A bottom-bar tab: a radio button drawn as its label over a state-coloured background.
 */
public class TabRadioButton extends AppCompatRadioButton {

    public TabRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
