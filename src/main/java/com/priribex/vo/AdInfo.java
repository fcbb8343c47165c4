package com.priribex.vo;

/**
 * A home-page advertisement: its picture and the page it opens.
 */
public class AdInfo {

	private String imageUrl;
	private String adUrl;

	public String getImageUrl() { return imageUrl; }
	public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
	public String getAdUrl() { return adUrl; }
	public void setAdUrl(String adUrl) { this.adUrl = adUrl; }
}
