/*
 * The MCU's package: how many pins it has and its pads, in pin order.
 */
package com.cyralix.venustool.baseinfo;

import java.util.Vector;

public class MCUPackageStruct {
	public int MCUPackage = 0;
	public Vector<GD32PinPad> GD32PinPads = new Vector<GD32PinPad>();
}
