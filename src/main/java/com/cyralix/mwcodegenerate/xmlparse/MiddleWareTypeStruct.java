/*
 * Holds one MiddleWareType element: its label, name, creation and public-source paths, context,
 * and its Node children keyed by node name in document order. The parser fills the attributes
 * first, then adds each parsed node through putNodes.
 */
package com.cyralix.mwcodegenerate.xmlparse;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class MiddleWareTypeStruct implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nodeName;
	private String typeLabel;
	private String typeName;
	private String creatPath;
	private String libPath;
	private String publicSourcePath;
	private String context = "*";
	/**
	 * Keys are node names; a node whose NodeName attribute is missing is stored under the null
	 * key.
	 */
	private LinkedHashMap<String, MiddleWareNodeStruct> node_map; // 节点属性Node下面所有的元素Node
	public MiddleWareTypeStruct() {
		nodeName = null;
		typeLabel = null;
		typeName = null;

		creatPath = null;
		libPath = null;
		publicSourcePath = null;

		node_map = new LinkedHashMap<String, MiddleWareNodeStruct>();
	}

	public void setTypeLabel(String typeLabel) {
		this.typeLabel = typeLabel;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setCreatPath(String creatPath) {
		this.creatPath = creatPath;
	}

	public void setPublicSourcePath(String publicSourcePath) {
		this.publicSourcePath = publicSourcePath;
	}


	/**
	 * Receives the XML element name, not an attribute, so with the current parser it is always
	 * "MiddleWareType".
	 */
	public void setNodeName(String middleWareType) {
		nodeName = middleWareType;
	}

	public void putNodes(MiddleWareNodeStruct nodeObj) {
		// A later node with the same name replaces the earlier one in place.
		node_map.put(nodeObj.getNodeName(), nodeObj);
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setContext(String context)
	{
		// Blank or null becomes "*", and other values are stored trimmed.
		this.context = (context != null && !context.trim().isEmpty())? context.trim(): "*";
	}
	public String getContext()
	{
		return context;
	}

	public String getTypeLabel() {
		return typeLabel;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getCreatPath() {
		return creatPath;
	}

	public String getPublicSourcePath() {
		return publicSourcePath;
	}

	public LinkedHashMap<String, MiddleWareNodeStruct> getNode_map() {
		return node_map;
	}

}
