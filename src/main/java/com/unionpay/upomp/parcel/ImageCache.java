package com.unionpay.upomp.parcel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 文件缓存
 * 
 */
public class ImageCache {
	
	/** 单例缓存 */
	private static volatile ImageCache instance;
	/** 应用程序上下文 */
	private Context context;
	/** 缓存目录 */
	File cacheDir;
	
	/**
	 * 构造方法
	 * 
	 * @param context 应用程序上下文
	 */
	private ImageCache(Context context) {
		// Low free space wipes the whole cache on a background thread; construction does not wait
		// for it.
		this.context = context;
		initCacheDir();// 初始化缓存目录
		if (isLowStorage()) {// 如果存储空间很少了，清空缓存目录
			clearCacheAsync();// 清空缓存目录
		}
	}
	
	/**
	 * 获取缓存实例
	 * 
	 * @param context 应用程序上下文
	 * @return 缓存实例
	 */
	public static ImageCache getInstance(Context context) {
		// Double-checked locking on a volatile field; only the first caller's context is kept,
		// later arguments are ignored.
		if (instance == null) {// 双重加锁
			synchronized (ImageCache.class) {
				if (instance == null) {
					instance = new ImageCache(context);
				}
			}
		}
		return instance;
	}
	
	/**
	 * 初始化缓存目录
	 */
	final void initCacheDir() {
		// Called before every cache access, so the directory follows the SD card being mounted or
		// removed.
		if (isSdCardMounted()) {
			cacheDir = new File(Environment.getExternalStorageDirectory(), "priribex/cache");// 使用SD卡上的缓存目录
		} else {
			cacheDir = context.getCacheDir();// 使用应用程序内缓存目录
		}
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();// 不存在则创建
		} 
	}
	
	/**
	 * 获取图像URL对应的缓存文件对象
	 * 
	 * @param url 图像URL
	 * @return 缓存文件
	 */
	private File cacheFileFor(String url) {
		if (url == null) {
			return null;
		}
		String fileName = fileNameOf(url);
		return new File(cacheDir, fileName);
	}
	
	/**
	 * 判断SD卡是否可用
	 * 
	 * @return 是否可用
	 */
	private boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * 图像URL对应的文件名
	 * 
	 * @param url 图像URL
	 * @return 文件名
	 */
	private String fileNameOf(String url) {
		// Keeps the text after the last slash: "a/b/c.jpg" gives "c.jpg". Different URLs ending
		// alike share one file; with no slash the whole URL is kept.
		return url.substring(url.lastIndexOf("/") + 1);
	}
	
	/**
	 * 存储空间是否很少了
	 * 
	 * @return true - 存储空间很少了
	 */
	private boolean isLowStorage() {
		boolean result = false;
		// Any failure of the stats query leaves false, so no wipe is started.
		try {
			StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
			long blockSize = statFs.getBlockSize();// 每个块的大小
			long availableBlocks = statFs.getAvailableBlocks();// 可用块的数量
			// E.g. 20000 free blocks of 4096 bytes: 81920000 bytes, 78 MB after integer division,
			// under 100.
			int storageFree = (int) (availableBlocks * blockSize / 1024 / 1024);// 存储空间剩余容量(MB)
			if (storageFree < 100) {// 小于100M
				result = true;
			}
		} catch (Exception e) {
		}	
		return result;
	}	
	
	/**
	 * 清空缓存目录
	 */
	private void clearCacheAsync() {
		CacheCleaner cacheCleaner = new CacheCleaner(this);
		cacheCleaner.start();
	}
	
	/**
	 * 从缓存中加载图像
	 * 
	 * @param url 图像URL
	 * @param corners 是否要处理四角的弧度
	 * @return 图像
	 */
	public Bitmap loadBitmap(String url, boolean corners) {
		Bitmap bitmap = null;		
		initCacheDir();// 初始化缓存目录
		File cacheFile = cacheFileFor(url);// 根据URL构造缓存文件对象
		if (cacheFile.exists()) {// 缓存文件对象存在，说明文件缓存过
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(cacheFile);
				bitmap = BitmapFactory.decodeStream(fis);// 转换文件流为图像
				if (bitmap != null && corners) {
					bitmap = ImageUtils.roundCorners(bitmap, 5);// 四角带弧度
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}		
		return bitmap;
	}
	
	/**
	 * 存储文件流到缓存
	 * 
	 * @param url 图像URL
	 * @param inputStream 输入流
	 * @return 缓存文件
	 */
	public File saveStream(String url, InputStream inputStream) {
		initCacheDir();// 初始化缓存目录
		File cacheFile = cacheFileFor(url);// 根据URL构造缓存文件对象
		if (cacheFile.exists()) {
			cacheFile.delete();// 缓存文件对象存在，先删除
		}		
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(cacheFile);
			byte[] buffer = new byte[2048];
			int len;
			while ((len = inputStream.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}	
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}	
		// Returned even when the copy failed, so the file may be partial or empty.
		return cacheFile;
	}
	
	/**
	 * 清理缓存文件
	 * 
	 * @param names 要删除的文件名称
	 */
	public void clearExcept(List names) {
		CacheTrimThread cacheTrimThread = new CacheTrimThread(this, names);
		cacheTrimThread.start();
	}
	
	/**
	 * 判断图像是否已缓存
	 * 
	 * @param url 图像URL
	 * @return true - 已缓存
	 */
	public boolean isCached(String url) {
		// 根据URL构造缓存文件对象
		File cacheFile = null;
		// A null URL is reported as not cached.
		if (url != null) {
			cacheFile = cacheFileFor(url);
		} else {
			return false;
		}
		return cacheFile != null && cacheFile.exists();
	}

}
