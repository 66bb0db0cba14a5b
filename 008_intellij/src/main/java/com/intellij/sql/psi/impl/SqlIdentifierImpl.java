/*
 * Identifier element that works out its own name, the text range of that name, and renaming. A
 * simple identifier is its whole text. Otherwise the first SqlStringTokenElement child supplies
 * both the name and its range, with the full text as fallback. setName parses a dialect-quoted
 * replacement and swaps it in.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;

public class SqlIdentifierImpl extends SqlCompositeElement implements SqlIdentifier {
  public SqlIdentifierImpl(@NotNull ASTNode node) {
    super(node);
  }

  @NotNull
  public String getName() {
    // For a compound identifier the string token's text is the name. If no child is a string
    // token, the full text is returned.
    if (!isSimpleIdentifier()) {
      for (PsiElement e = getFirstChild(); e != null; e = e.getNextSibling()) {
        if (e instanceof SqlStringTokenElement) {
          return ((SqlStringTokenElement)e).getTokenText();
        }
      }
    }

    return getText();
  }

  @Override
  public TextRange getNameRangeInElement() {
    if(isSimpleIdentifier()) return TextRange.create(0, getTextLength());
    for (PsiElement e = getFirstChild(); e != null; e = e.getNextSibling()) {
      if (e instanceof SqlStringTokenElement) {
        final SqlStringTokenElement element = (SqlStringTokenElement)e;
        // The token's own inner range is moved by its offset in this identifier, so a token at
        // offset 2 with inner range [1,5) yields [3,7).
        return element.getRangeInElement().shiftRight(element.getStartOffsetInParent());
      }
    }

    return TextRange.create(0, getTextLength());
  }

  public SqlIdentifier setName(final String newElementName) throws IncorrectOperationException {
    final SqlLanguageDialect language = SqlImplUtil.getSqlLanguage(this);
    final DatabaseDialect dialect = language.getDatabaseDialect();
    // The dialect gets the new name plus whether the token registry's type for it is a reserved
    // keyword here, and returns the text to parse.
    final String realNewName =
      dialect.quoteIdentifier(newElementName, language.isReservedKeyword(SqlTokenRegistry.findType(newElementName)), false);
    // The text is parsed as a short reference in this element's context so its identifier can
    // replace this one. The caller receives the replacement, not this element.
    final SqlReferenceExpression ref = SqlPsiElementFactory.createReferenceFromText(realNewName, language, SqlCompositeElementTypes.SQL_SHORT_REFERENCE, this);
    final SqlIdentifier newIdentifier = ref.getIdentifier();
    SqlDialectImplUtil.LOG.assertTrue(newIdentifier != null, "newElementName=" + newElementName + ";");
    return (SqlIdentifier) replace(newIdentifier);
  }

  public boolean isSimpleIdentifier() {
    ASTNode first = getNode().getFirstChildNode();
    ASTNode last = getNode().getLastChildNode();
    // True only for exactly one child node that is an identifier or keyword token, so an empty
    // element is never simple.
    return first != null && first == last &&
           (first.getElementType() == SqlTokens.SQL_IDENT || first.getElementType() instanceof SqlKeywordTokenType);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlIdentifier(this);
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     PsiElement lastParent,
                                     @NotNull PsiElement place) {
    // An identifier offers no declarations and never stops a lookup.
    return true;
  }
}
