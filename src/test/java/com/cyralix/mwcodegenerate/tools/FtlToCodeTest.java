/*
 * Renders small FreeMarker templates through FtlToCode.templateToCode into a temporary folder and
 * checks the text written. A second render of a .c file keeps each user code block that the new
 * template still has. A .txt file is overwritten, and a line that received an empty value is
 * marked with a note at the top. The context keys are rendered from ContextScope and
 * RCUContextCapability.
 */
package com.cyralix.mwcodegenerate.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyralix.venustool.clockconfiginfo.RCUContextCapability;
import com.cyralix.venustool.context.CodegenContextInfo;
import com.cyralix.venustool.context.ContextScope;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FtlToCodeTest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Writes the template as t.ftl in the temporary root, which also serves as the template
	 * folder, then returns the file written at target.
	 */
	private String render(String template, String target, Map<String, Object> paramMap) throws Exception {
		Files.writeString(new File(temp.getRoot(), "t.ftl").toPath(), template);
		File file = new File(temp.getRoot(), target);
		FtlToCode.templateToCode(temp.getRoot().getPath(), file.getPath(), "t.ftl", paramMap);
		return Files.readString(file.toPath());
	}

	@Test
	public void secondRenderKeepsTheUserCodeOfEachBlock() throws Exception {
		Map<String, Object> paramMap = new LinkedHashMap<String, Object>();
		paramMap.put("A", "1");
		// Two user code blocks; the second render renames one to see a block dropped and a new one
		// filled from the template.
		String template = "int a = ${A};\n/* user code begin includes */\n/* user code end includes */\n"
				+ "/* user code begin gone */\n/* user code end gone */\n";
		String first = render(template, "out/x.c", paramMap);
		assertTrue(first.startsWith("int a = 1;"));

		File file = new File(temp.getRoot(), "out/x.c");
		// Inserts user lines into both blocks of the file on disk. The system line separator is
		// used because the merged file ends its lines with it.
		Files.writeString(file.toPath(), first.replace("includes */" + System.lineSeparator(),
				"includes */" + System.lineSeparator() + "#include \"mine.h\"" + System.lineSeparator())
				.replace("gone */" + System.lineSeparator(), "gone */" + System.lineSeparator() + "lost();" + System.lineSeparator()));
		paramMap.put("A", "2");
		// The block gone becomes fresh with default text. The expected result keeps mine.h, drops
		// lost() and takes default() from the template.
		String second = render(template.replace("gone", "fresh").replace("fresh */\n/*", "fresh */\ndefault();\n/*"), "out/x.c", paramMap);

		// Every line, the last one included, ends with the system separator.
		String n = System.lineSeparator();
		assertEquals("int a = 2;" + n + "/* user code begin includes */" + n + "#include \"mine.h\"" + n
				+ "/* user code end includes */" + n + "/* user code begin fresh */" + n + "default();" + n
				+ "/* user code end fresh */" + n, second);
	}

	@Test
	public void otherFilesAreOverwrittenAndEmptyValuesAreMarked() throws Exception {
		Map<String, Object> paramMap = new LinkedHashMap<String, Object>();
		paramMap.put("A", null);
		render("x\n/* user code begin a */\n/* user code end a */\n", "x.txt", paramMap);
		Files.writeString(new File(temp.getRoot(), "x.txt").toPath(), "/* user code begin a */\nmine\n/* user code end a */\n");
		// Leading blanks are trimmed in the note: the expected quote is "uint32_t a = ;" with no
		// indent.
		String code = render("  uint32_t a = ${A};\n/* user code begin a */\n/* user code end a */\n", "x.txt", paramMap);
		assertFalse(code.contains("mine"));
		assertTrue(code.startsWith("/* The code: \"uint32_t a = ;\" was not generated correctly"));
	}

	@Test
	public void contextKeysComeFromTheCurrentContext() throws Exception {
		// ?c prints the booleans as true or false; ?size gives the number of NSC functions.
		String template = "${ContextId} ${CpuCore} ${CoreID} ${SecurityDomain} [${NvicInstance}] ${IsClockOwner?c} ${IsMultiCore?c} ${IsTrustZoneEnabled?c} ${NscFunctions?size}";
		// The default context renders as Default, Core0, 0, an empty security domain (hence the
		// double space) and NVIC, and owns the clock.
		assertEquals("Default Core0 0  [NVIC] true false false 0", render(template, "d.h", new LinkedHashMap<String, Object>()).trim());

		// A null NVIC instance renders as empty between the brackets.
		ContextScope.set(new CodegenContextInfo("Core1_S", "CM33", "1", "Secure", null, false));
		RCUContextCapability.getInstance().setMultiCoreActive(true);
		RCUContextCapability.getInstance().setSecurityFeatureActive(true);
		assertEquals("Core1_S CM33 1 Secure [] false true true 0", render(template, "s.h", new LinkedHashMap<String, Object>()).trim());
		// Restores the default context for the other tests; the two capability flags stay set.
		ContextScope.set(null);
	}
}
