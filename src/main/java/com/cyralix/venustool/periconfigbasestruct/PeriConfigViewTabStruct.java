/*
 * One tab of a middleware's configuration view; its name, the key it is stored under, names the
 * parameter tree that the tab shows.
 */
package com.cyralix.venustool.periconfigbasestruct;

public class PeriConfigViewTabStruct {
}
