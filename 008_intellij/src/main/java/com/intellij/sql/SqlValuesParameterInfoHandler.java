/*
 * Supplies parameter hints for a SQL VALUES row: when the caret is inside a row, it finds the
 * row's comma-separated expression list and renders the target table's columns with the one under
 * the caret highlighted. The platform opens the hint through findElementForParameterInfo and
 * showParameterInfo, refreshes it through findElementForUpdatingParameterInfo and
 * updateParameterInfo as the caret moves, and draws it with updateUI. Both lookups share
 * findExpressions. The item drawn is the enclosing DML instruction or a CREATE statement that also
 * describes a table. The current column index is the number of commas before the caret.
 */
package com.intellij.sql;

import com.intellij.codeInsight.CodeInsightBundle;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.lang.parameterInfo.CreateParameterInfoContext;
import com.intellij.lang.parameterInfo.ParameterInfoContext;
import com.intellij.lang.parameterInfo.ParameterInfoHandlerWithTabActionSupport;
import com.intellij.lang.parameterInfo.ParameterInfoUIContext;
import com.intellij.lang.parameterInfo.UpdateParameterInfoContext;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCommaExpression;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlParenthesizedExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlValuesExpression;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows table column information for the expressions of a VALUES list:
 * <pre>
 *   INSERT INTO someTable VALUES (3|                -- displays columns of someTable
 * </pre>
 */

public class SqlValuesParameterInfoHandler implements ParameterInfoHandlerWithTabActionSupport<SqlExpressionList, SqlElement, SqlExpression> {
  /**
   * Returned by getArgListStopSearchClasses, so a statement node marks where the platform stops
   * searching upward for an argument list.
   */
  private static final Set<? extends Class> ourStopSearch = ContainerUtil.newHashSet(SqlStatement.class);
  /**
   * Returned by getArgumentListAllowedParentClasses: an argument list counts only under a
   * parenthesized or VALUES expression.
   */
  private static final Set<Class> ourAllowedParents = ContainerUtil.newHashSet(SqlParenthesizedExpression.class, SqlValuesExpression.class);

  public boolean couldShowInLookup() {
    return true;
  }

  public Object[] getParametersForLookup(LookupElement item, ParameterInfoContext context) {
    // Completion lookup items contribute no parameters to this hint.
    return null;
  }

  public Object[] getParametersForDocumentation(SqlElement info, ParameterInfoContext context) {
    // Documentation is asked for the table-describing item itself, the same object updateUI
    // renders.
    return new Object[]{info};
  }

  public SqlExpressionList findElementForParameterInfo(final CreateParameterInfoContext context) {
    // This is null unless the caret is in a VALUES row whose content is a comma expression.
    final SqlExpressionList result = findExpressions(context);

    if (result != null) {
      // either the enclosing DML instruction or the enclosing create statement
      final SqlDmlInstruction instruction = PsiTreeUtil.getParentOfType(result, SqlDmlInstruction.class, true);
      // The DML instruction wins. A CREATE statement is used only if it also implements
      // DatabaseTableLongInfo, because updateUI can render only those two kinds. With neither, the
      // list is still returned but no items are set.
      if (instruction != null) {
        context.setItemsToShow(new Object[]{instruction});
      }
      else {
        final SqlCreateStatement createStatement = PsiTreeUtil.getParentOfType(result, SqlCreateStatement.class, true);
        if (createStatement instanceof DatabaseTableLongInfo) {
          context.setItemsToShow(new Object[]{createStatement});
        }
      }
    }
    return result;
  }

  public void showParameterInfo(@NotNull final SqlExpressionList expression, final CreateParameterInfoContext context) {
    // The hint is anchored at the start of the list, not at the caret.
    context.showHint(expression, expression.getTextRange().getStartOffset(), this);
  }

  public SqlExpressionList findElementForUpdatingParameterInfo(final UpdateParameterInfoContext context) {
    return findExpressions(context);
  }

  public void updateParameterInfo(@NotNull final SqlExpressionList element, final UpdateParameterInfoContext context) {

    final PsiElement prevOwner = context.getParameterOwner();
    // An offset of 0 is treated the same as having no previous owner.
    final int prevOwnerTextOffset = prevOwner == null ? 0 : prevOwner.getTextOffset();

    context.setParameterOwner(element);

    // Moving into a different list, one whose text offset differs, closes the hint and clears the
    // index rather than reusing it.
    if (prevOwnerTextOffset != 0 && prevOwnerTextOffset != element.getTextOffset()) {
      context.removeHint();
      context.setCurrentParameter(-1);
      return;
    }

    // count the delimiters before the caret to get the current parameter index
    int index = 0;
    // For "1,2" with the caret just after the comma, the relative offset is 2. The child "1" drops
    // it to 1, then "," is counted and drops it to 0, so the index is 1. With the caret before the
    // comma, the index is 0.
    int offset = context.getEditor().getCaretModel().getOffset() - element.getTextRange().getStartOffset();
    for (PsiElement child = element.getFirstChild(); child != null && offset > 0; offset -= child.getTextLength(), child = child.getNextSibling()) {
      if (child.getNode().getElementType() == getActualParameterDelimiterType()) {
        index++;
      }
    }

    context.setCurrentParameter(index);
  }

  /**
   * Typing a comma, a closing parenthesis or a semicolon makes the platform re-evaluate the hint.
   */
  public String getParameterCloseChars() {
    return ",);";
  }

  public boolean tracksParameterIndex() {
    return true;
  }

  public void updateUI(final SqlElement info, final ParameterInfoUIContext context) {
    final PsiElement element = context.getParameterOwner();
    // PSI may have been reparsed since the hint opened; stale elements are skipped rather than
    // drawn.
    if (!element.isValid() || !info.isValid()) return;

    // The cast relies on updateParameterInfo having set a SqlExpressionList as the owner.
    final SqlExpression[] expressions = getActualParameters((SqlExpressionList)element);
    final int index = context.getCurrentParameterIndex();

    boolean applicable = true;
    int highlightStart = -1;
    int highlightEnd = -1;
    boolean deprecated = false;

    final StringBuilder sb = new StringBuilder();
    if (info instanceof SqlDmlInstruction) {
      final SqlDmlInstruction instruction = (SqlDmlInstruction)info;

      final SqlTableType tableType = instruction.getTargetType();
      // More values than columns makes the row inapplicable, and it is passed on as the disabled
      // flag.
      applicable = expressions.length <= tableType.getColumnCount();

      for (int i = 0; i < tableType.getColumnCount(); ++i) {
        if (i > 0) sb.append(", ");

        // The highlight covers the column name and its type. An index of -1, or one beyond the
        // last column, leaves both bounds at -1 and nothing is highlighted.
        if (i == index) highlightStart = sb.length();

        sb.append(tableType.getColumnName(i));
        // A type is appended only when its display name is non-empty, giving text such as
        // "id:INTEGER, name".
        if (StringUtil.isNotEmpty(tableType.getColumnType(i).getDisplayName())) sb.append(":").append(tableType.getColumnType(i).getDisplayName());

        if (i == index) highlightEnd = sb.length();
      }
    }
    else if (info instanceof DatabaseTableLongInfo) {
      final List<? extends DatabaseColumnInfo> columns = ((DatabaseTableLongInfo)info).getColumns();
      applicable = expressions.length <= columns.size();

      for (int i = 0, size = columns.size(); i < size; i++) {
        if (i > 0) sb.append(", ");
        if (i == index) highlightStart = sb.length();

        final DatabaseColumnInfo column = columns.get(i);
        sb.append(column.getName());
        if (StringUtil.isNotEmpty(column.getSqlType())) sb.append(":").append(column.getSqlType());

        if (i == index) highlightEnd = sb.length();
      }
    }

    // The text is empty when the table has no columns or the item is neither supported kind.
    if (sb.length() == 0) sb.append(CodeInsightBundle.message("parameter.info.no.parameters"));

    context.setupUIComponentPresentation(sb.toString(), highlightStart, highlightEnd, !applicable, deprecated, false, context.getDefaultParameterColor());
  }

  @NotNull
  public SqlExpression[] getActualParameters(@NotNull final SqlExpressionList list) {
    // findExpressions returns only SqlCommaExpression instances, which makes this cast hold for
    // lists found here.
    return ((SqlCommaExpression)list).getExpressions();
  }

  @NotNull
  public IElementType getActualParameterDelimiterType() { return SqlTokens.SQL_COMMA; }

  @NotNull
  public IElementType getActualParametersRBraceType() { return SqlTokens.SQL_RIGHT_PAREN; }

  @NotNull
  public Set<Class> getArgumentListAllowedParentClasses() { return ourAllowedParents; }

  @NotNull
  public Set<? extends Class> getArgListStopSearchClasses() { return ourStopSearch; }

  @NotNull
  public Class<SqlExpressionList> getArgumentListClass() { return SqlExpressionList.class; }

  @Nullable
  private static SqlExpressionList findExpressions(final ParameterInfoContext context) {
    final PsiFile file = context.getFile();
    // Only SQL files are handled; any other file gets no hint.
    if (!(file instanceof SqlFile)) return null;

    final int offset = context.getOffset();

    final SqlValuesExpression valuesExpression = PsiTreeUtil.getParentOfType(file.findElementAt(offset), SqlValuesExpression.class);
    if (valuesExpression == null) return null;

    final Ref<SqlCommaExpression> resultRef = Ref.create(null);
    // The processor returns false at the first expression containing the caret, which ends the
    // walk, so at most one row is examined.
    valuesExpression.processExpressions(new Processor<SqlExpression>() {
      public boolean process(SqlExpression expression) {
        if (expression.getTextRange().contains(offset)) {
          // A parenthesized row is unwrapped to its content. If that content is not a comma
          // expression, as with a single value, the result stays null and no hint is shown.
          expression = expression instanceof SqlParenthesizedExpression ? ((SqlParenthesizedExpression)expression).getExpression() : expression;
          resultRef.set(expression instanceof SqlCommaExpression ? (SqlCommaExpression)expression : null);
          return false;
        }
        return true;
      }
    });

    return resultRef.get();
  }
}
