/*
 * Builds a flat template tree from ERbLexer's tokens. Tokens outside tags stay as plain tokens
 * under the root. Each run from a start separator through the next end separator becomes one
 * RHTML_XML_TAG node, which createElement wraps as an ERbRubyInjectionTagImpl. No whitespace or
 * string-literal tokens are declared, and the comment tokens are the ERb comment set.
 */
package org.jetbrains.plugins.ruby.erb.parser;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.plugins.ruby.erb.ERbElementTypes;
import org.jetbrains.plugins.ruby.erb.lexer.ERbLexer;
import org.jetbrains.plugins.ruby.erb.psi.ERbTokenTypes;
import org.jetbrains.plugins.ruby.erb.psi.impl.ERbFileImpl;
import org.jetbrains.plugins.ruby.erb.psi.impl.ERbRubyInjectionTagImpl;

/** The template tree of ERb files: text, and each tag from its opening separator to its closing one. */
public class ERbParserDefinition implements ParserDefinition {
  public Lexer createLexer(Project project) {
    return new ERbLexer();
  }

  public PsiParser createParser(Project project) {
    return new PsiParser() {
      public ASTNode parse(IElementType root, PsiBuilder builder) {
        PsiBuilder.Marker rootMarker = builder.mark();
        while (!builder.eof()) {
          // Tokens outside a tag are left directly under the root node.
          if (!ERbTokenTypes.RHTML_SEPARATORS_STARTS.contains(builder.getTokenType())) {
            builder.advanceLexer();
            continue;
          }
          PsiBuilder.Marker tag = builder.mark();
          // The tag node takes the start separator and then every token up to the first one in the
          // end set, code and comments included.
          builder.advanceLexer();
          while (!builder.eof() && !ERbTokenTypes.RHTML_SEPARATORS_ENDS.contains(builder.getTokenType())) builder.advanceLexer();
          // An unclosed tag gets an error at the end of the text and still becomes a tag node that
          // covers the rest of the file.
          if (builder.eof()) builder.error("'%>' expected");
          else builder.advanceLexer();
          tag.done(ERbElementTypes.RHTML_XML_TAG);
        }
        rootMarker.done(root);
        return builder.getTreeBuilt();
      }
    };
  }

  public IFileElementType getFileNodeType() {
    return ERbElementTypes.RHTML_FILE;
  }

  public TokenSet getWhitespaceTokens() {
    // ERbLexer makes no separate whitespace tokens, so none are declared and the builder skips no
    // token.
    return TokenSet.EMPTY;
  }

  public TokenSet getCommentTokens() {
    return ERbTokenTypes.RHTML_ALL_COMMENT_TOKENS;
  }

  public TokenSet getStringLiteralElements() {
    return TokenSet.EMPTY;
  }

  public PsiElement createElement(ASTNode node) {
    return node.getElementType() == ERbElementTypes.RHTML_XML_TAG ? new ERbRubyInjectionTagImpl(node) : new ASTWrapperPsiElement(node);
  }

  public PsiFile createFile(FileViewProvider viewProvider) {
    return new ERbFileImpl(viewProvider);
  }

  public SpaceRequirements spaceExistanceTypeBetweenTokens(ASTNode left, ASTNode right) {
    return SpaceRequirements.MAY;
  }
}
