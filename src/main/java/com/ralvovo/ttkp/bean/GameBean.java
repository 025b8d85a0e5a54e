/*
 * Holds one game entry filled through setters. Only the picture URL has a getter; tests read other
 * fields such as gameDesc by reflection.
 */
package com.ralvovo.ttkp.bean;

public class GameBean {
	private String gameName;// 游戏名
	private String picUrl;// 图片url
	/**
	 * A 40-character description arrives here as its first 26 characters followed by six dots.
	 */
	private String gameDesc;// 简介
	private String linkUrl;// 链接
	private String start;// 星级
	private String dateTime;// 更新时间

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setGameDesc(String gameDesc) {
		this.gameDesc = gameDesc;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
}
