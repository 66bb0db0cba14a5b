/*
 * Declares a view of a script divided into statements addressed by index, with offset lookup,
 * per-statement text and ranges, and named parameters whose values can be read and set per
 * statement; subModel offers the same view over part of the text.
 */
package com.intellij.persistence.run;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.Nullable;

/** A script split into statements, with the parameters each statement holds and their values. */
public interface ScriptModel {
  @Nullable
  PsiFile getFile();

  void documentChanged(Document document);

  String getScriptText();

  int getStatementsCount();

  /** The statement index at the offset, or -1. */
  int getStatementAt(int offset);

  TextRange getStatementRange(int queryIdx);

  /**
   * index uses the same numbering as getStatementAt and getStatementRange.
   */
  String getStatementText(int index, boolean applyParameters);

  @Nullable
  String getParameterAt(int offset);

  String[] getParameterNames(int queryIndex);

  @Nullable
  String getParameterValue(int queryIndex, String parameter);

  void setParameterValue(int queryIndex, String parameter, String value);

  TextRange[] getParameterRanges(int queryIndex, String parameterName);

  /** The part of this script inside the range, with offsets relative to its start. */
  ScriptModel subModel(TextRange range);
}
