/*
 * Reads the middleware XML into a tree of groups, types, nodes, templates and include paths. Each
 * parse first loads the add-info file into a shared field, then walks Group, MiddleWareType and
 * Node elements top-down. Each Node's Ref is looked up in that field to attach its necessary
 * libraries. Parsing is driven by a single instance whose field holds the last add-info result, so
 * calls that overlap from two threads would share it.
 */
package com.cyralix.mwcodegenerate.xmlparse;

import com.cyralix.logging.ide.LogManager;
import com.cyralix.venustool.GlobalPathUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class MiddleWareXMLParse {
	private static final String XML_MIDDLEWARETYPE = "MiddleWareType";
	private static final String XML_NODE = "Node";
	private static final String XML_TEMPLATE = "Template";
	private static final String XML_INCLUDEPATHS = "IncludePaths";

	private static final String ATTRIBUTES_GROUP = "Group";
	private static final String ATTRIBUTES_TYPELABEL = "TypeLabel";
	private static final String ATTRIBUTES_TYPENAME = "TypeName";
	private static final String ATTRIBUTES_CREATPATH = "CreatPath";
	private static final String ATTRIBUTES_LIBPATH = "LibPath";
	private static final String ATTRIBUTES_PUBLICSOURCEPATH = "PublicSourcePath";
	private static final String ATTRIBUTES_NODENAME = "NodeName";
	private static final String ATTRIBUTES_DEPEND = "Depend";
	private static final String ATTRIBUTES_EXCREATPATH = "ExCreatPath";
	private static final String ATTRIBUTES_EXLIBPATH = "ExLibPath";
	private static final String ATTRIBUTES_PATH = "Path";
	private static final String ATTRIBUTES_NAME = "Name";
	private static final String ATTRIBUTES_TYPE = "Type";
	private static final String ATTRIBUTES_SOURCEPATH = "SourcePath";
	private static final String ATTRIBUTES_TARGETPATH = "TargetPath";
	private static final String ATTRIBUTES_Ref = "Ref";


	/**
	 * Set at the start of each parseMiddleWareXML call and read by ParseMiddleWareType for every
	 * node, so it always reflects the most recent parse.
	 */
	private MwAddInfoRefGroupStruct middleWareAddInfoRefGroupStruct;

	private static MiddleWareXMLParse instance = null;
	private MiddleWareXMLParse() {

	}
	/**
	 * Creates the instance lazily; the second null check inside the lock stops two threads that
	 * both saw null from each building one.
	 */
	public static MiddleWareXMLParse getInstance() {
		if (instance == null) {
			synchronized (MiddleWareXMLParse.class) {
				if (instance == null) {
					instance = new MiddleWareXMLParse();
				}
			}
		}
		return instance;
	}
	public MiddleWareGroupStruct parseMiddleWareXML(String middleWareXMLFilePath) {
		// The add-info file is loaded before the path checks, so the shared field is refreshed
		// even when the main path is empty or missing.
		String middleWareAddInfoXMLPath = GlobalPathUtil.getMiddleWareAddInfoXMLPath();
		middleWareAddInfoRefGroupStruct = MwAddInfoXMLParse.parseMiddleWareAddInfoXML(middleWareAddInfoXMLPath);
		MiddleWareGroupStruct middleWareGroupObj = new MiddleWareGroupStruct();
		// A null, blank or nonexistent path yields an empty group structure rather than null.
		if ((middleWareXMLFilePath == null) || (middleWareXMLFilePath.trim().isEmpty())) {
			return middleWareGroupObj;
		}
		if (!Files.exists(Paths.get(middleWareXMLFilePath))) {
			return middleWareGroupObj;
		}
		SAXReader saxReader = new SAXReader();
		try {
			// 禁止解析外部实体
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// 获取文档
			Document document = saxReader.read(new File(middleWareXMLFilePath));
			// 获取根
			Element rootElm = document.getRootElement();
			// Only direct children named Group are read; other root children are skipped.
			List<Element> MiddleWareGroupList = rootElm.elements(ATTRIBUTES_GROUP);
			ParseGroup(middleWareGroupObj, MiddleWareGroupList);
		} catch (Exception e) {
			LogManager.getInstance().logThrowable("GDLogTest", e);
		}
		return middleWareGroupObj;
	}


	/**
	 * Builds one MiddleWareStruct per Group and stores it under the group's Name attribute, which
	 * is null when absent.
	 */
	private void ParseGroup(MiddleWareGroupStruct middleWareGroupObj, List<Element> listNode) {
		Iterator<Element> it = listNode.iterator();
		while (it.hasNext()) {
			MiddleWareStruct middleWareObj = new MiddleWareStruct();
			Element elm = it.next();
			String GroupName = elm.attributeValue(ATTRIBUTES_NAME);
			List<Element> MiddleWareTypeNodeList = elm.elements(XML_MIDDLEWARETYPE);
			ParseRoot(middleWareObj, MiddleWareTypeNodeList);
			middleWareGroupObj.putMiddleWareGroups(GroupName, middleWareObj);
		}
	}

	/**
	 * Each child here was selected by the name MiddleWareType, so elm.getName() always yields that
	 * string.
	 */
	private void ParseRoot(MiddleWareStruct middleWareObj, List<Element> listNode) {
		Iterator<Element> it = listNode.iterator();
		while (it.hasNext()) {
			MiddleWareTypeStruct middleWareTypeObj = new MiddleWareTypeStruct();
			Element elm = it.next();
			String middleWareType = elm.getName();
			String TypeLabel = elm.attributeValue(ATTRIBUTES_TYPELABEL);
			String TypeName = elm.attributeValue(ATTRIBUTES_TYPENAME);
			String CreatPath = elm.attributeValue(ATTRIBUTES_CREATPATH);
			String PublicSourcePath = elm.attributeValue(ATTRIBUTES_PUBLICSOURCEPATH);

			middleWareTypeObj.setTypeLabel(TypeLabel);
			middleWareTypeObj.setTypeName(TypeName);
			middleWareTypeObj.setCreatPath(CreatPath);
			middleWareTypeObj.setPublicSourcePath(PublicSourcePath);
			middleWareTypeObj.setNodeName(middleWareType);
			middleWareTypeObj.setContext(elm.attributeValue("Context"));

			// Only Node children are parsed; other element types under a MiddleWareType are
			// ignored.
			List<Element> NodeList = elm.elements(XML_NODE);
			ParseMiddleWareType(middleWareTypeObj, NodeList);

			middleWareObj.putMiddleWareTypes(middleWareTypeObj);
		}
	}

	/**
	 * Copies each Node's attributes onto a new node, attaches necessary libraries by Ref, then
	 * parses its Template and IncludePaths children.
	 */
	private void ParseMiddleWareType(MiddleWareTypeStruct middleWareTypeObj, List<Element> listNode) {
		Iterator<Element> it = listNode.iterator();
		while (it.hasNext()) {
			Element elm = it.next();
			String NodeType = elm.getName();
			String NodeName = elm.attributeValue(ATTRIBUTES_NODENAME);
			String CreatPath = elm.attributeValue(ATTRIBUTES_CREATPATH);
			String Path = elm.attributeValue(ATTRIBUTES_PATH);
			String LibPath = elm.attributeValue(ATTRIBUTES_LIBPATH);
			String Depend = elm.attributeValue(ATTRIBUTES_DEPEND);
			String ExCreatPath = elm.attributeValue(ATTRIBUTES_EXCREATPATH);
			String ExLibPath = elm.attributeValue(ATTRIBUTES_EXLIBPATH);
			String Ref = elm.attributeValue(ATTRIBUTES_Ref);
			MiddleWareNodeStruct nodeObj = new MiddleWareNodeStruct();
			nodeObj.setNodeName(NodeName);
			nodeObj.setCreatPath(CreatPath);
			// setPath drops an empty Path, leaving the field null.
			nodeObj.setPath(Path);
			nodeObj.setLibPath(LibPath);
			nodeObj.setNodeType(NodeType);
			nodeObj.setExCreatPath(ExCreatPath);
			nodeObj.setExLibPath(ExLibPath);
			nodeObj.setContext(elm.attributeValue("Context"));

			// A missing Depend is skipped, so the field stays null instead of being overwritten.
			if(Depend != null) {
				nodeObj.setDepend(Depend);
			}

			// The stored Ref is never null; an absent attribute is saved as "".
			if(Ref != null) {
				nodeObj.setRef(Ref);
			}
			else {
				nodeObj.setRef("");
			}

			if (middleWareAddInfoRefGroupStruct != null) {
				LinkedHashMap<String,MwAddInfoRefStruct> mwAddInfoRefStructMap = middleWareAddInfoRefGroupStruct.getMiddleWareRefs();

				// The raw Ref is used here, not the stored one, so a missing Ref looks up the null
				// key, which matches a RefGroup that had no Ref attribute.
				MwAddInfoRefStruct mwAddInfoRefStruct = mwAddInfoRefStructMap.get(Ref);

				if(mwAddInfoRefStruct != null) {
					nodeObj.putNecessaryLibVector(mwAddInfoRefStruct.getNecessaryLib());
				}
			}

			// All children are passed on, and ParseNode picks out Template and IncludePaths by
			// name.
			List<Element> ItemNodeList = elm.elements();
			ParseNode(nodeObj, ItemNodeList);
			middleWareTypeObj.putNodes(nodeObj);
		}
	}

	/**
	 * Handles every child named Template or IncludePaths; several blocks of either kind all add
	 * into the same node's maps.
	 */
	private static void ParseNode(MiddleWareNodeStruct nodeObj, List<Element> listNode) {
		Iterator<Element> it = listNode.iterator();
		while (it.hasNext()) {
			Element elm = it.next();
			String NodeType = elm.getName();
			if(NodeType.equals(XML_TEMPLATE) ) {
				TemplateStruct templateObj = new TemplateStruct();
				templateObj.setNodeType(NodeType);
				List<Element> TemplateList = elm.elements();
				ParseTemplate(nodeObj, TemplateList);
			} if(NodeType.equals(XML_INCLUDEPATHS)) {
				IncludePathsStruct includePathsObj = new IncludePathsStruct();
				includePathsObj.setNodeType(NodeType);
				List<Element> IncludePathsList = elm.elements();
				ParseIncludePaths(nodeObj, IncludePathsList);
			}
		}
	}

	/**
	 * A missing Type gives 0 and Type="2" gives 2, but a non-numeric Type throws
	 * NumberFormatException, which ends the whole parse in the outer catch.
	 */
	private static void ParseTemplate(MiddleWareNodeStruct nodeObj, List<Element> listNode) {
		Iterator<Element> it = listNode.iterator();
		while (it.hasNext()) {
			TemplateNodeStruct templateNodeObj = new TemplateNodeStruct();
			Element elm = it.next();
			String NodeType = elm.getName();
			String Name = elm.attributeValue(ATTRIBUTES_NAME);
			String Type = elm.attributeValue(ATTRIBUTES_TYPE);
			String SourcePath = elm.attributeValue(ATTRIBUTES_SOURCEPATH);
			String TargetPath = elm.attributeValue(ATTRIBUTES_TARGETPATH);
			int type = 0;
			if(Type != null) {
				type = Integer.parseInt(Type);
			}

			templateNodeObj.setNodeType(NodeType);
			templateNodeObj.setName(Name);
			templateNodeObj.setType(type);
			templateNodeObj.setSourcePath(SourcePath);
			templateNodeObj.setTargetPath(TargetPath);
			// Stored under the Name attribute, so duplicate names keep only the last template.
			nodeObj.putNodes(templateNodeObj);
		}
	}

	/**
	 * Each child's Path becomes both the value and the map key, so repeated paths are merged.
	 */
	private static void ParseIncludePaths(MiddleWareNodeStruct nodeObj, List<Element> listNode) {
		Iterator<Element> it = listNode.iterator();
		while (it.hasNext()) {
			IncludePathStruct includePathObj = new IncludePathStruct();
			Element elm = it.next();
			String NodeType = elm.getName();
			String Path = elm.attributeValue(ATTRIBUTES_PATH);
			includePathObj.setNodeType(NodeType);
			includePathObj.setPath(Path);
			nodeObj.putNodes(includePathObj);
		}
	}

}
