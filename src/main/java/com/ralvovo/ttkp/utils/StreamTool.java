/*
 * Counts UTF-16 chars in text; a null text throws.
 */
package com.ralvovo.ttkp.utils;

public class StreamTool {

	/**
	 * 文本的字符数
	 */
	public static int getCharCount(String text) {
		return text.length();
	}
}
