// Generated from this project's calls; remove this line before editing by hand.
package org.intellij.lang.regexp;

import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IFileElementType;

/** Stand-in for org.intellij.lang.regexp.RegExpParserDefinition: only what this project calls, see stubs/README.md. */
public class RegExpParserDefinition {
  /**
   * Every method here returns null, unlike the host's definition, which builds a real lexer,
   * parser, node type and file.
   */
  public Lexer createLexer(Project p0) { return null; }
  public PsiParser createParser(Project p0) { return null; }
  public IFileElementType getFileNodeType() { return null; }
  public PsiFile createFile(FileViewProvider p0) { return null; }
}
