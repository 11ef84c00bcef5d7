/*
 * Deletes a directory tree given as a file Uri, checking the storage write permission and logging
 * each deletion result. deleteFromUri deletes the top level's plain files itself and hands each
 * subdirectory to deleteRecursively, which walks it depth first.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileUtils {
	public static final String TAG = FileUtils.class.getSimpleName();
	
	public static boolean exists(File file) {
		if (file == null) {
			return false;
		}
		return file.exists();
	}
	
	/**
	 * 删除目录和文件
	 */
	private static boolean deleteRecursively(Context context, File fileOrDirectory) {
		PermissionUtils.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
		Logger.info(TAG , "---删除文件---");
		boolean deleted = true;
        // A missing path reports false and nothing is deleted.
        if (!fileOrDirectory.exists()) {
        	deleted = false;
        } else {
        	Logger.info(TAG, "---文件存在---");
        	File[] list = fileOrDirectory.listFiles();
        	if (list != null) {
        		Logger.info(TAG, "---文件存在---list != null");
        		int length = list.length;
        		for (int i=0; i<length; ++i) {
        			if (list[i].isDirectory()) {
        				// Only failures of plain files in this directory clear the deleted flag;
        				// the result of this call is not read.
        				deleteRecursively(context, list[i]);
        			} else {
        				boolean result = list[i].delete();
        				Logger.info(TAG , list[i].getAbsolutePath() + "---删除文件---" + result);
        				if (!result) {
        					deleted = false;
        				}
        			}
        		}
        	}
        }
        // The entry itself is removed last, once its contents are gone, since File.delete cannot
        // remove a non-empty directory; one file that fails to delete leaves its parent in place.
        if (deleted) {
        	boolean result = fileOrDirectory.delete();
        	Logger.info(TAG, fileOrDirectory.getAbsolutePath() + "---删除文件---" + result);
        }
        return deleted;
    }
	
	/**
	 * 删除uri对应的文件夹及文件夹下的所有文件
	 */
	public static boolean deleteFromUri(Context context, Uri uri) {
		PermissionUtils.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
		boolean deleted = false;
		if (uri == null) {
			Logger.info(TAG, "---uri为空---");
		} else {
			// The decoded part is used as the path, so %20 becomes a space again.
			String absolutePath = uri.getSchemeSpecificPart();
			if (absolutePath != null) {
				File fileOrDirectory = new File(absolutePath);
				// Only an existing directory is handled; a plain file path or a missing path
				// returns false.
				if (fileOrDirectory.exists() && fileOrDirectory.isDirectory()) {
					File[] files = fileOrDirectory.listFiles();
					if (files != null && files.length != 0) {
						for (int i=0; i<files.length; ++i) {
							if (files[i] != null && !files[i].isDirectory()) {
								boolean result = files[i].delete();
								Logger.info(TAG, files[i].getAbsolutePath() + "---删除文件---" + result);
							} else {// 递归删除
								if (files[i].isDirectory()) {
									deleteRecursively(context, files[i]);
								}
							}
						}
					}
					
					boolean result = fileOrDirectory.delete();
					Logger.info(TAG, fileOrDirectory.getAbsolutePath() + "---删除---" + result);
					// True means the directory was processed, not that its delete call succeeded.
					deleted = true;
				}
			}
		}
		return deleted;
	}
}
