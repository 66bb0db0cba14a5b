// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.diff.impl;

/** Stand-in for com.intellij.openapi.diff.impl.ComparisonPolicy: only what this project calls, see stubs/README.md. */
public class ComparisonPolicy {
  public static final Object DEFAULT = null;
}
