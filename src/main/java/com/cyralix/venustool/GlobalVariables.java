/*
 * The configuration that the IDE holds for the open project: the MCU and its package, each
 * configured peripheral's settings, the middleware tabs, and what the last code generation chose.
 */
package com.cyralix.venustool;

import com.cyralix.venustool.baseinfo.MCUPackageStruct;
import com.cyralix.venustool.mcubasestruct.MCUStruct;
import com.cyralix.venustool.mcubasestruct.ModuleStruct;
import com.cyralix.venustool.mcubasestruct.NodeStruct;
import com.cyralix.venustool.periconfigbasestruct.PeriConfigViewTabStruct;

import java.io.File;
import java.time.Year;
import java.util.LinkedHashMap;
import java.util.Map;

public class GlobalVariables {
	private static GlobalVariables instance = null;

	/**
	 * The text that templates place at the program's entry point.
	 */
	public static String POSMainStr = "";
	/**
	 * The name of the open project in the workspace.
	 */
	public static String ProjectName = "";

	/**
	 * Peripheral name -> setting key -> the setting, in the order they were configured.
	 */
	public LinkedHashMap<String, Map<String, NodeStruct>> PeripheralConfigObjMap = new LinkedHashMap<String, Map<String, NodeStruct>>();
	/**
	 * "type##label" -> the node chosen for that middleware in the last generation.
	 */
	public Map<String, String> lastSelectedMiddleWare = new LinkedHashMap<String, String>();
	/**
	 * Peripheral -> key -> code that the peripheral's own generation prepared for middleware
	 * templates.
	 */
	public Map<String, Map<String, String>> getSysCode = new LinkedHashMap<String, Map<String, String>>();
	/**
	 * Middleware type name -> its tabs, tab name -> tab; each tab name names a parameter tree.
	 */
	public LinkedHashMap<String, LinkedHashMap<String, PeriConfigViewTabStruct>> MiddleWareTabMap = new LinkedHashMap<String, LinkedHashMap<String, PeriConfigViewTabStruct>>();

	private MCUStruct MCUObj = new MCUStruct();
	private MCUPackageStruct gd32mcuObj = new MCUPackageStruct();

	private GlobalVariables() {
	}

	public static synchronized GlobalVariables getInstance() {
		if (instance == null) {
			instance = new GlobalVariables();
		}
		return instance;
	}

	public MCUStruct getMCUObj() {
		return MCUObj;
	}

	public MCUPackageStruct getGd32mcuObj() {
		return gd32mcuObj;
	}

	/**
	 * True when the MCU module of that name is a middleware.
	 */
	public boolean isMiddleWarePeri(String name) {
		ModuleStruct module = MCUObj.getModules().get(name);
		return module != null && "MiddleWare".equals(module.getModuleType());
	}

	/**
	 * The middleware's tabs; an empty map when it has none.
	 */
	public LinkedHashMap<String, PeriConfigViewTabStruct> getMiddleWareTabList(String typeName) {
		LinkedHashMap<String, PeriConfigViewTabStruct> tabList = MiddleWareTabMap.get(typeName);
		return tabList == null ? new LinkedHashMap<String, PeriConfigViewTabStruct>() : tabList;
	}

	/**
	 * The middleware whose tabs hold the tree of that name, else the name itself.
	 */
	public String GetMultipleTreePeriName(String key) {
		for (Map.Entry<String, LinkedHashMap<String, PeriConfigViewTabStruct>> entry : MiddleWareTabMap.entrySet()) {
			if (entry.getValue().containsKey(key)) {
				return entry.getKey();
			}
		}
		return key;
	}

	public String getCurrentYear() {
		return String.valueOf(Year.now().getValue());
	}

	/**
	 * Removes the empty folders below path, and path itself once it is empty.
	 */
	public void deleteEmptyFolder(String path) {
		File folder = new File(path);
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteEmptyFolder(file.getPath());
			}
		}
		files = folder.listFiles();
		if (files != null && files.length == 0) {
			folder.delete();
		}
	}
}
