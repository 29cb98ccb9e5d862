/*
 * Drives stock search, opened fresh in setUp for each test. It covers typing into the field, the
 * keyboard's search action, clear, cancel, touches outside the field and result clicks. The type
 * helper sets the text and settles, so the search started by the text change has run before
 * results are read. Results come back as alternating name and code texts. The last test calls the
 * static unescapeUnicode helper directly.
 */
package com.tencent.news.vertical.portfolio.data.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.tencent.news.vertical.portfolio.R;

import hoststub.Host;
import hoststub.Served;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.IOException;

/** Stock search, started as a search button starts it, typing into its field. */
@RunWith(RobolectricTestRunner.class)
public class PortfolioSearchActivityTest {
    @Rule
    public final Served server = new Served();
    /**
     * Opened in setUp, after the Served rule is already in place, so the first requests reach it.
     */
    private PortfolioSearchActivity page;

    @Before
    public void setUp() throws IOException {
        page = Host.open(PortfolioSearchActivity.class);
    }

    private ListView results() {
        return page.findViewById(R.id.portfolio_search_list);
    }

    /**
     * The 300 settle gives the search started by the text change time to fill the list.
     */
    private void type(String text) {
        page.searchEditText.setText(text);
        Host.settle(300);
    }

    @Test
    public void typingSearchesAndShowsNamesAndCodes() {
        type("银行");

        assertEquals(asList("浦发银行", "600000", "招商银行", "600036", "平安银行", "000001"), Host.texts(results()));
        assertTrue(page.clearButton.isShown());
    }

    /**
     * The stocks.txt reply is swapped in only after typing. The list read afterwards must
     * therefore come from the search action querying again. Each line holds the market, code and
     * name separated by tildes.
     */
    @Test
    public void theKeyboardSearchKeySearches() throws IOException {
        type("万科");
        server.serve(Host.data("stocks.txt", "sz~000002~万科A\nsz~200002~万科B"));

        page.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle(300);

        assertEquals(asList("万科A", "000002", "万科B", "200002"), Host.texts(results()));
    }

    /**
     * Clear must empty the text, drop every result and hide the clear button.
     */
    @Test
    public void clearEmptiesTheFieldAndTheList() {
        type("银行");

        Host.click(page, R.id.portfolio_search_clear);

        assertEquals("", page.searchEditText.getText().toString());
        assertEquals(0, results().getCount());
        assertFalse(page.clearButton.isShown());
    }

    /**
     * Cancel hides the keyboard at once but finishes later. The page must not be finishing right
     * after the click, and must be finishing after a 400 settle.
     */
    @Test
    public void cancelHidesTheKeyboardAndFinishesAfterTheDelay() {
        InputMethodManager keyboard = (InputMethodManager) page.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(page.searchEditText, 0);

        page.findViewById(R.id.portfolio_search_cancel).performClick();
        assertFalse(Shadows.shadowOf(keyboard).isSoftInputVisible());
        assertFalse(page.isFinishing());
        Host.settle(400);

        assertTrue(page.isFinishing());
    }

    /**
     * An ACTION_DOWN at (10, 1000) on the root, away from the field, must hide the keyboard.
     */
    @Test
    public void aTouchHidesTheKeyboard() {
        InputMethodManager keyboard = (InputMethodManager) page.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(page.searchEditText, 0);
        View root = page.findViewById(R.id.portfolio_search_root);

        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1000, 0));

        assertFalse(Shadows.shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void aResultOpensItsStockPage() {
        type("腾讯");

        results().performItemClick(results().getChildAt(0), 0, 0);

        Intent intent = Host.nextStarted();
        assertEquals(PortfolioStockDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("腾讯控股", intent.getStringExtra("portfolio_web_stock_name"));
        assertEquals("hk00700", intent.getStringExtra("portfolio_web_stock_code"));
    }

    /**
     * A query with no match and a query matching only funds must both give an empty list, since
     * funds are filtered out. Emptying the field after a real match must also clear the list and
     * hide the clear button.
     */
    @Test
    public void noMatchOrOnlyFundsGiveNoResultsAndAnEmptyFieldClearsThem() {
        type("不存在");
        assertEquals(0, results().getCount());
        type("300");
        assertEquals(0, results().getCount());

        type("银行");
        type("");

        assertEquals(0, results().getCount());
        assertFalse(page.clearButton.isShown());
    }

    /**
     * Escaped sequences are decoded, while characters that arrived unescaped, such as the
     * full-width letter, pass through unchanged.
     */
    @Test
    public void unescapingKeepsTheCharactersThatCameUnescaped() {
        assertEquals("万科Ａ股", PortfolioTextUtil.unescapeUnicode("\\u4e07\\u79d1Ａ股"));
    }
}
