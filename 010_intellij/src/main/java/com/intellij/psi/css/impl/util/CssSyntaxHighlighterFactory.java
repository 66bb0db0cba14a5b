/*
 * Supplies the CSS syntax highlighter to the platform on request.
 */
package com.intellij.psi.css.impl.util;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

/** Hands the host the CSS highlighter. */
public class CssSyntaxHighlighterFactory extends SyntaxHighlighterFactory {
  @NotNull
  public SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile virtualFile) {
    // A fresh highlighter is created on each call; the project and file are not consulted.
    return new CssHighlighter();
  }
}
