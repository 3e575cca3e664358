/*
 * Renders FreeMarker templates into source text and writes it to a file. templateToCode calls
 * renderTemplate, which fills default, year and context keys into the caller's map, processes the
 * template, and passes the text through getCheckedCode to flag empty assignments. When the target
 * already exists as a .c or .h file, the rendered text goes with the file's path to
 * FileUserCodeUpdate, and its GetCode result is what gets written.
 */
package com.cyralix.mwcodegenerate.tools;

import com.cyralix.logging.ide.LogManager;
import com.cyralix.venustool.ConstantsUtil;
import com.cyralix.venustool.GlobalVariables;
import com.cyralix.venustool.clockconfiginfo.RCUContextCapability;
import com.cyralix.venustool.code.FileUserCodeUpdate;
import com.cyralix.venustool.context.CodegenContextInfo;
import com.cyralix.venustool.context.ContextScope;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

public class FtlToCode {
    private static final String USER_CODE_FLAG = "/* user code";

    /**
     * Any exception, render failures included, is logged and not rethrown, so callers never
     * receive the declared exceptions. Because rendering happens before the file is opened, a
     * failed render leaves an existing file untouched. Output is written in UTF-8, replacing the
     * old content.
     */
    public static void templateToCode(String templatePath, String generatePath, String templateName, Map<String, Object> paramMap) throws IOException, TemplateException {
        try {
            String processedCode = renderTemplate(templatePath, templateName, paramMap);

            // Existence is checked before writing, because opening the output creates the file.
            boolean fileIsExitFlag = false;
            File file = new File(generatePath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            if (file.exists()) {
                fileIsExitFlag = true;
            }
            String writeUserCode = processedCode;
            if (fileIsExitFlag) {
                String fileExtension = getFileExtension(generatePath);
                int fileType = -1;
                // The extension is compared case-insensitively, so "c" and "C" both select the C
                // type. Any other extension keeps fileType -1, and the rendered text is written as
                // is.
                if (fileExtension.toUpperCase().equals("C")) {
                    fileType = ConstantsUtil.FileTypeEnum.isCFile.ordinal();
                } else if (fileExtension.toUpperCase().equals("H")) {
                    fileType = ConstantsUtil.FileTypeEnum.isHeadFile.ordinal();
                }
                if (fileType != -1) {
                    FileUserCodeUpdate fileUserCodeUpdate = new FileUserCodeUpdate(generatePath, processedCode, fileType, false);
                    writeUserCode = fileUserCodeUpdate.GetCode();
                }
            }

            Writer out = null;
            try {
                out = new OutputStreamWriter(new FileOutputStream(generatePath), StandardCharsets.UTF_8);
                out.write(writeUserCode);
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        } catch (Exception e) {
        	LogManager.getInstance().logThrowable("GDLogTest", e);
            LogManager.getInstance().error("FTL",e.getMessage());
        }
    }

    /**
     * Mutates paramMap, so the map must be modifiable. addSpecialKey first supplies "" for absent
     * mwGetCode keys, then nullParamValueCheck turns remaining null values into "". Only after
     * that are CurrentData and the context keys added, so those values skip the null check.
     */
    public static String renderTemplate(String templatePath, String templateName, Map<String, Object> paramMap) throws IOException, TemplateException {

        addSpecialKey(paramMap, "mwGetCode");
        addSpecialKey(paramMap, "mwGetCode_GPIO");
        addSpecialKey(paramMap, "mwGetCode_RCU");
        addSpecialKey(paramMap, "mwGetCode_DMA");
        addSpecialKey(paramMap, "mwGetCode_NVIC");
        nullParamValueCheck(paramMap);
        String currentYear = GlobalVariables.getInstance().getCurrentYear();
        paramMap.put("CurrentData", currentYear);

        addContextKeys(paramMap);

        // Templates are loaded by name from the templatePath directory and read as UTF-8.
        Configuration configuration = new Configuration(Configuration.VERSION_2_3_32);
        configuration.setDirectoryForTemplateLoading(new File(templatePath));
        configuration.setDefaultEncoding("utf-8");
        Template template = configuration.getTemplate(templateName);

        StringWriter stringWriter = new StringWriter();
        template.process(paramMap, stringWriter);

        return getCheckedCode(stringWriter.toString()).toString();
    }

    /**
     * Splits on LF or CRLF and rejoins with the system line separator; split drops trailing empty
     * lines. A line such as "  uint32_t a = ;" matches because nothing stands between "=" and ";".
     * It is replaced by a comment quoting the trimmed line, so an empty template value leaves a
     * visible note instead of that statement.
     */
    public static StringBuilder getCheckedCode(String generatedCode) {
        String[] lines = generatedCode.split("\r?\n");
        StringBuilder processedCode = new StringBuilder();
        for (String line : lines) {
            if (line.matches(".*=\\s*;.*")) {
                processedCode.append("/* The code: ");
                processedCode.append("\"");
                processedCode.append(line.trim());
                processedCode.append("\"");
                processedCode.append(" was not generated correctly because the IDE was not configured correctly! */");
                processedCode.append(System.lineSeparator());
            } else {
                processedCode.append(line).append(System.lineSeparator());
            }
        }
        return processedCode;
    }

    /**
     * Returns the text after the last dot of the final path segment, checking both "/" and
     * backslash, so "out\gd32_it.c" gives "c". Null, empty, no dot or a trailing dot give "", and
     * "dir.v/Makefile" gives "" as well.
     */
    public static String getFileExtension(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return "";
        }
        String fileName = filePath;
        int lastSeparatorIndex = Math.max(filePath.lastIndexOf('/'), filePath.lastIndexOf('\\'));
        if (lastSeparatorIndex > -1) {
            fileName = filePath.substring(lastSeparatorIndex + 1);
        }
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex == -1 || dotIndex == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dotIndex + 1);
    }

    /**
     * Replaces null values in place through the entry view, leaving keys and non-null values
     * unchanged.
     */
    public static void nullParamValueCheck(Map<String, Object> paramMap) {
        if (paramMap == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
        }
    }

    public static void addSpecialKey(Map<String, Object> paramMap, String specialKey) {
        if (paramMap == null) {
            return;
        }
        // A key that is already present keeps its value, even null; nullParamValueCheck later
        // turns that null into "".
        if (!paramMap.containsKey(specialKey)) {
            paramMap.put(specialKey, "");
        }
    }

    /**
     * Populate context-related keys in the template data map, such as
     * ContextId, CpuCore, etc.
     */
    private static void addContextKeys(Map<String, Object> paramMap) {
        if (paramMap == null) {
            return;
        }
        // put overwrites any caller value for these keys, while NscFunctions gets an empty list
        // only when absent. NvicInstance is mapped to "" here because these values are added after
        // the null check.
        CodegenContextInfo ctx = ContextScope.current();
        paramMap.put("ContextId", ctx.getContextId());
        paramMap.put("CpuCore", ctx.getCpuCore());
        paramMap.put("CoreID", ctx.getCoreRefId());
        paramMap.put("SecurityDomain", ctx.getSecurityDomainName());
        paramMap.put("NvicInstance", ctx.getNvicInstanceName() == null ? "" : ctx.getNvicInstanceName());
        paramMap.put("IsMultiCore", RCUContextCapability.getInstance().isMultiCoreActive());
        paramMap.put("IsTrustZoneEnabled",  RCUContextCapability.getInstance().isSecurityFeatureActive());
        paramMap.put("IsClockOwner", ctx.isClockOwner());
        if (!paramMap.containsKey("NscFunctions")) {
            paramMap.put("NscFunctions", new ArrayList<>());
        }
    }
}
