package org.jetbrains.plugins.ruby.ruby.codeInsight.usages;

/**
 * The element is given a value: assigned or declared (parameters, block variables).
 */
public interface WriteAccess extends Access {
}
