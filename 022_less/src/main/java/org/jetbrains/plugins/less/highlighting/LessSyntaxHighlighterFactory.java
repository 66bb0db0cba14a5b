/*
 * Hands out a new LESSSyntaxHighlighter on every call. The project and file arguments are not
 * read, so every LESS file is highlighted the same way.
 */
package org.jetbrains.plugins.less.highlighting;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public class LessSyntaxHighlighterFactory extends SyntaxHighlighterFactory {
  @NotNull
  public SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile virtualFile) {
    return new LESSSyntaxHighlighter();
  }
}
