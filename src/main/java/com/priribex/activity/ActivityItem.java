package com.priribex.activity;

/**
 * One promotion shown in the gallery of PriribexExerciseActivity: its name, dates, picture and
 * the page it opens.
 */
public class ActivityItem {

	private String name;
	private String startDate;
	private String endDate;
	private String imageUrl;
	private String url;

	public ActivityItem(PriribexExerciseActivity activity) {
	}

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getStartDate() { return startDate; }
	public void setStartDate(String startDate) { this.startDate = startDate; }
	public String getEndDate() { return endDate; }
	public void setEndDate(String endDate) { this.endDate = endDate; }
	public String getImageUrl() { return imageUrl; }
	public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
