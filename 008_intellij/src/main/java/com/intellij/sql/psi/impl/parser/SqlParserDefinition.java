/*
 * Plugs generic SQL into the platform's parser machinery: SqlLexer for tokens, a SqlParser built
 * for the default dialect, and the SQL file element type and file class. Building PSI for a node
 * is handed to the parser definition of the dialect its file uses, so each dialect supplies its
 * own element classes. Stub-based element creation is not supported.
 */
package com.intellij.sql.psi.impl.parser;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.TokenType;
import com.intellij.psi.impl.source.DummyHolder;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.impl.source.tree.TreeUtil;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.mysql.MysqlTokens;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlFileImpl;
import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;

public class SqlParserDefinition implements ParserDefinition {
  public static final TokenSet WHITE_SPACE_TOKENS = TokenSet.create(TokenType.WHITE_SPACE);
  /**
   * Also passed to SqlLexer's merging adapter, so these are the token types merged when adjacent;
   * the MySQL line comment is included so that it counts as a comment too.
   */
  public static final TokenSet COMMENT_TOKENS = TokenSet.create(SqlTokens.SQL_LINE_COMMENT, SqlTokens.SQL_BLOCK_COMMENT, MysqlTokens.MYSQL_LINE_COMMENT);

  @NotNull
  public Lexer createLexer(Project project) {
    return new SqlLexer();
  }

  public PsiParser createParser(Project project) {
    return new SqlParser(SqlDialectMappings.getDefaultSqlDialect());
  }

  public IFileElementType getFileNodeType() {
    return SqlCompositeElementTypes.SQL_FILE;
  }

  @NotNull
  public TokenSet getWhitespaceTokens() {
    return WHITE_SPACE_TOKENS;
  }

  @NotNull
  public TokenSet getCommentTokens() {
    return COMMENT_TOKENS;
  }

  @NotNull
  public TokenSet getStringLiteralElements() {
    return TokenSet.EMPTY;
  }

  @Override
  @NotNull
  public PsiElement createElement(ASTNode node) {
    FileElement fileElement = TreeUtil.getFileElement((TreeElement)node);

    if (fileElement == null) {
      // node is not attached to a file, so the dialect cannot be determined
      return new ASTWrapperPsiElement(node);
    }

    // For a DummyHolder the language comes from its PSI, for other files from the file element
    // type; a language that is not an SQL dialect falls back to the default dialect.
    Language fileLanguage = fileElement.getPsi() instanceof DummyHolder ? fileElement.getPsi().getLanguage() : fileElement.getElementType().getLanguage();
    Language dialect = fileLanguage instanceof SqlLanguageDialect ? fileLanguage : SqlDialectMappings.getDefaultSqlDialect();
    ParserDefinition parserDefinition = LanguageParserDefinitions.INSTANCE.forLanguage(dialect);
    // If no definition is registered for the dialect, the error is logged and a plain wrapper
    // element is returned instead of failing.
    if (parserDefinition == null) {
      SqlDialectImplUtil.LOG.error("required parser definition not found for: " + dialect.getDisplayName() + ", nodeType: " + node.getElementType() +
                                   ", fileType: " + fileElement.getElementType());
      return new ASTWrapperPsiElement(node);
    }
    
    return parserDefinition.createElement(node);
  }

  public PsiFile createFile(FileViewProvider viewProvider) {
    return new SqlFileImpl(viewProvider);
  }

  public SpaceRequirements spaceExistanceTypeBetweenTokens(ASTNode left, ASTNode right) {
    // Tokens may be written either adjacent or separated by whitespace; no pair of tokens is
    // forced either way.
    return SpaceRequirements.MAY;
  }

  /**
   * Stub-based creation always throws IncorrectOperationException.
   */
  public <T extends PsiElement> T createElement(StubElement<T> stub) {
    throw new IncorrectOperationException();
  }
}
