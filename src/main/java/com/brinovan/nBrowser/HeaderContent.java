/*
 * Static fields, filled elsewhere, that hold group names in order plus maps keyed by those names.
 * MyExpandableListAdapter reads headerName, innerMap, headerEnName and headerDataSize.
 */
package com.brinovan.nBrowser;

import java.util.ArrayList;
import java.util.HashMap;

public class HeaderContent {
	public static ArrayList<String> headerName;
	public static HashMap<String, ArrayList<InnerContent>> innerMap;
	public static HashMap<String, Integer> innerlength;
	public static HashMap<String, String> headerEnName;
	public static HashMap<String, String> iconMap;
	public static int  headerDataSize;
	
}
