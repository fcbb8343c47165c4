/*
 * Runs the update check. checkVersion sends the installed version code to the server. start is
 * then given the server's answer: it records the offered version and looks in the app's files
 * directory for an already downloaded package. If that file's base name matches, an install dialog
 * is shown. Otherwise the directory is wiped and an update dialog offers the download. The dialogs
 * hand this object or the version to their click listeners, which read the package-visible fields.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.priribex.R;
import com.priribex.cmd.CmdCheckVersion;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class VersionChecker {
	Activity activity;
	/**
	 * Set by start to the full path of the first file found in the files directory.
	 */
	String installPath;
	private String cacheDirPath;
	private File cacheDir;
	private VersionInfo pendingVersion;
	
	public VersionChecker(Activity act) {
		this.activity = act;
	}
	
	//递归删除文件或目录
	public static void deleteRecursive(String fileOrDirectory){
		try{
			File fileOD=new File(fileOrDirectory);
			if (!fileOD.isDirectory()){
				fileOD.delete();
			}else if(fileOD.isDirectory()){
				String[] children = fileOD.list();  
				for (int i=0;i  <  children.length;i++){
					File file= new File (fileOrDirectory+File.separator+children[i]);
					if (!file.isDirectory()){
						file.delete();
					}else if(file.isDirectory()){
						deleteRecursive(fileOrDirectory+File.separator+children[i]);
					}
				}
				fileOD.delete();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void checkVersion(final ResultListener rl) {
		
		int vc = 0;
		try {
			//得到当前版本号
			vc = activity.getPackageManager().getPackageInfo("com.priribex", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Toast.makeText(this.activity, R.string.sys_package_not_found, Toast.LENGTH_LONG).show();
			return;
		}
		
		Map<String, String> data = new HashMap();
		data.put("versionCode", String.valueOf(vc));
		data.put("os", String.valueOf("Android"));
		
		List commands = new ArrayList();
		CmdCheckVersion cmd = new CmdCheckVersion(data, rl);
		commands.add(cmd);
		
		CommandRequest req = new CommandRequest(commands, activity, rl);
		
		try {
			req.send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void showInstallDialog(VersionInfo version) {
		if (this.activity != null && !this.activity.isFinishing()) {
			new AlertDialog.Builder(this.activity)
					.setIcon(R.drawable.icon)
					.setTitle(activity.getString(R.string.version_install))
					.setMessage(version.getVersion() + activity.getString(R.string.version_download_yet))
					.setPositiveButton(R.string.sys_install, new InstallClickListener(this))
					.setNegativeButton(R.string.sys_current_no, null).show();
		}
	}

	/**
	 * Requires start to have set pendingVersion first. On a mismatch the whole files directory is
	 * deleted, not only the old package file.
	 */
	public void onInstalledCheck(String installedVersion) {
		if (installedVersion.equals(pendingVersion.baseName)) {
			VersionChecker.this.showInstallDialog(pendingVersion);
		} else {
			VersionChecker.this.deleteRecursive(cacheDirPath);
			VersionChecker.this.showUpdateDialog(pendingVersion);
		}
	}

	public void start(String description, String versionNumber, String url,
			String md5, String vc) {
		//自制公用version实体类
		this.pendingVersion = new VersionInfo(this, description, versionNumber, url, md5, vc);
		// The "cache" is the app's private files directory, so every file stored there counts when
		// looking for a package.
		this.cacheDirPath = this.activity.getApplicationContext().getFilesDir().getAbsolutePath();
		this.cacheDir = new File(cacheDirPath);

		if (this.cacheDir.exists()
				&& (this.cacheDir.list().length != 0)) {
			// get file name 
			File[] files = cacheDir.listFiles();
			//边getName边取substring
			String fileName = files[0].getName();
			// Only the last extension is dropped: "pkg.v2.apk" gives "pkg.v2". A name with no dot
			// is kept whole.
			if (fileName.lastIndexOf(".") >= 0) {
				fileName = fileName.substring(0, fileName.lastIndexOf("."));
			}
			// Only files[0] is checked, and File.listFiles makes no promise about order.
			this.installPath = cacheDir.toString() + File.separator+ files[0].getName();
			this.onInstalledCheck(fileName);
		} else {
			showUpdateDialog(pendingVersion);
		}

	}

	public void showUpdateDialog(VersionInfo version) {
		if (this.activity != null && !this.activity.isFinishing()) {
			new AlertDialog.Builder(this.activity)
					.setIcon(R.drawable.icon)
					.setTitle(
							this.activity.getString(R.string.version_find_new) +  version.getVersion())
					.setMessage(version.getDescription())
					.setPositiveButton(R.string.sys_yes, new DownloadDialogListener(this, version))
					.setNegativeButton(R.string.sys_no, new ConfirmDialogListener(this, version)).show();
		}
	}
}
