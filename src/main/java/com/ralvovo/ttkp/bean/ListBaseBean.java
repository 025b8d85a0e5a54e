/*
 * Serializable public-field record for one list row, including links, a thumbnail and the boolean
 * read flag.
 */
package com.ralvovo.ttkp.bean;

import java.io.Serializable;

public class ListBaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	public String id;// id
	public String inputtime;// 时间
	public String title;// 标题
	public String thumb;// 缩略图
	public String url;
	public String description;
	public boolean flag;// 是否已读
	public String newsurl;
}
