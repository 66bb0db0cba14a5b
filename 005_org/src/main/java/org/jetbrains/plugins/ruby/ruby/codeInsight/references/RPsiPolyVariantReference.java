package org.jetbrains.plugins.ruby.ruby.codeInsight.references;

/** Written from its callers in this project: only the members that they use. */
public interface RPsiPolyVariantReference {
  default <R> R getElement() { return null; }
}
