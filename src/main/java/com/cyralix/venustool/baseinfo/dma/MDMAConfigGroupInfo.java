/*
 * One configured MDMA channel; the code generation only marks that it is there.
 */
package com.cyralix.venustool.baseinfo.dma;

public class MDMAConfigGroupInfo {
}
