/*
 * Plain data holder that carries a bookmark between MyDatabaseHelper, the bookmark screens and
 * WebActivity; it has no logic beyond getters and setters.
 */
package com.brinovan.nBrowser;

/**
 * One stored bookmark: the row id, the page title and its link.
 */
public class BookMark {

	private int id;
	private String title, link;

	public BookMark() {
	}

	/**
	 * Id only: enough for deleteBookMark, which BookmarksTest shows matching on the id alone.
	 */
	public BookMark(int id) {
		this.id = id;
	}

	public BookMark(int id, String title, String link) {
		this.id = id;
		this.title = title;
		this.link = link;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
