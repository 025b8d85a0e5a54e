/*
 * Holds app-wide settings as static fields: display dimensions, version info, text size,
 * content-list URLs and the external-storage cache directory paths, with mkDirs creating those
 * directories when storage is available.
 */
package com.ralvovo.ttkp;

import android.os.Environment;
import android.webkit.WebSettings;

import java.io.File;

public class Constans {
	
	public static int displayHeight = 0;
	public static int  displayWidth = 0;
	public static int scaleWidth = 0;
	public static int scaleyHeight = 0;
	public static String VersionName = "1.0";
	public static final String VERSIONURL="http://www.portal.example/index.php?m=content&c=index&a=lists&catid=239";
	public static boolean DEBUG=false;
	public static WebSettings.TextSize textSize = WebSettings.TextSize.NORMAL;
	
	public static String MOBILE_URL = "http://www.portal.example/index.php?m=content&c=index&a=lists&catid=234&posid=26";//获取图片列表
	/**
	 * These list URLs end in an empty page parameter, so a page number must be appended before
	 * use.
	 */
	public static String ZIXUN = "http://www.portal.example/index.php?m=content&c=index&a=lists&catid=235&page=";//获取资讯列表
	public static String XINDE = "http://www.portal.example/index.php?m=content&c=index&a=lists&catid=236&page=";//获取心得列表
	public static String SHIPIN = "http://www.portal.example/index.php?m=content&c=index&a=lists&catid=238&page=";//视频
	public static String YOUXIJIETU = "http://www.portal.example/index.php?m=content&c=index&a=lists&catid=237&page=";//游戏截图
	
	/**
	 * Built once at class load from the external storage root; the leading dot makes the folder
	 * hidden.
	 */
	public static final String DIR = Environment.getExternalStorageDirectory() + "/.lanjing/";  
    public static final String DATA_CACHE = DIR + "cache/";  

    /**
     * Does nothing unless the app reports storage as enabled; uses single-level mkdir, so DIR must
     * be created before DATA_CACHE, which sits inside it.
     */
    public static void mkDirs(BaseApp context) { 
        if (context.sdEnable) {  
            {  
                File f = new File(DIR);  
                if (!f.isDirectory()) {  
                    f.mkdir();  
                }  
                File f2 = new File(DATA_CACHE);  
                if (!f2.isDirectory()) {  
                    f2.mkdir();  
                }  
            }  
        }  
    }  

	
}
