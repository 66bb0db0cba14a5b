package com.intellij.execution.filters;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.execution.filters.TextConsoleBuilderFactory: hands out console builders. */
public class TextConsoleBuilderFactory {
  private static final TextConsoleBuilderFactory INSTANCE = new TextConsoleBuilderFactory();

  public static TextConsoleBuilderFactory getInstance() { return INSTANCE; }

  public TextConsoleBuilder createBuilder(Project project) { return new TextConsoleBuilder(); }
}
