/*
 * Draws the 27 entries of LETTERS evenly down the view and maps touches back to an entry. onDraw
 * and onTouchEvent both split the height into LETTERS.length equal bands, so the letter drawn in a
 * band is the one reported when that band is touched. The callback set with setOnStrSelectCallBack
 * gets the index and letter on every down and move event.
 */
package com.zenvolin.zenvolin.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of the letters A-Z and #. Touching or sliding over it reports the letter under the
 * finger.
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ISideBarSelectCallBack callBack;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp converted to pixels with the scaled density, so the text follows the user's font
        // size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Each baseline sits a quarter band above its band's bottom; on a 540 px view the
            // bands are 20 px, so A's baseline is at 15.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // For example, y=270 on a 540 px view gives 270/540*27 = 13.5, which truncates to
            // index 13, N.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            // The clamp keeps drags above or below the view on A or #.
            index = Math.max(0, Math.min(LETTERS.length - 1, index));
            if (callBack != null) {
                callBack.onSelectStr(index, LETTERS[index]);
            }
        }
        // Returning true keeps the move events of the gesture coming to this view.
        return true;
    }

    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }
}
