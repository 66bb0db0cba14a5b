/*
 * Before formatting, rewrites the letter case of SQL keywords and identifiers in a text range, and
 * can add or strip identifier quotes, as set in the SQL code style settings. The public process
 * runs only for SQL files whose dialect is not the generic one, then hands off to a MyFormatter
 * built for the element. MyFormatter walks the element's PSI subtree to collect keyword ranges and
 * identifiers that intersect the range, then widens the range to cover them. It edits the document
 * through one shared processor that tracks the running length change, commits the document, and
 * returns the widened range adjusted by that change.
 */
package com.intellij.sql.formatter;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.ex.DocumentEx;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiRecursiveElementVisitor;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;
import com.intellij.psi.impl.source.PostprocessReformattingAspect;
import com.intellij.psi.impl.source.codeStyle.PreFormatProcessor;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.generic.GenericDialect;
import com.intellij.sql.formatter.settings.SqlCodeStyleSettings;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.impl.SqlKeywordTokenType;
import com.intellij.util.PairProcessor;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlPreFormatProcessor implements PreFormatProcessor {
  /**
   * Holds the project, element, document, settings and dialect, resolved once in the constructor
   * and then used by a single process call.
   */
  private static class MyFormatter {
    @NotNull
    protected final Project myProject;
    @NotNull
    protected final PsiElement myElement;
    protected final PsiDocumentManager myDocumentManager;
    /**
     * Null when the element's file has no document, in which case process returns the range
     * unchanged.
     */
    @Nullable
    protected final Document myDocument;
    protected final SqlCodeStyleSettings mySqlCodeStyleSettings;
    @NotNull
    private final DatabaseDialect myDialect;

    public MyFormatter(@NotNull PsiElement element, @NotNull DatabaseDialect dialect) {
      myDialect = dialect;
      myProject = element.getProject();
      myElement = element;
      mySqlCodeStyleSettings = CodeStyleSettingsManager.getSettings(myProject).getCustomSettings(SqlCodeStyleSettings.class);
      myDocumentManager = PsiDocumentManager.getInstance(myProject);
      myDocument = myDocumentManager.getDocument(element.getContainingFile());
    }

    @NotNull
    private TextRange process(@NotNull final TextRange range) {
      // Without a document or SQL settings there is nothing to edit, so the caller's range is
      // returned as is.
      if (myDocument == null || mySqlCodeStyleSettings == null) return range;
      final boolean disableReformatting = PostprocessReformattingAspect.getInstance(myProject).isDisabled();
      if (disableReformatting) return range;

      final List<TextRange> keywords = new ArrayList<TextRange>();
      final List<SqlIdentifier> identifiers = new ArrayList<SqlIdentifier>();

      // The visitor walks the whole subtree, because super.visitElement is called even for
      // elements outside the range; only intersecting elements are collected, in visiting order.
      myElement.accept(new PsiRecursiveElementVisitor() {
        @Override
        public void visitElement(@NotNull PsiElement e) {
          final TextRange r = e.getNode().getTextRange();
          if (range.intersects(r)) {
            final boolean isKeyword = e.getNode().getElementType() instanceof SqlKeywordTokenType;

            final PsiElement parent = e.getParent();
            // A keyword token whose parent is an SqlIdentifier is being used as a name, so it is
            // not added as a keyword.
            final boolean isRemapped = parent instanceof SqlIdentifier;

            final ASTNode parentNode = parent != null ? parent.getNode() : null;
            final IElementType parentType = parentNode != null ? parentNode.getElementType() : null;
            // Keywords inside special literals and identifiers that name functions or callables
            // keep their case.
            final boolean insideSpecialLiteral = parentType == SqlCompositeElementTypes.SQL_SPECIAL_LITERAL;
            final boolean functionName = parentType == SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE
                                         || parentType == SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE;

            if (isKeyword && !isRemapped && !insideSpecialLiteral) {
              keywords.add(r);
            } else if (!functionName && e instanceof SqlIdentifier && (range.getLength() > 1 || !"*".equals(e.getText()))) {
              identifiers.add((SqlIdentifier)e);
            }
          }
          super.visitElement(e);
        }
      });

      int start = range.getStartOffset();
      int end = range.getEndOffset();

      // The range is widened so that partly covered tokens are rewritten whole. For example, a
      // range of 10..12 that touches a keyword at 8..14 becomes 8..14.
      if (!keywords.isEmpty()) {
        start = Math.min(start, keywords.get(0).getStartOffset());
        end = Math.max(end, keywords.get(keywords.size() - 1).getEndOffset());
      }

      if (!identifiers.isEmpty()) {
        start = Math.min(start, identifiers.get(0).getTextRange().getStartOffset());
        end = Math.max(end, identifiers.get(identifiers.size() - 1).getTextRange().getEndOffset());
      }

      TextRange fixedRange = new TextRange(start, end);

      final CharSequence charSequence = myDocument.getCharsSequence();
      // A one-element array, so the anonymous processor can add to it; it holds the total length
      // change made so far.
      final int[] delta = new int[]{0};

      ((DocumentEx)myDocument).setInBulkUpdate(true);

      PairProcessor<TextRange, String> processor = new PairProcessor<TextRange, String>() {
        @Override
        public boolean process(TextRange range, String s) {
          // Offsets were collected before any edit, so each one is shifted by the change so far.
          // For example, once `name` (4 chars) has become a 6-char quoted form, delta is 2 and a
          // later range at 20..24 is read at 22..26.
          TextRange shifted = TextRange.create(range.getStartOffset() + delta[0], range.getEndOffset() + delta[0]);
          // Text that already matches is left alone, so no document change is made and delta stays
          // the same.
          if (myDocument.getText(shifted).equals(s)) return true;

          myDocument.replaceString(shifted.getStartOffset(), shifted.getEndOffset(), s);
          delta[0] += s.length() - range.getLength();
          return true;
        }
      };

      processKeywords(keywords, charSequence, processor);
      processIdentifiers(identifiers, processor);

      ((DocumentEx)myDocument).setInBulkUpdate(false);

      // The commit brings the PSI back in line with the edited text before formatting goes on.
      if (myDocumentManager.isUncommited(myDocument)) {
        myDocumentManager.commitDocument(myDocument);
      }

      // grown adds delta to the length, so 8..14 with delta 2 becomes 8..16.
      TextRange grownRange = fixedRange.grown(delta[0]);
      if (grownRange != null) return grownRange;
      return range;
    }

    private void processKeywords(List<TextRange> keywords,
                                 CharSequence charSequence,
                                 PairProcessor<TextRange, String> processor) {
      // With AS_IS keyword case there is nothing to change, so no edits are made.
      DdlBuilder.CaseMode mode = SqlCodeStyleSettings.getCaseMode(mySqlCodeStyleSettings.KEYWORD_CASE);

      if (mode == DdlBuilder.CaseMode.AS_IS) return;

      for (TextRange keyword : keywords) {
        // The text is read from the document's character sequence at the collected offsets.
        String text = charSequence.subSequence(keyword.getStartOffset(), keyword.getEndOffset()).toString();
        String newText = mode.apply(text);

        processor.process(keyword, newText);
      }
    }

    private void processIdentifiers(List<SqlIdentifier> identifiers,
                                    PairProcessor<TextRange, String> processor) {
      DdlBuilder.CaseMode quotedMode = SqlCodeStyleSettings.getCaseMode(mySqlCodeStyleSettings.QUOTED_IDENTIFIER_CASE);
      DdlBuilder.CaseMode simpleMode = SqlCodeStyleSettings.getCaseMode(mySqlCodeStyleSettings.IDENTIFIER_CASE);

      // QUOTE_IDENTIFIER: 0 quotes simple identifiers, 1 unquotes where possible, 2 keeps quotation as is
      if (quotedMode == DdlBuilder.CaseMode.AS_IS && simpleMode == DdlBuilder.CaseMode.AS_IS && mySqlCodeStyleSettings.QUOTE_IDENTIFIER == 2) {
        return;
      }

      for (SqlIdentifier identifier : identifiers) {
        final boolean isQuoted = !identifier.isSimpleIdentifier();
        final String identifierName = identifier.getName();
        final String newText;

        // Mode 0 quotes a simple identifier through the dialect, then applies the
        // quoted-identifier case to the result.
        if (mySqlCodeStyleSettings.QUOTE_IDENTIFIER == 0 && !isQuoted) {
          newText = quotedMode.apply(myDialect.quoteIdentifier(identifierName, true, false));
        }
        else if (mySqlCodeStyleSettings.QUOTE_IDENTIFIER == 1 && isQuoted) {
          // Mode 1 drops the quotes only when canUnquote accepts the name; otherwise it keeps the
          // quoted text and only changes its case.
          if (canUnquote(identifierName, myDialect)) {
            newText = simpleMode.apply(identifierName);
          }
          else {
            newText = quotedMode.apply(identifier.getText());
          }
        }
        else {
          // In every other case the text is kept as written and only gets the case mode for its
          // kind.
          newText = (isQuoted ? quotedMode : simpleMode).apply(identifier.getText());
        }
        // A null result leaves this identifier untouched.
        if (newText == null) continue;

        TextRange id = identifier.getTextRange(); // keep quotes too
        processor.process(id, newText);
      }
    }
  }

  @NotNull
  public TextRange process(@NotNull ASTNode element, @NotNull TextRange range) {
    final PsiElement psiElement = element.getPsi();
    // A null or invalid PSI element yields no containing file, so the range is returned unchanged.
    final PsiFile containingFile = psiElement != null && psiElement.isValid() ? psiElement.getContainingFile() : null;
    if (!(containingFile instanceof SqlFile)) return range;

    final SqlLanguageDialect language = ((SqlFile)containingFile).getSqlLanguage();
    if (language == GenericDialect.INSTANCE) return range;

    final MyFormatter formatter = new MyFormatter(psiElement, language.getDatabaseDialect());
    final TextRange result = formatter.process(range);
    return result != null ? result : range;
  }

  private static boolean canUnquote(String newText, DatabaseDialect dialect) {
    // True when the dialect's quoteIdentifier, called with both flags false, gives back the name
    // unchanged.
    return StringUtil.equals(dialect.quoteIdentifier(newText, false, false), newText);
  }
}
