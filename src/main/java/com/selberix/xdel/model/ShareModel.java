/*
 * Carries one share record as plain fields, each with a getter and setter that pass the value
 * through unchanged.
 */
package com.selberix.xdel.model;

/**
 * 分享信息
 */
public class ShareModel extends BaseModel {

	//分享规则id
	private String ruleid;
	/**
	 * Every field defaults to null until its setter runs, and each setter stores the given
	 * reference as it is, null included.
	 */
	private String sharecode;
	private String sharecpid;
	//分享的描述
	private String sharedesc;
	//分享的名称
	private String sharename;
	//分享的图片地址
	private String sharepicurl;
	//分享的链接
	private String shareurl;
	private String receivecpid;
	/**
	 * shareurl and shareurlcomplete are kept separately; no code here builds one from the other,
	 * so both must be set on their own.
	 */
	private String shareurlcomplete;
	
	public String getReceivecpid() {
		return receivecpid;
	}
	public void setReceivecpid(String receivecpid) {
		this.receivecpid = receivecpid;
	}
	public String getRuleid() {
		return ruleid;
	}
	public void setRuleid(String ruleid) {
		this.ruleid = ruleid;
	}
	public String getSharecode() {
		return sharecode;
	}
	public void setSharecode(String sharecode) {
		this.sharecode = sharecode;
	}
	public String getSharecpid() {
		return sharecpid;
	}
	public void setSharecpid(String sharecpid) {
		this.sharecpid = sharecpid;
	}
	public String getSharedesc() {
		return sharedesc;
	}
	public void setSharedesc(String sharedesc) {
		this.sharedesc = sharedesc;
	}
	public String getSharename() {
		return sharename;
	}
	public void setSharename(String sharename) {
		this.sharename = sharename;
	}
	public String getSharepicurl() {
		return sharepicurl;
	}
	public void setSharepicurl(String sharepicurl) {
		this.sharepicurl = sharepicurl;
	}
	public String getShareurl() {
		return shareurl;
	}
	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}
	public String getShareurlcomplete() {
		return shareurlcomplete;
	}
	public void setShareurlcomplete(String shareurlcomplete) {
		this.shareurlcomplete = shareurlcomplete;
	}
}
