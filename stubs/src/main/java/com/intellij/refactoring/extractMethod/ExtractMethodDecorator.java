// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.extractMethod;

/** Stand-in for com.intellij.refactoring.extractMethod.ExtractMethodDecorator: only what this project calls, see stubs/README.md. */
public class ExtractMethodDecorator {
  public String createMethodPreview(String p0, AbstractVariableData[] p1) { return null; }
}
