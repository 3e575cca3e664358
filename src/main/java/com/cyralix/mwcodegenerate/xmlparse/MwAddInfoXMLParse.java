/*
 * Parses the middleware add-info XML into a map from Ref name to necessary-library entries. The
 * root's RefGroup elements become map entries; inside them, NecessaryLib children become library
 * structs holding file nodes and an optional relation condition. Every method is static and builds
 * a new result on each call, so nothing is shared between calls.
 */
package com.cyralix.mwcodegenerate.xmlparse;

import com.cyralix.conflict.baseinfo.ConflictGroupInfo;
import com.cyralix.conflict.baseinfo.NewRelationGroup;
import com.cyralix.conflict.xmlparse.NewConditionXmlParse;
import com.cyralix.logging.ide.LogManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class MwAddInfoXMLParse {
    private static final String XML_REFGROUP = "RefGroup";
    private static final String XML_NECESSARYLIB = "NecessaryLib";
    private static final String XML_NECESSARYLIBNODE = "NecessaryLibNode";
    private static final String XML_RELATION = "Relation";

    private static final String ATTRIBUTES_REF = "Ref";
    private static final String ATTRIBUTES_SOURCEPATH = "SourcePath";
    private static final String ATTRIBUTES_SOURCENAME = "SourceName";
    private static final String ATTRIBUTES_SOURCTYPE = "SourceType";
    private static final String ATTRIBUTES_NAME = "Name";
    
    /**
     * Never returns null: a blank, null or missing path, or a read failure, gives an empty or
     * partly filled map.
     */
    public static MwAddInfoRefGroupStruct parseMiddleWareAddInfoXML(String filePath)
    {
    	MwAddInfoRefGroupStruct middleWareAddInfoRefGroup = new MwAddInfoRefGroupStruct();
    	if((filePath == null) || (filePath.trim().isEmpty())) {
    		return middleWareAddInfoRefGroup;
    	}
    	if(!Files.exists(Paths.get(filePath))) {
    		return middleWareAddInfoRefGroup;
    	}

    	SAXReader saxReader = new SAXReader();
    	try {
    		// 禁止解析外部实体
    		saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    		saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    		// 获取文档
    		Document document = saxReader.read(new File(filePath));
    		// 获取根
    		Element rootElm = document.getRootElement();
    		List<Element> MiddleWareRefGroupList = rootElm.elements(XML_REFGROUP);
    		ParseRefGroup(middleWareAddInfoRefGroup, MiddleWareRefGroupList);
    	} catch (Exception e) {
    		LogManager.getInstance().logThrowable("GDLogTest", e);
    	}

    	return middleWareAddInfoRefGroup;
    }

    private static void ParseRefGroup(MwAddInfoRefGroupStruct middleWareAddInfoRefGroup, List<Element> listNode) {
    	Iterator<Element> it = listNode.iterator();
    	while(it.hasNext()) {
    		MwAddInfoRefStruct middleWareRefStruct = new MwAddInfoRefStruct();
    		Element elm = it.next();
    		// A RefGroup without a Ref attribute is stored under the null key, which
    		// MiddleWareXMLParse reaches for nodes that have no Ref.
    		String RefName = elm.attributeValue(ATTRIBUTES_REF);
    		
    		List<Element> ItemNodeList = elm.elements();
    		ParseNode(middleWareRefStruct, ItemNodeList);
    		
    		middleWareAddInfoRefGroup.putMiddleWareRefs(RefName, middleWareRefStruct);
    	}
    }
    
    /**
     * Only NecessaryLib children are kept; any other child of a RefGroup is skipped.
     */
    private static void ParseNode(MwAddInfoRefStruct middleWareRefStruct, List<Element> listNode) {
    	Iterator<Element> it = listNode.iterator();
    	while(it.hasNext()) {
    		Element elm = it.next();
    		String NodeName = elm.getName();
    		if(NodeName.equals(XML_NECESSARYLIB)) {
    			MwAddInfoNecessaryLibStruct middleWareAddInfoNecessaryLibStruct = new MwAddInfoNecessaryLibStruct();
    			List<Element> NecessaryLibList = elm.elements();
    			ParseNecessaryLib(middleWareAddInfoNecessaryLibStruct, NecessaryLibList);
    			
    			middleWareRefStruct.putNecessaryLib(middleWareAddInfoNecessaryLibStruct);
    		}
    	}
    }
    
    private static void ParseNecessaryLib(MwAddInfoNecessaryLibStruct middleWareAddInfoNecessaryLibStruct, List<Element> listNode) {
    	Iterator<Element> it = listNode.iterator();
    	while(it.hasNext()) {
    		// Repeated on each child, so the name is set only when at least one child exists.
    		middleWareAddInfoNecessaryLibStruct.setNodeName(XML_NECESSARYLIB);
    		Element elm = it.next();
    		String NodeType = elm.getName();
    		if(NodeType.equals(XML_RELATION)) {
    			String Name = elm.attributeValue(ATTRIBUTES_NAME);
    			ConflictGroupInfo GroupInfoObj = new ConflictGroupInfo();
    			// The Relation element is handed whole to the conflict-condition parser, and its
    			// result is wrapped in a ConflictGroupInfo.
    			NewRelationGroup NestConditionGroupObj = NewConditionXmlParse.ParseNewConditionRelationNode(elm);
    			GroupInfoObj.setConditionType(1);
    			GroupInfoObj.setNestConditionGroupObj(NestConditionGroupObj);
    			middleWareAddInfoNecessaryLibStruct.putRelationNode(GroupInfoObj);
    		} else if(NodeType.equals(XML_NECESSARYLIBNODE)) {
    			MwAddInfoNecessaryLibNodeStruct mwAddInfoNecessaryLibNodeStruct = new MwAddInfoNecessaryLibNodeStruct();
        		String SourceName = elm.attributeValue(ATTRIBUTES_SOURCENAME);
        		String SourcePath = elm.attributeValue(ATTRIBUTES_SOURCEPATH);
        		String SourceType = elm.attributeValue(ATTRIBUTES_SOURCTYPE);
        		mwAddInfoNecessaryLibNodeStruct.setSourceName(SourceName);
        		mwAddInfoNecessaryLibNodeStruct.setSourcePath(SourcePath);
        		mwAddInfoNecessaryLibNodeStruct.setSourceType(SourceType);
        		middleWareAddInfoNecessaryLibStruct.putNecessaryLibNode(mwAddInfoNecessaryLibNodeStruct);
    		}
    	}
    }
}
