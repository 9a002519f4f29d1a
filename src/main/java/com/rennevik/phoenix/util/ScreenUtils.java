/*
 * Converts sizes and offsets from design units into pixels of the root layout, by the ratio of
 * root size to design size, separately for width and height. Text size is scaled by screen width
 * against ViewSize.W instead.
 */
package com.rennevik.phoenix.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 把设计稿（W_login x H_login）中的尺寸和偏移按根布局的实际像素等比换算
 */
public class ScreenUtils {

    /**
     * 父布局为 RelativeLayout 的控件；宽高为 0 时保留原尺寸，只设置偏移
     */
    public void reset(DisplayMetrics dm, View view, float width, float height, int rootW, int rootH,
            float left, float top, float designW, float designH) {
        // The cast throws ClassCastException unless the view's layout params are RelativeLayout
        // ones.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        scale(params, width, height, rootW, rootH, left, top, designW, designH);
        view.setLayoutParams(params);
    }

    /**
     * 父布局为 LinearLayout 的控件
     */
    public void resetLinearLayout(DisplayMetrics dm, View view, float width, float height, int rootW, int rootH,
            float left, float top, float designW, float designH) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        scale(params, width, height, rootW, rootH, left, top, designW, designH);
        view.setLayoutParams(params);
    }

    private void scale(android.view.ViewGroup.MarginLayoutParams params, float width, float height,
            int rootW, int rootH, float left, float top, float designW, float designH) {
        // Example: width 100 with rootW 1080 and designW 720 gives 100*1080/720 = 150 px. A width
        // of 0 or less leaves the layout's own width, such as MATCH_PARENT, untouched.
        if (width > 0) {
            params.width = (int) (width * rootW / designW);
        }
        if (height > 0) {
            params.height = (int) (height * rootH / designH);
        }
        // Margins are always rewritten, so a left of 0 clears any margin from the layout. The int
        // cast truncates toward zero.
        params.leftMargin = (int) (left * rootW / designW);
        params.topMargin = (int) (top * rootH / designH);
    }

    /**
     * 设计稿字号按屏幕宽度与设计宽度 ViewSize.W 的比例换算
     */
    public void resetTextSize(Context mContext, DisplayMetrics dm, TextView view, float size) {
        // Example: size 30 at a screen width of 1080 with W 720 gives 45 px, which px2sp turns
        // into sp before setTextSize.
        view.setTextSize(ViewSize.px2sp(mContext, size * dm.widthPixels / ViewSize.W));
    }
}
