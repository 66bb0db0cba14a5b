/*
 * Supplies the debugger's expression editors with the JavaScript file type and with documents
 * built by the shared support utility. JSDebugProcess keeps one instance and returns it from
 * getEditorsProvider.
 */
package com.intellij.javascript.debugger.impl;

import com.intellij.javascript.JSDebuggerSupportUtils;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.evaluation.EvaluationMode;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSDebuggerEditorsProvider extends XDebuggerEditorsProvider {
  @NotNull
  @Override
  public FileType getFileType() {
    return JavaScriptSupportLoader.JAVASCRIPT;
  }

  @NotNull
  @Override
  public Document createDocument(@NotNull Project project, @NotNull String text, @Nullable XSourcePosition sourcePosition, @NotNull EvaluationMode mode) {
    // The source position's file and offset give the document its code context; with no position,
    // null and -1 are passed instead.
    return JSDebuggerSupportUtils.createDocument(text, project, sourcePosition == null ? null : sourcePosition.getFile(), sourcePosition == null ? -1 : sourcePosition.getOffset());
  }
}
