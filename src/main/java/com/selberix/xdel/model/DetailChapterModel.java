/*
 * Holds one chapter row (order, title, info, an int image resource and two flags) as plain fields
 * with accessors and no logic.
 */
package com.selberix.xdel.model;

public class DetailChapterModel extends BaseModel {
	private int order;
	/**
	 * isTrySee and isPlaying are independent booleans; nothing here stops both, or neither, being
	 * set.
	 */
	private boolean isTrySee;
	private boolean isPlaying;
	private String title;
	private String info;
	/**
	 * Stored as an int, unlike the String URLs that other models here use for images.
	 */
	private int imageResource;

	public int getImageResource() {
		return imageResource;
	}

	public String getInfo() {
		return info;
	}

	public int getOrder() {
		return order;
	}

	public String getTitle() {
		return title;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public boolean isTrySee() {
		return isTrySee;
	}

	public void setImageResource(int imageResource) {
		this.imageResource = imageResource;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	/**
	 * The setters drop the "is" prefix (setPlaying, setTrySee), while the getters keep it
	 * (isPlaying, isTrySee).
	 */
	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTrySee(boolean isTrySee) {
		this.isTrySee = isTrySee;
	}
}
