/*
 * Does the IDE's part of a middleware code generation, and no more: it points the settings at the
 * data under example/, fills the configuration that the IDE would hold (an MCU of group F4xx
 * with the FatFs middleware selected, which depends on SDIO in DMA mode), generates the code into
 * the project target/example-workspace/Demo, updates its .cproject, and prints what it generated.
 * Run it from the project's root: mvn -B -q compile exec:java
 */
package com.cyralix.mwcodegenerate.example;

import com.cyralix.mwcodegenerate.baseinfo.MwGenerateCode;
import com.cyralix.venustool.GeneralPathUtil;
import com.cyralix.venustool.GlobalVariables;
import com.cyralix.venustool.baseinfo.generalperi.GeneralPeriParaObject;
import com.cyralix.venustool.baseinfo.generalperi.GeneralPeriVariables;
import com.cyralix.venustool.baseinfo.jtreenode.JTreeComboxNode;
import com.cyralix.venustool.baseinfo.jtreenode.JTreeEditNode;
import com.cyralix.venustool.baseinfo.jtreenode.JTreeGroupNode;
import com.cyralix.venustool.mcubasestruct.ModuleStruct;
import com.cyralix.venustool.mcubasestruct.NodeStruct;
import com.cyralix.venustool.mcubasestruct.WidgetNodeStruct;
import com.cyralix.venustool.periconfigbasestruct.GeneralPariParaNodeItemStruct;
import com.cyralix.venustool.periconfigbasestruct.PeriConfigViewTabStruct;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.stream.Stream;

import org.eclipse.core.resources.ResourcesPlugin;

public class MwGenerateExample {

	/**
	 * Fills the configuration: the MCU and its modules, the selected FatFs node and the SDIO
	 * mode, and the FatFs settings tab with its parameter tree.
	 */
	public static void fillConfiguration() {
		GlobalVariables globalVariables = GlobalVariables.getInstance();
		globalVariables.getMCUObj().setGroup("F4xx");
		globalVariables.getMCUObj().getModules().put("SDIO", new ModuleStruct("Peripheral", 0));
		globalVariables.getMCUObj().getModules().put("FATFS", new ModuleStruct("MiddleWare", 0));

		LinkedHashMap<String, NodeStruct> fatfs = new LinkedHashMap<String, NodeStruct>();
		fatfs.put("FatFs", new WidgetNodeStruct("FatFs", "FatFs(FF)", 2));
		globalVariables.PeripheralConfigObjMap.put("FATFS", fatfs);
		LinkedHashMap<String, NodeStruct> sdio = new LinkedHashMap<String, NodeStruct>();
		sdio.put("Mode", new WidgetNodeStruct("Mode", "DMA", 2));
		globalVariables.PeripheralConfigObjMap.put("SDIO", sdio);

		LinkedHashMap<String, PeriConfigViewTabStruct> tabs = new LinkedHashMap<String, PeriConfigViewTabStruct>();
		tabs.put("FATFS_Settings", new PeriConfigViewTabStruct());
		globalVariables.MiddleWareTabMap.put("FATFS", tabs);
		JTreeGroupNode root = new JTreeGroupNode("FATFS_Settings");
		JTreeGroupNode settings = new JTreeGroupNode("Settings");
		root.add(settings);
		settings.add(new JTreeEditNode("Volumes", "2"));
		JTreeComboxNode longFileName = new JTreeComboxNode("LongFileName", "Enable");
		longFileName.getPossibleValueList().put("Enable", new GeneralPariParaNodeItemStruct("1"));
		longFileName.getPossibleValueList().put("Disable", new GeneralPariParaNodeItemStruct("0"));
		settings.add(longFileName);
		GeneralPeriVariables.getInstance().GeneralPeriParaObjectList.put("FATFS_Settings", new GeneralPeriParaObject(root));
	}

	public static void main(String[] args) throws Exception {
		System.setProperty(GeneralPathUtil.ECLIPSE_PATH_PROPERTY, new File("example/eclipse").getAbsolutePath());
		File workspace = new File("target/example-workspace").getAbsoluteFile();
		System.setProperty(ResourcesPlugin.WORKSPACE_PROPERTY, workspace.getPath());
		File project = new File(workspace, "Demo");
		Path cproject = project.toPath().resolve(".cproject");
		if (!Files.exists(cproject)) {
			project.mkdirs();
			Files.copy(Paths.get("example/Demo.cproject"), cproject);
		}

		fillConfiguration();
		MwGenerateCode.getInstance().generateProcess(project.getPath(), false);
		MwGenerateCode.getInstance().MwUpdateCProjectFile(project.getPath());

		System.out.println("Generated in " + project + ":");
		try (Stream<Path> files = Files.walk(project.toPath())) {
			files.filter(Files::isRegularFile).sorted().forEach(file -> System.out.println("  " + project.toPath().relativize(file)));
		}
		System.out.println("ffconf.h:");
		System.out.print(Files.readString(project.toPath().resolve("FATFS/Inc/ffconf.h")));
		System.out.println(".cproject:");
		System.out.print(Files.readString(cproject));
	}
}
