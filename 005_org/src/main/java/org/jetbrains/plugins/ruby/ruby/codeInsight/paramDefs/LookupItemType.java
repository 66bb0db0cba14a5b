/*
 * Passed to ParamDefImplUtil.createSimpleLookupItem to choose the written form of a completion
 * value.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

/** How a completion value is written where no literal surrounds it: 'quoted', as a :symbol, or as it is. */
public enum LookupItemType {
  Symbol, String, None
}
