/*
 * Supplies the SASS syntax highlighter, ignoring the project and file and returning a new
 * SASSSyntaxHighlighter on each call, so every SASS file is coloured the same way.
 */
package org.jetbrains.plugins.sass.highlighting;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public class SASSSyntaxHighlighterFactory extends SyntaxHighlighterFactory {

  @NotNull
  public SyntaxHighlighter getSyntaxHighlighter(final Project project, final VirtualFile virtualFile) {
    return new SASSSyntaxHighlighter();
  }
}
