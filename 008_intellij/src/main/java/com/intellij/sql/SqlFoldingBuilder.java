/*
 * Computes editor fold regions for SQL files and the short placeholder shown when a region is
 * folded. A full, non-quick pass walks the whole PSI tree and folds each statement, each comment
 * and each query expression whose parent is not a SELECT statement, provided its text is longer
 * than 12 characters, ending the region before a trailing newline. A placeholder starts with the
 * element's text, whitespace collapsed, cut at 12 characters or just after the first definition,
 * target or table name; a name starting later is appended separately. Regions start expanded.
 */
package com.intellij.sql;

import com.intellij.lang.ASTNode;
import com.intellij.lang.folding.FoldingBuilderEx;
import com.intellij.lang.folding.FoldingDescriptor;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.psi.SqlAlterStatement;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlDmlStatement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlSelectStatement;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTableExpression;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlFoldingBuilder extends FoldingBuilderEx implements DumbAware {
  @NotNull
  public FoldingDescriptor[] buildFoldRegions(@NotNull PsiElement root, @NotNull Document document, boolean quick) {
    if (root == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/sql/SqlFoldingBuilder.buildFoldRegions must not be null");
    }
    if (document == null) {
      throw new IllegalArgumentException("Argument 1 for @NotNull parameter of com/intellij/sql/SqlFoldingBuilder.buildFoldRegions must not be null");
    }
    // Quick passes and roots that are not SQL files get no regions.
    if (root instanceof SqlFile && !quick) {
      final List<FoldingDescriptor> result = new ArrayList<FoldingDescriptor>();

      // The document text is used to test the last character of each range for a newline.
      final CharSequence charSequence = document.getCharsSequence();

      root.accept(new PsiRecursiveElementWalkingVisitor() {
        @Override
        public void visitElement(PsiElement element) {
          // A query expression directly under a SELECT statement gets no region of its own.
          if (element instanceof SqlStatement ||
              (element instanceof SqlQueryExpression && !(element.getParent() instanceof SqlSelectStatement)) ||
              element instanceof PsiComment) {
            addFoldingDescriptor(element, charSequence, result);
          }

          // Walking continues into children, so nested statements, subqueries and comments get
          // their own inner regions.
          super.visitElement(element);
        }
      });

      FoldingDescriptor[] descriptors = result.toArray(new FoldingDescriptor[result.size()]);
      if (descriptors == null) {
        throw new IllegalStateException("@NotNull method com/intellij/sql/SqlFoldingBuilder.buildFoldRegions must not return null");
      }

      return descriptors;
    }

    final FoldingDescriptor[] descriptors = FoldingDescriptor.EMPTY;
    if (descriptors == null) {
      throw new IllegalStateException("@NotNull method com/intellij/sql/SqlFoldingBuilder.buildFoldRegions must not return null");
    }

    return descriptors;
  }

  private static void addFoldingDescriptor(PsiElement element, CharSequence charSequence, List<FoldingDescriptor> result) {
    TextRange range = element.getTextRange();

    // Elements of 12 characters or fewer get no region.
    if (range.getLength() > 12) {
      // Clamping to the document length keeps the index inside the text: range 0..20 in a
      // 20-character document gives index 19.
      final int lastCharIndex = Math.min(range.getEndOffset(), charSequence.length()) - 1;
      // The index must lie inside the text and after the start offset; otherwise the element
      // class, file, its validity and view provider are logged as an error.
      boolean inRange = lastCharIndex >= 0 && lastCharIndex < charSequence.length() && lastCharIndex > range.getStartOffset();

      if (!inRange) {

        final PsiFile containingFile = element.getContainingFile();
        final FileViewProvider viewProvider = containingFile.getViewProvider();

        SqlDialectImplUtil.LOG.error(
          "Length: " + charSequence.length() + ", " +
          "Range: " + range + ", " +
          "element: " + element.getClass() + "; " +
          "containingFile: " + containingFile + "; " +
          "valid: " + containingFile.isValid() + "; " +
          "viewProvider: " + viewProvider
        );
      }

      boolean leaveLastNewLine = '\n' == charSequence.charAt(lastCharIndex);
      // The end offset is exclusive, so range 5..30 with a newline at 29 becomes 5..29 and the
      // line break stays outside the fold.
      TextRange realRange = leaveLastNewLine ? new TextRange(range.getStartOffset(), lastCharIndex) : range;
      result.add(new FoldingDescriptor(element, realRange));
    }
  }

  public String getPlaceholderText(@NotNull ASTNode node) {
    if (node == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/sql/SqlFoldingBuilder.getPlaceholderText must not be null");
    }
    StringBuilder sb = new StringBuilder();

    final PsiElement psi = node.getPsi();

    SqlNameElement nameElement;

    // Chooses the name to show: the definition's name, the ALTER target, the first name in the
    // first DML instruction's target, or the first name in the query's table expression.
    if (psi instanceof SqlDefinition) nameElement = ((SqlDefinition)psi).getNameElement();
    else if (psi instanceof SqlAlterStatement) nameElement = ((SqlAlterStatement)psi).getAlterTargetReference();
    else if (psi instanceof SqlDmlStatement) {
      SqlDmlInstruction[] dmlInstructions = ((SqlDmlStatement)psi).getDmlInstructions();
      // A statement with no DML instructions passes null, which findFirstChildOfType turns into no
      // name.
      SqlExpression target = dmlInstructions.length > 0 ? dmlInstructions[0].getTargetExpression() : null;
      nameElement = findFirstChildOfType(target, SqlNameElement.class);
    }
    else if (psi instanceof SqlSelectStatement || psi instanceof SqlQueryExpression) {
      final SqlQueryExpression parent = psi instanceof SqlSelectStatement ? ((SqlSelectStatement)psi).getQueryExpression() : (SqlQueryExpression)psi;
      final SqlTableExpression tableExpression = parent == null ? null : parent.getTableExpression();
      nameElement = findFirstChildOfType(tableExpression, SqlNameElement.class);
    }
    else nameElement = null;

    CharSequence chars = node.getChars();
    int maxLen = 12;
    boolean addName = false;

    if (nameElement != null) {
      // Example: a name at offset 11 with length 2 raises the limit to 13, so the text stops right
      // after the name; a name at offset 13 or later keeps the limit at 12 and is appended after
      // "..".
      final int offsetInParent = nameElement.getTextRange().getStartOffset() - psi.getTextRange().getStartOffset();

      if (offsetInParent < maxLen + 1) {
        maxLen = offsetInParent + nameElement.getTextLength();
      }
      else {
        addName = true;
      }
    }

    boolean ws = false;
    // Each whitespace run becomes one space and counts as one character; at most one character is
    // added per pass and the limit is checked first, so the text never exceeds maxLen.
    for (int i = 0; i < chars.length() && sb.length() < maxLen; i ++) {
      char c = chars.charAt(i);
      if (Character.isWhitespace(c)) {
        if (!ws) {
          sb.append(' ');
          ws = true;
        }
      }
      else {
        sb.append(c);
        ws = false;
      }
    }
    if (addName) {
      sb.append("..").append(nameElement.getName());
    }
    // For a name at offset 20 this yields the first 12 collapsed characters, "..", the name, then
    // "...".
    return sb.append("...").toString();
  }

  @Nullable
  private static <T> T findFirstChildOfType(PsiElement target, final Class<? extends T> clazz) {
    // A null target, as from a DML statement without a target, yields null without walking.
    if (target == null) return null;
    final Ref<T> ref = Ref.create(null);
    target.accept(new PsiRecursiveElementWalkingVisitor() {
      @Override
      public void visitElement(PsiElement element) {
        // A matching element is recorded only if nothing was found yet and is not descended into,
        // so the result is the first match in document order.
        if (clazz.isInstance(element)) {
          if (ref.isNull()) ref.set((T)element);
        }
        else {
          super.visitElement(element);
        }
      }
    });
    return ref.get();
  }

  /**
   * Every region starts expanded; none is folded when the file opens.
   */
  public boolean isCollapsedByDefault(@NotNull ASTNode node) {
    if (node == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/sql/SqlFoldingBuilder.isCollapsedByDefault must not be null");
    }
    return false;
  }
}
