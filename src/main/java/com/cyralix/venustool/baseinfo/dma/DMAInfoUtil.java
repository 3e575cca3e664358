/*
 * The DMA configuration: DMA controller -> channel -> the channel's settings.
 */
package com.cyralix.venustool.baseinfo.dma;

import java.util.LinkedHashMap;

/**
 * One shared instance for the whole process; the nested maps keep insertion order, so controllers
 * and channels are iterated in the order they were added.
 */
public class DMAInfoUtil {
	private static DMAInfoUtil instance = null;
	private LinkedHashMap<String, LinkedHashMap<String, DMAConfigInfo>> DMAConfigInfo = new LinkedHashMap<String, LinkedHashMap<String, DMAConfigInfo>>();

	private DMAInfoUtil() {
	}

	public static synchronized DMAInfoUtil getInstance() {
		if (instance == null) {
			instance = new DMAInfoUtil();
		}
		return instance;
	}

	/**
	 * Returns the live map, not a copy; callers fill and read it directly.
	 */
	public LinkedHashMap<String, LinkedHashMap<String, DMAConfigInfo>> getDMAConfigInfo() {
		return DMAConfigInfo;
	}
}
