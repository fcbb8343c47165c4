package com.priribex.vo;

/**
 * A screening offered for a film at a cinema, as a row's tag holds it for its click.
 */
public class MovieTicketVo {

	private final String cinemaName;
	private final String cinemaAddress;
	private final String cinemaLat;
	private final String cinemaLon;
	private final String screeningId;
	private final String date;
	private final String time;
	private final String hall;
	private final String language;
	private final String filmName;
	private final String price;
	private final String channel;

	public MovieTicketVo(String cinemaName, String cinemaAddress, String cinemaLat, String cinemaLon,
			String screeningId, String date, String time, String hall, String language, String filmName,
			String price, String channel) {
		this.cinemaName = cinemaName;
		this.cinemaAddress = cinemaAddress;
		this.cinemaLat = cinemaLat;
		this.cinemaLon = cinemaLon;
		this.screeningId = screeningId;
		this.date = date;
		this.time = time;
		this.hall = hall;
		this.language = language;
		this.filmName = filmName;
		this.price = price;
		this.channel = channel;
	}

	public String getCinemaName() { return cinemaName; }
	public String getCinemaAddress() { return cinemaAddress; }
	public String getCinemaLat() { return cinemaLat; }
	public String getCinemaLon() { return cinemaLon; }
	public String getScreeningId() { return screeningId; }
	public String getDate() { return date; }
	public String getTime() { return time; }
	public String getHall() { return hall; }
	public String getLanguage() { return language; }
	public String getFilmName() { return filmName; }
	public String getPrice() { return price; }
	public String getChannel() { return channel; }
}
