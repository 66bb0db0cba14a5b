// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.process;

import com.intellij.openapi.editor.colors.TextAttributesKey;

/** Stand-in for com.intellij.execution.process.ColoredProcessHandler: only what this project calls, see stubs/README.md. */
public class ColoredProcessHandler {
  public static void getByKey(TextAttributesKey p0) { }
}
