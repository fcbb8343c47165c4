// Stands in for the app's backend, which can't be had (see BackendServer).
package server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the app's backend, which can't be had: answers each command of a batch from
 * data.json, filtered and paged by the command's params, and keeps the state that commands
 * change (users, sessions, favourites, attention, sign-ins, orders, seats, cards, addresses)
 * while the server runs. Replies carry the keys the app's parsers read, scalars as strings.
 */
final class Backend {

	boolean verbose;
	String base = ""; // this server's own URL, for the files it serves
	private final JSONObject data;
	private final LocalDate today = LocalDate.now();
	private final Random random = new Random();
	private int serial = 100000;

	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, String> sessions = new HashMap<>(); // clientId -> gid
	private final Map<String, String> codes = new HashMap<>(); // mobile -> verification code
	private final Map<String, Set<String>> soldSeats = new HashMap<>(); // show id -> seat ids
	private final Map<String, Integer> cinemaCards = new HashMap<>(); // card no -> balance
	private final Map<String, String> nextUrls = new HashMap<>(); // clientId -> url
	private final List<JSONObject> signIns = new ArrayList<>();
	private final List<JSONObject> appraisals = new ArrayList<>();
	private final List<JSONObject> orders = new ArrayList<>();
	private final List<JSONObject> suggestions = new ArrayList<>();

	/** One member, from data.json or registered while the server runs. */
	private static final class User {
		String gid, mobile, passwd, nickname, gender = "0", cityId, logo = "0", cinemaCard, topCardId;
		final Set<String> attentions = new LinkedHashSet<>(); // "VBIZ:1001", "MALL:2001", "C1:1", "C2:11"
		final Set<String> favCoupons = new LinkedHashSet<>();
		final Set<String> collections = new LinkedHashSet<>(); // "K:11001", "B:12001", ...
		final Set<String> praises = new LinkedHashSet<>();
		final List<JSONObject> addresses = new ArrayList<>();
		final List<JSONObject> cards = new ArrayList<>(); // opened member cards
		final List<JSONObject> mails = new ArrayList<>();
	}

	/** One command of a batch: its params in, its results out. */
	private final class Call {
		final String name, clientId, batchCity;
		final JSONObject in, out = new JSONObject();

		Call(String name, JSONObject in, String clientId, String batchCity) {
			this.name = name;
			this.in = in;
			this.clientId = clientId;
			this.batchCity = batchCity;
		}

		/** The first of the keys with a non-empty value, else null. */
		String p(String... keys) {
			for (String k : keys) {
				Object v = in.opt(k);
				if (v != null && v != JSONObject.NULL && !String.valueOf(v).trim().isEmpty()) {
					return String.valueOf(v).trim();
				}
			}
			return null;
		}

		int n(String key, int def) {
			try {
				return p(key) == null ? def : (int) Double.parseDouble(p(key));
			} catch (NumberFormatException e) {
				return def;
			}
		}

		Double d(String key) {
			try {
				return p(key) == null ? null : Double.valueOf(p(key));
			} catch (NumberFormatException e) {
				return null;
			}
		}

		Call put(String key, Object value) throws JSONException {
			out.put(key, value);
			return this;
		}
	}

	Backend() {
		try (InputStream in = Backend.class.getResourceAsStream("/server/data.json")) {
			data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			for (JSONObject u : rows("users")) {
				User user = new User();
				user.gid = u.getString("gid");
				user.mobile = u.getString("mobile");
				user.passwd = u.getString("passwd");
				user.nickname = u.optString("nickname");
				user.gender = u.optString("gender", "0");
				user.cityId = u.optString("cityId");
				user.logo = u.optString("logo", "0");
				user.cinemaCard = u.optString("cinemaCard", null);
				addAll(user.attentions, u.optJSONArray("attentions"));
				addAll(user.favCoupons, u.optJSONArray("favCoupons"));
				JSONArray cards = u.optJSONArray("cards");
				for (int i = 0; cards != null && i < cards.length(); i++) {
					JSONObject card = find("cards", "cardid", cards.getString(i));
					user.cards.add(obj("cardid", cards.getString(i), "cardno", cards.getString(i) + user.gid, "expire", card.optString("expireDate")));
				}
				user.addresses.addAll(rowsOf(u.optJSONArray("addresses")));
				users.put(user.gid, user);
			}
			signIns.addAll(rows("signIns"));
			for (JSONObject card : rows("cinemaCards")) {
				cinemaCards.put(card.getString("cardno"), card.getInt("balance"));
			}
			for (JSONObject show : rows("shows")) {
				Set<String> sold = new LinkedHashSet<>();
				JSONArray seats = show.optJSONArray("sold");
				for (int i = 0; seats != null && i < seats.length(); i++) {
					sold.add(show.getString("sid") + "_" + seats.getString(i));
				}
				soldSeats.put(show.getString("sid"), sold);
			}
		} catch (IOException | JSONException | NullPointerException e) {
			throw new IllegalStateException("stubs/server/data.json is not on the class path as /server/data.json", e);
		}
	}

	synchronized String verificationCode(String mobile) {
		return codes.get(mobile);
	}

	/** The results object of one command. */
	synchronized JSONObject answer(String name, JSONObject params, String clientId, String cityId) {
		Call c = new Call(name, params, clientId, cityId);
		try {
			dispatch(c);
		} catch (JSONException | RuntimeException e) {
			e.printStackTrace();
			return fail(c, "0", "server error: " + e).out;
		}
		if (verbose) {
			System.out.println("[stand-in] " + name + " " + params);
		}
		return c.out;
	}

	// ---------------------------------------------------------------- dispatcher

	private void dispatch(Call c) throws JSONException {
		switch (c.name) {
		// start-up, places and categories
		case "INIT": init(c); break;
		case "CHECK_VERSION": checkVersion(c); break;
		case "GET_OFFSET": c.put("lon", data.getJSONObject("offset").getString("lon")).put("lat", data.getJSONObject("offset").getString("lat")); break;
		case "GET_CITIES": case "GET_HOT_CITIES": cities(c); break;
		case "GET_PROVINCE_CITY": provinces(c); break;
		case "GET_DISTRICT": case "DISTRICT": districts(c); break;
		case "GET_EMPORIUM": emporiums(c); break;
		case "GET_DISTRICT_EMPORIUM": districtEmporiums(c); break;
		case "GET_PLACE": case "GET_USER_ESTATES": estates(c, false); break;
		case "GET_AROUND_ESTATES": case "GET_AROUND_ESTATES_COUPONS": case "GET_RECOMMAND_ESTATES": estates(c, true); break;
		case "GET_PARENT_CATEGORY": parentCategories(c); break;
		case "GET_SECOND_CATEGORY": secondCategories(c); break;
		case "GET_BRAND_CATEGORIES": brandCategories(c); break;
		case "GET_GROUPON_CATEGORY": case "GET_GROUPON_TRAVEL_CATEGORY": grouponCategories(c); break;
		case "GET_GROUP_BUY": tags(c); break;
		case "GET_CLUE_SEARCH": clues(c); break;
		case "GET_COUPON_AD_POSITIONS": ads(c, "COUPON"); break;
		case "GET_SIGNIN_AD_POSITIONS": ads(c, "SIGNIN"); break;
		case "GET_GROUPON_AD_POSITIONS": ads(c, "GROUPON"); break;
		case "GET_ANONYMOUS_INDEX_AD_POSITIONS": ads(c, "INDEX"); break;
		case "GET_SIGNIN_DATA": liveSignIns(c); break;
		// brands, coupons, stores, malls
		case "GET_COUPONS": case "SEARCH": coupons(c); break;
		case "GET_COUPON_DETAIL": couponDetail(c); break;
		case "GET_BIZCARD_COUPONS": case "GET_STORE_COUPONS": ownedCoupons(c); break;
		case "GET_SHOW_COUPONS": showCoupons(c); break;
		case "GET_BIZCARDS": case "BRAND_LIST": case "GET_BRANDS": case "BRAND_BIZ_CARD_SEARCH": case "GET_RECOMMAND_BIZCARDS": brands(c); break;
		case "GET_BIZCARD_DETAIL": brandDetail(c); break;
		case "SEARCH_BIZCARD_SHOP": case "SEARCH_BIZCARD_BY_SHOP": case "SEARCH_ATTENTION": case "SORT_SEARCH": search(c); break;
		case "GET_SHOPS": case "GET_SHOPS_AROUND": case "GET_MARKETS": malls(c); break;
		case "GET_SHOP_DETAIL": case "GET_MALL_INFO": mallDetail(c); break;
		case "GET_SHOP_STORE": case "GET_SHOP_VIP_CONTENT": mallStores(c); break;
		case "GET_STORE_DETAIL": storeDetail(c); break;
		case "GET_AROUND_STORES": case "GET_AROUND_STORES_ESTATE": case "GET_AROUND_BIZCARD_SHOP": case "BRAND_AROUND":
		case "GET_AROUND_BRANCH_SHOPS": case "GET_DISTRICT_SHOPS": stores(c); break;
		case "GET_AROUND_TERMINALS": case "GET_AROUND_TERMINAL_GROUPS": case "GET_AROUND_TERMINAL_AND_GROUPS": terminals(c); break;
		case "GET_ESTATE_TERMINALS": case "GET_ESTATE_TERMINAL_GROUPS": case "GET_TERMINAL_GROUPS": terminalGroups(c); break;
		// contents: activities, new products, cards, credit-card offers, group-buys
		case "GET_ACTIVITYS": case "ACTIVITIES": case "GET_ACTIVITIES_BIZCARD": case "GET_BIZCARD_NEWSTORES": case "GET_BIZCARD_PROMOTIONS":
		case "GET_STORE_NEWSTORES": case "GET_STORE_PROMOTIONS": activities(c); break;
		case "ACTIVITY_DETAIL": activityDetail(c); break;
		case "GET_BIZCARD_LIST": case "GET_STORE_ITEMS": case "GET_TODAY_LIST": contents(c, null); break;
		case "GET_XINPINS": case "GET_XG_NEWPRODUCTS": case "GET_BIZCARD_NEWPRODUCTS": case "GET_STORE_NEWPRODUCTS": products(c); break;
		case "GET_NEWPRODUCT_DETAIL": productDetail(c); break;
		case "GET_CARDS": case "GET_BIZCARD_CARDS": case "GET_STORE_CARDS": cards(c); break;
		case "GET_CARD_DETAIL": case "GET_CARD_DETAIL2": cardDetail(c); break;
		case "OPEN_VIP_CARD": openCard(c); break;
		case "CARD_LIST": case "TOP_CARD": myCards(c); break;
		case "GET_BIZCARD_CREDITCARDS": case "GET_STORE_CREDITCARDS": creditcards(c); break;
		case "GET_BIZCARD_CREDITCARD_STORES": case "GET_SHOP_CREDITCARD_STORES": creditcardStores(c); break;
		case "GET_CREDITCARD_DETAIL": creditcardDetail(c); break;
		case "GET_GROUPONS": case "GET_GROUPONS_AROUND": case "GET_BIZCARD_GROUPONS": case "GET_STORE_GROUPONS":
		case "GET_CHILD_DESTINATION_LIST": groupons(c); break;
		case "GET_GROUPON_DETAIL": grouponDetail(c); break;
		case "GET_TRAVEL_CHANNELS": travelChannels(c); break;
		case "GET_DESTINATION_LIST": case "GROUPON_TRAVEL_GROUP": destinations(c); break;
		// cinema
		case "GET_CINEMAS": case "GET_CINEMAS_SEEN": case "GET_CINEMAS_AROUND": case "CINEMA_LIST": case "FILM_CINEMA":
		case "FILM_CINEMA_LIST": case "GET_DISTRICT_CINEMA": cinemas(c); break;
		case "GET_CINEMA_ENTRY": cinemaEntry(c); break;
		case "GET_CINEMA_FILMS": cinemaFilms(c); break;
		case "GET_CINEMA_COUPONS": cinemaTickets(c); break;
		case "GET_CINEMA_DATES": case "GET_CINEMA_FILM_SHOWS": cinemaDates(c); break;
		case "GET_FILM_INFO": case "GET_CINEMA_FILM_INFO": filmInfo(c); break;
		case "GET_CINEMA_SEATS": seats(c); break;
		case "ORDER_CINEMA_SEATS": orderSeats(c); break;
		case "ORDER_CINEMA_COUPONS": case "CREATE_ORDER": orderTickets(c); break;
		case "ORDER_CINEMA_CARD": orderCardRecharge(c); break;
		case "GET_CINEMA_CARD_BALANCE": cardBalance(c); break;
		case "ACTIVE_CINEMA_CARD": case "ACTIVATE_CARD": case "GET_CINEMA_CARD_INFO": activateCinemaCard(c); break;
		// member: account
		case "SEND_VERIFICATION_CODE": sendCode(c); break;
		case "REGISTER": register(c); break;
		case "SETTING_PWD": settingPassword(c); break;
		case "RESET_PASSWD": resetPassword(c); break;
		case "ALTER_PASSWORD": alterPassword(c); break;
		case "LOGIN": login(c); break;
		case "CHECK_AUTO_LOGIN": autoLogin(c); break;
		case "LOGOUT": logout(c); break;
		case "GET_USERINFO": userInfo(c); break;
		case "SETTING_USER_INFO": case "UPDATE_USER_INFO": updateUserInfo(c); break;
		case "SAVE_NEXT_URL": saveNextUrl(c); break;
		case "SUGGEST": suggest(c); break;
		// member: favourites, attention, collections, praise, comments
		case "FAV_COUPON": case "DEL_FAV_COUPON": favCoupon(c); break;
		case "GET_FAV_COUPONS": favCoupons(c); break;
		case "SEND_COUPON_SMS": sendCouponSms(c); break;
		case "ADD_BATCH_ATTENTION": case "CANCEL_ATTENTION": case "DEL_ATTENTION": attention(c); break;
		case "GET_ATTENTIONS": attentions(c); break;
		case "GET_ATTENTION_BIZCARDS_SHOP": case "ATTENTION_LIST": case "GET_RECOMMAND_ATTENTIONS": attentionList(c); break;
		case "GET_ATTENTION_MAIL_NUM": counts(c); break;
		case "GET_ATTENTION_PARENT_NUM": case "GET_ATTENTION_SECOND_NUM": attentionByCategory(c); break;
		case "GET_ATTENTION_CONTENT": attentionContent(c); break;
		case "CARD_FAVORITE": case "ADD_CREDITCARD_COLLECT": case "ADD_CREDITCARD_PRAISE": collect(c); c.put("ret", "1".equals(c.out.optString("status")) ? "0" : "1"); break; // the screens read ret "0" as done
		case "COLLECTION_LIST": collections(c); break;
		case "APPRAISE": appraise(c); break;
		// member: sign-in
		case "GET_HD": campaigns(c); break;
		case "SIGNIN_PRIZE": signIn(c); break;
		case "GET_BIZCARD_SIGNIN": case "STAT_STORE_SIGNIN_DATA": case "GET_TERMINAL_STORE_SIGNIN_DATA": case "GET_AROUND_STORE_SIGNIN_DATA":
		case "GET_AROUND_STORES_SIGNIN_ESTATE": case "GET_PRINTED_STORE_SIGNIN_DATA": signInStores(c); break;
		case "GET_STORE_SIGNIN_DATA": storeSignIns(c); break;
		case "GET_USER_SIGNIN_DATA": userSignIns(c); break;
		// member: mail, orders, addresses, cars
		case "GET_MAIL": mail(c); break;
		case "GET_UPDATE_STATE": updateState(c); break;
		case "GET_USER_ORDERS": userOrders(c); break;
		case "GET_POST_ADDRESSES": addresses(c); break;
		case "ADD_ADDRESS": addAddress(c); break;
		case "DELETE_POST_ADDRESS": case "DEFAULT_MY_POSTADDRESS": changeAddress(c); break;
		case "GET_HISTORY_VIOLATIONS": case "GET_HISTORY_RECORDS": case "GET_TRAFFIC_VIOLATIONS": violations(c); break;
		case "ORDER_TRAFFIC_VIOLATIONS": orderViolations(c); break;
		case "GET_UNIONPAY_SIGNDATA": fail(c, "0", "The payment service is not available here."); break;
		default:
			fail(c, "-1", "unknown command " + c.name);
		}
	}

