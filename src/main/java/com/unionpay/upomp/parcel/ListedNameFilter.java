/*
 * Filename filter used by CacheTrimThread that accepts only names found in that thread's names
 * list.
 */
package com.unionpay.upomp.parcel;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 文件名过滤器类
 * 
 */
class ListedNameFilter implements FilenameFilter {
	
	/** 文件缓存清理线程 */
	final CacheTrimThread trimmer;
	
	/**
	 * 构造方法
	 * 
	 * @param trimmer 文件缓存清理线程
	 */
	ListedNameFilter(CacheTrimThread trimmer) {
		this.trimmer = trimmer;
	}	

	/**
	 * Matching uses List.contains, so entries must equal the bare file name without any directory
	 * part.
	 */
	@Override
	public boolean accept(File dir, String filename) {
		// 文件名在列表中，则选中删除
		return trimmer.names.contains(filename);
	}

}
