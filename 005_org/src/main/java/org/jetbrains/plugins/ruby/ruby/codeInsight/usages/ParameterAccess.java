package org.jetbrains.plugins.ruby.ruby.codeInsight.usages;

/**
 * The element is a declared parameter (of a method, block, lambda or rescue clause).
 */
public interface ParameterAccess extends WriteAccess {
}
