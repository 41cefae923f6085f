/*
 * Holds one course entry with info, speaker, title and url strings, as plain fields and accessors
 * with no logic.
 */
package com.selberix.xdel.model;

public class MyCourseModel extends BaseModel {
	private String info;
	private String speaker;
	private String title;
	/**
	 * url is stored exactly as given and is not checked.
	 */
	private String url;

	public String getInfo() {
		return info;
	}

	public String getSpeaker() {
		return speaker;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setSpeaker(String speaker) {
		this.speaker = speaker;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
