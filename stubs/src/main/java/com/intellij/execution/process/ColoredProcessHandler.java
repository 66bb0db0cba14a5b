package com.intellij.execution.process;

import com.intellij.openapi.editor.colors.TextAttributesKey;

/** Stand-in for com.intellij.execution.process.ColoredProcessHandler: a process handler whose output keeps its ANSI colours. */
public class ColoredProcessHandler extends OSProcessHandler {
  public ColoredProcessHandler(Process process, String commandLine) {
    super(process, commandLine);
  }

  /** The attributes of the colour scheme key (the stand-in's scheme has none: plain attributes). */
  public static com.intellij.openapi.editor.markup.TextAttributes getByKey(TextAttributesKey p0) {
    return new com.intellij.openapi.editor.markup.TextAttributes();
  }

  /** Output of the process goes through textAvailable (where the host decodes its colour codes). */
  @Override
  public void notifyTextAvailable(String text, com.intellij.openapi.util.Key attributes) {
    // Text is passed on whole in this stub, escape codes included; IntelliJ splits it at ANSI
    // colour codes and calls textAvailable once per piece.
    textAvailable(text, attributes);
  }

  /** Output decoded from its colour codes: handed on to the listeners. */
  protected void textAvailable(String text, com.intellij.openapi.util.Key attributes) {
    super.notifyTextAvailable(text, attributes);
  }
}
