/*
 * Returns a new SlimSyntaxHighlighter for every request. Project and file are ignored, so all Slim
 * files get the same coloring rules.
 */
package org.jetbrains.plugins.slim;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public final class SlimSyntaxHighlighterFactory extends SyntaxHighlighterFactory {
  @Override
  @NotNull
  public SyntaxHighlighter getSyntaxHighlighter(final Project project, final VirtualFile virtualFile) {
    return new SlimSyntaxHighlighter();
  }
}
