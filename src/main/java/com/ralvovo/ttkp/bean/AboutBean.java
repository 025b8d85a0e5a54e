/*
 * Holds an about entry: title, update notes and version id.
 */
package com.ralvovo.ttkp.bean;

public class AboutBean {
	public String title;// 标题
	public String content;// 更新说明
	public String versionid;// 版本号
}
