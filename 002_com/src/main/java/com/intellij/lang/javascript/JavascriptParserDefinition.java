/*
 * Gives the host what it needs to parse JavaScript: a lexer and parser set up for the dialect, the
 * file node type, the token sets for white space, comments and strings, and the factories for PSI
 * elements and files. Subclasses pass their dialect and file type through the protected
 * constructor.
 */
package com.intellij.lang.javascript;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lang.javascript.parsing.JSParser;
import com.intellij.lang.javascript.psi.impl.JSFileImpl;
import com.intellij.lang.javascript.types.PsiGenerator;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * The parser definition of JavaScript; each dialect (ECMAScript 6, TypeScript, JSON) has its own, which differs in
 * the dialect its lexer and parser take and in its file node type.
 */
public class JavascriptParserDefinition implements ParserDefinition {
  private static final IFileElementType FILE = new IFileElementType("JS_FILE", JavascriptLanguage.INSTANCE);

  private final JSLanguageDialect myDialect;
  private final IFileElementType myFileType;

  public JavascriptParserDefinition() {
    // No dialect means plain JavaScript: the lexer gets the JS options and the parser gets a null
    // dialect.
    this(null, FILE);
  }

  protected JavascriptParserDefinition(JSLanguageDialect dialect, IFileElementType fileType) {
    myDialect = dialect;
    myFileType = fileType;
  }

  @Override
  public Lexer createLexer(Project project) {
    return new JavaScriptLexer(myDialect == null ? DialectOptionHolder.JS : myDialect.getOptionHolder());
  }

  @Override
  public PsiParser createParser(Project project) {
    return new JSParser(myDialect);
  }

  @Override
  public IFileElementType getFileNodeType() {
    return myFileType;
  }

  @Override
  public TokenSet getWhitespaceTokens() {
    return TokenSet.create(JSTokenTypes.WHITE_SPACE);
  }

  @Override
  public TokenSet getCommentTokens() {
    return JSTokenTypes.COMMENTS;
  }

  @Override
  public TokenSet getStringLiteralElements() {
    return JSTokenTypes.STRING_LITERALS;
  }

  @Override
  public PsiElement createElement(ASTNode node) {
    Object type = node.getElementType();
    // Element types that implement PsiGenerator, such as JSCompositeElementType, build their own
    // PSI; for any other type this returns null.
    return type instanceof PsiGenerator ? (PsiElement)((PsiGenerator<?>)type).construct(node) : null;
  }

  @Override
  public PsiFile createFile(FileViewProvider viewProvider) {
    // Files are always JSFileImpl, whatever the dialect.
    return new JSFileImpl(viewProvider);
  }
}
