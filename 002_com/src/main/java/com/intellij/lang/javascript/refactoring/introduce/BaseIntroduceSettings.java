/*
 * Read by the introduce handlers to learn the new variable's name and type, and whether every
 * occurrence is replaced.
 */
package com.intellij.lang.javascript.refactoring.introduce;

/** What the user settled for an introduce refactoring: the new name and type, and which occurrences to replace. */
public interface BaseIntroduceSettings {
  boolean isReplaceAllOccurrences();

  String getVariableName();

  String getVariableType();
}
