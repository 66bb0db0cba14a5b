/*
 * Declares one accessor that implementers use to supply a builtins name.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.cache;

public interface BuiltinsReplacingFacet {
  String getBuiltinsName();
}
