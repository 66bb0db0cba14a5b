/*
 * Suggests SQL keywords by re-parsing the text before the caret with the dialect's generated
 * parser and collecting what the parser expected at its end. suggestKeywords first finds where the
 * current statement starts: the topmost enclosing statement, or else the point after the previous
 * statement-closing token, found by getFragmentBorderElement and getNextElement. It copies that
 * text into a fresh file or fragment, attaches a CompletionState under COMPLETION_STATE_KEY and
 * forces a parse, which fills the state's items.
 */
package com.intellij.sql.completion;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.impl.source.tree.TreeUtil;
import com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.generic.GenericDialect;
import com.intellij.sql.psi.SqlBlockElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.fragments.SqlCodeFragmentImpl;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.util.ArrayUtil;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlParserBasedCompletionHelper {
  /**
   * Parser-based completion applies to every dialect except the generic one.
   */
  public static boolean isSupported(SqlLanguageDialect dialect) {
    return dialect != GenericDialect.INSTANCE;
  }

  public static Collection<String> suggestKeywords(@NotNull PsiElement position) {
    SqlFile file = (SqlFile)position.getContainingFile();

    SqlLanguageDialect dialect = file.getSqlLanguage();
    // The topmost statement is used, so the reparsed text starts at the outermost enclosing
    // statement rather than an inner one.
    SqlStatement statement = PsiTreeUtil.getTopmostParentOfType(position, SqlStatement.class);

    String text;
    if (statement != null) {
      text = InjectedLanguageUtil.getUnescapedText(file, statement.getFirstChild(), position);
    }
    else {
      // When the caret is outside any statement, the text starts just after the nearest preceding
      // statement or closing token.
      PsiElement first = getFragmentBorderElement(dialect, file, position, true);
      text = InjectedLanguageUtil.getUnescapedText(file, first, position);
    }

    // For a blank prefix, fixed non-empty text is parsed with offset 0. Otherwise the offset is
    // the end of the prefix; for example, "SELECT * FR" gives offset 11.
    boolean empty = StringUtil.isEmptyOrSpaces(text);
    if (empty) {
      text = "IntellijIdeaRulezzz ";
    }
    int offset = empty ? 0 : text.length();

    PsiFile parseFile;
    // Code fragments are rebuilt from the original fragment; plain files become a new file named
    // a.sql in the same dialect.
    if (file instanceof SqlCodeFragmentImpl) {
      parseFile = new SqlCodeFragmentImpl((SqlCodeFragmentImpl)file, text);
    }
    else {
      parseFile = PsiFileFactory.getInstance(file.getProject()).createFileFromText("a.sql", dialect, text, true, false);
    }

    // Only keyword token types, strings and token-type arrays are converted; any other expected
    // element becomes null.
    GeneratedParserUtilBase.CompletionState state = new GeneratedParserUtilBase.CompletionState(offset) {
      @Override
      public String convertItem(Object o) {
        if (o instanceof SqlKeywordTokenType ||
            o instanceof String ||
            o instanceof IElementType[]) {
          return super.convertItem(o);
        }
        return null;
      }
    };
    // The state is attached before ensureParsed so that it is already on the file when parsing
    // runs.
    parseFile.putUserData(GeneratedParserUtilBase.COMPLETION_STATE_KEY, state);
    TreeUtil.ensureParsed(parseFile.getNode());

    return state.items;
  }

  @Nullable
  private static PsiElement getFragmentBorderElement(SqlLanguageDialect dialect, SqlFile file, PsiElement element, boolean first) {
    int iters = 0;

    while (element != null && element != file) {
      PsiElement psiElement = first ? element.getPrevSibling() : element.getNextSibling();
      if (psiElement instanceof SqlStatement) {
        if(first && isStatementClosingToken(dialect, psiElement.getLastChild())) {
          psiElement = getNextElement(psiElement);
        }
        return psiElement;
      }

      if (psiElement instanceof SqlBlockElement) {
        // A block is entered at its deepest last leaf (deepest first when going forward), and the
        // walk continues from there.
        psiElement = first ? PsiTreeUtil.getDeepestLast(psiElement) : PsiTreeUtil.getDeepestFirst(psiElement);
        if(first && isStatementClosingToken(dialect, psiElement)) {
          return getNextElement(psiElement);
        }
      }
      else if (psiElement == null) {
        psiElement = element.getParent();
      }
      else if (isStatementClosingToken(dialect, psiElement)) {
        return getNextElement(psiElement);
      }
      element = psiElement;
      iters++;
    }

    return null;
  }

  /**
   * Returns the next sibling of the element or of its nearest ancestor that has one; if none has
   * one, returns the element itself.
   */
  private static PsiElement getNextElement(PsiElement psiElement) {
    PsiElement el = psiElement;
    while (el != null) {
      PsiElement sibling = el.getNextSibling();
      if (sibling != null) {
        return sibling;
      }
      el = el.getParent();
    }
    return psiElement;
  }

  private static boolean isStatementClosingToken(SqlLanguageDialect dialect, PsiElement psiElement) {
    IElementType type = psiElement instanceof LeafPsiElement ? ((LeafPsiElement)psiElement).getElementType() : null;
    // Only leaf elements can match; composite elements never count as closing tokens.
    return type != null && ArrayUtil.contains(type, dialect.getStatementClosingTokens());
  }
}
