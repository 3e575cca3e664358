/*
 * Keeps the user's code when a source file is generated again. A user code block is the lines
 * between "/* user code begin NAME *\/" and "/* user code end NAME *\/". The text of each block of
 * the existing file is put back into the block of the same name in the new code; a block that the
 * new code no longer has is dropped, and a new block keeps the template's text.
 */
package com.cyralix.venustool.code;

import com.cyralix.logging.ide.LogManager;
import com.cyralix.mwcodegenerate.tools.UserCodeStruct;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;

public class FileUserCodeUpdate {
	private static final String USER_CODE_BEGIN = "/* user code begin ";
	private static final String USER_CODE_END = "/* user code end ";

	private String code;

	/**
	 * fileType is a ConstantsUtil.FileTypeEnum ordinal; C and header files share the marker form.
	 * With discardUserCode set, the new code is taken as it is.
	 */
	public FileUserCodeUpdate(String filePath, String newCode, int fileType, boolean discardUserCode) {
		code = newCode;
		if (discardUserCode) {
			return;
		}
		try {
			List<String> oldLines = Files.readAllLines(Paths.get(filePath), StandardCharsets.UTF_8);
			code = mergeUserCode(readUserCode(filePath, oldLines), newCode);
		} catch (IOException e) {
			LogManager.getInstance().logThrowable("GDLogTest", e);
		}
	}

	public String GetCode() {
		return code;
	}

	/**
	 * The block's name when the line is a marker of that kind, else null.
	 */
	private static String markerName(String line, String marker) {
		String trimmed = line.trim();
		if (!trimmed.startsWith(marker) || !trimmed.endsWith("*/")) {
			return null;
		}
		return trimmed.substring(marker.length(), trimmed.length() - 2).trim();
	}

	/**
	 * The complete blocks of the existing file, keyed by name; a block without its end marker is
	 * left out.
	 */
	private static LinkedHashMap<String, UserCodeStruct> readUserCode(String filePath, List<String> lines) {
		LinkedHashMap<String, UserCodeStruct> blocks = new LinkedHashMap<String, UserCodeStruct>();
		String name = null;
		UserCodeStruct block = null;
		StringBuilder text = new StringBuilder();
		for (String line : lines) {
			if (block == null) {
				name = markerName(line, USER_CODE_BEGIN);
				if (name != null) {
					block = new UserCodeStruct();
					block.setCodeBegin(line.trim());
					block.setCodeFilePath(filePath);
					text.setLength(0);
				}
			} else if (name.equals(markerName(line, USER_CODE_END))) {
				block.setCodeEnd(line.trim());
				block.setCodeStr(text.toString());
				blocks.put(name, block);
				block = null;
			} else {
				text.append(line).append(System.lineSeparator());
			}
		}
		return blocks;
	}

	/**
	 * The new code, each of whose blocks that the old file also has holding the old text.
	 */
	private static String mergeUserCode(LinkedHashMap<String, UserCodeStruct> blocks, String newCode) {
		StringBuilder merged = new StringBuilder();
		String name = null;
		UserCodeStruct block = null;
		for (String line : newCode.split("\r?\n", -1)) {
			if (block != null) {
				if (!name.equals(markerName(line, USER_CODE_END))) {
					continue;
				}
				merged.append(block.getCodeStr());
				block = null;
			} else {
				name = markerName(line, USER_CODE_BEGIN);
				block = name == null ? null : blocks.get(name);
			}
			merged.append(line).append(System.lineSeparator());
		}
		// split keeps the text after the last line break, which adds one separator too many.
		merged.setLength(merged.length() - System.lineSeparator().length());
		return merged.toString();
	}
}
