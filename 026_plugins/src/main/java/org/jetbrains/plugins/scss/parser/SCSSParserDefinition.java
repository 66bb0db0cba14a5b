/*
 * Plugs SCSS into the platform's parsing. createLexer and createParser give the SCSS lexer and
 * SCSSParser, getFileNodeType names the root, and createFile wraps the tree in SCSSFileImpl.
 * createElement turns nodes into PSI, and the order of its checks matters:
 * SCSS_FUNCTION_DECLARATION is also a SassScssElementType, so it must be tested first to get
 * SassScssFunctionDeclarationImpl. SassScssFunctionReference relies on that class.
 */
package org.jetbrains.plugins.scss.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.css.CSSParserDefinition;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.scss.SCSSElementTypes;
import org.jetbrains.plugins.scss.lexer.SCSSLexer;
import org.jetbrains.plugins.scss.lexer.SCSSTokenTypes;
import org.jetbrains.plugins.scss.psi.impl.SCSSFileImpl;
import org.jetbrains.plugins.scss.psi.impl.SassScssElementImpl;
import org.jetbrains.plugins.scss.psi.impl.SassScssFunctionDeclarationImpl;

/**
 * Parser definition of SCSS: the CSS one with the SCSS lexer, parser and file. It also makes the
 * PSI of the Sass and SCSS nodes (those of SCSSElementTypes, which both syntaxes share); the CSS
 * nodes in their trees are CSS PSI made by the CSS support.
 */
public class SCSSParserDefinition extends CSSParserDefinition {
  @NotNull
  public Lexer createLexer(Project project) {
    return new SCSSLexer();
  }

  @NotNull
  public PsiParser createParser(Project project) {
    // Each parse gets a new SCSSParser built on that parse's builder.
    return new PsiParser() {
      @NotNull
      public ASTNode parse(IElementType root, PsiBuilder builder) {
        return new SCSSParser(builder).parse(root);
      }
    };
  }

  public IFileElementType getFileNodeType() {
    return SCSSElementTypes.SCSS_FILE;
  }

  @NotNull
  public TokenSet getCommentTokens() {
    return SCSSTokenTypes.COMMENTS;
  }

  @NotNull
  public PsiElement createElement(ASTNode node) {
    if (node.getElementType() == SCSSElementTypes.SCSS_FUNCTION_DECLARATION) {
      return new SassScssFunctionDeclarationImpl(node);
    }
    // Every other Sass/SCSS type gets the plain wrapper. CSS types, such as CSS_DECLARATION, go to
    // the CSS definition.
    if (node.getElementType() instanceof SCSSElementTypes.SassScssElementType) {
      return new SassScssElementImpl(node);
    }
    return super.createElement(node);
  }

  public PsiFile createFile(FileViewProvider viewProvider) {
    return new SCSSFileImpl(viewProvider);
  }
}
