/*
 * Keeps a browsing trail of page titles and URLs in the MC_Page_History table, with the newest row
 * last. addPage appends a page unless it repeats the latest entry. getCurrentPage and
 * getPreviousPage read the last and second-to-last rows. removePage and clearHistory delete rows.
 * Every method opens its own PageHistoryDao and closes it before returning, so no database handle
 * is held between calls.
 */
package com.unionpay.upomp.parcel;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;

public class PageHistory {

	public static PageHistoryRecord getPreviousPage(final Context context) {
		return getPageAt(context, 2);
	}
	
	/**
	 * The offset counts back from the end: with three rows, offset 1 gives index 2 (current) and
	 * offset 2 gives index 1 (previous). With too few rows it returns an empty record instead of
	 * null.
	 */
	private static PageHistoryRecord getPageAt(final Context context, final int offset) {

		PageHistoryDao phd = new PageHistoryDao(context);
		List<PageHistoryRecord> result = phd.queryByPageId(null);
		phd.close();

		int index = result.size() - offset;

		return index >= 0 ? result.get(index) : new PageHistoryRecord();
	}
	
	/**
	 * 记录页面浏览记录，与最近一条记录相同的页面不会重复存储
	 */
	private static void savePage(final Context context, final PageHistoryRecord page) {
		
		// Pages with a null title are never stored.
		if (page != null) {
			
			String pageTitle = page.getPageTitle();
			String pageUrl = page.getPageUrl();
			
			if (pageTitle != null) {
				
				PageHistoryDao phd = new PageHistoryDao(context);
				List<PageHistoryRecord> result = phd.queryByPageId(null);
				
				boolean isSave = false;
				
				// 注意：数据库中最新添加的排在最后
				int index = result.size();
				if (index == 0) {
					isSave = true;
				} else {
					index --;
					
					if ((index) >= 0) {
						
						PageHistoryRecord latest = result.get(index);
						String latestPageTitle = latest.getPageTitle();
						String latestUrl = latest.getPageUrl();
						
						// Without a URL, a page counts as a repeat when its title matches the
						// latest title. With a URL, only the URL is compared. For example, two
						// visits to the same URL under different titles store one row.
						if (pageUrl == null) {
							if (!latestPageTitle.equals(pageTitle)) {
								isSave = true;
							}
						} else {
							// 如果最近一条记录标题为空或地址不同，则记录该页面访问
							if (latestPageTitle == null
								|| !pageUrl.equals(latestUrl)) {
									isSave = true;
							}
						}
					}
				}
				
				if (isSave) {
					ContentValues values = new ContentValues();
					
					// The id is left null so the database assigns it on insert.
					values.put("intPageId", (Integer)null);
					values.put("vc2PageTitle", pageTitle);
					values.put("vc2PageUrl", pageUrl);

					phd.insert("MC_Page_History", null, values);
					
					logHistory(context);
				}
				
				phd.close();
			}
		}
	}
	
	public static void addPage(final Context context, final String pageTitle) {
		if (pageTitle != null) {
			// Delegates with a null URL, so the duplicate check compares titles only.
			addPage(context, pageTitle, null);
		}
	}
	
	public static void addPage(final Context context, final String pageTitle, final String pageUrl) {
		PageHistoryRecord page = new PageHistoryRecord();
		page.setPageTitle(pageTitle);
		page.setPageUrl(pageUrl);
		savePage(context, page);
	}
	
	public static PageHistoryRecord getCurrentPage(Context context) {
		return getPageAt(context, 1);
	}
	
	/**
	 * 删除指定标题的页面记录
	 */
	public static void removePage(final Context context, final String pageTitle) {
		 PageHistoryDao phd = new PageHistoryDao(context);
		 // Only the most recent row with this title is removed; older rows with the same title
		 // stay.
		 PageHistoryRecord result = phd.findLatestByTitle(pageTitle);
		 if (result != null) {
			int pageId = result.getPageId();
			phd.delete("MC_Page_History"
			 	, "intPageId = ?", new String[] {String.valueOf(pageId)});
			logHistory(context);
		 }
		 phd.close();
	}
	
	public static void clearHistory(final Context context) {
		PageHistoryDao phd = new PageHistoryDao(context);
		phd.delete("MC_Page_History", null, null);
		phd.close();
		
		logHistory(context);
	}
	
	/**
	 * 拼接浏览记录路径（结果未输出）
	 */
	private static void logHistory(final Context context) {
		
		PageHistoryDao phd = new PageHistoryDao(context);
		List<PageHistoryRecord> pages = phd.queryByPageId(null);
		phd.close();
		
		StringBuffer history = new StringBuffer();
		
		for (PageHistoryRecord page : pages) {
			history.append(page.getPageTitle())
				   .append(" > ");
		}
	}
}
