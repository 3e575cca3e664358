/*
 * A context that code is generated for: a core, and on a TrustZone part a security domain of it.
 * Templates read these values; the clock owner is the context allowed to set the clock controls.
 */
package com.cyralix.venustool.context;

public class CodegenContextInfo {
	private String contextId;
	private String cpuCore;
	private String coreRefId;
	private String securityDomainName;
	private String nvicInstanceName;
	private boolean clockOwner;

	public CodegenContextInfo(String contextId, String cpuCore, String coreRefId, String securityDomainName,
			String nvicInstanceName, boolean clockOwner) {
		this.contextId = contextId;
		this.cpuCore = cpuCore;
		this.coreRefId = coreRefId;
		this.securityDomainName = securityDomainName;
		this.nvicInstanceName = nvicInstanceName;
		this.clockOwner = clockOwner;
	}

	public String getContextId() {
		return contextId;
	}

	public String getCpuCore() {
		return cpuCore;
	}

	public String getCoreRefId() {
		return coreRefId;
	}

	public String getSecurityDomainName() {
		return securityDomainName;
	}

	public String getNvicInstanceName() {
		return nvicInstanceName;
	}

	public boolean isClockOwner() {
		return clockOwner;
	}
}
