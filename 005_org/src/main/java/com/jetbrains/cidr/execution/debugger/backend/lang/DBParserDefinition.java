/*
 * Holds the parser settings shared by debugger command languages. Subclasses give the language and
 * file type, and this class fixes the token sets, maps syntax nodes to PSI elements and creates
 * files. EXPRESSION_PLACEHOLDER nodes become GDBExpressionPlaceholder hosts, so another language
 * can be injected into them; every other node gets a generic wrapper.
 */
package com.jetbrains.cidr.execution.debugger.backend.lang;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.ParserDefinition;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.annotations.NotNull;

public abstract class DBParserDefinition implements ParserDefinition {
  @NotNull
  protected abstract Language getLanguage();

  protected abstract LanguageFileType getFileType();

  @NotNull
  public TokenSet getWhitespaceTokens() {
    TokenSet result = TokenSet.create(GDBTokenType.WHITE_SPACE);
    return result;
  }

  @NotNull
  public TokenSet getCommentTokens() {
    TokenSet result = TokenSet.EMPTY;
    return result;
  }

  @NotNull
  public TokenSet getStringLiteralElements() {
    TokenSet result = TokenSet.create(GDBTokenType.QUOTED_STRING);
    return result;
  }

  @NotNull
  public PsiElement createElement(ASTNode node) {
    PsiElement result = node.getElementType() == GDBTokenType.EXPRESSION_PLACEHOLDER
                        ? new GDBExpressionPlaceholder(node)
                        : new ASTWrapperPsiElement(node);
    return result;
  }

  public PsiFile createFile(FileViewProvider viewProvider) {
    // The file's language comes from the file type's getLanguage, not from this class's
    // getLanguage, and the anonymous file reports that same type object.
    LanguageFileType type = getFileType();
    return new PsiFileBase(viewProvider, type.getLanguage()) {
      @NotNull
      @Override
      public FileType getFileType() {
        return type;
      }
    };
  }

  public SpaceRequirements spaceExistanceTypeBetweenTokens(ASTNode left, ASTNode right) {
    // Any two adjacent tokens may be joined or separated by whitespace.
    return SpaceRequirements.MAY;
  }
}
