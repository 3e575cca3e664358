/*
 * Copies directory trees, single files and files of one extension into a generated project, and
 * deletes directory trees. copyDir recurses through a source tree and hands each regular file to
 * copyFile. copyNecessaryDir turns "subPath#name" map entries into copyDir or copyFile calls under
 * GdcFilePath/MiddleWares. The delete methods empty a directory before removing it.
 */
package com.cyralix.mwcodegenerate.baseinfo;

import com.cyralix.logging.ide.LogManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Map;
import java.util.Vector;

public class MwGenearteTools {
	/**
	 * Mirrors sourceDirPath into targetDirPath, creating the target first, so an empty source
	 * still gives an empty target and true. Returns false if the source is not a directory or
	 * cannot be listed, or at the first failed copy; files copied before that failure stay in
	 * place.
	 */
	public static boolean copyDir(String GdcFilePath,String sourceDirPath, String targetDirPath) {
		// 判断原始文件是否存在
		File sourceDir = new File(sourceDirPath);
		if (sourceDir.exists() && sourceDir.isDirectory()) {
			// 创建目的位置
			File targetDir = new File(targetDirPath);
			if (!targetDir.exists()) {
				targetDir.mkdirs();
			}
			File[] files = sourceDir.listFiles();
			if (files == null)
				return false;
			else {
				for (File f : files) {
					if (f.isFile()) {
						try {
							if (!MwGenearteTools.copyFile(GdcFilePath, f, new File(targetDir, f.getName())))
								return false;
						} catch (IOException e) {
							LogManager.getInstance().logThrowable("GDLogTest", e);
							return false;
						}
					} else if (f.isDirectory()) {
						if (!copyDir(GdcFilePath, sourceDirPath + File.separator + f.getName(),
								targetDirPath + File.separator + f.getName()))
							return false;
					}
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Copies everything in one transfer, from position 0 for the source's size. Opening the output
	 * stream truncates an existing target. Errors from opening or transferring reach the caller.
	 */
	public static boolean copyFile(String GdcFilePath, File sourceFilePath, File targetFilePath) throws IOException {
		FileChannel inputChannel = null;
		FileChannel outputChannel = null;
		try {
			inputChannel = new FileInputStream(sourceFilePath).getChannel();
			outputChannel = new FileOutputStream(targetFilePath).getChannel();
			outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
		} finally {
			if (inputChannel != null)
				inputChannel.close();
			if (outputChannel != null)
				outputChannel.close();
		}
		return true;
	}
	
    /**
     * Copies only regular files directly inside sourceFilePath whose last dot-separated name part
     * equals suffix, so "main.c" matches "c". Subdirectories are skipped, targetFilePath must
     * already exist, and a failed copy is logged before the loop goes on.
     */
    public static void copySpecialFile(String GdcFilePath,File sourceFilePath, String targetFilePath, String suffix)
            throws IOException {
        File[] files = sourceFilePath.listFiles();
        if (files == null)
            return;
        else {
            for (File f : files) {
                if (f.isFile()) {
                    String[] fileNameList = f.getName().split("\\.");
                    if (fileNameList[fileNameList.length - 1].equals(suffix)) {
                        try {
                            MwGenearteTools.copyFile(GdcFilePath, f, new File(targetFilePath, f.getName()));
                        } catch (IOException e) {
                        	LogManager.getInstance().logThrowable("GDLogTest", e);
                        }
                    }
                } else
                    continue;
            }
            return;
        }
    }
    
    /**
     * Deletes depth first, since a directory is removed only once it is empty. Returns false for a
     * missing path or a non-directory, or when a deletion fails; the loop then breaks, leaving the
     * remaining entries and the directory in place.
     */
    public static boolean delAllFiles(String dirPath) {
        File dirFile = new File(dirPath);
        boolean flag = true;
        if (dirFile.exists() && dirFile.isDirectory()) {
            File[] files = dirFile.listFiles();
            if (files == null) {
                return false;
            } else {
                for (File f : files) {
                    if (f.isFile()) {
                        if (flag = delFile(f.getAbsolutePath()))
                            continue;
                        else
                            break;
                    } else if (f.isDirectory()) {
                        if (flag = delAllFiles(f.getAbsolutePath()))
                            continue;
                        else
                            break;
                    }
                }
                if (!flag)
                    return false;
                if (dirFile.delete())
                    return true;
                else
                    return false;
            }
        } else {
            return false;
        }
    }
    
    /**
     * True only when an existing regular file was deleted; directories and missing paths give
     * false.
     */
    public static boolean delFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            if (file.delete())
                return true;
            else
                return false;
        } else {
            return false;
        }
    }
    
    
    /**
     * copyMap key "1" lists folders and key "2" lists single files, each written as
     * "subPath#name". Nothing is copied unless sourceDirPath is an existing directory.
     */
    public static void copyNecessaryDir(String GdcFilePath,String rootFilePath,String sourceDirPath, String targetDirPath,Map<String, Vector<String>> copyMap) throws IOException {
        // 判断原始文件是否存在
        File sourceDir = new File(sourceDirPath);
        if (sourceDir.exists() && sourceDir.isDirectory()) {
        	// 创建目的位置
			File targetDir = new File(targetDirPath);
			if (!targetDir.exists()) {
				targetDir.mkdirs();
			}
            if (copyMap.containsKey("1")) {
                for (String folderPath : copyMap.get("1")) {
                    String[] folderPathList = folderPath.split("#");
                    // subPath is joined to rootFilePath with no separator. So where the separator
                    // is "/", root "/r" with entry "/Src#gpio" reads "/r/Src/gpio" and writes
                    // GdcFilePath/MiddleWares/Src/gpio.
                    String sourceDirPathTemp = rootFilePath + folderPathList[0] + File.separator
                            + folderPathList[1];
                    String targetDirPathTemp = GdcFilePath + File.separator + "MiddleWares" + folderPathList[0] + File.separator + folderPathList[1];
                    MwGenearteTools.copyDir(GdcFilePath,sourceDirPathTemp, targetDirPathTemp);
                }
            }
            if (copyMap.containsKey("2")) {
                for (String fileName : copyMap.get("2")) {
                	String[] folderPathList = fileName.split("#");
                    String fileNameTemp = folderPathList[1];
                    String targetDirPathTemp = GdcFilePath + File.separator + "MiddleWares" +folderPathList[0] ;
                    File f = new File(rootFilePath + folderPathList[0] + File.separator + folderPathList[1]);
			        File targetDirPathTempDir = new File(targetDirPathTemp);
					// The target folder is made first because copyFile creates no parent
					// directories. An IOException from copyFile ends the method.
					if (!targetDirPathTempDir.exists()) {
						targetDirPathTempDir.mkdirs();
					}
                    MwGenearteTools.copyFile(GdcFilePath, f , new File(targetDirPathTemp, fileNameTemp));
                }
            }
            return;
        } else {
            return;
        }
    }
    
}
