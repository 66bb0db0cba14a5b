/*
 * Supplies the Ruby file type and builds Ruby documents for the debugger's expression editors
 * through RubyDebuggerSupportUtils.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.impl;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.evaluation.EvaluationMode;
import com.intellij.xdebugger.evaluation.XDebuggerEditorsProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.debugger.RubyDebuggerSupportUtils;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;

public class RubyDebuggerEditorsProvider extends XDebuggerEditorsProvider {
  @NotNull
  @Override
  public FileType getFileType() {
    return RubyFileType.RUBY;
  }

  @NotNull
  @Override
  public Document createDocument(@NotNull Project project,
                                 @NotNull String text,
                                 @Nullable XSourcePosition sourcePosition,
                                 @NotNull EvaluationMode mode) {
    // With no source position, a null file and offset -1 are passed; otherwise the position's file
    // and offset go along with the text.
    return RubyDebuggerSupportUtils.createDocument(text, project,
                                                   sourcePosition != null ? sourcePosition.getFile() : null,
                                                   sourcePosition != null ? sourcePosition.getOffset() : -1);
  }
}
