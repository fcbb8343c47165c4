/*
 * Accepts only file names ending in ".err", the suffix CrashHandler gives its crash logs; the
 * directory argument is ignored.
 */
package com.unionpay.upomp.parcel;

import com.priribex.app.MyService;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 过滤出错误(后缀为<em>.err</em>)的文件
 */
public class ErrorLogFilter implements FilenameFilter {

	final MyService service;

	public ErrorLogFilter(MyService service) {
		super();
		this.service = service;
	}

	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".err");
	}

}
