/*
 * Small string helpers. The one with real logic is compareVersion, which decides whether a server
 * version is newer than the local one by comparing only their first two dot-separated numbers.
 */
package com.ralvovo.ttkp.utils;

public class StringUtils {
	/**
	 * 去除字符串首尾的空格
	 */
	public String trim(String str) {
		// Throws NullPointerException when str is null.
		return str.trim();
	}

	/**
	 * 尚未实现，始终返回null
	 * 
	 * @return
	 */
	public String containCN() {
		return null;
	}

	// 测试下吧
	public static void main(String[] args) throws Exception{
		String str = new String("wwww你好吗qxbird");
		// Encoding to GB2312 and decoding each byte as one ISO-8859-1 character makes the length
		// equal the GB2312 byte count. Here that is 4 + 3×2 + 6 = 16.
		int c = new String(str.getBytes("gb2312"), "8859_1").length();
		System.out.println("字符串的长度是：" + c);
	}
	/** 
	* 比较版本号,服务器版本较新则返回true,否则返回false 
	* @param versionLocal 
	* @param versionServer 
	* @return 
	*/
	public static boolean compareVersion(String versionLocal, String versionServer) {
		boolean needUpdate = false;
		// split takes a regex, so the dot is escaped. "1.10" becomes ["1", "10"], and the parts
		// are compared as integers, so 10 beats 9.
		String[] versionSplit1 = versionLocal.split("\\.");
		String[] versionSplit2 = versionServer.split("\\.");
		if(versionSplit2.length < 2)
		{
			return needUpdate;
		}
        //先比较第一个数字
        if(Integer.parseInt(versionSplit1[0]) < Integer.parseInt(versionSplit2[0])){
        	needUpdate = true;
        }else if(Integer.parseInt(versionSplit1[0]) == Integer.parseInt(versionSplit2[0])){
        	//第一个数字相同时再比较第二个数字
        	if(Integer.parseInt(versionSplit1[1]) < Integer.parseInt(versionSplit2[1])){
        		needUpdate = true;
        	}
        }
		return needUpdate;
	}
}
