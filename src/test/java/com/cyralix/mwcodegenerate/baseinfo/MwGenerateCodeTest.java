/*
 * Runs the middleware generator end to end on the example data and checks which files and folders
 * it creates or removes in the Demo project. setUp copies the example eclipse tree into a
 * temporary folder and points the eclipse-path and workspace properties at the copies. It then
 * resets the shared selection list, the configuration and SDIO's owner, and takes a new generator,
 * so every test starts from the same state. Each test then edits the configuration map, the
 * middleware XML or context ownership before calling generateProcess, and asserts on the project's
 * contents.
 */
package com.cyralix.mwcodegenerate.baseinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyralix.mwcodegenerate.example.MwGenerateExample;
import com.cyralix.venustool.GeneralPathUtil;
import com.cyralix.venustool.GlobalPathUtil;
import com.cyralix.venustool.GlobalVariables;
import com.cyralix.venustool.context.ContextOwnership;
import com.cyralix.venustool.mcubasestruct.NodeStruct;
import com.cyralix.venustool.mcubasestruct.WidgetNodeStruct;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;

import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Generates the example's middleware from a copy of its data into a project of a temporary
 * workspace.
 */
public class MwGenerateCodeTest {
	/**
	 * JUnit gives each test a new root folder and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	/**
	 * The Demo folder inside the workspace; the preview test points it at a subfolder, so exists()
	 * then checks there.
	 */
	private File project;
	private MwGenerateCode generator;

	@Before
	public void setUp() throws Exception {
		File eclipse = temp.newFolder("eclipse");
		// The copy is written to by the tests: the XML edits and the preview test's Old tree go
		// into it, not into the example folder.
		MwGenearteTools.copyDir("", new File("example/eclipse").getAbsolutePath(), eclipse.getPath());
		// Both properties are set before the generator instance is taken below.
		System.setProperty(GeneralPathUtil.ECLIPSE_PATH_PROPERTY, eclipse.getPath());
		File workspace = temp.newFolder("workspace");
		System.setProperty(ResourcesPlugin.WORKSPACE_PROPERTY, workspace.getPath());
		project = new File(workspace, "Demo");
		project.mkdirs();
		// The copied .cproject is what MwUpdateCProjectFile edits in the include-entry test.
		Files.copy(Paths.get("example/Demo.cproject"), project.toPath().resolve(".cproject"));

		// The selection list lives in a singleton, so one test's last generation would otherwise
		// count as the previous run of the next.
		GlobalVariables.getInstance().lastSelectedMiddleWare.clear();
		MwGenerateExample.fillConfiguration();
		// A null id removes SDIO's owner, making it shared again. The ownership map is static, and
		// the Core1 assignment from another test would otherwise stay in force.
		ContextOwnership.assign("SDIO", null);
		// Dropping the singleton makes getInstance build a generator under this test's paths.
		MwGenerateCode.clearInstance();
		generator = MwGenerateCode.getInstance();
	}

	private boolean exists(String path) {
		return new File(project, path).exists();
	}

	/**
	 * Replaces the SDIO Mode widget with a type-2 setting, whose value is kept as it is. The first
	 * test expects "DMA" in ffconf.h, so the example's mode is DMA.
	 */
	private void setSdioMode(String mode) {
		GlobalVariables.getInstance().PeripheralConfigObjMap.get("SDIO").put("Mode", new WidgetNodeStruct("Mode", mode, 2));
	}

	@Test
	public void generatesLibraryPublicNodeNecessaryAndTemplateFiles() throws Exception {
		// false asks for a full generation; the preview test passes true.
		generator.generateProcess(project.getPath(), false);
		for (String path : new String[] { "FATFS/ffsystem.c", "FATFS/Inc/ff_port.h", "FATFS/Src/ff_port.c", "FATFS/Inc/diskio.h",
				"FATFS/Src/diskio.c", "MiddleWares/Third_Party/FatFs/source/ff.c", "MiddleWares/Third_Party/FatFs/option/sdio_dma.c" }) {
			assertTrue(path, exists(path));
		}
		// The library goes under MiddleWares, not into a top-level Third_Party folder.
		assertFalse(exists("Third_Party/FatFs/source"));
		String header = Files.readString(project.toPath().resolve("FATFS/Inc/ffconf.h"));
		assertTrue(header, header.contains("for ff */") && header.contains("FF_VOLUMES 2") && header.contains("FF_USE_LFN 1")
				&& header.contains("FF_SDIO_MODE \"DMA\""));
		assertTrue(Files.readString(project.toPath().resolve("FATFS/Src/fatfs_app.c")).contains("fatfs_volumes = 2;"));
	}

	@Test
	public void aFailedRelationOrNoNecessaryLibsChangeWhatThirdPartyCopies() throws Exception {
		setSdioMode("Polling");
		generator.generateProcess(project.getPath(), false);
		assertTrue(exists("MiddleWares/Third_Party/FatFs/source/ff.c"));
		// With Polling, the core library is still copied but the DMA option folder is not.
		assertFalse(exists("MiddleWares/Third_Party/FatFs/option"));

		Path xml = Paths.get(GlobalPathUtil.getMiddleWareXMLPath());
		// With no Ref matching FATFS, the expected output changes. Nothing is put under
		// MiddleWares, and the library goes to Third_Party with its option folder, although the
		// mode is still Polling.
		Files.writeString(xml, Files.readString(xml).replace("Ref=\"FATFS\"", "Ref=\"NONE\""));
		generator.generateProcess(project.getPath(), false);
		assertFalse(exists("MiddleWares"));
		assertTrue(exists("Third_Party/FatFs/source/ff.c") && exists("Third_Party/FatFs/option/sdio_dma.c"));
	}

