package com.priribex.util;

import android.content.Context;

import com.unionpay.upomp.parcel.HttpConnections;
import com.unionpay.upomp.parcel.UrlUtils;

/**
 * Addresses of the backend's pictures (<id>_<size>_.png, on the server that the priribex.server
 * setting names; null for a null id) and of pages with query parameters. The screens call the
 * same builders under several names.
 */
public class ImageUrlUtil {

	/** The picture with the given id, scaled to size pixels. */
	public static String buildImageUrl(String id, int size, Context context) {
		return UrlUtils.buildImageUrl(id, size, context);
	}

	public static String getImageUrl(String id, int size, Context context) { return buildImageUrl(id, size, context); }
	public static String getScaledUrl(String id, int size, Context context) { return buildImageUrl(id, size, context); }
	public static String getSizedImageUrl(String id, int size, Context context) { return buildImageUrl(id, size, context); }
	public static String getThumbnailUrl(String id, int size, Context context) { return buildImageUrl(id, size, context); }
	public static String buildPictureUrl(String id, int size, Context context) { return buildImageUrl(id, size, context); }
	public static String buildBannerUrl(String id, int size, Context context) { return buildImageUrl(id, size, context); }
	public static String buildListImageUrl(String id, int size, Context context) { return buildImageUrl(id, size, context); }
	public static String buildCardImageUrl(String id, int size, Context context) { return buildImageUrl(id, size, context); }

	/** The picture at the list-row size (logos, head portraits). */
	public static String buildImageUrl(String id, Context context) {
		return UrlUtils.buildDefaultImageUrl(id, context);
	}

	public static String getImageUrl(String id, Context context) { return buildImageUrl(id, context); }
	public static String getHeadImageUrl(String id, Context context) { return buildImageUrl(id, context); }
	public static String buildLogoUrl(String id, Context context) { return buildImageUrl(id, context); }
	public static String getStoreImageUrl(String id, Context context) { return buildImageUrl(id, context); }
	public static String getMallImageUrl(String id, Context context) { return buildImageUrl(id, context); }

	/** The picture with the given id and size in the given file format, e.g. ".png". */
	public static String getSizedUrl(String id, int size, Context context, String extension) {
		return id == null ? null
				: HttpConnections.serverUrl("http://3g.portal.example/img/" + id + "_" + size + "_" + extension);
	}

	/** url?key1=value1&key2=value2... */
	public static String buildUrl(String url, String[] keys, String[] values) {
		return UrlUtils.buildUrl(url, -1, keys, values);
	}

	public static String appendParams(String url, String[] keys, String[] values) { return buildUrl(url, keys, values); }

	/** url$index?key1=value1...; an index of -1 adds none. */
	public static String buildUrl(String url, int index, String[] keys, String[] values) {
		return UrlUtils.buildUrl(url, index, keys, values);
	}

	/** The web page of a mall. */
	public static String getDetailUrl(String mallId) {
		return buildUrl("http://m.mall-guide.example/sa3/mall/mall.jsp", new String[] { "mallId" }, new String[] { mallId });
	}
}
