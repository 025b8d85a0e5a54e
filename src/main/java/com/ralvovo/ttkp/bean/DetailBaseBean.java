/*
 * Plain public-field holder for one detail item's text and metadata.
 */
package com.ralvovo.ttkp.bean;

public class DetailBaseBean {
	public String inputtime;// 时间
	public String title;// 标题
	public String description;
	public String content;
	public String username;
}
