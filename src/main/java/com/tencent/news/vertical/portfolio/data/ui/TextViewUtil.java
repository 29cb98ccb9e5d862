/*
 * Static helpers for TextViews: coloring text or background by the sign of a change value,
 * shrinking text size until a string fits a width, and turning backslash-u escapes into
 * characters. The string color overload reduces its input to -1, 0 or 1 by text checks alone and
 * delegates to the numeric rule. Callers must therefore pass already formatted values such as
 * 0.00.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

/**
 * 操作Textview帮助类
 */
public class TextViewUtil {
    /**
     * 根据输入数值，动态修改TextView的文字颜色
     */
    public static void updateColorByValue(TextView textView, double value) {
        int color;
        if (textView == null) {
            return;
        }
        // Only the sign matters, so any positive or negative magnitude picks the same color as 1
        // or -1, and zero falls to the gray branch.
        if (value > 0) {
            // 如果为正数，红色字体
            color = Color.parseColor("#ffe65245");
        } else if (value < 0) {
            // 如果为负数，绿色字体
            color = Color.parseColor("#ff52992e");
        } else {
            // 如果为0,浅灰色
            color = Color.parseColor("#ffa2a2a2");
        }
        textView.setTextColor(color);
    }

    public static void updateColorByValue(TextView tv, String values) {
        double value;
        // Only the text is inspected: -0.00 counts as negative, while 0 or 0.0 count as positive
        // because only the exact text 0.00 maps to zero.
        if (values.startsWith("-")) {
            value = -1;
            updateColorByValue(tv, value);
        } else {
            if ("0.00".equals(values)) {
                value = 0;
                updateColorByValue(tv, value);
            } else {
                value = 1;
                updateColorByValue(tv, value);
            }
        }
    }

    /**
     * Sets a red background for non-negative values and a green one for negative values.
     */
    public static void setBackgroundByValue(TextView tv, String values){
        double value;
        // The sign comes only from a leading minus, so value is always -1 or 1, and an unsigned
        // zero such as 0.00 gets the positive background.
        if (values.startsWith("-")) {
            value = -1;
        } else {
            value = 1;
        }
        int color ;
        if(value > 0.00001){
            color = Color.parseColor("#FFFF0000") ;
        } else if(value <0.00001){
            color = Color.parseColor("#FF00FF00");
        } else if(value ==0){
            color = Color.parseColor("#FFCCCCCC");
        }else{
            color = 0 ;
        }
        tv.setBackgroundColor(color);
    }

    /**
     * 如果在限定宽度下，内容不足以显示，则缩小字号
     */
    public static void setAndShrinkTextSize(TextView txtView, int dspWidth,
                                            String showTxt, int startSize) {
        if (txtView == null || showTxt == null || startSize <= 1) {
            return;
        }
        txtView.setText(showTxt);
        float fDspWidth;
        // A laid-out view's real width wins; before layout, when getWidth returns 0, the caller's
        // dspWidth is used.
        if (txtView.getWidth() > 0) {
            fDspWidth = txtView.getWidth();
        } else {
            fDspWidth = dspWidth;
        }
        int size = startSize;
        // Steps the size down one sp at a time until the measured text is narrower than the width;
        // a startSize of 16 that first fits at 12 leaves 12. If it never fits, the view ends at
        // size 1. A width of zero or less skips the loop and keeps the current size.
        while (size > 0 && fDspWidth > 0) {
            txtView.setTextSize(size);
            Paint paintTxt = txtView.getPaint();
            float fTxtWidth = paintTxt.measureText(showTxt);
            if (fTxtWidth < fDspWidth) {
                break;
            }
            size--;
        }
    }

    /**
     * 由unicode 解析出字符串
     */
    public static String decodeUnicode(String dataStr) {
        // A small state machine: state 0 copies characters, state 1 follows a backslash, and state
        // 2 reads four hex digits.
        int start = 0;
        final StringBuilder buffer = new StringBuilder();
        byte dataStrByte[] = dataStr.getBytes();
        int dataLen = dataStr.length();
        int data_state = 0;
        while (start < dataLen) {
            switch (data_state) {
                case 0:
                    // The backslash itself is never copied.
                    if (dataStrByte[start] == '\\') {
                        start++;
                        data_state = 1;
                        continue;
                    } else {
                        buffer.append((char) dataStrByte[start]);
                        start++;
                    }
                    break;
                case 1:
                    if (dataStrByte[start] == 'u') {
                        start++;
                        data_state = 2;
                        continue;
                    } else {
                        // A backslash not followed by u is dropped, and that next character is
                        // reread in state 0 without advancing start.
                        data_state = 0;
                    }
                    break;
                case 2:
                    // With fewer than four characters left, the escape is abandoned and the rest
                    // is copied literally, so a trailing backslash-u-12 yields just 12.
                    if (start + 4 > dataLen) {
                        data_state = 0;
                        continue;
                    }
                    int charInt = 0;
                    // Each hex digit becomes 0 to 15 and is shifted into place, most significant
                    // first; digits 0041 give 0x41, the character A.
                    for (int i = 0; i < 4; i++) {
                        byte b = dataStrByte[start];
                        if (b <= 0x39 && b >= 0x30) {
                            b = (byte) (b - 0x30);
                        } else if (b <= 0x66 && b >= 0x61) {
                            b = (byte) (b - 0x61 + 0x0a);
                        } else if (b <= 0x46 && b >= 0x41) {
                            b = (byte) (b - 0x41 + 0x0a);
                        }
                        charInt += (b << ((3 - i) * 4));
                        start++;
                    }
                    buffer.append((char) charInt);
                    data_state = 0;
                    break;
                default:
                    break;
            }

        }
        return buffer.toString();
    }
}