	// ---------------------------------------------------------------- replies

	private static final String[] CODE_KEYS = {"result", "code", "status", "resultCode", "retCode", "ret", "state", "resultType", "signInResult"};

	/** Success: every code key the parsers read is "1", the message under its names. */
	private Call ok(Call c, String message) throws JSONException {
		return code(c, "1").put("message", message).put("resultDesc", message).put("info", message).put("successMessage", message);
	}

	/** Failure with the given code ("0", "-1", ...) and the message under every name the parsers read. */
	private Call fail(Call c, String code, String message) {
		try {
			return code(c, code).put("message", message).put("resultDesc", message).put("info", message)
					.put("errorDesc", message).put("errorInfo", message).put("errorMessage", message);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private Call code(Call c, String code) throws JSONException {
		for (String key : CODE_KEYS) {
			c.put(key, code);
		}
		return c;
	}

	/** True, with the failure written, when a required param is absent. */
	private boolean missing(Call c, String... keys) {
		for (String key : keys) {
			if (c.p(key) == null) {
				fail(c, "0", "missing parameter " + key);
				return true;
			}
		}
		return false;
	}

	/** The page curPage (1-based) of num rows, with the totals under every name the parsers read. */
	private JSONArray page(Call c, List<JSONObject> rows, int defaultNum) throws JSONException {
		int num = Math.max(1, c.n("num", defaultNum));
		int cur = Math.max(1, c.n("curPage", 1));
		int total = rows.size();
		int pages = Math.max(1, (total + num - 1) / num);
		c.put("totalNum", total).put("totalCount", total).put("total", total).put("totalPage", pages)
				.put("pageCount", pages).put("maxPage", pages).put("pages", pages).put("pageNumber", total).put("curPage", cur);
		return array(rows.subList(Math.min(total, (cur - 1) * num), Math.min(total, cur * num)));
	}

	// ---------------------------------------------------------------- data helpers

	private List<JSONObject> rows(String kind) {
		return rowsOf(data.optJSONArray(kind));
	}

	private static List<JSONObject> rowsOf(JSONArray a) {
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++) {
			list.add(a.optJSONObject(i));
		}
		return list;
	}

	private JSONObject find(String kind, String key, String value) {
		for (JSONObject row : rows(kind)) {
			if (row.optString(key).equals(value)) {
				return row;
			}
		}
		return null;
	}

	/** Rows whose key matches the value (see {@link #matches}). */
	private List<JSONObject> where(String kind, String key, String value) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject row : rows(kind)) {
			if (matches(row, key, value)) {
				list.add(row);
			}
		}
		return list;
	}

	/** "No filter" values: absent, "", "0", "-1", "ALL". */
	private static boolean any(String v) {
		return v == null || v.isEmpty() || "0".equals(v) || "-1".equals(v) || "ALL".equalsIgnoreCase(v);
	}

	/** The row's key is one of the comma-separated values, or the value is no filter. */
	private static boolean matches(JSONObject row, String key, String value) {
		if (any(value)) {
			return true;
		}
		for (String v : value.split(",")) {
			if (row.optString(key).equals(v.trim())) {
				return true;
			}
		}
		return false;
	}

	/** The keyword is absent or found in one of the row's keys. */
	private static boolean text(JSONObject row, String keyword, String... keys) {
		if (keyword == null) {
			return true;
		}
		for (String key : keys) {
			if (row.optString(key).toLowerCase().contains(keyword.toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	private static JSONArray array(List<JSONObject> rows) {
		JSONArray a = new JSONArray();
		for (JSONObject row : rows) {
			a.put(row);
		}
		return a;
	}

	private static JSONObject copy(JSONObject row) throws JSONException {
		return new JSONObject(row.toString());
	}

	private static JSONObject obj(Object... keyValues) throws JSONException {
		JSONObject o = new JSONObject();
		for (int i = 0; i < keyValues.length; i += 2) {
			o.put((String) keyValues[i], keyValues[i + 1]);
		}
		return o;
	}

	private static void addAll(Set<String> set, JSONArray values) throws JSONException {
		for (int i = 0; values != null && i < values.length(); i++) {
			set.add(values.getString(i));
		}
	}

	private static String flag(boolean yes) {
		return yes ? "Y" : "N";
	}

	private String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private String nextId() {
		return String.valueOf(++serial);
	}

	/** The batch's city when the data knows it, else the first city. */
	private String city(Call c) {
		if (find("cities", "cityId", c.batchCity) != null) {
			return c.batchCity;
		}
		return rows("cities").get(0).optString("cityId");
	}

	private String cityName(String cityId) {
		JSONObject city = find("cities", "cityId", cityId);
		return city == null ? "" : city.optString("cityName");
	}

	private String districtName(String diId) {
		JSONObject d = find("districts", "districtId", diId);
		return d == null ? "" : d.optString("districtName");
	}

	private String cityOfDistrict(String diId) {
		JSONObject d = find("districts", "districtId", diId);
		return d == null ? "" : d.optString("cityId");
	}

	/** Metres between two points. */
	private static double metres(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/**
	 * With lat/lon sent (or an estate placeId: its centre): puts each view's "distance" (metres),
	 * keeps those within "around" (km) or "dis" (metres when over 100, else km) when sent, and
	 * sorts nearest first.
	 */
	private List<JSONObject> near(Call c, List<JSONObject> views) throws JSONException {
		Double lat = c.d("lat"), lon = c.d("lon");
		JSONObject estate = find("estates", "esId", c.p("placeId"));
		if ((lat == null || lon == null) && estate != null) {
			lat = estate.getDouble("lat"); // stores of an estate: distances from its centre
			lon = estate.getDouble("lon");
		}
		if (lat == null || lon == null || (lat == 0 && lon == 0)) {
			return views;
		}
		Double radius = c.d("around") != null ? Double.valueOf(c.d("around") * 1000) : c.d("dis");
		if (radius != null && radius <= 100) {
			radius = radius * 1000;
		}
		List<JSONObject> kept = new ArrayList<>();
		for (JSONObject v : views) {
			if (v.has("lat") && v.has("lon")) {
				long d = Math.round(metres(lat, lon, v.getDouble("lat"), v.getDouble("lon")));
				v.put("distance", d);
				if (radius == null || radius <= 0 || d <= radius) {
					kept.add(v);
				}
			}
		}
		kept.sort(Comparator.comparingLong(v -> v.optLong("distance")));
		return kept;
	}

	/** Sorts by the "order" param: hot (most viewed), new (latest), price (cheapest), dis (nearest). */
	private static void order(Call c, List<JSONObject> views) {
		String order = c.p("order");
		if ("hot".equals(order) || "sale".equals(order)) {
			views.sort(Comparator.comparingInt((JSONObject v) -> v.optInt("browseNum", v.optInt("attentionNum", v.optInt("join_num")))).reversed());
		} else if ("new".equals(order) || "time".equals(order)) {
			views.sort(Comparator.comparing((JSONObject v) -> v.optString("pubDate")).reversed());
		} else if ("price".equals(order)) {
			views.sort(Comparator.comparingDouble(v -> v.optDouble("price", 0)));
		} else if ("dis".equals(order)) {
			views.sort(Comparator.comparingLong(v -> v.optLong("distance", Long.MAX_VALUE)));
		}
	}

	// ---------------------------------------------------------------- users and sessions

	/** The member the call is about: by gid or userId param, else the client's session, else the mobile param. */
	private User user(Call c) {
		for (String key : new String[] {"gid", "userId"}) {
			User u = users.get(c.p(key));
			if (u != null) {
				return u;
			}
		}
		User bySession = users.get(sessions.get(c.clientId));
		return bySession != null ? bySession : byMobile(c.p("mobile"));
	}

	/** The member, or null with the "log in first" failure written. */
	private User member(Call c) {
		User u = user(c);
		if (u == null) {
			fail(c, "0", "Please log in first.");
		}
		return u;
	}

	private User byMobile(String mobile) {
		for (User u : users.values()) {
			if (u.mobile != null && u.mobile.equals(mobile)) {
				return u;
			}
		}
		return null;
	}

	private int followers(String key) {
		int n = 0;
		for (User u : users.values()) {
			n += u.attentions.contains(key) ? 1 : 0;
		}
		return n;
	}

	private boolean follows(Call c, String key) {
		User u = user(c);
		return u != null && u.attentions.contains(key);
	}

	// ---------------------------------------------------------------- views

	private List<JSONObject> coupons(String bizcardId) {
		return where("coupons", "bizcardId", bizcardId == null ? "none" : bizcardId);
	}

	/** Six content bits of an owner: coupon, group-buy, card, new product, promotion, credit-card offer. */
	private String contentFlag(String ownerId) {
		Set<String> ids = owners(ownerId);
		boolean coupon = false;
		for (String id : ids) {
			coupon |= !coupons(id).isEmpty();
		}
		return bit(coupon) + bit(owned("groupons", ids)) + bit(owned("cards", ids))
				+ bit(owned("products", ids)) + bit(owned("activities", ids)) + bit(owned("creditcards", ids));
	}

	private static String bit(boolean b) {
		return b ? "1" : "0";
	}

	private boolean owned(String kind, Set<String> ids) {
		for (JSONObject row : rows(kind)) {
			if (ownedBy(row, ids)) {
				return true;
			}
		}
		return false;
	}

	/** The id itself, and the brand when the id is a store: a store shows its brand's contents. */
	private Set<String> owners(String id) {
		Set<String> ids = new LinkedHashSet<>();
		ids.add(id);
		JSONObject store = find("stores", "storeId", id);
		if (store != null) {
			ids.add(store.optString("bizcardId"));
		}
		return ids;
	}

	private static boolean ownedBy(JSONObject row, Set<String> ids) {
		for (String key : new String[] {"bizId", "bizcardId", "ownerId", "storeId", "mallId", "bid", "cId"}) {
			if (!row.optString(key).isEmpty() && ids.contains(row.optString(key))) {
				return true;
			}
		}
		return false;
	}

	private void putFlags(JSONObject v, String ownerId) throws JSONException {
		String bits = contentFlag(ownerId);
		v.put("contentFlag", bits).put("contentFlag2", Integer.parseInt(bits, 2));
	}

	private JSONObject brandView(Call c, JSONObject b) throws JSONException {
		String id = b.optString("bizcardId"), name = b.optString("name");
		List<JSONObject> cps = coupons(id);
		JSONObject v = copy(b).put("id", id).put("bizcardName", name).put("storeName", name).put("title", name).put("vbiz", name)
				.put("type", "VBIZ").put("resid", id).put("resId", id).put("logo_resid", id).put("product_resid", id + "0")
				.put("couponNum", cps.size()).put("couponName", cps.isEmpty() ? "" : cps.get(0).optString("title"))
				.put("attentionNum", b.optInt("attentionNum") + followers("VBIZ:" + id))
				.put("isAttention", flag(follows(c, "VBIZ:" + id))).put("attentionFlag", flag(follows(c, "VBIZ:" + id)))
				.put("storeNum", where("stores", "bizcardId", id).size()).put("bizcardNum", where("stores", "bizcardId", id).size())
				.put("isShowCoupon", flag(!cps.isEmpty())).put("isFood", flag("1".equals(b.optString("c1Id"))))
				.put("cid", b.optString("c2Id")).put("spell", b.optString("spell"));
		putFlags(v, id);
		return v;
	}

	private JSONObject mallView(Call c, JSONObject m) throws JSONException {
		String id = m.optString("bid"), name = m.optString("name");
		int couponNum = 0;
		for (JSONObject s : where("stores", "mallId", id)) {
			couponNum += coupons(s.optString("bizcardId")).size();
		}
		String last = "";
		for (JSONObject a : where("activities", "mallId", id)) {
			last = a.optString("pubDate").compareTo(last) > 0 ? a.optString("pubDate") : last;
		}
		JSONObject v = copy(m).put("id", id).put("market_id", id).put("market_name", name).put("mallId", id).put("mallName", name)
				.put("storeName", name).put("bizcardName", name).put("title", name).put("type", "MALL")
				.put("resid", id).put("resId", id).put("logo_resid", id).put("demo_resids", new JSONArray().put(id + "1").put(id + "2"))
				.put("attentionNum", m.optInt("attentionNum") + followers("MALL:" + id))
				.put("followCount", m.optInt("attentionNum") + followers("MALL:" + id))
				.put("isAttention", flag(follows(c, "MALL:" + id))).put("attentionFlag", flag(follows(c, "MALL:" + id)))
				.put("followState", flag(follows(c, "MALL:" + id))).put("couponNum", couponNum)
				.put("storeNum", where("stores", "mallId", id).size()).put("floor_num", m.optJSONArray("floors").length())
				.put("tel", m.optString("phoneno")).put("addr", m.optString("address")).put("lastUpdate", last)
				.put("phone", m.optString("phoneno")).put("openTime", m.optString("open_time")).put("parkingInfo", m.optString("park"))
				.put("busInfo", m.optString("bus")).put("subwayInfo", m.optString("subway"))
				.put("districtName", districtName(m.optString("diId")));
		putFlags(v, id);
		return v;
	}

	private JSONObject storeView(Call c, JSONObject s) throws JSONException {
		String id = s.optString("storeId");
		JSONObject b = find("bizcards", "bizcardId", s.optString("bizcardId"));
		JSONObject mall = find("malls", "bid", s.optString("mallId"));
		JSONObject estate = find("estates", "esId", s.optString("esId"));
		List<JSONObject> cps = coupons(s.optString("bizcardId"));
		String floor = "";
		for (int i = 0; mall != null && i < mall.getJSONArray("floors").length(); i++) {
			JSONObject f = mall.getJSONArray("floors").getJSONObject(i);
			floor = f.optString("id").equals(s.optString("floor_id")) ? f.optString("name") : floor;
		}
		double sum = 0;
		int n = 0;
		for (JSONObject a : appraisals) {
			if (a.optString("bid").equals(id)) {
				sum += a.optDouble("score", 0);
				n++;
			}
		}
		JSONObject v = copy(s).put("id", id).put("store_id", id).put("storeName", s.optString("name"))
				.put("bizcardName", b.optString("name")).put("brandName", b.optString("name")).put("type", "SHOP")
				.put("addr", s.optString("address")).put("storeAddr", s.optString("address"))
				.put("storeTel", s.optString("tel")).put("phoneno", s.optString("tel")).put("phone", s.optString("tel"))
				.put("dux", s.opt("lon")).put("duy", s.opt("lat")).put("resid", id).put("resId", id)
				.put("shop_id", s.optString("mallId")).put("market_id", s.optString("mallId"))
				.put("market_name", mall == null ? "" : mall.optString("name")).put("floor", floor)
				.put("place", estate == null ? districtName(s.optString("diId")) : estate.optString("esName"))
				.put("content", b.optString("ad")).put("ad", b.optString("ad")).put("c1Id", b.optString("c1Id")).put("c2Id", b.optString("c2Id"))
				.put("couponNum", cps.size()).put("couponName", cps.isEmpty() ? "" : cps.get(0).optString("title"))
				.put("attentionNum", b.optInt("attentionNum") + followers("SHOP:" + id))
				.put("isAttention", flag(follows(c, "SHOP:" + id)))
				.put("appraise", n == 0 ? "0" : String.format("%.1f", sum / n)).put("vbiz", b.optString("bizcardId"))
				.put("storeNum", where("stores", "bizcardId", b.optString("bizcardId")).size())
				.put("bizcardNum", where("stores", "bizcardId", b.optString("bizcardId")).size());
		putFlags(v, id);
		return v;
	}

	private JSONObject couponView(Call c, JSONObject cp, int index) throws JSONException {
		String id = cp.optString("couponId");
		JSONObject b = find("bizcards", "bizcardId", cp.optString("bizcardId"));
		User u = user(c);
		return copy(cp).put("id", id).put("couponName", cp.optString("title")).put("couponDetail", cp.optString("desc"))
				.put("expireDate", cp.optString("expire")).put("resid", id).put("resId", id).put("index", index)
				.put("storeName", b.optString("name")).put("bizcardName", b.optString("name")).put("name", cp.optString("title"))
				.put("sn", u == null ? "" : "SN" + id + u.gid).put("shareUrl", "http://priribex.example/coupon/" + id)
				.put("favFlag", flag(u != null && u.favCoupons.contains(id))).put("praiseFlag", flag(u != null && u.praises.contains("Q:" + id)));
	}

	private JSONObject grouponView(JSONObject g) throws JSONException {
		String id = g.optString("tgId");
		JSONObject b = find("bizcards", "bizcardId", g.optString("bizcardId"));
		JSONObject s = find("stores", "storeId", g.optString("storeId"));
		JSONObject v = copy(g).put("id", id).put("tgid", id).put("name", g.optString("tgName")).put("title", g.optString("tgName"))
				.put("oldPrice", g.optString("old_price")).put("joinNum", g.opt("join_num")).put("expire", g.optString("endDate"))
				.put("resid", id).put("resId", id).put("type", "T").put("pubDate", "2024-06-01")
				.put("biz_id", b == null ? "" : b.optString("bizcardId")).put("biz_name", b == null ? "" : b.optString("name"))
				.put("biz_ad", b == null ? "" : b.optString("ad"));
		if (s != null && !g.has("lat")) {
			v.put("lat", s.opt("lat")).put("lon", s.opt("lon")).put("address", s.optString("address"));
		}
		return v;
	}

	private JSONObject cinemaView(JSONObject cin) throws JSONException {
		String id = cin.optString("cId");
		double price = 0;
		for (JSONObject show : where("shows", "cId", id)) {
			price = price == 0 ? show.optDouble("price") : Math.min(price, show.optDouble("price"));
		}
		return copy(cin).put("id", id).put("cinemaId", id).put("name", cin.optString("cName")).put("cinemaName", cin.optString("cName"))
				.put("title", cin.optString("cName")).put("address", cin.optString("addr")).put("cinemaAddr", cin.optString("addr"))
				.put("cinemaAddress", cin.optString("addr")).put("latitude", cin.opt("lat")).put("longitude", cin.opt("lon"))
				.put("isCoupon", cin.optString("couponFlag")).put("isSeat", cin.optString("seatFlag"))
				.put("priceFlag", flag(price > 0)).put("price", (long) price).put("resid", id)
				.put("distName", districtName(cin.optString("diId")));
	}

	private JSONObject filmView(JSONObject f) throws JSONException {
		String id = f.optString("filmId");
		return copy(f).put("id", id).put("name", f.optString("filmName")).put("img", id).put("logo", id).put("resid", id)
				.put("intro", f.optString("plot")).put("show", where("shows", "filmId", id).size());
	}

	private JSONObject showView(JSONObject show) throws JSONException {
		JSONObject f = find("films", "filmId", show.optString("filmId"));
		return copy(show).put("id", show.optString("sid")).put("date", today.plusDays(show.optInt("day")).toString())
				.put("cpName", show.optString("cpname")).put("old_price", show.optString("oldPrice"))
				.put("filmName", f.optString("filmName")).put("actor", f.optString("actor")).put("img", f.optString("filmId"))
				.put("show", today.plusDays(show.optInt("day")) + " " + show.optString("time"));
	}

	private JSONObject productView(Call c, JSONObject p) throws JSONException {
		String id = p.optString("id");
		User u = user(c);
		JSONObject v = copy(p).put("type", "X").put("name", p.optString("title")).put("date", p.optString("pubDate"))
				.put("resid", id).put("resId", id).put("resids", new JSONArray().put(id + "1").put(id + "2"))
				.put("shareUrl", "http://priribex.example/product/" + id).put("cid", p.optString("c1Id")).put("sourceLink", p.optString("source_link"))
				.put("favFlag", flag(u != null && u.collections.contains("X:" + id)))
				.put("praiseFlag", flag(u != null && u.praises.contains("X:" + id)));
		putOwner(v, p.optString("ownerId"));
		return v;
	}

	private JSONObject activityView(JSONObject a) throws JSONException {
		String id = a.optString("id");
		JSONObject b = find("bizcards", "bizcardId", a.optString("bizId"));
		JSONObject s = find("stores", "storeId", a.optString("storeId"));
		JSONObject m = find("malls", "bid", a.optString("mallId"));
		JSONObject v = copy(a).put("name", a.optString("title")).put("resid", id).put("resId", id)
				.put("date", a.optString("datstart") + " - " + a.optString("datend")).put("startDate", a.optString("datstart"))
				.put("endDate", a.optString("datend")).put("cnt", a.opt("browseNum")).put("couponNum", b == null ? 0 : coupons(b.optString("bizcardId")).size())
				.put("bizName", b == null ? "" : b.optString("name")).put("storeName", s == null ? "" : s.optString("name"))
				.put("mallName", m == null ? "" : m.optString("name"));
		putOwner(v, b != null ? b.optString("bizcardId") : a.optString("mallId"));
		return v;
	}

	private JSONObject cardView(Call c, JSONObject k) throws JSONException {
		String id = k.optString("cardid");
		JSONObject mine = myCard(user(c), id);
		JSONObject v = copy(k).put("id", id).put("cardId", id).put("title", k.optString("cardName")).put("name", k.optString("cardName"))
				.put("type", "K").put("resid", id).put("resId", id).put("memberFlag", flag(mine != null))
				.put("cardNumber", mine == null ? "" : mine.optString("cardno")).put("cardno", mine == null ? "" : mine.optString("cardno"))
				.put("pubDate", "2024-05-01");
		putOwner(v, k.optString("ownerId"));
		v.put("ownerName", v.getJSONObject("owner").optString("name"));
		return v;
	}

	private JSONObject creditcardView(Call c, JSONObject cc) throws JSONException {
		String id = cc.optString("id");
		JSONObject s = find("stores", "storeId", cc.optString("storeId"));
		User u = user(c);
		JSONObject v = copy(cc).put("type", "B").put("resid", id).put("resId", id).put("name", cc.optString("title"))
				.put("storeName", s.optString("name")).put("address", s.optString("address")).put("lat", s.opt("lat")).put("lon", s.opt("lon"))
				.put("couponNum", 0).put("imgHit", "200").put("imgWid", "300").put("shareUrl", "http://priribex.example/creditcard/" + id)
				.put("favFlag", flag(u != null && u.collections.contains("B:" + id))).put("praiseFlag", flag(u != null && u.praises.contains("B:" + id)));
		putOwner(v, cc.optString("ownerId"));
		return v;
	}

	/** owner{type,id,name,logo_resid,ad,contentFlag,contentFlag2,lon,lat}, plus ownerId/ownerType/ownerName. */
	private void putOwner(JSONObject v, String ownerId) throws JSONException {
		JSONObject b = find("bizcards", "bizcardId", ownerId);
		JSONObject m = find("malls", "bid", ownerId);
		JSONObject owner = new JSONObject().put("id", ownerId);
		if (b != null) {
			JSONObject s = where("stores", "bizcardId", ownerId).get(0);
			owner.put("type", "VBIZ").put("name", b.optString("name")).put("ad", b.optString("ad")).put("lat", s.opt("lat")).put("lon", s.opt("lon"));
		} else if (m != null) {
			owner.put("type", "MALL").put("name", m.optString("name")).put("ad", m.optString("ad")).put("lat", m.opt("lat")).put("lon", m.opt("lon"));
		}
		String bits = contentFlag(ownerId);
		owner.put("logo_resid", ownerId).put("logoUrl", ownerId).put("adText", owner.optString("ad"))
				.put("contentFlag", bits).put("contentFlag2", Integer.parseInt(bits, 2));
		v.put("owner", owner).put("ownerId", ownerId).put("ownerType", owner.optString("type")).put("ownerName", owner.optString("name"))
				.put("bizId", v.optString("bizId", ownerId));
	}

	// ---------------------------------------------------------------- start-up, places, categories

	private void init(Call c) throws JSONException {
		String city = city(c);
		c.put("cityId", city).put("cityName", cityName(city));
	}

	private void checkVersion(Call c) throws JSONException {
		JSONObject v = data.getJSONObject("version");
		boolean newer = c.n("versionCode", 0) < v.getInt("versionCode");
		c.put("appVersion", v.getString("versionName")).put("version", newer ? v.getString("versionCode") : null).put("versionName", v.getString("versionName"))
				.put("versionCode", v.getString("versionCode")).put("intro", v.getString("intro")).put("description", v.getString("intro"))
				.put("desc", v.getString("intro")).put("content", v.getString("intro")).put("title", "Version " + v.getString("versionName"))
				.put("tickerText", "Version " + v.getString("versionName")).put("url", newer ? base + v.getString("url") : null).put("downloadUrl", newer ? base + v.getString("url") : null)
				.put("date", v.getString("date")).put("fileSize", v.getString("fileSize"))
				.put("forceFlag", newer ? v.getString("forceFlag") : "N").put("updateType", newer ? "1" : "0").put("code", newer ? "1" : "0");
	}

	private void cities(Call c) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject city : rows("cities")) {
			if (!"GET_HOT_CITIES".equals(c.name) || "Y".equals(city.optString("hot"))) {
				list.add(copy(city).put("id", city.optString("cityId")).put("name", city.optString("cityName"))
						.put("categoryId", city.optString("provId")).put("categoryName", find("provinces", "provId", city.optString("provId")).optString("provName")));
			}
		}
		c.put("items", array(list));
	}

	private void provinces(Call c) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject prov : rows("provinces")) {
			List<JSONObject> cities = new ArrayList<>();
			for (JSONObject city : where("cities", "provId", prov.optString("provId"))) {
				cities.add(obj("cityId", city.optString("cityId"), "cityName", city.optString("cityName")));
			}
			list.add(copy(prov).put("cities", array(cities)));
		}
		c.put("items", array(list));
	}

	private void districts(Call c) throws JSONException {
		String city = c.p("city", "cityId", "cityID");
		city = city == null ? city(c) : city;
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject d : where("districts", "cityId", city)) {
			String id = d.optString("districtId"), name = d.optString("districtName");
			list.add(copy(d).put("id", id).put("name", name).put("distId", id).put("distName", name).put("diId", id));
		}
		c.put("items", array(list)).put("districts", array(list)).put("list", array(list));
	}

	private List<JSONObject> emporiumRows(String city, String diId) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject e : where("emporiums", "diId", diId)) {
			if (cityOfDistrict(e.optString("diId")).equals(city)) {
				list.add(copy(e).put("id", e.optString("emId")).put("name", e.optString("emName")));
			}
		}
		return list;
	}

	private void emporiums(Call c) throws JSONException {
		c.put("items", array(emporiumRows(city(c), c.p("diId", "distId"))));
	}

	private void districtEmporiums(Call c) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject d : where("districts", "cityId", city(c))) {
			JSONArray ems = array(emporiumRows(city(c), d.optString("districtId")));
			list.add(obj("distId", d.optString("districtId"), "distName", d.optString("districtName"), "id", d.optString("districtId"),
					"name", d.optString("districtName"), "items", ems, "emporiums", ems));
		}
		c.put("list", array(list)).put("items", array(list));
	}

	/** Estates of a district (GET_PLACE), of the city, or near a point (paged). */
	private void estates(Call c, boolean around) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject e : where("estates", "diId", c.p("diId", "distId"))) {
			if (cityOfDistrict(e.optString("diId")).equals(city(c))) {
				String id = e.optString("esId"), name = e.optString("esName");
				list.add(copy(e).put("placeId", id).put("placeName", name).put("id", id).put("name", name));
			}
		}
		if (around) {
			list = near(c, list);
			if ("GET_AROUND_ESTATES_COUPONS".equals(c.name)) {
				list.removeIf(e -> where("stores", "esId", e.optString("esId")).isEmpty());
			}
			c.put("items", "GET_RECOMMAND_ESTATES".equals(c.name) ? array(list.subList(0, Math.min(3, list.size()))) : page(c, list, 10));
		} else {
			c.put("items", array(list));
		}
	}

	private void parentCategories(Call c) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject cat : rows("categories")) {
			list.add(copy(cat).put("id", cat.optString("c1Id")).put("name", cat.optString("c1Name")));
		}
		c.put("items", array(list));
	}

	private void secondCategories(Call c) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject sub : where("subcategories", "c1Id", c.p("c1Id", "cid"))) {
			list.add(copy(sub).put("c2Id", sub.optString("id")).put("c2Name", sub.optString("name")).put("type", sub.optString("c1Id"))
					.put("categoryId", sub.optString("id")).put("categoryName", sub.optString("name")));
		}
		c.put("parentId", c.p("c1Id") == null ? "0" : c.p("c1Id")).put("items", array(list));
	}

	private void brandCategories(Call c) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject cat : rows("categories")) {
			List<JSONObject> subs = new ArrayList<>();
			for (JSONObject sub : where("subcategories", "c1Id", cat.optString("c1Id"))) {
				subs.add(obj("id", sub.optString("id"), "name", sub.optString("name")));
			}
			List<JSONObject> brands = new ArrayList<>();
			for (JSONObject b : where("bizcards", "c1Id", cat.optString("c1Id"))) {
				brands.add(obj("id", b.optString("bizcardId"), "name", b.optString("name"), "label", b.optString("spell"), "tag", b.optString("trend")));
			}
			list.add(obj("id", cat.optString("c1Id"), "name", cat.optString("c1Name"), "type", cat.optString("type"), "items", array(subs), "brands", array(brands)));
		}
		c.put("categories", array(list)).put("items", array(list));
	}

	private void grouponCategories(Call c) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		List<JSONObject> source = "GET_GROUPON_TRAVEL_CATEGORY".equals(c.name) ? rows("travelChannels") : rows("grouponCategories");
		for (JSONObject cat : source) {
			list.add(copy(cat).put("categoryId", cat.optString("id")).put("categoryName", cat.optString("name")).put("cid", cat.optString("id")));
		}
		c.put("items", array(list)).put("totalNum", list.size());
	}

	/** Filter tags of a kind (type GROUP: food and fun, GUIDE: shopping). */
	private void tags(Call c) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject tag : where("tags", "type", c.p("type") == null ? "GROUP" : c.p("type"))) {
			list.add(copy(tag).put("tag", tag.optString("id")));
		}
		c.put("items", array(list));
	}

	/** Names of brands, malls, stores and products that hold the key. */
	private void clues(Call c) throws JSONException {
		Set<String> names = new LinkedHashSet<>();
		String key = c.p("key", "keyword");
		for (String kind : new String[] {"bizcards", "malls", "stores", "products"}) {
			for (JSONObject row : rows(kind)) {
				String name = row.optString("name", row.optString("title"));
				if (key != null && name.toLowerCase().contains(key.toLowerCase())) {
					names.add(name);
				}
			}
		}
		JSONArray items = new JSONArray();
		for (String name : names) {
			items.put(obj("key", name, "name", name));
		}
		c.put("items", items);
	}

	private void ads(Call c, String position) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject ad : where("ads", "adpId", position)) {
			if (ad.optString("cityId").equals(city(c))) {
				String id = ad.optString("adId");
				list.add(copy(ad).put("picName", id).put("imageId", id).put("adUrl", ad.optString("targetUrl")));
			}
		}
		c.put("items", array(list));
	}

	// ---------------------------------------------------------------- brands, coupons, malls, stores

	/** Stores of the city, filtered by district, emporium, estate, category, mall and keyword. */
	private List<JSONObject> cityStores(Call c) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject s : where("stores", "cityId", city(c))) {
			JSONObject b = find("bizcards", "bizcardId", s.optString("bizcardId"));
			if (matches(s, "diId", c.p("diId", "distId")) && matches(s, "emId", c.p("emId")) && matches(s, "esId", c.p("esId", "placeId"))
					&& matches(b, "c1Id", c.p("c1Id")) && matches(b, "c2Id", c.p("c2Id")) && (matches(b, "c1Id", c.p("cid")) || matches(b, "c2Id", c.p("cid")))
					&& text(s, c.p("keyword", "key"), "name", "address")) {
				list.add(s);
			}
		}
		return list;
	}

	/** Brands with coupons and a store that passes the filters (GET_COUPONS); SEARCH gives one row per store. */
	private void coupons(Call c) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		Set<String> seen = new LinkedHashSet<>();
		String keyword = c.p("keyword", "key");
		for (JSONObject s : where("stores", "cityId", city(c))) {
			JSONObject b = find("bizcards", "bizcardId", s.optString("bizcardId"));
			String id = b.optString("bizcardId");
			boolean hit = keyword == null || text(b, keyword, "name", "ad") || text(s, keyword, "name");
			for (JSONObject cp : coupons(id)) {
				hit |= text(cp, keyword, "title");
			}
			boolean around = "AROUND".equals(c.p("distId")) && c.d("lat") != null && c.d("lon") != null && c.d("distance") != null;
			boolean todays = !"new".equals(c.p("order")) || coupons(id).stream().anyMatch(cp -> cp.optString("pubDate").equals(today.toString())); // 今日
			if (!coupons(id).isEmpty() && hit && todays && (around ? metres(c.d("lat"), c.d("lon"), s.optDouble("lat"), s.optDouble("lon")) <= c.d("distance")
					: matches(s, "diId", c.p("diId", "distId"))) && matches(s, "emId", c.p("emId")) && (matches(b, "c1Id", c.p("cid")) || matches(b, "c2Id", c.p("cid")))
					&& matches(s, "esId", c.p("esId", "placeId")) && matches(b, "c1Id", c.p("c1Id")) && matches(b, "c2Id", c.p("c2Id"))
					&& ("SEARCH".equals(c.name) || seen.add(id))) {
				JSONObject v = "SEARCH".equals(c.name) ? storeView(c, s) : brandView(c, b).put("couponId", coupons(id).get(0).optString("couponId"));
				list.add(v.put("districts", districtName(s.optString("diId"))));
			}
		}
		c.put("items", page(c, list, 10));
	}

	private void couponDetail(Call c) throws JSONException {
		if (missing(c, "id")) {
			return;
		}
		JSONObject cp = find("coupons", "couponId", c.p("id"));
		if (cp == null) {
			fail(c, "0", "No such coupon.");
			return;
		}
		JSONObject v = couponView(c, cp, 0);
		putOwner(v, cp.optString("bizcardId"));
		for (String key : new String[] {"title", "expire", "type", "use", "range", "resid", "desc", "shareUrl", "favFlag", "praiseFlag", "owner", "sn"}) {
			c.put(key, v.get(key));
		}
	}

	private void ownedCoupons(Call c) throws JSONException {
		if (missing(c, "id")) {
			return;
		}
		List<JSONObject> list = new ArrayList<>();
		for (String owner : owners(c.p("id"))) {
			for (JSONObject cp : coupons(owner)) {
				list.add(couponView(c, cp, list.size()));
			}
		}
		c.put("items", page(c, list, 20)).put("total", list.size());
	}

	/** Coupons of the brand published after lastUpdate. */
	private void showCoupons(Call c) throws JSONException {
		String since = c.p("lastUpdate") == null ? "" : c.p("lastUpdate");
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject cp : rows("coupons")) {
			if (matches(cp, "bizcardId", c.p("bizcardId")) && cp.optString("pubDate").compareTo(since) > 0) {
				list.add(couponView(c, cp, list.size()));
			}
		}
		c.put("items", array(list)).put("totalNum", list.size()).put("lastUpdate", today.toString());
	}

	/** Brands of the city: by category, by keyword, recommended ones, or all. */
	private void brands(Call c) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		String keyword = c.p("key", "keyword");
		for (JSONObject b : rows("bizcards")) {
			boolean inCity = where("stores", "bizcardId", b.optString("bizcardId")).stream().anyMatch(s -> s.optString("cityId").equals(city(c)));
			if (inCity && matches(b, "c1Id", c.p("c1Id")) && matches(b, "c2Id", c.p("c2Id")) && text(b, keyword, "name", "ename", "spell")
					&& !"MALL".equals(c.p("type"))) {
				list.add(brandView(c, b));
			}
		}
		for (JSONObject m : "MALL".equals(c.p("type")) ? where("malls", "cityId", city(c)) : new ArrayList<JSONObject>()) {
			if (text(m, keyword, "name")) {
				list.add(mallView(c, m).put("bizcardId", m.optString("bid")));
			}
		}
		if ("GET_RECOMMAND_BIZCARDS".equals(c.name)) {
			list.sort(Comparator.comparingInt((JSONObject v) -> v.optInt("attentionNum")).reversed());
			list = list.subList(0, Math.min(4, list.size()));
		}
		JSONArray items = "GET_BIZCARDS".equals(c.name) || "BRAND_BIZ_CARD_SEARCH".equals(c.name) ? page(c, list, 10) : array(list);
		c.put("items", items).put("brands", items).put("list", items);
	}

	private void brandDetail(Call c) throws JSONException {
		if (missing(c, "id")) {
			return;
		}
		JSONObject b = find("bizcards", "bizcardId", c.p("id"));
		if (b == null) {
			fail(c, "0", "No such brand.");
			return;
		}
		JSONObject v = brandView(c, b);
		for (Iterator<String> it = v.keys(); it.hasNext();) {
			String key = it.next();
			c.put(key, v.get(key));
		}
	}

	/** Brands and malls by keyword: all (SEARCH_BIZCARD_SHOP, SORT_SEARCH, SEARCH_ATTENTION by type) or in one mall. */
	private void search(Call c) throws JSONException {
		String keyword = c.p("keyword", "key");
		String type = "2".equals(c.p("type")) ? "MALL" : c.p("type");
		String mall = c.p("market_id", "mallId");
		List<JSONObject> list = new ArrayList<>();
		if (!"MALL".equals(type)) {
			for (JSONObject b : rows("bizcards")) {
				boolean inPlace = false;
				for (JSONObject s : where("stores", "bizcardId", b.optString("bizcardId"))) {
					inPlace |= s.optString("cityId").equals(city(c)) && matches(s, "mallId", mall);
				}
				if (inPlace && text(b, keyword, "name", "ename", "ad")) {
					list.add(brandView(c, b));
				}
			}
		}
		if ((type == null || "MALL".equals(type)) && mall == null) {
			for (JSONObject m : where("malls", "cityId", city(c))) {
				if (text(m, keyword, "name", "address")) {
					list.add(mallView(c, m));
				}
			}
		}
		if ("SHOP".equals(type)) {
			list.clear();
			for (JSONObject s : where("stores", "cityId", city(c))) {
				if (text(s, keyword, "name", "address")) {
					list.add(storeView(c, s));
				}
			}
		}
		for (JSONObject v : list) {
			v.put("attentionFlag", v.optString("isAttention"));
		}
		c.put("items", page(c, list, 20));
	}

	private void malls(Call c) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject m : where("malls", "cityId", city(c))) {
			if (matches(m, "diId", c.p("distId", "diId")) && text(m, c.p("keyword", "key"), "name", "address")) {
				list.add(mallView(c, m));
			}
		}
		list = near(c, list);
		JSONArray items = page(c, list, 20);
		c.put("items", items).put("markets", items).put("list", items);
	}

	private void mallDetail(Call c) throws JSONException {
		if (missing(c, "id")) {
			return;
		}
		JSONObject m = find("malls", "bid", c.p("id"));
		if (m == null) {
			fail(c, "0", "No such mall.");
			return;
		}
		JSONObject v = mallView(c, m);
		for (Iterator<String> it = v.keys(); it.hasNext();) {
			String key = it.next();
			c.put(key, v.get(key));
		}
		c.put("floorList", m.getJSONArray("floors")).put("floors", m.getJSONArray("floors"));
	}

	/** Stores in a mall, by category, floor, tag and keyword (GET_SHOP_VIP_CONTENT: those of a member card's owner). */
	private void mallStores(Call c) throws JSONException {
		JSONObject card = find("cards", "cardid", c.p("cardid"));
		String mall = card != null ? card.optString("ownerId") : c.p("id", "bid");
		if (mall == null) {
			missing(c, "id");
			return;
		}
		String floor = c.p("floor_id");
		JSONObject m = find("malls", "bid", mall);
		for (int i = 0; m != null && i < m.getJSONArray("floors").length(); i++) {
			JSONObject f = m.getJSONArray("floors").getJSONObject(i);
			floor = f.optString("code").equals(c.p("floor_id")) ? f.optString("id") : floor; // the indoor map sends the floor's code
		}
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject s : where("stores", card != null && "VBIZ".equals(card.optString("ownerType")) ? "bizcardId" : "mallId", mall)) {
			JSONObject b = find("bizcards", "bizcardId", s.optString("bizcardId"));
			if ((matches(b, "c1Id", c.p("cid")) || matches(b, "c2Id", c.p("cid"))) && matches(s, "floor_id", floor)
					&& matches(s, "tag", c.p("tag")) && text(s, c.p("key", "keyword"), "name")) {
				// its box on the floor's picture (16x16): side by side in the floor's order
				int x = 1 + 5 * where("stores", "floor_id", s.optString("floor_id")).indexOf(s);
				list.add(storeView(c, s).put("shapeType", "Y").put("rect", x + ",4;" + (x + 4) + ",4;" + (x + 4) + ",12;" + x + ",12"));
			}
		}
		List<JSONObject> cards = new ArrayList<>();
		for (JSONObject k : where("cards", "ownerId", mall)) {
			cards.add(cardView(c, k));
		}
		c.put("items", page(c, list, 20)).put("cards", array(cards));
	}

	private void storeDetail(Call c) throws JSONException {
		String id = c.p("storeId", "id");
		JSONObject s = id == null ? null : find("stores", "storeId", id);
		JSONObject m = s != null || id == null ? null : find("malls", "bid", id); // a mall of the nearby list
		if (s == null && m == null) {
			fail(c, "0", id == null ? "missing parameter storeId" : "No such store.");
			return;
		}
		JSONObject v = s != null ? storeView(c, s) : mallView(c, m);
		for (Iterator<String> it = v.keys(); it.hasNext();) {
			String key = it.next();
			c.put(key, v.get(key));
		}
	}

	/**
	 * Stores near a point or in an estate, by category and keyword; with a brand id (BRAND_AROUND
	 * cid is a category), only that brand's stores: in the chosen city, or outside it for
	 * GET_DISTRICT_SHOPS (the "other areas"); GET_AROUND_BIZCARD_SHOP adds the malls near by.
	 */
	private void stores(Call c) throws JSONException {
		String brand = "GET_AROUND_BRANCH_SHOPS".equals(c.name) || "GET_DISTRICT_SHOPS".equals(c.name) ? c.p("id") : null;
		boolean elsewhere = "GET_DISTRICT_SHOPS".equals(c.name);
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject s : elsewhere ? where("stores", "bizcardId", brand) : cityStores(c)) {
			if ((brand == null || s.optString("bizcardId").equals(brand)) && elsewhere != s.optString("cityId").equals(city(c))) {
				list.add(storeView(c, s));
			}
		}
		if ("GET_AROUND_BIZCARD_SHOP".equals(c.name) && c.p("c1Id") == null) {
			for (JSONObject m : where("malls", "cityId", city(c))) {
				if (text(m, c.p("keyword"), "name")) {
					list.add(mallView(c, m));
				}
			}
		}
		list = near(c, list);
		order(c, list);
		if ("GET_DISTRICT_SHOPS".equals(c.name) || "GET_AROUND_BRANCH_SHOPS".equals(c.name)) {
			List<JSONObject> groups = new ArrayList<>();
			for (JSONObject d : rows("districts")) {
				List<JSONObject> inDistrict = new ArrayList<>();
				for (JSONObject v : list) {
					if (v.optString("diId").equals(d.optString("districtId"))) {
						inDistrict.add(v);
					}
				}
				if (!inDistrict.isEmpty()) {
					groups.add(obj("distId", d.optString("districtId"), "distName", d.optString("districtName"), "items", array(inDistrict)));
				}
			}
			c.put("distributors", array(groups));
		}
		JSONArray items = page(c, list, 20);
		c.put("items", items).put("stores", items).put("code", "BRAND_AROUND".equals(c.name) ? c.out.optString("pageCount") : "1"); // BRAND_AROUND: its page count
	}

	private void terminals(Call c) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		Set<String> groups = new LinkedHashSet<>();
		for (JSONObject t : rows("terminals")) {
			if (!cityOfDistrict(t.optString("diId")).equals(city(c))) {
				continue;
			}
			boolean group = "GET_AROUND_TERMINAL_GROUPS".equals(c.name);
			if (!group || groups.add(t.optString("groupId"))) {
				list.add(copy(t).put("id", group ? t.optString("groupId") : t.optString("terminalId"))
						.put("name", group ? t.optString("groupName") : t.optString("name")).put("type", group ? "G" : "T"));
			}
			if ("GET_AROUND_TERMINAL_AND_GROUPS".equals(c.name) && groups.add(t.optString("groupId"))) {
				list.add(copy(t).put("id", t.optString("groupId")).put("name", t.optString("groupName")).put("type", "G"));
			}
		}
		boolean noFix = Double.valueOf(0).equals(c.d("lat")) && Double.valueOf(0).equals(c.d("lon")); // nothing is near an unknown place
		c.put("items", page(c, noFix ? new ArrayList<>() : near(c, list), 20));
	}

	/** Terminal groups of a district (or of the city, by district) with their terminals. */
	private void terminalGroups(Call c) throws JSONException {
		Map<String, JSONObject> groups = new LinkedHashMap<>();
		Map<String, List<JSONObject>> byDistrict = new LinkedHashMap<>();
		for (JSONObject t : where("terminals", "diId", c.p("diId", "distId"))) {
			if (!cityOfDistrict(t.optString("diId")).equals(city(c))) {
				continue;
			}
			JSONObject g = groups.get(t.optString("groupId"));
			if (g == null) {
				g = obj("groupId", t.optString("groupId"), "groupName", t.optString("groupName"), "name", t.optString("groupName"),
						"address", t.optString("address"), "lat", t.opt("lat"), "lon", t.opt("lon"),
						"latitude", t.opt("lat"), "longitude", t.opt("lon"), "items", new JSONArray());
				groups.put(t.optString("groupId"), g);
			}
			g.getJSONArray("items").put(obj("terminalId", t.optString("terminalId"), "lat", t.opt("lat"), "lon", t.opt("lon"),
					"latitude", t.opt("lat"), "longitude", t.opt("lon"), "name", t.optString("name"), "address", t.optString("address")));
			byDistrict.computeIfAbsent(t.optString("diId"), k -> new ArrayList<>()).add(copy(t));
		}
		List<JSONObject> dists = new ArrayList<>();
		for (Map.Entry<String, List<JSONObject>> e : byDistrict.entrySet()) {
			dists.add(obj("distId", e.getKey(), "distName", districtName(e.getKey()), "items", array(e.getValue())));
		}
		c.put("items", array(new ArrayList<>(groups.values()))).put("dists", array(dists));
	}

	// ---------------------------------------------------------------- contents

	/** Activities (promotions "C", new stores "XD") of the city, of an owner id, by district, category and keyword. */
	private void activities(Call c) throws JSONException {
		String owner = c.name.startsWith("GET_BIZCARD_") || c.name.startsWith("GET_STORE_") ? c.p("id") : null;
		if (owner == null && (c.name.startsWith("GET_BIZCARD_") || c.name.startsWith("GET_STORE_"))) {
			missing(c, "id");
			return;
		}
		String type = c.name.endsWith("NEWSTORES") ? "XD" : c.name.endsWith("PROMOTIONS") ? "C" : null;
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject a : rows("activities")) {
			JSONObject b = find("bizcards", "bizcardId", a.optString("bizId"));
			boolean category = c.p("cid") == null || (b != null && (matches(b, "c1Id", c.p("cid")) || matches(b, "c2Id", c.p("cid"))))
					|| a.optString("bizId").equals(c.p("cid")) || a.optString("mallId").equals(c.p("cid"));
			if ((owner != null ? ownedBy(a, owners(owner)) : a.optString("cityId").equals(city(c))) && (type == null || type.equals(a.optString("type")))
					&& matches(a, "diId", c.p("distId", "diId")) && category && text(a, c.p("keyword", "key"), "title", "content")) {
				list.add(activityView(a));
			}
		}
		list.sort(Comparator.comparing((JSONObject v) -> v.optString("pubDate")).reversed());
		JSONArray items = page(c, list, 20);
		c.put("items", items).put("list", items);
	}

	private void activityDetail(Call c) throws JSONException {
		if (missing(c, "id")) {
			return;
		}
		JSONObject a = find("activities", "id", c.p("id"));
		if (a == null) {
			fail(c, "0", "No such activity.");
			return;
		}
		JSONObject v = activityView(a);
		User u = user(c);
		JSONObject place = find("stores", "storeId", a.optString("storeId"));
		JSONObject shop = place != null
				? obj("id", place.optString("storeId"), "name", place.optString("name"), "address", place.optString("address"), "type", "SHOP")
				: obj("id", a.optString("mallId"), "name", v.optString("mallName"), "address", find("malls", "bid", a.optString("mallId")).optString("address"), "type", "MALL");
		JSONObject at = place != null ? place : find("malls", "bid", a.optString("mallId"));
		shop.put("lat", at.opt("lat")).put("lon", at.opt("lon")).put("logo", shop.optString("id")).put("flagValue", contentFlag(shop.optString("id")));
		c.put("title", v.optString("title")).put("content", v.optString("content")).put("time", v.optString("date")).put("image", v.optString("resid"))
				.put("extraInfo", v.optString("url")).put("shopInfo", shop).put("owner", v.get("owner"))
				.put("collectFlag", flag(u != null && u.collections.contains(v.optString("type") + ":" + a.optString("id"))))
				.put("praiseFlag", flag(u != null && u.praises.contains(v.optString("type") + ":" + a.optString("id"))));
	}

	/** Every content of an owner id (or of the owners given), newest first. */
	private void contents(Call c, Set<String> ownerIds) throws JSONException {
		Set<String> ids = ownerIds != null ? ownerIds : owners(c.p("id", "bid") == null ? "" : c.p("id", "bid"));
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject a : rows("activities")) {
			if (ownedBy(a, ids)) {
				list.add(activityView(a));
			}
		}
		for (JSONObject p : rows("products")) {
			if (ownedBy(p, ids)) {
				list.add(productView(c, p));
			}
		}
		for (JSONObject k : rows("cards")) {
			if (ownedBy(k, ids)) {
				list.add(cardView(c, k));
			}
		}
		for (JSONObject cc : rows("creditcards")) {
			if (ownedBy(cc, ids)) {
				list.add(creditcardView(c, cc));
			}
		}
		for (String id : ids) {
			for (JSONObject cp : coupons(id)) {
				list.add(couponView(c, cp, 0).put("type", "Q").put("pubDate", cp.optString("pubDate")).put("ownerId", id));
			}
		}
		for (JSONObject g : rows("groupons")) {
			if (ownedBy(g, ids)) {
				list.add(grouponView(g));
			}
		}
		list.sort(Comparator.comparing((JSONObject v) -> v.optString("pubDate")).reversed());
		for (JSONObject v : list) {
			v.put("imgWidth", v.optString("imgWid", "200")).put("imgHeight", v.optString("imgHit", "200"))
					.put("imgWid", v.optString("imgWid", "200")).put("imgHit", v.optString("imgHit", "200"))
					.put("date", v.optString("date", v.optString("pubDate"))).put("browseNum", v.optInt("browseNum"))
					.put("couponNum", v.optInt("couponNum")).put("contentId", v.optString("id"))
					.put("publishDate", v.optString("pubDate")).put("adResId", v.optString("resid"));
		}
		JSONArray items = page(c, list, 20);
		c.put("items", items).put("bizcards", items).put("list", items).put("lastDate", today.toString());
	}

	private void products(Call c) throws JSONException {
		String owner = c.name.equals("GET_XINPINS") ? null : c.p("id");
		if (owner == null && !c.name.equals("GET_XINPINS")) {
			missing(c, "id");
			return;
		}
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject p : rows("products")) {
			boolean inCity = p.optString("cityId").isEmpty() || p.optString("cityId").equals(city(c));
			boolean inDistrict = any(c.p("distId"));
			for (JSONObject s : where("stores", "bizcardId", p.optString("ownerId"))) {
				inDistrict |= s.optString("diId").equals(c.p("distId"));
			}
			JSONObject m = find("malls", "bid", p.optString("ownerId"));
			inDistrict |= m != null && m.optString("diId").equals(c.p("distId"));
			boolean category = any(c.p("cid")) || p.optString("c1Id").equals(c.p("cid")) || ("MALL".equals(c.p("cid")) && m != null);
			if ((owner == null ? inCity && inDistrict && category : ownedBy(p, owners(owner))) && text(p, c.p("key", "keyword"), "title", "desc")) {
				list.add(productView(c, p));
			}
		}
		order(c, list);
		c.put("items", page(c, list, 20));
	}

	private void productDetail(Call c) throws JSONException {
		if (missing(c, "id")) {
			return;
		}
		JSONObject p = find("products", "id", c.p("id"));
		if (p == null) {
			fail(c, "0", "No such product.");
			return;
		}
		JSONObject v = productView(c, p);
		for (String key : new String[] {"title", "desc", "date", "resids", "praiseFlag", "source_link", "shareUrl", "favFlag", "owner"}) {
			c.put(key, v.get(key));
		}
	}

	private JSONObject myCard(User u, String cardid) {
		for (int i = 0; u != null && i < u.cards.size(); i++) {
			if (u.cards.get(i).optString("cardid").equals(cardid)) {
				return u.cards.get(i);
			}
		}
		return null;
	}

	/** Member cards of an owner id, or of the city by category, district and keyword. */
	private void cards(Call c) throws JSONException {
		String owner = "GET_CARDS".equals(c.name) ? null : c.p("id");
		if (owner == null && !"GET_CARDS".equals(c.name)) {
			missing(c, "id");
			return;
		}
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject k : rows("cards")) {
			boolean inPlace = false;
			for (JSONObject s : rows("stores")) {
				inPlace |= (s.optString("bizcardId").equals(k.optString("ownerId")) || s.optString("mallId").equals(k.optString("ownerId")))
						&& s.optString("cityId").equals(city(c)) && matches(s, "diId", c.p("distId"));
			}
			JSONObject ob = find("bizcards", "bizcardId", k.optString("ownerId"));
			boolean category = any(c.p("cid")) || k.optString("c1Id").equals(c.p("cid")) || k.optString("ownerType").equals(c.p("cid"))
					|| (ob != null && ob.optString("c2Id").equals(c.p("cid")));
			if ((owner == null ? inPlace && category : ownedBy(k, owners(owner))) && text(k, c.p("key", "keyword"), "cardName", "desc")) {
				list.add(cardView(c, k).put("browseNum", followers("K:" + k.optString("cardid"))));
			}
		}
		order(c, list);
		c.put("items", page(c, list, 20));
	}

	private void cardDetail(Call c) throws JSONException {
		if (missing(c, "id")) {
			return;
		}
		String[] benefit = c.p("id").split("-"); // GET_CARD_DETAIL2: a benefit of the card's items, "cardid-storeId"
		JSONObject k = find("cards", "cardid", benefit[0]);
		JSONObject store = benefit.length > 1 ? find("stores", "storeId", benefit[1]) : null;
		if (k == null || ("GET_CARD_DETAIL2".equals(c.name) && store == null)) {
			fail(c, "0", "No such card.");
			return;
		}
		JSONObject v = cardView(c, k);
		if (store != null) {
			code(c, "1").put("title", k.optString("cardName") + " at " + store.optString("name")).put("detail", k.optString("desc"))
					.put("expireDate", k.optString("expireDate")).put("code", v.getString("cardNumber").isEmpty() ? c.p("id") : v.getString("cardNumber"));
			return;
		}
		User u = user(c);
		JSONObject owner = v.getJSONObject("owner").put("memberFlag", v.getString("memberFlag"));
		List<JSONObject> stores = new ArrayList<>();
		for (JSONObject s : rows("stores")) {
			if (s.optString("bizcardId").equals(k.optString("ownerId")) || s.optString("mallId").equals(k.optString("ownerId"))) {
				stores.add(obj("id", k.optString("cardid") + "-" + s.optString("storeId"), "name", s.optString("name")));
			}
		}
		code(c, "1").put("title", v.getString("title")).put("cardNumber", v.getString("cardNumber")).put("logoUrl", k.optString("cardid"))
				.put("owner", owner).put("items", array(stores)).put("shareUrl", "http://priribex.example/card/" + k.optString("cardid"))
				.put("praiseFlag", flag(u != null && u.collections.contains("K:" + k.optString("cardid"))))
				.put("detail", k.optString("detail")).put("expireDate", k.optString("expireDate")).put("desc", k.optString("desc"))
				.put("memberFlag", v.getString("memberFlag"));
	}

	/** The member joins a card: a card number and the card's gift; a second time is refused. */
	private void openCard(Call c) throws JSONException {
		User u = member(c);
		if (u == null || missing(c, "cardid")) {
			return;
		}
		JSONObject k = find("cards", "cardid", c.p("cardid"));
		if (k == null || myCard(u, c.p("cardid")) != null) {
			fail(c, "0", k == null ? "No such card." : "You already hold this card.");
			return;
		}
		JSONObject mine = obj("cardid", k.optString("cardid"), "cardno", k.optString("cardid") + u.gid, "expire", k.optString("expireDate"));
		u.cards.add(mine);
		code(c, "1").put("cardno", mine.get("cardno")).put("expire", mine.get("expire")).put("giftTitle", k.optString("gift"))
				.put("giftDesc", k.optString("gift") + " at " + ownerName(k)).put("giftExpireDate", k.optString("expireDate")).put("openGiftId", nextId());
	}

	private String ownerName(JSONObject card) throws JSONException {
		JSONObject v = new JSONObject();
		putOwner(v, card.optString("ownerId"));
		return v.optString("ownerName");
	}

	/** The member's cards, the pinned one (TOP_CARD / CARD_LIST topCardId) first. */
	private void myCards(Call c) throws JSONException {
		User u = member(c);
		if (u == null) {
			return;
		}
		if (c.p("topCardId") != null) {
			u.topCardId = c.p("topCardId");
		}
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject mine : u.cards) {
			JSONObject v = cardView(c, find("cards", "cardid", mine.optString("cardid")));
			v.put("opacity", "255");
			if (mine.optString("cardid").equals(u.topCardId)) {
				list.add(0, v);
			} else {
				list.add(v);
			}
		}
		ok(c, "").put("items", array(list)).put("cards", array(list));
	}

	private void creditcards(Call c) throws JSONException {
		if (missing(c, "id")) {
			return;
		}
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject cc : rows("creditcards")) {
			if (ownedBy(cc, owners(c.p("id")))) {
				list.add(creditcardView(c, cc));
			}
		}
		c.put("items", page(c, list, 20));
	}

	/** Stores of the brand or mall id where offers of bank card card_id hold. */
	private void creditcardStores(Call c) throws JSONException {
		if (missing(c, "id")) {
			return;
		}
		List<JSONObject> list = new ArrayList<>();
		String cardName = "";
		for (JSONObject cc : rows("creditcards")) {
			if (matches(cc, "card_id", c.p("card_id")) && ownedBy(cc, owners(c.p("id")))) {
				cardName = cc.optString("cardname");
				list.add(storeView(c, find("stores", "storeId", cc.optString("storeId"))).put("title", cc.optString("title")).put("id", cc.optString("id")));
			}
		}
		c.put("creditcard_name", cardName).put("items", page(c, list, Math.max(1, list.size()))); // no num sent: the whole list
	}

	private void creditcardDetail(Call c) throws JSONException {
		if (missing(c, "id")) {
			return;
		}
		JSONObject cc = find("creditcards", "id", c.p("id"));
		if (cc == null) {
			fail(c, "0", "No such offer.");
			return;
		}
		JSONObject v = creditcardView(c, cc);
		for (Iterator<String> it = v.keys(); it.hasNext();) {
			String key = it.next();
			c.put(key, v.get(key));
		}
	}

	/** Group-buys of the city by category or travel group, of an owner id, or near a point. */
	private void groupons(Call c) throws JSONException {
		boolean owned = "GET_BIZCARD_GROUPONS".equals(c.name) || "GET_STORE_GROUPONS".equals(c.name);
		if (owned && missing(c, "id")) {
			return;
		}
		List<JSONObject> list = new ArrayList<>();
		boolean travel = "GET_CHILD_DESTINATION_LIST".equals(c.name);
		for (JSONObject g : rows("groupons")) {
			JSONObject dest = find("destinations", "groupId", g.optString("groupId"));
			boolean kind = travel ? dest != null && matches(dest, "cId", c.p("cId")) && matches(g, "groupId", c.p("groupId"))
					: g.optString("cityId").equals(city(c)) && matches(g, "cId", c.p("cId", "cid")) && matches(g, "groupId", c.p("groupId"));
			if (owned ? ownedBy(g, owners(c.p("id"))) : kind) {
				list.add(grouponView(g));
			}
		}
		if ("GET_GROUPONS_AROUND".equals(c.name) || "GET_CHILD_DESTINATION_LIST".equals(c.name)) {
			list = near(c, list);
		}
		order(c, list);
		c.put("items", page(c, list, 10));
	}

	private void grouponDetail(Call c) throws JSONException {
		if (missing(c, "id")) {
			return;
		}
		JSONObject g = find("groupons", "tgId", c.p("id"));
		if (g == null) {
			fail(c, "0", "No such group-buy.");
			return;
		}
		JSONObject v = grouponView(g);
		for (Iterator<String> it = v.keys(); it.hasNext();) {
			String key = it.next();
			c.put(key, v.get(key));
		}
	}

	private void travelChannels(Call c) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject ch : rows("travelChannels")) {
			list.add(copy(ch).put("cid", ch.optString("id")).put("cId", ch.optString("id")));
		}
		c.put("channels", array(list)).put("destinations", array(list)).put("items", array(list));
	}

	private void destinations(Call c) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject d : where("destinations", "cId", c.p("cId", "cid"))) {
			list.add(copy(d).put("resid", d.optString("groupId")).put("resId", d.optString("groupId")).put("tgId", d.optString("tgid"))
					.put("imgWidth", "400").put("imgHeight", "200").put("imgWid", "400").put("imgHit", "200"));
		}
		c.put("destinations", array(list)).put("items", array(list));
	}

	// ---------------------------------------------------------------- cinema

	/**
	 * Cinemas of the city grouped by district: showing filmId when sent, with coupons (Y) or
	 * without (N), nearest first when lat/lon are sent; GET_CINEMAS_SEEN: those the member ordered at.
	 */
	private void cinemas(Call c) throws JSONException {
		Set<String> seen = new LinkedHashSet<>();
		User u = user(c);
		for (JSONObject o : orders) {
			if (u != null && o.optString("gid").equals(u.gid)) {
				seen.add(o.optString("cinemaId"));
			}
		}
		String district = "GET_DISTRICT_CINEMA".equals(c.name) ? c.p("cId", "id", "distId") : c.p("distId");
		if (district != null && find("districts", "districtId", district) == null) {
			district = null; // a cinema id sent as cId: all districts
		}
		String couponFlag = c.p("couponFlag");
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject cin : where("cinemas", "cityId", city(c))) {
			boolean showing = c.p("filmId") == null;
			for (JSONObject show : where("shows", "cId", cin.optString("cId"))) {
				showing |= show.optString("filmId").equals(c.p("filmId"));
			}
			if (showing && (any(couponFlag) || "N".equals(couponFlag) || couponFlag.equals(cin.optString("couponFlag")))
					&& matches(cin, "diId", district) && (!"GET_CINEMAS_SEEN".equals(c.name) || seen.contains(cin.optString("cId")))) {
				list.add(cinemaView(cin));
			}
		}
		list = near(c, list);
		List<JSONObject> groups = new ArrayList<>();
		for (JSONObject d : rows("districts")) {
			List<JSONObject> in = new ArrayList<>();
			for (JSONObject v : list) {
				if (v.optString("diId").equals(d.optString("districtId"))) {
					in.add(v);
				}
			}
			if (!in.isEmpty()) {
				groups.add(obj("distId", d.optString("districtId"), "distName", d.optString("districtName"), "name", d.optString("districtName"),
						"cinemas", array(in), "items", array(in)));
			}
		}
		JSONObject film = find("films", "filmId", c.p("filmId"));
		JSONArray items = array(groups);
		JSONObject one = cinemaOf(c);
		if ("GET_DISTRICT_CINEMA".equals(c.name) && one != null) {
			JSONObject v = cinemaView(one);
			for (Iterator<String> it = v.keys(); it.hasNext();) {
				String key = it.next();
				c.put(key, v.get(key));
			}
		}
		c.put("filmName", film == null ? "" : film.optString("filmName")).put("items", items).put("areas", items).put("districts", items)
				.put("groups", items).put("districtGroups", items).put("cinemas", array(list));
	}

	private JSONObject cinemaOf(Call c) {
		String id = c.p("cId", "id", "cid");
		return id == null ? null : find("cinemas", "cId", id);
	}

	private void cinemaEntry(Call c) throws JSONException {
		JSONObject mall = find("malls", "bid", c.p("id")); // the mall's home sends the mall's id: its cinema
		JSONObject cin = mall == null ? cinemaOf(c) : find("cinemas", "cId", mall.optString("cinema_id"));
		if (cin == null) {
			fail(c, "0", "No such cinema.");
			return;
		}
		JSONObject v = cinemaView(cin);
		for (Iterator<String> it = v.keys(); it.hasNext();) {
			String key = it.next();
			c.put(key, v.get(key));
		}
	}

	/** Films with shows at the cinema, or (no cinema id) at the city's cinemas. */
	private void cinemaFilms(Call c) throws JSONException {
		JSONObject cin = cinemaOf(c);
		if (cin == null && c.p("cId", "id", "cid") != null) {
			fail(c, "0", "No such cinema.");
			return;
		}
		List<JSONObject> films = new ArrayList<>();
		Set<String> ids = new LinkedHashSet<>();
		for (JSONObject one : cin == null ? where("cinemas", "cityId", city(c)) : List.of(cin)) {
			for (JSONObject show : where("shows", "cId", one.optString("cId"))) {
				if (ids.add(show.optString("filmId"))) {
					films.add(filmView(find("films", "filmId", show.optString("filmId"))).put("price", show.optString("price")));
				}
			}
		}
		cin = cin == null ? new JSONObject() : cin;
		c.put("cName", cin.optString("cName")).put("addr", cin.optString("addr")).put("lat", cin.opt("lat")).put("lon", cin.opt("lon"))
				.put("items", array(films)).put("films", array(films));
	}

	private void cinemaTickets(Call c) throws JSONException {
		JSONObject cin = cinemaOf(c);
		if (cin == null) {
			fail(c, "0", "No such cinema.");
			return;
		}
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject t : where("tickets", "cId", cin.optString("cId"))) {
			list.add(copy(t).put("title", t.optString("name")));
		}
		c.put("desc", cin.optString("desc")).put("cName", cin.optString("cName")).put("addr", cin.optString("addr"))
				.put("lat", cin.opt("lat")).put("lon", cin.opt("lon")).put("items", array(list));
	}

	/** The cinema, its films and, by date, the shows of filmId (or of every film). */
	private void cinemaDates(Call c) throws JSONException {
		JSONObject cin = cinemaOf(c);
		if (cin == null) {
			fail(c, "0", "No such cinema.");
			return;
		}
		Map<String, List<JSONObject>> byDate = new java.util.TreeMap<>();
		Map<String, JSONObject> films = new LinkedHashMap<>();
		for (JSONObject show : where("shows", "cId", cin.optString("cId"))) {
			films.put(show.optString("filmId"), filmView(find("films", "filmId", show.optString("filmId"))));
			if (matches(show, "filmId", c.p("filmId"))) {
				JSONObject v = showView(show);
				byDate.computeIfAbsent(v.getString("date"), k -> new ArrayList<>()).add(v);
			}
		}
		List<JSONObject> dates = new ArrayList<>();
		for (Map.Entry<String, List<JSONObject>> e : byDate.entrySet()) {
			dates.add(obj("date", e.getKey(), "shows", array(e.getValue()), "screenings", array(e.getValue()), "items", array(e.getValue())));
		}
		JSONObject film = find("films", "filmId", c.p("filmId"));
		JSONObject v = cinemaView(cin);
		for (String key : new String[] {"cId", "cName", "addr", "name", "address", "cinemaName", "cinemaAddress", "cinemaAddr", "lat", "lon"}) {
			c.put(key, v.get(key));
		}
		c.put("films", array(new ArrayList<>(films.values()))).put("dates", array(dates)).put("seatDates", array(dates))
				.put("items", array(dates)).put("filmName", film == null ? "" : film.optString("filmName"));
		if (film != null) {
			c.put("filmInfo", filmView(film));
		}
	}

	private void filmInfo(Call c) throws JSONException {
		if (missing(c, "filmId")) {
			return;
		}
		JSONObject f = find("films", "filmId", c.p("filmId"));
		if (f == null) {
			fail(c, "0", "No such film.");
			return;
		}
		JSONObject v = filmView(f);
		for (Iterator<String> it = v.keys(); it.hasNext();) {
			String key = it.next();
			c.put(key, v.get(key));
		}
		c.put("filmInfo", f.optString("plot"));
	}

	/** The hall's seats for show sid: "0" free, "1" sold (orders made while running included). */
	private void seats(Call c) throws JSONException {
		JSONObject show = c.p("sid") == null ? null : find("shows", "sid", c.p("sid"));
		if (show == null) {
			String error = c.p("sid") == null ? "missing parameter sid" : "No such show.";
			c.put("result", "0").put("errorDesc", error).put("error", error);
			return;
		}
		JSONObject hall = data.getJSONObject("hall");
		JSONArray seats = new JSONArray();
		for (int row = 1; row <= hall.getInt("rows"); row++) {
			for (int col = 1; col <= hall.getInt("cols"); col++) {
				String id = show.getString("sid") + "_" + row + "_" + col;
				seats.put(obj("id", id, "row", row, "col", col, "x", col, "y", row, "status", soldSeats.get(show.getString("sid")).contains(id) ? "1" : "0"));
			}
		}
		c.put("result", "1").put("seats", seats);
	}

	private JSONObject newOrder(User u, String type, String typeName, String title, double fee, int num) throws JSONException {
		JSONObject o = obj("id", nextId(), "gid", u.gid, "type", type, "typeName", typeName, "title", title, "fee", String.format("%.2f", fee),
				"num", num, "status", "0", "payFlag", "N", "code", "", "serviceFee", "0", "lateFee", "0", "penalFee", "0",
				"payTime", "", "date", now(), "createDate", now(), "address", "", "cinema", "", "film", "", "show", "", "corp", "",
				"reason", "", "violateTime", "");
		o.put("orderId", o.getString("id")).put("orderNo", o.getString("id"));
		orders.add(o);
		u.mails.add(obj("id", nextId(), "title", "Order " + o.getString("id"), "content", title + ", to be paid: " + o.getString("fee"),
				"send", "Priribex", "sendDate", now(), "url", ""));
		return o;
	}

	/** Locks the seats (ids joined by any separator) of show sid for the member; a sold seat refuses the whole order. */
	private void orderSeats(Call c) throws JSONException {
		User u = member(c);
		if (u == null || missing(c, "sid", "seatid")) {
			return;
		}
		JSONObject show = find("shows", "sid", c.p("sid"));
		if (show == null) {
			fail(c, "0", "No such show.");
			return;
		}
		Set<String> sold = soldSeats.get(show.getString("sid"));
		List<String> wanted = new ArrayList<>();
		for (String id : c.p("seatid").split("[^A-Za-z0-9_]+")) {
			if (!id.isEmpty()) {
				if (sold.contains(id) || !id.startsWith(show.getString("sid") + "_")) {
					fail(c, "0", "Seat " + id + " is not available.");
					return;
				}
				wanted.add(id);
			}
		}
		sold.addAll(wanted);
		JSONObject f = find("films", "filmId", show.getString("filmId"));
		JSONObject cin = find("cinemas", "cId", show.getString("cId"));
		JSONObject o = newOrder(u, "film", "Film seats", f.getString("filmName") + ", " + wanted.size() + " seat(s)", show.getDouble("price") * wanted.size(), wanted.size());
		o.put("cinemaId", cin.getString("cId")).put("cinema", cin.getString("cName")).put("film", f.getString("filmName"))
				.put("show", today.plusDays(show.optInt("day")) + " " + show.getString("time")).put("address", cin.getString("addr"))
				.put("seats", String.join(",", wanted)).put("tomobile", c.p("tomobile") == null ? "" : c.p("tomobile"));
		ok(c, "Seats locked; pay to finish the order.").put("orderId", o.getString("id"));
	}

	private void orderTickets(Call c) throws JSONException {
		User u = member(c);
		if (u == null || missing(c, "ticketid")) {
			return;
		}
		JSONObject t = find("tickets", "id", c.p("ticketid"));
		int num = Math.max(1, c.n("num", 1));
		if (t == null) {
			fail(c, "0", "No such ticket.");
			return;
		}
		JSONObject cin = find("cinemas", "cId", t.getString("cId"));
		JSONObject o = newOrder(u, "filmCoupon", "Film tickets", t.getString("name") + " x" + num, t.getDouble("price") * num, num);
		o.put("cinemaId", cin.getString("cId")).put("cinema", cin.getString("cName")).put("address", cin.getString("addr")).put("film", t.getString("name"));
		ok(c, "Order made; pay to finish it.").put("orderId", o.getString("id"));
	}

	/** A recharge order for the member's cinema card; it stays unpaid (no payment service here), so the balance stays. */
	private void orderCardRecharge(Call c) throws JSONException {
		User u = member(c);
		if (u == null || missing(c, "amount")) {
			return;
		}
		double amount = c.d("amount") == null ? 0 : c.d("amount");
		if (u.cinemaCard == null || amount <= 0) {
			fail(c, "0", u.cinemaCard == null ? "Activate a cinema card first." : "The amount must be above 0.");
			return;
		}
		JSONObject o = newOrder(u, "3", "Card recharge", "Cinema card " + u.cinemaCard, amount, 1);
		ok(c, "Recharge ordered; pay to finish it.").put("orderId", o.getString("id")).put("orderNo", o.getString("id"))
				.put("balance", cinemaCards.get(u.cinemaCard));
	}

	private void cardBalance(Call c) throws JSONException {
		User u = member(c);
		if (u == null) {
			return;
		}
		c.put("balance", u.cinemaCard == null ? 0 : cinemaCards.get(u.cinemaCard)).put("cardno", u.cinemaCard == null ? "" : u.cinemaCard);
	}

	/** Checks card number and code; ACTIVE/ACTIVATE binds the card to the member. */
	private void activateCinemaCard(Call c) throws JSONException {
		if (missing(c, "cardno", "cardcode")) {
			return;
		}
		JSONObject card = find("cinemaCards", "cardno", c.p("cardno"));
		if (card == null || !card.getString("cardcode").equals(c.p("cardcode"))) {
			fail(c, "0", "Wrong card number or code.");
			return;
		}
		if (!"GET_CINEMA_CARD_INFO".equals(c.name)) {
			User u = member(c);
			if (u == null) {
				return;
			}
			u.cinemaCard = c.p("cardno");
		}
		ok(c, "Card activated.").put("accountBalance", cinemaCards.get(c.p("cardno"))).put("balance", cinemaCards.get(c.p("cardno")));
	}

	// ---------------------------------------------------------------- account

	/** reg: a code for a new number (-1 when registered); pwd: a code for a registered number (-2 when not). */
	private void sendCode(Call c) throws JSONException {
		String mobile = c.p("mobile");
		if (mobile == null || !mobile.matches("\\d{11}")) {
			fail(c, "-2", "Enter an 11-digit mobile number.");
			return;
		}
		User u = byMobile(mobile);
		boolean reset = "pwd".equals(c.p("type"));
		if (!reset && u != null && u.passwd != null) {
			fail(c, "-1", "This number is registered; please log in.");
			return;
		}
		if (reset && u == null) {
			fail(c, "-2", "This number is not registered.");
			return;
		}
		String code = String.format("%04d", random.nextInt(10000));
		codes.put(mobile, code);
		System.out.println("[stand-in] verification code for " + mobile + ": " + code);
		ok(c, "The code was sent.").put("gid", u == null ? "" : u.gid);
	}

	/** Checks the code, makes the member (no password yet) and logs this client in. */
	private void register(Call c) throws JSONException {
		if (missing(c, "mobile", "code")) {
			return;
		}
		if (!c.p("code").equals(codes.get(c.p("mobile")))) {
			fail(c, "-1", "Wrong verification code.");
			return;
		}
		codes.remove(c.p("mobile"));
		User u = byMobile(c.p("mobile"));
		if (u == null) {
			u = new User();
			u.gid = nextId();
			u.mobile = c.p("mobile");
			u.nickname = "User" + u.mobile.substring(7);
			u.cityId = c.batchCity;
			users.put(u.gid, u);
		}
		sessions.put(c.clientId, u.gid);
		ok(c, "Registered.").put("gid", u.gid);
	}

	private void settingPassword(Call c) throws JSONException {
		User u = users.get(c.p("gid"));
		if (missing(c, "gid", "pwd")) {
			return;
		}
		if (u == null) {
			fail(c, "0", "No such member.");
			return;
		}
		u.passwd = c.p("pwd");
		ok(c, "Password set.");
	}

	private void resetPassword(Call c) throws JSONException {
		if (missing(c, "mobile", "code", "pwd")) {
			return;
		}
		User u = byMobile(c.p("mobile"));
		if (u == null) {
			fail(c, "0", "This number is not registered.");
		} else if (!c.p("code").equals(codes.get(c.p("mobile")))) {
			fail(c, "-1", "Wrong verification code.");
		} else {
			codes.remove(c.p("mobile"));
			u.passwd = c.p("pwd");
			ok(c, "Password reset.");
		}
	}

	/**
	 * 8000 changed, 8013 wrong old password, 8012 the two new ones differ. The account screen sends
	 * the passwords as typed (with newPW2), the others as the MD5 digest that is stored.
	 */
	private void alterPassword(Call c) throws JSONException {
		User u = member(c);
		if (u == null || missing(c, "oldPW", "newPW")) {
			return;
		}
		boolean typed = c.p("newPW2") != null;
		if (!(typed ? md5(c.p("oldPW")) : c.p("oldPW")).equals(u.passwd)) {
			fail(c, "8013", "The old password is wrong.");
		} else if (c.p("newPW2") != null && !c.p("newPW2").equals(c.p("newPW"))) {
			fail(c, "8012", "The new passwords differ.");
		} else {
			u.passwd = typed ? md5(c.p("newPW")) : c.p("newPW");
			ok(c, "Password changed.");
			code(c, "8000");
		}
	}

	private static String md5(String password) {
		try {
			return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5")
					.digest(password.getBytes(StandardCharsets.UTF_8))));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private void login(Call c) throws JSONException {
		if (missing(c, "mobile", "passwd")) {
			return;
		}
		User u = byMobile(c.p("mobile"));
		if (u == null || u.passwd == null || !u.passwd.equals(c.p("passwd"))) {
			fail(c, "0", "Wrong mobile number or password.");
			return;
		}
		sessions.put(c.clientId, u.gid);
		ok(c, "Logged in.").put("gid", u.gid).put("mobile", u.mobile);
		putProfile(c, u);
		putCounts(c, u);
		List<JSONObject> favs = new ArrayList<>();
		for (String id : u.favCoupons) {
			favs.add(couponView(c, find("coupons", "couponId", id), favs.size()));
		}
		c.put("items", array(favs));
	}

	/** The member logged in on this client, or gid "0" for a visitor. */
	private void autoLogin(Call c) throws JSONException {
		User u = users.get(sessions.get(c.clientId));
		if (u == null) {
			c.put("status", "0").put("gid", "0").put("userId", "0").put("mobile", "").put("username", "").put("userName", "")
					.put("nickname", "").put("sessionId", c.clientId).put("message", "Visitor");
			return;
		}
		c.put("status", "1").put("gid", u.gid).put("userId", u.gid).put("mobile", u.mobile).put("username", u.nickname)
				.put("userName", u.nickname).put("nickname", u.nickname).put("sessionId", c.clientId).put("message", "Welcome back");
	}

	private void logout(Call c) throws JSONException {
		sessions.remove(c.clientId);
		ok(c, "Logged out.");
	}

	private void putProfile(Call c, User u) throws JSONException {
		String city = u.cityId == null || find("cities", "cityId", u.cityId) == null ? city(c) : u.cityId;
		c.put("nickname", u.nickname).put("gender", u.gender).put("cityId", city).put("cityName", cityName(city))
				.put("logo", u.logo).put("logoId", u.logo);
	}

	private void putCounts(Call c, User u) throws JSONException {
		c.put("attentionNum", u.attentions.size()).put("collectionNum", u.collections.size() + u.favCoupons.size())
				.put("mailNum", rows("mails").size() + u.mails.size());
	}

	private void userInfo(Call c) throws JSONException {
		User u = member(c);
		if (u != null) {
			putProfile(c, u);
		}
	}

	private void updateUserInfo(Call c) throws JSONException {
		User u = member(c);
		if (u == null) {
			return;
		}
		u.nickname = c.p("nickname") == null ? u.nickname : c.p("nickname");
		u.gender = c.p("gender") == null ? u.gender : c.p("gender");
		u.cityId = c.p("cityID", "cityId") == null ? u.cityId : c.p("cityID", "cityId");
		u.logo = c.p("logo") == null ? u.logo : c.p("logo");
		ok(c, "Profile saved.");
		putProfile(c, u);
	}

	private void saveNextUrl(Call c) throws JSONException {
		if (missing(c, "nextUrl")) {
			return;
		}
		nextUrls.put(c.clientId, c.p("nextUrl"));
		ok(c, "Saved.");
	}

	private void suggest(Call c) throws JSONException {
		if (missing(c, "suggestion")) {
			return;
		}
		suggestions.add(obj("email", c.p("email") == null ? "" : c.p("email"), "suggestion", c.p("suggestion"), "date", now()));
		System.out.println("[stand-in] suggestion from " + c.p("email") + ": " + c.p("suggestion"));
		ok(c, "Thank you for your suggestion.");
	}

	// ---------------------------------------------------------------- favourites, attention, collections

	private void favCoupon(Call c) throws JSONException {
		User u = member(c);
		String id = c.p("couponId", "id", "cid");
		if (u == null || missing(c, "couponId")) {
			return;
		}
		if (find("coupons", "couponId", id) == null) {
			fail(c, "0", "No such coupon.");
		} else if ("FAV_COUPON".equals(c.name)) {
			u.favCoupons.add(id);
			ok(c, "Saved to your coupons.");
		} else {
			u.favCoupons.remove(id);
			ok(c, "Removed from your coupons.");
		}
	}

	private void favCoupons(Call c) throws JSONException {
		User u = user(c);
		List<JSONObject> list = new ArrayList<>();
		for (String id : u == null ? new LinkedHashSet<String>() : u.favCoupons) {
			list.add(couponView(c, find("coupons", "couponId", id), list.size()));
		}
		c.put("items", page(c, list, 20));
	}

	private void sendCouponSms(Call c) throws JSONException {
		User u = member(c);
		if (u == null || missing(c, "cid")) {
			return;
		}
		JSONObject cp = find("coupons", "couponId", c.p("cid"));
		if (cp == null) {
			fail(c, "0", "No such coupon.");
			return;
		}
		System.out.println("[stand-in] SMS to " + u.mobile + ": " + cp.optString("title"));
		ok(c, "The coupon was sent to " + u.mobile + ".");
	}

	/** Follows (ADD_BATCH_ATTENTION) or stops following brands, malls and categories (JSON arrays or comma lists), or one id of a type (a shop). */
	private void attention(Call c) throws JSONException {
		User u = member(c);
		if (u == null) {
			return;
		}
		List<String> keys = new ArrayList<>();
		String[][] kinds = {{"bizcardId", "VBIZ"}, {"mallId", "MALL"}, {"c1Id", "C1"}, {"c2Id", "C2"}};
		for (String[] kind : kinds) {
			Object ids = c.in.opt(kind[0]);
			for (String id : c.p(kind[0]) == null ? new String[0] : (ids instanceof JSONArray ? ((JSONArray) ids).join(",").replace("\"", "") : c.p(kind[0])).split(",")) {
				if (!id.trim().isEmpty()) {
					keys.add(kind[1] + ":" + id.trim());
				}
			}
		}
		if (c.p("id") != null && c.p("type") != null) {
			keys.add(c.p("type") + ":" + c.p("id"));
		}
		if (keys.isEmpty()) {
			fail(c, "0", "Nothing to follow.");
			return;
		}
		if ("ADD_BATCH_ATTENTION".equals(c.name)) {
			u.attentions.addAll(keys);
		} else {
			u.attentions.removeAll(keys);
		}
		ok(c, "ADD_BATCH_ATTENTION".equals(c.name) ? "Followed." : "Unfollowed.").put("attentionNum", u.attentions.size());
	}

	/** The member's attention grouped by type: items[type, contentIds[id]]. */
	private void attentions(Call c) throws JSONException {
		User u = user(c);
		Map<String, JSONArray> byType = new LinkedHashMap<>();
		for (String key : u == null ? new LinkedHashSet<String>() : u.attentions) {
			String[] parts = key.split(":", 2);
			byType.computeIfAbsent(parts[0], k -> new JSONArray()).put(obj("id", parts[1]));
		}
		JSONArray items = new JSONArray();
		for (Map.Entry<String, JSONArray> e : byType.entrySet()) {
			items.put(obj("type", e.getKey(), "contentIds", e.getValue()));
		}
		c.put("items", items);
	}

	/** Followed brands and malls (GET_RECOMMAND_ATTENTIONS: the most followed ones not yet followed). */
	private void attentionList(Call c) throws JSONException {
		User u = user(c);
		boolean recommend = "GET_RECOMMAND_ATTENTIONS".equals(c.name), old = "GET_ATTENTION_BIZCARDS_SHOP".equals(c.name);
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject b : rows("bizcards")) {
			boolean followed = u != null && u.attentions.contains("VBIZ:" + b.optString("bizcardId"));
			if (followed != recommend) {
				list.add(brandView(c, b).put("type", recommend ? "BIZ" : old ? "store" : "VBIZ"));
			}
		}
		for (JSONObject m : rows("malls")) {
			boolean followed = u != null && u.attentions.contains("MALL:" + m.optString("bid"));
			if (followed != recommend && (!recommend || m.optString("cityId").equals(city(c)))) {
				list.add(mallView(c, m).put("type", old ? "shop" : "MALL"));
			}
		}
		for (JSONObject s : rows("stores")) {
			if (!recommend && !old && u != null && u.attentions.contains("SHOP:" + s.optString("storeId"))) {
				list.add(storeView(c, s));
			}
		}
		if (recommend) {
			list.sort(Comparator.comparingInt((JSONObject v) -> v.optInt("attentionNum")).reversed());
			list = list.subList(0, Math.min(4, list.size()));
		}
		JSONArray items = page(c, list, 20);
		c.put("items", items).put("list", items);
	}

	private void counts(Call c) throws JSONException {
		User u = member(c);
		if (u != null) {
			putCounts(c, u);
		}
	}

	/** The parent (or second) categories the member follows, with their followers. */
	private void attentionByCategory(Call c) throws JSONException {
		User u = user(c);
		boolean second = "GET_ATTENTION_SECOND_NUM".equals(c.name);
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject cat : second ? where("subcategories", "c1Id", c.p("c1Id")) : rows("categories")) {
			String id = cat.optString(second ? "id" : "c1Id"), key = (second ? "C2:" : "C1:") + id;
			if (u != null && u.attentions.contains(key)) {
				list.add(obj("id", id, "name", cat.optString(second ? "name" : "c1Name"), "attentionNum", followers(key)));
			}
		}
		c.put("items", array(list));
	}

	/** Contents of the brands and malls the member follows. */
	private void attentionContent(Call c) throws JSONException {
		User u = user(c);
		Set<String> ids = new LinkedHashSet<>();
		for (String key : u == null ? new LinkedHashSet<String>() : u.attentions) {
			if (key.startsWith("VBIZ:") || key.startsWith("MALL:")) {
				ids.add(key.substring(5));
			}
		}
		contents(c, ids);
		JSONArray items = c.out.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			JSONObject v = items.getJSONObject(i);
			JSONObject owner = v.optJSONObject("owner");
			v.put("bizcardId", owner == null ? v.optString("bizcardId") : owner.optString("id"))
					.put("bizcardName", owner == null ? v.optString("bizName") : owner.optString("name"))
					.put("from", v.optString("ownerName", v.optString("storeName"))).put("isRecomm", "N")
					.put("attentionNum", followers(v.optString("ownerType") + ":" + v.optString("ownerId")));
		}
	}

	/** Collects (CARD_FAVORITE, ADD_CREDITCARD_COLLECT) or praises one item: cardid, ccid, cid, pid, tid or xid. */
	private void collect(Call c) throws JSONException {
		User u = member(c);
		if (u == null) {
			return;
		}
		String[][] kinds = {{"cardid", "K"}, {"ccid", "B"}, {"pid", "C"}, {"tid", "T"}, {"xid", "X"}, {"cid", "Q"}};
		String key = null;
		for (String[] kind : kinds) {
			if (key == null && c.p(kind[0]) != null) {
				key = kind[1] + ":" + c.p(kind[0]);
			}
		}
		if (key == null) {
			fail(c, "0", "Nothing to collect.");
			return;
		}
		if (key.startsWith("C:") && find("activities", "id", key.substring(2)) != null) {
			key = find("activities", "id", key.substring(2)).optString("type") + key.substring(1);
		}
		Set<String> set = "ADD_CREDITCARD_PRAISE".equals(c.name) ? u.praises : key.startsWith("Q:") ? u.favCoupons : u.collections;
		key = set == u.favCoupons ? key.substring(2) : key;
		if ("CARD_FAVORITE".equals(c.name) && set.contains(key)) {
			set.remove(key);
			ok(c, "Removed from your collection.");
		} else if (!set.add(key)) {
			fail(c, "0", "ADD_CREDITCARD_PRAISE".equals(c.name) ? "You already praised it." : "Already in your collection.");
		} else {
			ok(c, "ADD_CREDITCARD_PRAISE".equals(c.name) ? "Praised." : "Added to your collection.");
		}
	}

	private void collections(Call c) throws JSONException {
		User u = user(c);
		List<JSONObject> list = new ArrayList<>();
		for (String key : u == null ? new LinkedHashSet<String>() : u.collections) {
			String type = key.substring(0, key.indexOf(':')), id = key.substring(key.indexOf(':') + 1);
			JSONObject v = null;
			if ("K".equals(type) && find("cards", "cardid", id) != null) {
				v = cardView(c, find("cards", "cardid", id));
			} else if ("B".equals(type) && find("creditcards", "id", id) != null) {
				v = creditcardView(c, find("creditcards", "id", id));
			} else if ("X".equals(type) && find("products", "id", id) != null) {
				v = productView(c, find("products", "id", id));
			} else if ("T".equals(type) && find("groupons", "tgId", id) != null) {
				v = grouponView(find("groupons", "tgId", id));
			} else if (find("activities", "id", id) != null) {
				v = activityView(find("activities", "id", id));
			} else if ("Q".equals(type) && find("coupons", "couponId", id) != null) {
				v = couponView(c, find("coupons", "couponId", id), 0);
			}
			if (v != null) {
				JSONObject owner = v.optJSONObject("owner");
				v.put("type", type).put("imgHit", v.optString("imgHit", "200")).put("imgWid", v.optString("imgWid", "200"))
						.put("location", obj("lat", owner == null ? v.opt("lat") : owner.opt("lat"), "lon", owner == null ? v.opt("lon") : owner.opt("lon"),
								"name", owner == null ? v.optString("title") : owner.optString("name")));
				list.add(v);
			}
		}
		c.put("items", page(c, list, 20));
	}

	/** Rates a store (bid): score, env_score, service_score, comment; the store's "appraise" is the mean score. */
	private void appraise(Call c) throws JSONException {
		User u = member(c);
		if (u == null || missing(c, "bid", "score")) {
			return;
		}
		if (find("stores", "storeId", c.p("bid")) == null) {
			fail(c, "0", "No such store.");
			return;
		}
		appraisals.add(obj("gid", u.gid, "bid", c.p("bid"), "score", c.d("score"), "env_score", c.p("env_score"),
				"service_score", c.p("service_score"), "comment", c.p("comment"), "date", now()));
		ok(c, "Thank you for your rating.");
	}

	// ---------------------------------------------------------------- sign-in

	private int signInCount(String storeId, String hdId) {
		int n = 0;
		for (JSONObject s : signIns) {
			n += s.optString("storeId").equals(storeId) && (hdId == null || s.optString("hdId").equals(hdId)) ? 1 : 0;
		}
		return n;
	}

	private void campaigns(Call c) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject hd : rows("hds")) {
			int joined = 0;
			for (JSONObject s : signIns) {
				joined += s.optString("hdId").equals(hd.optString("hdId")) ? 1 : 0;
			}
			list.add(copy(hd).put("joinCount", joined).put("id", hd.optString("hdId")).put("name", hd.optString("hdName")));
		}
		c.put("items", array(list));
	}

	/** Signs the member in at a store, once a day; every n-th sign-in of a campaign wins its prize. */
	private void signIn(Call c) throws JSONException {
		User u = member(c);
		if (u == null || missing(c, "storeId")) {
			return;
		}
		JSONObject store = find("stores", "storeId", c.p("storeId"));
		if (store == null) {
			fail(c, "0", "No such store.");
			return;
		}
		for (JSONObject s : signIns) {
			if (s.optString("gid").equals(u.gid) && s.optString("storeId").equals(c.p("storeId")) && s.optString("date").startsWith(today.toString())) {
				fail(c, "0", "You already signed in here today.");
				c.put("clue", "You already signed in here today.");
				return;
			}
		}
		JSONObject hd = c.p("hdId") == null ? null : find("hds", "hdId", c.p("hdId"));
		if (hd != null && "Y".equals(hd.optString("expireFlag"))) {
			fail(c, "0", "This campaign is over.");
			c.put("clue", "This campaign is over.");
			return;
		}
		signIns.add(obj("gid", u.gid, "username", u.nickname, "storeId", c.p("storeId"), "hdId", c.p("hdId") == null ? "" : c.p("hdId"),
				"date", now(), "comment", c.p("comment") == null ? "" : c.p("comment"), "patronized", c.p("patronized") == null ? "N" : c.p("patronized")));
		int mine = 0;
		for (JSONObject s : signIns) {
			mine += s.optString("gid").equals(u.gid) && hd != null && s.optString("hdId").equals(hd.optString("hdId")) ? 1 : 0;
		}
		boolean win = hd != null && mine % hd.optInt("prizeEvery", 3) == 0;
		ok(c, "Signed in.").put("winCode", win ? "1" : "0")
				.put("clue", win ? "You won: " + hd.optString("prize") : hd == null ? "Signed in." : "Sign in " + (hd.optInt("prizeEvery", 3) - mine % hd.optInt("prizeEvery", 3)) + " more time(s) to win.")
				.put("winAddress", win ? hd.optString("winAddress") : "");
	}

	/** Stores with their sign-in counts: of a campaign, near a point, of an estate, of the member, or of the city. */
	private void signInStores(Call c) throws JSONException {
		JSONObject hd = c.p("hdId") == null ? null : find("hds", "hdId", c.p("hdId"));
		if ("GET_BIZCARD_SIGNIN".equals(c.name) && hd == null) {
			fail(c, "0", c.p("hdId") == null ? "missing parameter hdId" : "No such campaign.");
			return;
		}
		User u = "GET_PRINTED_STORE_SIGNIN_DATA".equals(c.name) ? user(c) : null;
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject s : where("stores", "cityId", city(c))) {
			String id = s.optString("storeId");
			boolean mine = false;
			for (JSONObject si : signIns) {
				mine |= u != null && si.optString("gid").equals(u.gid) && si.optString("storeId").equals(id);
			}
			if ((hd == null || hd.getJSONArray("stores").toString().contains("\"" + id + "\"")) && matches(s, "esId", c.p("placeId"))
					&& (!"GET_TERMINAL_STORE_SIGNIN_DATA".equals(c.name) || "Y".equals(s.optString("terminal")))
					&& (!"GET_PRINTED_STORE_SIGNIN_DATA".equals(c.name) || mine)) {
				list.add(storeView(c, s).put("totalCount", signInCount(id, c.p("hdId"))));
			}
		}
		list = near(c, list);
		c.put("items", page(c, list, 20));
	}

	private void storeSignIns(Call c) throws JSONException {
		if (missing(c, "storeId")) {
			return;
		}
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject s : signIns) {
			if (s.optString("storeId").equals(c.p("storeId"))) {
				list.add(0, obj("userId", s.optString("gid"), "username", s.optString("username"), "signInDate", s.optString("date"),
						"comment", s.optString("comment")));
			}
		}
		c.put("items", page(c, list, 20));
	}

	/** The latest sign-ins, newest first: who (type), where and when (title), the store (url). */
	private void liveSignIns(Call c) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject s : signIns) {
			String store = find("stores", "storeId", s.optString("storeId")).optString("name");
			list.add(0, obj("type", s.optString("username"), "title", store + " " + s.optString("date"), "url", s.optString("storeId")));
		}
		c.put("items", page(c, list, 20));
	}

	private void userSignIns(Call c) throws JSONException {
		User u = user(c);
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject s : signIns) {
			if (u != null && s.optString("gid").equals(u.gid)) {
				JSONObject store = find("stores", "storeId", s.optString("storeId"));
				list.add(0, obj("storeId", s.optString("storeId"), "storeName", store.optString("name"), "resid", s.optString("storeId"),
						"comment", s.optString("comment"), "signInDate", s.optString("date")));
			}
		}
		c.put("items", page(c, list, 10));
	}

	// ---------------------------------------------------------------- mail, orders, addresses, cars

	private List<JSONObject> mails(User u) throws JSONException {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject m : rows("mails")) {
			list.add(copy(m));
		}
		if (u != null) {
			list.addAll(u.mails);
		}
		list.sort(Comparator.comparing((JSONObject m) -> m.optString("sendDate")).reversed());
		return list;
	}

	private void mail(Call c) throws JSONException {
		List<JSONObject> list = mails(user(c));
		for (JSONObject m : list) {
			m.put("startAppContent", "").put("startAppUrl", m.optString("url"));
		}
		JSONArray items = page(c, list, 20);
		c.put("items", items).put("messages", items).put("messageList", items).put("lastUpdate", list.isEmpty() ? "" : list.get(0).optString("sendDate"));
	}

	/** Orders and mails newer than the dates sent, the coin and cinema card balances. */
	private void updateState(Call c) throws JSONException {
		User u = user(c);
		String lastMail = c.p("lastMailDate") == null ? "" : c.p("lastMailDate");
		String lastOrder = c.p("lastOrderDate") == null ? "" : c.p("lastOrderDate");
		int newMails = 0, newOrders = 0;
		for (JSONObject m : mails(u)) {
			newMails += m.optString("sendDate").compareTo(lastMail) > 0 ? 1 : 0;
		}
		for (JSONObject o : orders) {
			newOrders += u != null && o.optString("gid").equals(u.gid) && o.optString("date").compareTo(lastOrder) > 0 ? 1 : 0;
		}
		c.put("orderUpdateState", newOrders > 0 ? 1 : 0).put("newsUpdateState", newMails > 0 ? 1 : 0).put("orderUpdateNum", newOrders)
				.put("informationUpdateNum", newMails).put("coinBalance", u == null ? 0 : signInsOf(u) * 10)
				.put("movieCardBalance", u == null || u.cinemaCard == null ? 0 : cinemaCards.get(u.cinemaCard));
	}

	private int signInsOf(User u) {
		int n = 0;
		for (JSONObject s : signIns) {
			n += s.optString("gid").equals(u.gid) ? 1 : 0;
		}
		return n;
	}

	/** The member's orders, paid (payFlag Y) or not (N), newest first. */
	private void userOrders(Call c) throws JSONException {
		User u = member(c);
		if (u == null) {
			return;
		}
		List<JSONObject> list = new ArrayList<>();
		int unpaid = 0;
		String last = "";
		for (JSONObject o : orders) {
			if (o.optString("gid").equals(u.gid)) {
				unpaid += "N".equals(o.optString("payFlag")) ? 1 : 0;
				last = o.optString("date").compareTo(last) > 0 ? o.optString("date") : last;
				if (matches(o, "payFlag", c.p("payFlag"))) {
					list.add(0, o);
				}
			}
		}
		JSONArray items = page(c, list, 20);
		c.put("orders", items).put("orderList", items).put("items", items).put("unpayCount", unpaid).put("unpayNum", unpaid)
				.put("lastOrderDate", last);
	}

	private void addresses(Call c) throws JSONException {
		User u = member(c);
		if (u == null) {
			return;
		}
		ok(c, "").put("addressList", array(u.addresses)).put("items", array(u.addresses)).put("totalNum", u.addresses.size());
	}

	private void addAddress(Call c) throws JSONException {
		User u = member(c);
		if (u == null || missing(c, "name", "mobile", "address")) {
			return;
		}
		boolean makeDefault = "Y".equals(c.p("defaultFlag")) || u.addresses.isEmpty();
		if (makeDefault) {
			for (JSONObject a : u.addresses) {
				a.put("defaultFlag", "N");
			}
		}
		JSONObject a = obj("id", nextId(), "name", c.p("name"), "mobile", c.p("mobile"), "provId", c.p("provId"), "cityId", c.p("cityId"),
				"distId", c.p("distId"), "postcode", c.p("postcode"), "defaultFlag", flag(makeDefault));
		String place = cityName(c.p("cityId")) + " " + districtName(c.p("distId"));
		a.put("address", (place.trim().isEmpty() ? "" : place.trim() + " ") + c.p("address"));
		u.addresses.add(a);
		ok(c, "Address added.").put("id", a.getString("id"));
	}

	/** DELETE_POST_ADDRESS removes address id; DEFAULT_MY_POSTADDRESS makes it the default. */
	private void changeAddress(Call c) throws JSONException {
		User u = member(c);
		if (u == null || missing(c, "id")) {
			return;
		}
		JSONObject found = null;
		for (JSONObject a : u.addresses) {
			found = a.optString("id").equals(c.p("id")) ? a : found;
		}
		if (found == null) {
			fail(c, "0", "No such address.");
		} else if ("DELETE_POST_ADDRESS".equals(c.name)) {
			u.addresses.remove(found);
			if ("Y".equals(found.optString("defaultFlag")) && !u.addresses.isEmpty()) {
				u.addresses.get(0).put("defaultFlag", "Y");
			}
			ok(c, "Address deleted.");
		} else {
			for (JSONObject a : u.addresses) {
				a.put("defaultFlag", flag(a == found));
			}
			ok(c, "Default address set.");
		}
	}

	/** A car's violations when number, rack and engine numbers match: unpaid (GET_TRAFFIC_VIOLATIONS) or past ones. */
	private void violations(Call c) throws JSONException {
		if (missing(c, "carNo", "rackNo", "engineNo")) {
			return;
		}
		JSONObject car = find("cars", "carNo", c.p("carNo").toUpperCase());
		if (car == null || !c.p("rackNo").endsWith(car.getString("rackNo")) || !c.p("engineNo").endsWith(car.getString("engineNo"))) {
			fail(c, "0", "No car matches these numbers.");
			return;
		}
		boolean unpaid = "GET_TRAFFIC_VIOLATIONS".equals(c.name);
		List<JSONObject> list = new ArrayList<>();
		JSONArray all = car.getJSONArray("violations");
		for (int i = 0; i < all.length(); i++) {
			JSONObject v = all.getJSONObject(i);
			boolean paid = "Y".equals(v.optString("paid")) || orderedViolation(v.getString("id"));
			if (unpaid != paid) {
				list.add(copy(v).put("seq", i + 1).put("lateFee", v.optString("late_fee")).put("serviceFee", v.optString("service_fee"))
						.put("payDate", v.optString("pay_date")).put("updateDate", v.optString("update_date"))
						.put("update_date", v.optString("update_date")).put("pay_date", v.optString("pay_date")));
			}
		}
		ok(c, "").put("data", array(list)).put("records", array(list)).put("vehicleData", array(list)).put("items", array(list)).put("totalNum", list.size())
				.put("no", car.getString("carNo")).put("carNo", car.getString("carNo")).put("rackNo", car.getString("rackNo"));
	}

	private boolean orderedViolation(String id) {
		for (JSONObject o : orders) {
			if (o.optString("violations").contains(id)) {
				return true;
			}
		}
		return false;
	}

	/** An order paying the car's unpaid violations whose seqs punishIdList lists. */
	private void orderViolations(Call c) throws JSONException {
		User u = member(c);
		if (u == null || missing(c, "carNo", "punishIdList")) {
			return;
		}
		JSONObject car = find("cars", "carNo", c.p("carNo").toUpperCase());
		if (car == null) {
			fail(c, "0", "No such car.");
			return;
		}
		double fee = 0, penal = 0, late = 0, service = 0;
		List<String> ids = new ArrayList<>(), times = new ArrayList<>(), reasons = new ArrayList<>(), places = new ArrayList<>();
		JSONArray all = car.getJSONArray("violations");
		for (int i = 0; i < all.length(); i++) {
			JSONObject v = all.getJSONObject(i);
			if (!"Y".equals(v.optString("paid")) && !orderedViolation(v.getString("id"))
					&& ("," + c.p("punishIdList") + ",").contains("," + (i + 1) + ",")) {
				ids.add(v.getString("id"));
				times.add(v.getString("time"));
				reasons.add(v.getString("desc"));
				places.add(v.getString("location"));
				penal += v.getDouble("fee");
				late += v.getDouble("late_fee");
				service += v.getDouble("service_fee");
				fee += v.getDouble("fee") + v.getDouble("late_fee") + v.getDouble("service_fee");
			}
		}
		if (ids.isEmpty()) {
			fail(c, "0", "Nothing to pay.");
			return;
		}
		// The order's type and violation keys are the ones the user centre's order detail reads.
		JSONObject o = newOrder(u, "traffic", "Traffic fines", "Car " + car.getString("carNo"), fee, ids.size());
		o.put("violations", String.join(",", ids)).put("corp", "Traffic police").put("violateTime", String.join(", ", times))
				.put("reason", String.join(", ", reasons)).put("address", String.join(", ", places)).put("penalFee", String.format("%.2f", penal))
				.put("lateFee", String.format("%.2f", late)).put("serviceFee", String.format("%.2f", service));
		ok(c, "Order made.").put("orderId", o.getString("id"));
	}
}
