/*
 * Plugs the indented syntax into the platform by overriding only what differs from SCSS: its
 * lexer, parser, file node type, token sets and file PSI; everything else is inherited from
 * SCSSParserDefinition.
 */
package org.jetbrains.plugins.sass.parser;

import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.sass.lexer.SASSLexer;
import org.jetbrains.plugins.sass.psi.SASSElementTypes;
import org.jetbrains.plugins.sass.psi.SASSTokenTypes;
import org.jetbrains.plugins.sass.psi.impl.SASSFileImpl;
import org.jetbrains.plugins.scss.parser.SCSSParserDefinition;

/**
 * Parser definition of the indented Sass syntax. Line breaks and indents are white space to the
 * builder; SASSParser reads them back to follow the nesting. Its nodes are the SCSS and CSS ones,
 * so their PSI is made as for SCSS.
 */
public class SASSParserDefinition extends SCSSParserDefinition {
  @NotNull
  public Lexer createLexer(Project project) {
    return new SASSLexer();
  }

  @NotNull
  public PsiParser createParser(Project project) {
    // A new parser for each request, so its builder field is never shared between two parses.
    return new SASSParser();
  }

  public IFileElementType getFileNodeType() {
    return SASSElementTypes.SASS_FILE;
  }

  @NotNull
  public TokenSet getWhitespaceTokens() {
    // EOL and INDENT are in this set, so the builder steps over them and only raw lookups see
    // them.
    return SASSTokenTypes.WHITESPACE_TOKENS;
  }

  @NotNull
  public TokenSet getCommentTokens() {
    // Loud and silent comments alike; isSkipped passes over the same set when it looks for a line
    // break.
    return SASSTokenTypes.COMMENTS;
  }

  public PsiFile createFile(FileViewProvider viewProvider) {
    return new SASSFileImpl(viewProvider);
  }
}
