/*
 * Two string constants naming the events recorded when an ad is shown and clicked.
 */
package com.tencent.news.vertical.portfolio.copy;

public class EventId {
	public static final String BOSS_FINANCE_AD_SHOW = "newsapp_index_ad_show";
	public static final String BOSS_FINANCE_AD_CLICK = "newsapp_index_ad_click";
}
