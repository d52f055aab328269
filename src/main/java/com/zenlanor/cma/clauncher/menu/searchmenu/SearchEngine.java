/*
 * The search engines a user can choose, with None as the stored default.
 */
package com.zenlanor.cma.clauncher.menu.searchmenu;

public enum SearchEngine {
	None, Google, Bing, Yahoo, Baidu
}
