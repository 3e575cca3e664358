/*
 * One pad of the MCU package: its number, its name and the function it is set to, "" when unused.
 */
package com.cyralix.venustool.baseinfo;

public class GD32PinPad {
	private String pinNumberStr;
	private String pinName;
	private String pinUsedFunctionStr = "";

	public GD32PinPad(String pinNumberStr, String pinName) {
		this.pinNumberStr = pinNumberStr;
		this.pinName = pinName;
	}

	public String getPinNumberStr() {
		return pinNumberStr;
	}

	public String getPinName() {
		return pinName;
	}

	public void setPinUsedFunctionStr(String pinUsedFunctionStr) {
		this.pinUsedFunctionStr = pinUsedFunctionStr;
	}

	public String getPinUsedFunctionStr() {
		return pinUsedFunctionStr;
	}
}
