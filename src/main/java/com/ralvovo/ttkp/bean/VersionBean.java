/*
 * Holds a version string and its download Url, both public.
 */
package com.ralvovo.ttkp.bean;

public class VersionBean {
	public String Version;// 版本号
	public String Url;// 下载地址
}
