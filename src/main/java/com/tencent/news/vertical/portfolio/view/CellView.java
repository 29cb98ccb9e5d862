/*
 * Shows three rows of quote data in a vertical cell and colours them to match the day or night
 * theme. Each constructor runs initViews, which inflates the layout and stores each row's name,
 * value, change, percent and arrow views in arrays indexed 0 to 2. bindData writes each model
 * present under keys 0, 1 and 2 through bindRow, then calls updateTextColors. updateTextColors
 * reads the change text back to choose each value colour. setPluginBackgroud lets the host install
 * a background drawable.
 */
package com.tencent.news.vertical.portfolio.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.dynamicload.Lib.Interface.DLBackgroundInterface;
import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.vertical.portfolio.R;
import com.tencent.news.vertical.portfolio.copy.DimensionUtils;
import com.tencent.news.vertical.portfolio.copy.StringUtils;
import com.tencent.news.vertical.portfolio.model.CellItemModel;

import java.util.HashMap;

/**
 * Implements DLBackgroundInterface so a host can push a themed background into the view through
 * setPluginBackgroud.
 */
public class CellView extends LinearLayout implements DLBackgroundInterface {
    private Context context;
    private DLThemeSettingsHelper themeHelper;
    /**
     * Each of these arrays holds three entries, one per row, filled by initViews.
     */
    private TextView[] nameViews;
    private TextView[] valueViews;
    private TextView[] waveViews;
    private TextView[] percentViews;
    private ImageView[] riseFallIcons;
    /**
     * Only two dividers exist, and updateTextColors loops over exactly two.
     */
    private View[] dividers;

    public CellView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CellView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * Must run before bindData or updateTextColors, since both index into these arrays. Every
     * constructor calls it.
     */
    private void initViews() {
        themeHelper = DLThemeSettingsHelper.getInstance();
        nameViews = new TextView[3];
        valueViews = new TextView[3];
        waveViews = new TextView[3];
        percentViews = new TextView[3];
        riseFallIcons = new ImageView[3];
        dividers = new View[2];

        // init layout
        LayoutInflater.from(context).inflate(R.layout.cellview_layout, this, true);
        nameViews[0] = (TextView) findViewById(R.id.stock0_name);
        nameViews[1] = (TextView) findViewById(R.id.stock1_name);
        nameViews[2] = (TextView) findViewById(R.id.stock2_name);

        valueViews[0] = (TextView) findViewById(R.id.stock0_value);
        valueViews[1] = (TextView) findViewById(R.id.stock1_value);
        valueViews[2] = (TextView) findViewById(R.id.stock2_value);

        waveViews[0] = (TextView) findViewById(R.id.stock0_wave_value);
        waveViews[1] = (TextView) findViewById(R.id.stock1_wave_value);
        waveViews[2] = (TextView) findViewById(R.id.stock2_wave_value);

        percentViews[0] = (TextView) findViewById(R.id.stock0_wave_percent);
        percentViews[1] = (TextView) findViewById(R.id.stock1_wave_percent);
        percentViews[2] = (TextView) findViewById(R.id.stock2_wave_percent);

        riseFallIcons[0] = (ImageView) findViewById(R.id.stock0_rise_down_icon);
        riseFallIcons[1] = (ImageView) findViewById(R.id.stock1_rise_down_icon);
        riseFallIcons[2] = (ImageView) findViewById(R.id.stock2_rise_down_icon);

        dividers[0] = findViewById(R.id.stock0_divider);
        dividers[1] = findViewById(R.id.stock1_divider);

        // Sets the cell's own layout params to full width and a fixed 80dp height. A parent that
        // adds the view with its own params replaces these.
        setLayoutParams(
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(80)));
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * A null map returns without recolouring anything. A missing key leaves that row's previous
     * text untouched. Keys are autoboxed Integers, so the map must be keyed by Integer 0, 1 and 2.
     */
    public void bindData(HashMap<Integer, CellItemModel> models, String time) {
        if (models != null) {
            CellItemModel model0 = models.get(0);
            CellItemModel model1 = models.get(1);
            CellItemModel model2 = models.get(2);
            if (model0 != null) {
                bindRow(0, model0.mName, model0.mValue, model0.mWaveValue, model0.mWavePercent);
            }
            if (model1 != null) {
                bindRow(1, model1.mName, model1.mValue, model1.mWaveValue, model1.mWavePercent);
            }
            if (model2 != null) {
                bindRow(2, model2.mName, model2.mValue, model2.mWaveValue, model2.mWavePercent);
            }
            updateTextColors();
        }
    }

