/*
 * Holds one parsed Node element of the middleware description: its path attributes, its templates
 * keyed by name, its include paths keyed by path, and the necessary-library entries copied from
 * the add-info file whose Ref matches. The parser builds an instance by calling the setters and
 * then the put methods, and stores it in its type's node map under the node name. Both maps keep
 * insertion order, so later readers see entries in the order they appear in the XML.
 */
package com.cyralix.mwcodegenerate.xmlparse;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Vector;

public class MiddleWareNodeStruct implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nodeType;
	private String nodeName;
	private String creatPath;
	private String path;
	private String libPath;
	private String depend;
	private String exCreatPath;
	private String exLibPath;
	private String ref;
	/**
	 * Defaults to "*" and is never left null, because setContext maps null or blank input back to
	 * "*".
	 */
	private String context = "*";

	private LinkedHashMap<String, TemplateNodeStruct> template_map; // 节点属性Node下面所有的元素Template
	private LinkedHashMap<String, IncludePathStruct> includePaths_map; // 节点属性Node下面所有的元素IncludePath
	/**
	 * Accumulates entries from every putNecessaryLibVector call, so duplicates are kept if the
	 * same vector is added twice.
	 */
	private Vector<MwAddInfoNecessaryLibStruct> necessaryLibVector;
	public MiddleWareNodeStruct() {
		nodeType = null;
		nodeName = null;
		creatPath = null;
		path = null;
		libPath = null;
		depend = null;
		exCreatPath = null;
		exLibPath = null;
		ref = null;
		template_map = new LinkedHashMap<String, TemplateNodeStruct>();
		includePaths_map = new LinkedHashMap<String, IncludePathStruct>();
		necessaryLibVector = new Vector<MwAddInfoNecessaryLibStruct>();
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public void setCreatPath(String creatPath) {
		this.creatPath = creatPath;
	}

	public void setPath(String path) {
		// Null or empty input is ignored, so an earlier non-empty path survives; a Path=""
		// attribute leaves the field null.
		if (path != null && !path.equals("")) {
			this.path = path;
		}
	}

	public void setLibPath(String libPath) {
		this.libPath = libPath;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	public void setDepend(String depend) {
		this.depend = depend;
	}

	public void setExCreatPath(String exCreatPath) {
		this.exCreatPath = exCreatPath;
	}

	public void setExLibPath(String exLibPath) {
		this.exLibPath = exLibPath;
	}

	public String getNodeName() {
		return nodeName;
	}

	public String getCreatPath() {
		return creatPath;
	}

	public String getPath() {
		return path;
	}

	public String getLibPath() {
		return libPath;
	}

	public String getNodeType() {
		return nodeType;
	}

	public String getDepend() {
		return depend;
	}

	public void setContext(String context)
	{
		// Trims the value, so " core " is stored as "core", while null, "" or "  " all become "*".
		this.context = (context != null && !context.trim().isEmpty())? context.trim(): "*";
	}
	public String getContext()
	{
		return context;
	}

	public String getExCreatPath() {
		return exCreatPath;
	}

	public String getExLibPath() {
		return exLibPath;
	}

	public void putNodes(TemplateNodeStruct templateNodeObj) {
		// Keyed by template name, so a second template with the same name replaces the first but
		// keeps the first one's position in the order.
		template_map.put(templateNodeObj.getName(), templateNodeObj);
	}

	public void putNodes(IncludePathStruct includePathObj) {
		// Keyed by include path, so repeated paths collapse into one entry.
		includePaths_map.put(includePathObj.getPath(), includePathObj);
	}

	public LinkedHashMap<String, TemplateNodeStruct> getTemplate_map() {
		return template_map;
	}

	public LinkedHashMap<String, IncludePathStruct> getIncludePaths_map() {
		return includePaths_map;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	public String getRef() {
		return ref;
	}

	public void putNecessaryLibVector(Vector<MwAddInfoNecessaryLibStruct> necessaryLibVector) {
		// Copies the elements one by one into this node's own vector rather than keeping the
		// caller's vector; the argument must not be null.
		for(int i = 0; i < necessaryLibVector.size(); i++) {
			this.necessaryLibVector.add(necessaryLibVector.get(i));
		}
	}

	public Vector<MwAddInfoNecessaryLibStruct> getNecessaryLibVector() {
		// Returns the live vector, so changes made by callers show up in this node.
		return necessaryLibVector;
	}


}
