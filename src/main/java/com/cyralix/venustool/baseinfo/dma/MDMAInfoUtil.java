/*
 * The MDMA configuration: MDMA controller -> channel -> the channel's group of settings.
 */
package com.cyralix.venustool.baseinfo.dma;

import java.util.LinkedHashMap;

/**
 * One shared instance, created on the first getInstance call under the class lock; the nested maps
 * keep controllers and channels in insertion order.
 */
public class MDMAInfoUtil {
	private static MDMAInfoUtil instance = null;
	private LinkedHashMap<String, LinkedHashMap<String, MDMAConfigGroupInfo>> mDMAConfigInfo = new LinkedHashMap<String, LinkedHashMap<String, MDMAConfigGroupInfo>>();

	private MDMAInfoUtil() {
	}

	public static synchronized MDMAInfoUtil getInstance() {
		if (instance == null) {
			instance = new MDMAInfoUtil();
		}
		return instance;
	}

	/**
	 * Returns the live map itself, so every caller's changes are seen by all others.
	 */
	public LinkedHashMap<String, LinkedHashMap<String, MDMAConfigGroupInfo>> getmDMAConfigInfo() {
		return mDMAConfigInfo;
	}
}
