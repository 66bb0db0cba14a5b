package com.intellij.execution.process;

import com.intellij.openapi.editor.colors.TextAttributesKey;

/** Stand-in for com.intellij.execution.process.ColoredProcessHandler: a process handler whose output keeps its ANSI colours. */
public class ColoredProcessHandler extends OSProcessHandler {
  public ColoredProcessHandler(Process process, String commandLine) {
    super(process, commandLine);
  }

  public static void getByKey(TextAttributesKey p0) { }
}
