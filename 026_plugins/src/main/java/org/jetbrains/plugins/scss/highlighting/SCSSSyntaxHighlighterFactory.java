/*
 * Supplies the SCSS syntax highlighter to the platform and builds a new one on every call. The
 * project and file arguments are not consulted, so every SCSS file is highlighted the same way.
 */
package org.jetbrains.plugins.scss.highlighting;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public class SCSSSyntaxHighlighterFactory extends SyntaxHighlighterFactory {
  @NotNull
  public SyntaxHighlighter getSyntaxHighlighter(Project project, final VirtualFile virtualFile) {
    SCSSSyntaxHighlighter scssSyntaxHighlighter = new SCSSSyntaxHighlighter();
    if (scssSyntaxHighlighter == null) {
      throw new IllegalStateException ("@NotNull method org/jetbrains/plugins/scss/highlighting/SCSSSyntaxHighlighterFactory.getSyntaxHighlighter" +
                                       " must not return null");
    }
    return scssSyntaxHighlighter;
  }
}
