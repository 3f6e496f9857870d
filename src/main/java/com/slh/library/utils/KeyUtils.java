/*
 * Hides the soft keyboard for a whole activity through the input method service.
 */
package com.slh.library.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeyUtils {

    /**
     * Hides the soft keyboard from the activity's window.
     */
    public static void closeInoutDecorView(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token names the activity's window, so the keyboard hides whichever
            // field has focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
