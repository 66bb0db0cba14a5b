/*
 * Returns a fresh CoffeeScriptSyntaxHighlighter for every request, whatever the project or file,
 * so no highlighter or lexer state is shared between editors.
 */
package org.bralarex.lang.highlighter;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Gives the CoffeeScript highlighter for every CoffeeScript file. */
public class CoffeeScriptSyntaxHighlighterFactory extends SyntaxHighlighterFactory {
  public SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile virtualFile) {
    return new CoffeeScriptSyntaxHighlighter();
  }
}
