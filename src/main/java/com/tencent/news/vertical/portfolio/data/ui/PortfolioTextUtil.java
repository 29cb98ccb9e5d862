/*
 * Text helpers for the portfolio screens: one colors a change value by its sign, the other turns
 * escaped unicode text back into chars. setChangeColorByText maps text onto setChangeColor as -1,
 * 0 or 1, so both paths share one three-color rule.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import android.graphics.Color;
import android.widget.TextView;

public class PortfolioTextUtil {
    /**
     * Picks one of three fixed ARGB colors: above zero, below zero, or exactly zero. A null view
     * is skipped, and NaN fails both comparisons, so it gets the zero color.
     */
    public static void setChangeColor(TextView view, double value) {
        if (view != null) {
            if (value > 0) {
                view.setTextColor(Color.parseColor("#ffe65245"));
            }
            else if (value < 0) {
                view.setTextColor(Color.parseColor("#ff52992e"));
            }
            else {
                view.setTextColor(Color.parseColor("#ffa2a2a2"));
            }
        }
    }

    /**
     * Only the text's form is checked. A leading '-' counts as negative, exactly "0.00" as zero,
     * and anything else, such as "0" or "1.5", as positive. text must not be null.
     */
    public static void setChangeColorByText(TextView view, String text) {
        if (text.startsWith("-")) {
            setChangeColor(view, -1);
        }
        else if ("0.00".equals(text)) {
            setChangeColor(view, 0);
        }
        else {
            setChangeColor(view, 1);
        }
    }

    /**
     * Turns each backslash-u-plus-four-hex-digits sequence into one char. State 0 copies plain
     * chars, state 1 has seen a backslash, and state 2 reads the four digits.
     */
    public static String unescapeUnicode(String str) {
        // toCharArray returns a new array, so overwriting digit chars below leaves str unchanged.
        char[] data = str.toCharArray();
        int len = str.length();
        StringBuilder buf = new StringBuilder();
        int pos = 0;
        int state = 0;
        while (pos < len) {
            switch (state) {
                case 0:
                    if (data[pos] == '\\') {
                        pos++;
                        state = 1;
                    }
                    else {
                        buf.append(data[pos]);
                        pos++;
                    }
                    break;
                case 1:
                    if (data[pos] == 'u') {
                        pos++;
                        state = 2;
                    }
                    else {
                        // A backslash not followed by 'u' is dropped. The next char is then
                        // reprocessed in state 0 without advancing pos.
                        state = 0;
                    }
                    break;
                case 2:

                    if (pos + 4 > len) {
                        state = 0;
                        continue;
                    }
                    int ucs = 0;
                    for (int i = 0; i < 4; i++, pos++) {
                        // The char array is overwritten in place with digit values. For example,
                        // "4e2d" gives 4<<12 + 14<<8 + 2<<4 + 13 = 0x4e2d.
                        if (data[pos] <= '9' && data[pos] >= '0') {
                            data[pos] -= '0';
                        }
                        else if (data[pos] <= 'f' && data[pos] >= 'a') {
                            data[pos] -= 'a';
                            data[pos] += 10;
                        }
                        else if (data[pos] <= 'F' && data[pos] >= 'A') {
                            data[pos] -= 'A';
                            data[pos] += 10;
                        }

                        // Each digit is shifted by (3 - i) * 4 bits, 12 for the first and 0 for
                        // the last. A char that is not a hex digit is added at its raw value.
                        ucs = ucs + (data[pos] << (3 - i) * 4);
                    }
                    // The sum is cast to char, so one escape yields one UTF-16 unit. A char
                    // outside the basic plane needs two escapes in a row, one per surrogate.
                    buf.append((char) ucs);

                    state = 0;
                    break;
            }
        }
        return buf.toString();
    }
}
