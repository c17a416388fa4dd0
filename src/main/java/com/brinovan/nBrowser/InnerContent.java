/*
 * Holds one link entry: a display name, a target link and an image link, stored exactly as given.
 */
package com.brinovan.nBrowser;

public class InnerContent {

	public String innerName,innerLink,innerImage;

	public InnerContent(String iName,String iLink,String imgLink)
	{
		  innerName=iName;
		  innerLink=iLink;
		  innerImage=imgLink;
	}
}
