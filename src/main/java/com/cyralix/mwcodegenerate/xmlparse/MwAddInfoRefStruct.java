/*
 * Collects the NecessaryLib entries parsed under one RefGroup, in document order, for nodes whose
 * Ref matches to copy.
 */
package com.cyralix.mwcodegenerate.xmlparse;

import java.util.Vector;

public class MwAddInfoRefStruct {
	private Vector<MwAddInfoNecessaryLibStruct> necessaryLibVector;

	public MwAddInfoRefStruct() {
		necessaryLibVector = new Vector<MwAddInfoNecessaryLibStruct>();
	}

	public void putNecessaryLib(MwAddInfoNecessaryLibStruct middleWareAddInfoNecessaryLibStruct) {
		necessaryLibVector.add(middleWareAddInfoNecessaryLibStruct);
	}

	public Vector<MwAddInfoNecessaryLibStruct> getNecessaryLib()
	{
		return necessaryLibVector;
	}
}
