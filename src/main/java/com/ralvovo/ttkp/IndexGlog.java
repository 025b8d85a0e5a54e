/*
 * Keeps process-wide static state: an integer list filled by addIndex, an untyped map and two
 * counters.
 */
package com.ralvovo.ttkp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndexGlog {

	public static List<Integer>  IndexList=new ArrayList<Integer>();
	public static HashMap map = new HashMap();
	public static int j=0;
	public static int netflag=0;
	public static void addIndex(int i)
	{
		IndexList.add(Integer.valueOf(i));
		
	}
	/**
	 * Returns the live shared list, not a copy.
	 */
	public static List<Integer> getIndexList()
	{
		return IndexList;
	}
}
