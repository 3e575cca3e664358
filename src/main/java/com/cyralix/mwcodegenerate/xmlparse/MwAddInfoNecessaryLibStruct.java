/*
 * Groups the library files of one NecessaryLib element with at most one Relation condition. The
 * node list grows in document order, and the relation holds only the last Relation seen.
 */
package com.cyralix.mwcodegenerate.xmlparse;

import com.cyralix.conflict.baseinfo.ConflictGroupInfo;

import java.util.Vector;

public class MwAddInfoNecessaryLibStruct {
	/**
	 * Stays null when the NecessaryLib element has no children, because the parser only sets it
	 * inside its child loop.
	 */
	private String nodeName = null;
	private Vector<MwAddInfoNecessaryLibNodeStruct> necessaryLibNodeVector = new Vector<MwAddInfoNecessaryLibNodeStruct>();
	private ConflictGroupInfo GroupInfoObj = null;

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	public String getNodeName() {
		return nodeName;
	}
	public void putNecessaryLibNode(MwAddInfoNecessaryLibNodeStruct mwAddInfoNecessaryLibNodeStruct) {
		necessaryLibNodeVector.add(mwAddInfoNecessaryLibNodeStruct);
	}
	public Vector<MwAddInfoNecessaryLibNodeStruct> getNecessaryLibNode() {
		return necessaryLibNodeVector;
	}
	public void putRelationNode(ConflictGroupInfo groupInfoObj) {
		// Replaces any earlier relation, so only the last Relation element is kept.
		this.GroupInfoObj = groupInfoObj;
	}
	public ConflictGroupInfo getRelationNode() {
		return GroupInfoObj;
	}
}
