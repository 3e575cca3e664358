/*
 * What the current MCU configuration uses: several cores, and the security (TrustZone) feature.
 * The IDE sets both; each is off until then.
 */
package com.cyralix.venustool.clockconfiginfo;

public class RCUContextCapability {
	private static RCUContextCapability instance = null;
	private boolean multiCoreActive = false;
	private boolean securityFeatureActive = false;

	private RCUContextCapability() {
	}

	public static synchronized RCUContextCapability getInstance() {
		if (instance == null) {
			instance = new RCUContextCapability();
		}
		return instance;
	}

	public boolean isMultiCoreActive() {
		return multiCoreActive;
	}

	public void setMultiCoreActive(boolean multiCoreActive) {
		this.multiCoreActive = multiCoreActive;
	}

	public boolean isSecurityFeatureActive() {
		return securityFeatureActive;
	}

	public void setSecurityFeatureActive(boolean securityFeatureActive) {
		this.securityFeatureActive = securityFeatureActive;
	}
}
