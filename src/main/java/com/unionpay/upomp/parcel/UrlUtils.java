package com.unionpay.upomp.parcel;

import android.content.Context;
import android.os.Bundle;

import com.priribex.R;

public class UrlUtils {

	//获取URL地址Scheme部分
	public static String getSchemePrefix(final String inputUrl) {
		
		String schemePrefix = null;
		if (inputUrl != null && inputUrl.trim().length() != 0) {
			schemePrefix = inputUrl.substring(0, inputUrl.indexOf("://") + 3);
		}
		return schemePrefix;
	}
	
	//首页与搜索画面默认商户logo图像
	public static String buildDefaultImageUrl(String regId, final Context context) {
		
		if (regId == null) {
			return null;
		}
		
		// The dimension is already in pixels for the screen and is truncated to an int.
		int imageSize = (int)context.getApplicationContext().getResources()
							.getDimension(R.dimen.listview_row_image_width);
		return buildImageUrl(regId, imageSize, context);
	}
	
	//图像（图标/Logo/照片/二维码）Path
	public static String buildImageUrl(final String imgId, final int size, final Context context) {
		
		if (imgId == null) {
			return null;
		}
		
		StringBuffer imagePath = new StringBuffer();
		// The result has the form base/img/{id}_{size}_.png, for example id "r1" and size 60 give
		// ".../img/r1_60_.png".
		imagePath.append("http://3g.portal.example/img/")
				 .append(imgId).append("_")
				 .append(size).append("_").append(".png");
		
		return HttpConnections.serverUrl(imagePath.toString());
	}
	
	//可导航的URL Path
	public static String buildUrl(final String context
										 , int index
										 , final String[] keys
										 , final String[] values) {
		
		String url = null;
		
		// For example context "p", index 2, keys {a,b} and values {1,2} give "p$2?a=1&b=2". Values
		// are not encoded.
		if (context != null) {
			StringBuffer navUrl = new StringBuffer();
			navUrl.append(context);
			
			if (index != -1) {
				navUrl.append("$").append(index);
			}
			
			// The query is added only when both arrays are non-empty and the same length;
			// otherwise it is left off silently.
			if (keys != null && values != null
					&& keys.length > 0 && values.length == keys.length) {
				navUrl.append("?"); 
				for (int i = 0; i < keys.length; i++) {
					navUrl.append(keys[i]).append("=").append(values[i]).append("&");
				}
				// Removes the trailing "&" left by the loop.
				navUrl.deleteCharAt(navUrl.length() - 1);
			}
			url = navUrl.toString();
		}
		return url;
	}
	
	//提取URL地址Path部分
	public static String extractPath(final String inputUrl) {
		
		String path = null;
		if (inputUrl != null && inputUrl.trim().length() != 0) {
			int schemePrefixLength = getSchemePrefix(inputUrl).length();
			//Scheme之后、'$'或'?'之前的即为Path部分
			int flagInputUrl = inputUrl.indexOf("$");
			if (flagInputUrl > 0) {
				path = inputUrl.substring(schemePrefixLength, flagInputUrl);
			} else {
				flagInputUrl = inputUrl.indexOf("?");
				if (flagInputUrl > 0) {
					path = inputUrl.substring(schemePrefixLength, flagInputUrl);
				} else {
					path = inputUrl.substring(schemePrefixLength);
				}
			}
		}
		return path;
	}

	//提取URL参数
	public static Bundle parseParams(final String inputUrl) {
		
		Bundle params = null;
		
		if (inputUrl != null && inputUrl.trim().length() != 0) {
			
			int flagInputUrl = inputUrl.indexOf("?");
			if (flagInputUrl > 0) {
				params = new Bundle();
				String paramsUrl = inputUrl.substring(flagInputUrl + 1);
				String[] paramsArray = paramsUrl.split("&");
				for(int i=0; i<paramsArray.length; i++) {
					String param = paramsArray[i];
					int splitIndex = param.indexOf("=");
					// Parts without "=" or with an empty key are skipped. A value may contain
					// further "=" signs, because only the first one splits. There is no decoding.
					if (splitIndex > 0) {
						String key = param.substring(0, splitIndex);
						String value = param.substring(splitIndex + 1);
						params.putString(key, value);
					}
				}
			}
		}
		return params;
	}
	
	//提取URL索引号[导航标签用]
	public static int parseIndex(final String inputUrl) {
		
		// A null or blank URL gives 0, but a URL without "$" gives -1, the value openInternalLink
		// treats as "no tab".
		int index = 0;
		
		if (inputUrl != null && inputUrl.trim().length() != 0) {
			
			int defaultIndex = -1;
			index = defaultIndex;
			// $标识符号的位置
			int flagInputUrl = inputUrl.indexOf("$");
			if (flagInputUrl > 0) {
				// ?标识符号的位置
				int flagInputUrl1 = inputUrl.indexOf("?");
				if (flagInputUrl1 > 0) {
					// For "x$3?a=1" this parses "3". Non-digit text between "$" and "?" throws
					// NumberFormatException.
					index = Integer.parseInt(inputUrl.substring(flagInputUrl + 1, flagInputUrl1));
				} else {
					index = Integer.parseInt(inputUrl.substring(flagInputUrl + 1));
				}
			}
		}
		return index;
	}
	
	//为Topic图片构建Path
	public static String buildTopicLogoUrl(String regId, final Context context) {
		
		StringBuffer image = new StringBuffer();
		// Like buildImageUrl, but under img4 with a .jpg ending. The size comes from
		// topic_logo_width, and a null regId is appended as the text "null".
		image.append("http://3g.portal.example/img4/").append(regId).append("_");
		 
		int imageSize= (int)context.getResources().getDimension(R.dimen.topic_logo_width);
		image.append(imageSize).append("_").append(".jpg");
		
		return HttpConnections.serverUrl(image.toString());
	}
	
	//新的图片path
	public static String buildImage3Url(final String imgId, final int size, final Context context) {
		
		StringBuffer imagePath = new StringBuffer();
		imagePath.append("http://3g.portal.example/img3/")
				 .append(imgId).append("_")
				 .append(size).append("_").append(".jpg");
		
		return HttpConnections.serverUrl(imagePath.toString());
	}
}
