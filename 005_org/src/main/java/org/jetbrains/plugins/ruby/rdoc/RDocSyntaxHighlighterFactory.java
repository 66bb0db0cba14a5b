/*
 * Supplies the RDoc syntax highlighter to the IDE, creating a new RDocSyntaxHighlighter on every
 * call whatever project or file is passed.
 */
package org.jetbrains.plugins.ruby.rdoc;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public class RDocSyntaxHighlighterFactory extends SyntaxHighlighterFactory {
  @NotNull
  public SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile virtualFile) {
    return new RDocSyntaxHighlighter();
  }
}
