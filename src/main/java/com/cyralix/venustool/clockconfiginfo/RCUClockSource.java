/*
 * A clock source: its current frequency in its unit ("K", "M" or plain Hz).
 */
package com.cyralix.venustool.clockconfiginfo;

public class RCUClockSource {
	private double controlCurrentValue;
	private String unit;

	public RCUClockSource(double controlCurrentValue, String unit) {
		this.controlCurrentValue = controlCurrentValue;
		this.unit = unit;
	}

	public double getControlCurrentValue() {
		return controlCurrentValue;
	}

	public String getUnit() {
		return unit;
	}
}
