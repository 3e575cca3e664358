/*
 * Writes a middleware XML file and an add-info XML file into a temporary folder, parses them
 * through the MiddleWareXMLParse singleton and checks the group, type and node maps it builds.
 * Each node's Ref attribute links it to a RefGroup of the add-info file, which supplies its
 * necessary libraries and their relation. That relation is then evaluated by ConflictCheck against
 * peripheral settings held in the GlobalVariables singleton. The last test covers an absent file,
 * a deleted add-info file and a non-numeric template Type.
 */
package com.cyralix.mwcodegenerate.xmlparse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyralix.conflict.ConflictCheck;
import com.cyralix.conflict.baseinfo.ConflictGroupInfo;
import com.cyralix.venustool.GeneralPathUtil;
import com.cyralix.venustool.GlobalPathUtil;
import com.cyralix.venustool.GlobalVariables;
import com.cyralix.venustool.mcubasestruct.NodeStruct;
import com.cyralix.venustool.mcubasestruct.WidgetNodeStruct;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MiddleWareXMLParseTest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Before
	public void writeXml() throws Exception {
		// The property is set before any GlobalPathUtil path is requested, so both files are
		// written under this test's own temporary folder.
		System.setProperty(GeneralPathUtil.ECLIPSE_PATH_PROPERTY, temp.getRoot().getPath());
		new File(GlobalPathUtil.getMiddleWareXMLRootPath()).mkdirs();
		// N1 lists the same include path twice, has an empty Path and refers to R1; N2 refers to
		// R9, which has no RefGroup.
		Files.writeString(Paths.get(GlobalPathUtil.getMiddleWareXMLPath()), "<MiddleWares><Group Name=\"G1\">"
				+ "<MiddleWareType TypeLabel=\"Label\" TypeName=\"T\" CreatPath=\"/T\" PublicSourcePath=\"/pub\" Context=\" Core1 \">"
				+ "<Node NodeName=\"N1\" CreatPath=\"/T/Inc#/T/Src\" Path=\"\" LibPath=\"/lib\" Depend=\"SDIO\" Ref=\"R1\">"
				+ "<Template><TemplateNode Name=\"a_h.ftl\" Type=\"1\" SourcePath=\"/tpl\" TargetPath=\"/T/Inc\"/></Template>"
				+ "<IncludePaths><IncludePath Path=\"../T/Inc\"/><IncludePath Path=\"../T/Inc\"/></IncludePaths></Node>"
				+ "<Node NodeName=\"N2\" CreatPath=\"a#b\" Ref=\"R9\"/>"
				+ "</MiddleWareType></Group></MiddleWares>");
		// RefGroup R1 gives N1 one necessary-library entry: an Or relation over two SDIO
		// conditions and one library node.
		Files.writeString(Paths.get(GlobalPathUtil.getMiddleWareAddInfoXMLPath()), "<Info><RefGroup Ref=\"R1\"><NecessaryLib>"
				+ "<Relation Name=\"r\" Logic=\"Or\"><Condition Peri=\"SDIO\" Key=\"Mode\" Value=\"DMA\"/>"
				+ "<Condition Peri=\"SDIO\" Key=\"Width\" Value=\"4\"/></Relation>"
				+ "<NecessaryLibNode SourceName=\"src\" SourcePath=\"/tp\" SourceType=\"1\"/></NecessaryLib></RefGroup></Info>");
	}

	/**
	 * Reparses from disk on every call, so changes a test makes to the files are picked up.
	 */
	private MiddleWareNodeStruct parseNode(String nodeName) {
		MiddleWareGroupStruct groups = MiddleWareXMLParse.getInstance().parseMiddleWareXML(GlobalPathUtil.getMiddleWareXMLPath());
		return groups.getMiddleWareGroups().get("G1").getMiddleWare_map().get("T").getNode_map().get(nodeName);
	}

	@Test
	public void parsesGroupTypeNodeTemplatesIncludePathsAndNecessaryLibs() {
		MiddleWareGroupStruct groups = MiddleWareXMLParse.getInstance().parseMiddleWareXML(GlobalPathUtil.getMiddleWareXMLPath());
		MiddleWareTypeStruct type = groups.getMiddleWareGroups().get("G1").getMiddleWare_map().get("T");
		assertEquals("Label", type.getTypeLabel());
		assertEquals("/pub", type.getPublicSourcePath());
		// The surrounding spaces of " Core1 " are dropped.
		assertEquals("Core1", type.getContext());

		MiddleWareNodeStruct node = type.getNode_map().get("N1");
		assertEquals("/T/Inc#/T/Src", node.getCreatPath());
		// An empty Path attribute comes back as null, not "".
		assertNull(node.getPath());
		assertEquals("SDIO", node.getDepend());
		// N1 has no Context attribute, and "*" is what it reads as.
		assertEquals("*", node.getContext());
		TemplateNodeStruct template = node.getTemplate_map().get("a_h.ftl");
		assertEquals(1, template.getType());
		assertEquals("/tpl", template.getSourcePath());
		assertEquals("/T/Inc", template.getTargetPath());
		// The two identical include paths collapse into one map key.
		assertEquals("[../T/Inc]", node.getIncludePaths_map().keySet().toString());

		Vector<MwAddInfoNecessaryLibStruct> libs = node.getNecessaryLibVector();
		assertEquals(1, libs.size());
		MwAddInfoNecessaryLibNodeStruct lib = libs.get(0).getNecessaryLibNode().get(0);
		// Joining the three fields lets one assertion check them all: "/tp#src#1".
		assertEquals("/tp#src#1", lib.getSourcePath() + "#" + lib.getSourceName() + "#" + lib.getSourceType());
		assertEquals(2, libs.get(0).getRelationNode().getNestConditionGroupObj().conditions.size());

		// A Ref with no matching RefGroup gives an empty vector rather than null.
		assertTrue(type.getNode_map().get("N2").getNecessaryLibVector().isEmpty());
	}

	@Test
	public void relationHoldsByItsLogic() throws Exception {
		ConflictGroupInfo relation = parseNode("N1").getNecessaryLibVector().get(0).getRelationNode();
		LinkedHashMap<String, NodeStruct> sdio = new LinkedHashMap<String, NodeStruct>();
		// The SDIO map is put into shared global state and stays there after this test ends.
		GlobalVariables.getInstance().PeripheralConfigObjMap.put("SDIO", sdio);
		// Neither condition is met while the map is empty; under Or, Width=4 alone then suffices.
		assertFalse(ConflictCheck.ConditionCheck(relation));
		sdio.put("Width", new WidgetNodeStruct("Width", "4", 2));
		assertTrue(ConflictCheck.ConditionCheck(relation));

		// The logic is switched on the parsed object itself, so with Mode still missing the check
		// fails until Mode=DMA is added.
		relation.getNestConditionGroupObj().logic = "And";
		assertFalse(ConflictCheck.ConditionCheck(relation));
		sdio.put("Mode", new WidgetNodeStruct("Mode", "DMA", 2));
		assertTrue(ConflictCheck.ConditionCheck(relation));
	}

	@Test
	public void missingOrBrokenFilesGiveWhatWasRead() throws Exception {
		// A file that does not exist yields an empty group map instead of an exception.
		assertTrue(MiddleWareXMLParse.getInstance().parseMiddleWareXML(temp.getRoot() + "/none.xml").getMiddleWareGroups().isEmpty());
		Files.delete(Paths.get(GlobalPathUtil.getMiddleWareAddInfoXMLPath()));
		assertTrue(parseNode("N1").getNecessaryLibVector().isEmpty());

		String xml = Files.readString(Paths.get(GlobalPathUtil.getMiddleWareXMLPath()));
		// A Type that is not a number makes the whole parse return no groups, as asserted below.
		Files.writeString(Paths.get(GlobalPathUtil.getMiddleWareXMLPath()), xml.replace("Type=\"1\"", "Type=\"x\""));
		MiddleWareGroupStruct groups = MiddleWareXMLParse.getInstance().parseMiddleWareXML(GlobalPathUtil.getMiddleWareXMLPath());
		assertTrue(groups.getMiddleWareGroups().isEmpty());
	}
}
