/*
 * The object handed to every middleware template as "ReflectionFunc"; templates that need the
 * IDE's helper functions reach them through it.
 */
package com.cyralix.conflict.tool;

public class ReflectionFunc {
}