	@Test
	public void aSecondTypeWithoutExternalPathsCopiesNoThirdParty() throws Exception {
		Path xml = Paths.get(GlobalPathUtil.getMiddleWareXMLPath());
		// Adds a LOG middleware type before the closing Group tag, with an empty public source
		// path, an empty LibPath and a dependency on SDIO.
		Files.writeString(xml, Files.readString(xml).replace("</Group>", "<MiddleWareType TypeLabel=\"Log\" TypeName=\"LOG\" "
				+ "CreatPath=\"/LOG\" PublicSourcePath=\"\"><Node NodeName=\"Log\" CreatPath=\"/LOG/Inc#/LOG/Src\" Path=\"/LOG/Node\" "
				+ "LibPath=\"\" Depend=\"SDIO\"/></MiddleWareType></Group>"));
		LinkedHashMap<String, NodeStruct> log = new LinkedHashMap<String, NodeStruct>();
		log.put("Log", new WidgetNodeStruct("Log", "true", 2));
		GlobalVariables.getInstance().PeripheralConfigObjMap.put("LOG", log);
		generator.generateProcess(project.getPath(), false);
		// The second type's empty paths leave the FatFs copy under MiddleWares unchanged and add
		// no nested FatFs folder.
		assertTrue(exists("MiddleWares/Third_Party/FatFs/source/ff.c"));
		assertFalse(exists("Third_Party/FatFs/FatFs"));
	}

	@Test(expected = FileNotFoundException.class)
	public void aFileCopyWhoseTargetCannotBeOpenedThrows() throws Exception {
		// The target's parent folder does not exist, and the copy is expected to fail rather than
		// create it.
		MwGenearteTools.copyFile("", new File("example/Demo.cproject"), new File(project, "missing/.cproject"));
	}

	@Test
	public void deselectingOrChangingTheNodeRemovesTheFolders() throws Exception {
		generator.generateProcess(project.getPath(), false);
		// The stale file shows that the whole FATFS folder is removed, not only the generated
		// files.
		Files.writeString(project.toPath().resolve("FATFS/stale.c"), "x");
		GlobalVariables.getInstance().PeripheralConfigObjMap.get("FATFS").put("FatFs", new WidgetNodeStruct("FatFs", "Other", 2));
		generator.generateProcess(project.getPath(), false);
		assertFalse(exists("FATFS"));

		// Restores the example settings so FATFS is generated again before it is removed from the
		// map.
		MwGenerateExample.fillConfiguration();
		generator.generateProcess(project.getPath(), false);
		assertTrue(exists("FATFS/Inc/ffconf.h"));
		GlobalVariables.getInstance().PeripheralConfigObjMap.remove("FATFS");
		generator.generateProcess(project.getPath(), false);
		assertFalse(exists("FATFS") || exists("MiddleWares"));
		// Removing the middleware from the map also empties the last-selection list.
		assertTrue(GlobalVariables.getInstance().lastSelectedMiddleWare.isEmpty());
	}

	@Test
	public void aDependencyOwnedByAnotherContextSkipsTheNode() throws Exception {
		// No context is set, so the current context keeps the default id "Default". SDIO, owned by
		// Core1, therefore belongs to another context and the FatFs node is not generated.
		ContextOwnership.assign("SDIO", "Core1");
		generator.generateProcess(project.getPath(), false);
		assertFalse(exists("FATFS/Inc/ffconf.h"));
	}

	@Test
	public void previewSeedsFromTheOldTreeAndCopiesNoLibraries() throws Exception {
		// The preview reads an old tree from the eclipse copy's configuration folder; old.h stands
		// for a user file already there.
		File old = new File(GeneralPathUtil.getEclipsePath() + "configuration/com.cyralix.config/Old/FATFS/Inc");
		old.mkdirs();
		Files.writeString(old.toPath().resolve("old.h"), "/* old */");
		project = new File(project, "New");
		// The project folder New does not exist yet, and true requests a preview.
		generator.generateProcess(project.getPath(), true);
		assertTrue(exists("FATFS/Inc/old.h") && exists("FATFS/Inc/ffconf.h") && exists("FATFS/Inc/diskio.h"));
		// The preview writes the template and node files but no library files.
		assertFalse(exists("FATFS/ffsystem.c") || exists("MiddleWares"));
	}

	@Test
	public void secondCProjectUpdateReplacesTheIncludeEntries() throws Exception {
		// Two generate-and-update rounds; the second update must replace the first round's
		// entries, not add to them.
		for (int run = 0; run < 2; run++) {
			generator.generateProcess(project.getPath(), false);
			generator.MwUpdateCProjectFile(project.getPath());
		}
		String cproject = Files.readString(project.toPath().resolve(".cproject"));
		// A split with limit -1 keeps trailing empty pieces, so length minus one counts
		// occurrences. For example, "aXbX" split on X gives three pieces, which is two
		// occurrences.
		assertEquals(1, cproject.split("&quot;../FATFS/Inc&quot;", -1).length - 1);
		assertEquals(1, cproject.split("&quot;../MiddleWares/Third_Party/FatFs/source&quot;", -1).length - 1);
		// The project's own ../Inc entry from the original .cproject is kept.
		assertTrue(cproject.contains("&quot;../Inc&quot;"));
	}
}