    /**
     * Empty fields leave the existing text in place rather than clearing it. waveValue and
     * wavePercent, less any "%", must parse as floats, or Float.parseFloat throws
     * NumberFormatException out of bindData.
     */
    private void bindRow(int index, String name, String value, String waveValue,
            String wavePercent) {
        if (index > 3) {
            return;
        }
        if (!StringUtils.isEmpty(name) && nameViews[index] != null) {
            nameViews[index].setText(name);
        }
        if (!StringUtils.isEmpty(value) && valueViews[index] != null) {
            valueViews[index].setText(value);
        }
        if (!StringUtils.isEmpty(waveValue) && waveViews[index] != null) {
            // The sign of the parsed change picks the prefix and the arrow. "-1.2" keeps its text
            // and shows the green down arrow. "0.5" becomes "+0.5" with the red up arrow. "0" or
            // "0.00" keeps its text and hides the icon with INVISIBLE, which keeps its layout
            // space.
            if (Float.parseFloat(waveValue) < 0) {
                waveViews[index].setText(waveValue);
                riseFallIcons[index].setBackgroundResource(R.drawable.arrow_green_down);
                riseFallIcons[index].setVisibility(View.VISIBLE);
            } else if (Float.parseFloat(waveValue) > 0) {
                waveViews[index].setText("+" + waveValue);
                riseFallIcons[index].setBackgroundResource(R.drawable.arrow_red_up);
                riseFallIcons[index].setVisibility(View.VISIBLE);

            } else {
                waveViews[index].setText(waveValue);
                riseFallIcons[index].setVisibility(View.INVISIBLE);
            }
        }
        if (!StringUtils.isEmpty(wavePercent) && percentViews[index] != null) {
            // The "%" is stripped only for the sign test. "1.5%" becomes "+1.5%". "1.5" becomes
            // "+1.5" and then gets "%" appended, giving "+1.5%". "-2" stays unsigned and becomes
            // "-2%".
            float percent = Float.parseFloat(wavePercent.replace("%", ""));
            if (percent > 0) {
                wavePercent = "+" + wavePercent;
            }
            if (!StringUtils.isEmpty(wavePercent) && !wavePercent.contains("%")) {
                wavePercent = wavePercent + "%";
            }
            percentViews[index].setText(wavePercent);
        }
    }

    @Override
    public void setPluginBackgroud(Drawable drawable) {
        if (drawable != null) {
            // Calls mutate so the drawable keeps its own state rather than sharing it with others
            // from the same resource. When a constant state exists, newDrawable makes a separate
            // instance. Otherwise the mutated drawable itself is installed.
            Drawable cloneDrawable = drawable.mutate();
            if (cloneDrawable != null && cloneDrawable.getConstantState() != null) {
                cloneDrawable = cloneDrawable.getConstantState().newDrawable();
            }
            if (cloneDrawable != null) {
                // setBackground is available from API 16. Earlier versions use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    this.setBackground(cloneDrawable);
                } else {
                    this.setBackgroundDrawable(cloneDrawable);
                }
            }
        }
    }

    //根据数据调整颜色和样式
    public void updateTextColors() {
        //coloring
        for (int i = 0; i < 3; i++) {
            // Reads back the text bindRow wrote. Float.parseFloat accepts the leading "+", so
            // "+0.5" parses to 0.5. Any text that fails to parse, such as an empty row, leaves
            // wave at 0 and gives the neutral colour.
            float wave = 0;
            try {
                wave = Float.parseFloat(waveViews[i].getText().toString());
            } catch (Throwable th) {
            }

            // The theme is checked for each row. Name, change and percent colours depend only on
            // the theme. The value colour follows the sign of the change: red when above zero,
            // green when below, dark otherwise.
            if (!themeHelper.isNightTheme()) {
                nameViews[i]
                        .setTextColor(context.getResources().getColor(R.color.title));
                waveViews[i]
                        .setTextColor(context.getResources().getColor(R.color.wave_value));

                if (wave > 0) {
                    valueViews[i]
                            .setTextColor(context.getResources().getColor(R.color.value_red));
                } else if (wave < 0) {
                    valueViews[i]
                            .setTextColor(context.getResources().getColor(R.color.value_green));
                } else {
                    valueViews[i]
                            .setTextColor(context.getResources().getColor(R.color.dark_black));
                }

                percentViews[i]
                        .setTextColor(context.getResources().getColor(R.color.wave_value));
            } else {
                nameViews[i].setTextColor(
                        context.getResources().getColor(R.color.night_title));
                waveViews[i].setTextColor(
                        context.getResources().getColor(R.color.night_wave_value));

                if (wave > 0) {
                    valueViews[i].setTextColor(
                            context.getResources().getColor(R.color.night_value_red));
                } else if (wave < 0) {
                    valueViews[i].setTextColor(
                            context.getResources().getColor(R.color.night_value_green));
                } else {
                    valueViews[i].setTextColor(
                            context.getResources().getColor(R.color.night_dark_black));
                }

                percentViews[i].setTextColor(
                        context.getResources().getColor(R.color.night_wave_value));
            }
        }
        // The two dividers between rows are recoloured with the same theme check as the text.
        for (int i = 0; i < 2; i++) {
            if (!themeHelper.isNightTheme()) {
                dividers[i].setBackgroundColor(context.getResources().getColor(
                        R.color.vertical_divider));
            } else {
                dividers[i].setBackgroundColor(context.getResources().getColor(
                        R.color.night_vertical_divider));
            }
        }
    }
}
