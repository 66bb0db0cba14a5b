package com.intellij.lang.refactoring;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.lang.refactoring.NamesValidator: tells keywords and valid identifiers of a language. */
public interface NamesValidator {
  boolean isKeyword(String name, Project project);

  boolean isIdentifier(String name, Project project);
}
