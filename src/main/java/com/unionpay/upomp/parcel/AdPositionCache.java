/*
 * Keeps the stored coupon and sign-in ad lists in step with fresh lists from the server. Each save
 * opens an AdInfoDao and finds which ad IDs still have their picture on record. It then clears the
 * image cache of every other file, deletes the city's rows for that position, inserts the new
 * items tagged "coupon" or "signin", and closes the DAO. The city used for the delete comes from
 * the first item, so each list is taken to belong to one city.
 */
package com.unionpay.upomp.parcel;

import android.content.ContentValues;
import android.content.Context;

import com.priribex.cmd.CmdGetCouponAdPositions;
import com.priribex.cmd.CmdGetSigninAdPositions;

import java.util.ArrayList;
import java.util.List;

public class AdPositionCache {

	/**
	 * Takes the text after the last slash, e.g. "a/b/c.png" gives "c.png". With no slash,
	 * lastIndexOf gives -1 and the whole string is returned.
	 */
	private static String fileNameOf(String url) {

		int index = url.lastIndexOf("/");
		String file = url.substring(index + 1);
		return file;
	}

	/**
	 * Collects the ad IDs for which the DAO reports this picture name as already stored. These are
	 * the images cacheAdImages keeps.
	 */
	private static List filterNewCouponAds(List all, AdInfoDao dao) {

		List result = new ArrayList();
		int size = all.size();
		for (int i = 0; i < size; i++) {

			String picName = ((CmdGetCouponAdPositions.Items) all.get(i))
					.getPicName();

			String adId = ((CmdGetCouponAdPositions.Items) all.get(i)).getAdId();

			if (dao.hasAdPicture(adId, picName)) {
				result.add(adId);
			}
		}
		return result;
	}

	private static void deleteAds(String cityId, String position, AdInfoDao dao) {

		String table = "MC_AdInfo";
		String whereClause = "vc2CityId = ? and vc2ClientPosition = ?";
		String[] whereArgs = { cityId, position };
		dao.delete(table, whereClause, whereArgs);
	}

	public static void saveCouponAds(List all, Context context) {

		if (all != null) {

			AdInfoDao dao = new AdInfoDao(context);

			if (all.size() > 0) {

				dao.queryAdInfos(
						((CmdGetCouponAdPositions.Items) all.get(0)).getCityId(),
						"coupon");
			}

			// Must run before deleteAds, because hasAdPicture checks the rows that the delete
			// removes.
			List changed = filterNewCouponAds(all, dao);

			cacheAdImages(changed, context);

			// An empty list skips the delete, so the rows already stored stay in place.
			if (all.size() > 0) {

				deleteAds(
						((CmdGetCouponAdPositions.Items) all.get(0)).getCityId(),
						"coupon", dao);
			}

			insertCouponAds(all, dao);

			dao.close();
		}
	}

	private static List filterNewSigninAds(List all, AdInfoDao dao) {

		List result = new ArrayList();
		int size = all.size();
		for (int i = 0; i < size; i++) {

			String picName = ((CmdGetSigninAdPositions.Items) all.get(i))
					.getPicName();

			String adId = ((CmdGetSigninAdPositions.Items) all.get(i)).getAdId();

			if (dao.hasAdPicture(adId, picName)) {
				result.add(adId);
			}
		}
		return result;
	}

	/**
	 * Same steps as saveCouponAds, for the "signin" position.
	 */
	public static void saveSigninAds(List all, Context context) {

		if (all != null) {

			AdInfoDao dao = new AdInfoDao(context);

			List changed = filterNewSigninAds(all, dao);

			cacheAdImages(changed, context);

			if (all.size() > 0) {

				deleteAds(
						((CmdGetSigninAdPositions.Items) all.get(0)).getCityId(),
						"signin", dao);
			}

			insertSigninAds(all, dao);

			dao.close();
		}
	}

	/**
	 * The width is the screen width minus 10dp rounded to pixels: 1080 px at density 3 gives 30.5,
	 * cast to 30, so the width is 1050. Each kept ad ID becomes an image URL at that width,
	 * reduced to its file name. ImageCache then clears every entry except those names.
	 */
	private static void cacheAdImages(List changed, Context context) {

		int width = context.getResources().getDisplayMetrics().widthPixels
				- (int) ((10 * context.getResources().getDisplayMetrics().density) + 0.5f);
		List toKills = new ArrayList();
		for (int i = 0, size = changed.size(); i < size; i++) {

			String url = (String) changed.get(i);
			url = UrlUtils.buildImage3Url(url, width, context);
			toKills.add(fileNameOf(url));
		}
		ImageCache.getInstance(context).clearExcept(toKills);
	}

	/**
	 * Writes each item as one MC_AdInfo row tagged "coupon", so deleteAds can later remove it by
	 * city and position.
	 */
	private static void insertCouponAds(List all, AdInfoDao dao) {

		int size = all.size();
		for (int i = 0; i < size; i++) {

			CmdGetCouponAdPositions.Items item = (CmdGetCouponAdPositions.Items) all
					.get(i);

			ContentValues values = new ContentValues();

			values.put("vc2AdId", item.getAdId());
			values.put("vc2AdpId", item.getAdpId());
			values.put("vc2CityId", item.getCityId());
			values.put("vc2PicName", item.getPicName());
			values.put("vc2TargetUrl", item.getTargetUrl());
			values.put("vc2ClientPosition", "coupon");

			String table = "MC_AdInfo";
			String nullColumnHack = null;
			dao.insert(table, nullColumnHack, values);
		}
	}

	private static void insertSigninAds(List all, AdInfoDao dao) {

		int size = all.size();
		for (int i = 0; i < size; i++) {

			CmdGetSigninAdPositions.Items item = (CmdGetSigninAdPositions.Items) all
					.get(i);

			ContentValues values = new ContentValues();

			values.put("vc2AdId", item.getAdId());
			values.put("vc2AdpId", item.getAdpId());
			values.put("vc2CityId", item.getCityId());
			values.put("vc2PicName", item.getPicName());
			values.put("vc2TargetUrl", item.getTargetUrl());
			values.put("vc2ClientPosition", "signin");

			String table = "MC_AdInfo";
			String nullColumnHack = null;
			dao.insert(table, nullColumnHack, values);
		}
	}

}
