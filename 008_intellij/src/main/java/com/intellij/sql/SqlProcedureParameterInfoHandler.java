/*
 * Shows parameter hints inside the parentheses of SQL function calls. findExpressions locates the
 * argument list whose widened range holds the caret. findElementForParameterInfo then offers the
 * built-in function prototypes, or, when there are none, the prototypes of every database
 * procedure the call name resolves to. updateParameterInfo turns the caret position into a current
 * index, and updateUI renders each prototype as text with the character range of the highlighted
 * parameter. The remaining getters describe the argument delimiter, the closing brace and the
 * allowed parent classes for tab navigation between arguments.
 */
package com.intellij.sql;

import com.intellij.codeInsight.CodeInsightBundle;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.parameterInfo.CreateParameterInfoContext;
import com.intellij.lang.parameterInfo.ParameterInfoContext;
import com.intellij.lang.parameterInfo.ParameterInfoHandlerWithTabActionSupport;
import com.intellij.lang.parameterInfo.ParameterInfoUIContext;
import com.intellij.lang.parameterInfo.UpdateParameterInfoContext;
import com.intellij.openapi.util.TextRange;
import com.intellij.persistence.database.DatabaseParameterInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTypedElementInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.TokenType;
import com.intellij.psi.formatter.FormatterUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.psi.SqlCommaExpression;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.PairProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlProcedureParameterInfoHandler implements ParameterInfoHandlerWithTabActionSupport<SqlExpressionList, Object, PsiElement> {
  /**
   * The search for an argument list stops at statement level, and only lists whose parent is a
   * function call count.
   */
  private static final Set<? extends Class> ourStopSearch = Collections.singleton(SqlStatement.class);
  private static final Set<Class> ourAllowedParents = Collections.singleton(SqlFunctionCallExpression.class);

  public boolean couldShowInLookup() {
    return true;
  }

  public Object[] getParametersForLookup(LookupElement item, ParameterInfoContext context) {
    return null;
  }

  public Object[] getParametersForDocumentation(Object p, ParameterInfoContext context) {
    return new Object[] {p};
  }

  @Override
  public SqlExpressionList findElementForParameterInfo(CreateParameterInfoContext createContext) {
    SqlExpressionList result = findExpressions(createContext);

    if (result != null) {
      // The cast assumes that the list's parent is the call it was taken from in findExpressions.
      SqlFunctionDefinition functionDefinition = ((SqlFunctionCallExpression) result.getParent()).getFunctionDefinition();
      // An empty prototype array falls through to name resolution, the same as a missing
      // definition.
      if (functionDefinition != null && functionDefinition.getPrototypes().length != 0) {
        createContext.setItemsToShow(functionDefinition.getPrototypes());
      }
      else {
        final SqlReferenceExpression element = ((SqlFunctionCallExpression) result.getParent()).getNameElement();
        final PsiPolyVariantReference reference = element.getReference();

        ArrayList<DatabaseProcedureInfo.Prototype> prototypes = new ArrayList<DatabaseProcedureInfo.Prototype>();
        // Collects prototypes from every resolve target that is a DatabaseProcedureInfo and
        // ignores other targets; with no such targets the hint gets an empty item array.
        for (ResolveResult resolveResult : reference.multiResolve(false)){
          final PsiElement e = resolveResult.getElement();
          if (e instanceof DatabaseProcedureInfo) {
            prototypes.addAll(((DatabaseProcedureInfo)e).getPrototypes());
          }
        }

        createContext.setItemsToShow(ArrayUtil.toObjectArray(prototypes));
      }
    }
    return result;
  }

  public void showParameterInfo(@NotNull final SqlExpressionList element, final CreateParameterInfoContext context) {
    // The hint is anchored at the start of the argument list.
    context.showHint(element, element.getTextRange().getStartOffset(), this);
  }

  public SqlExpressionList findElementForUpdatingParameterInfo(final UpdateParameterInfoContext context) {
    return findExpressions(context);
  }

  public void updateParameterInfo(@NotNull final SqlExpressionList o, final UpdateParameterInfoContext context) {
    PsiElement prevOwner = context.getParameterOwner();
    int prevOwnerTextOffset = prevOwner == null ? 0 : prevOwner.getTextOffset();
    context.setParameterOwner(o);
    // A previous owner at a different text offset means the caret has moved into another call's
    // list, so the hint is closed and no parameter is current. An offset of 0 is read as no
    // previous owner.
    boolean owner = prevOwnerTextOffset != 0 && prevOwnerTextOffset != o.getTextOffset();
    if (owner) {
      context.removeHint();
      context.setCurrentParameter(-1);
      return;
    }
    else {
      ASTNode node = o.getNode();
      // For a comma expression only expression children are counted, so the index is an argument
      // number. Otherwise every child is counted, commas and whitespace included, so the index is
      // a child position.
      boolean normalized = o instanceof SqlCommaExpression;
      int index = 0;
      if (node != null) {
        // A caret before the expanded range, which starts just after the opening token, is before
        // the list. The offset is relative to the node start, where its children begin.
        int caretOffset = context.getEditor().getCaretModel().getOffset();
        if (caretOffset < getExpandedTextRange(o).getStartOffset()) {
          context.setCurrentParameter(-1);
          return;
        }
        int offset = caretOffset - node.getStartOffset();
        // Subtracts each child's length until the caret falls inside a child that is not
        // whitespace or a comma. Trace for the plain list "a, b" with the caret before b (relative
        // offset 3): a leaves 2, the comma leaves 1, the space leaves 0 but is whitespace, and b
        // leaves -1 and stops the loop, giving index 3, the position of b. In a comma expression
        // the same caret gives 1.
        for (ASTNode e : node.getChildren(null)) {
          offset -= e.getTextLength();
          if (normalized && !(e.getPsi() instanceof SqlExpression)) continue;
          IElementType type = e.getElementType();
          if (offset <= 0 && type != TokenType.WHITE_SPACE && type != SqlTokens.SQL_COMMA) break;
          else {
            index++;
          }
        }
        // A positive remainder means the caret lies past every child, in whitespace the widened
        // range allows; the index then becomes the child count plus one.
        if (!normalized && offset > 0) index++;
      }
      context.setCurrentParameter(index);
    }
  }

  public String getParameterCloseChars() {
    return ",);";
  }

  public boolean tracksParameterIndex() {
    return true;
  }

  public void updateUI(Object p, ParameterInfoUIContext ctx) {
    PsiElement element = ctx.getParameterOwner();
    // A stale owner or a stale prototype element leaves the presentation unchanged.
    if (!element.isValid()) return;

    if (p instanceof PsiElement && !((PsiElement)p).isValid()) return;

    ASTNode node = element.getNode();

    ASTNode[] children = node == null ? ASTNode.EMPTY_ARRAY : node.getChildren(null);

    // The index is whatever updateParameterInfo stored: -1, a child position or an argument
    // number.
    int index = ctx.getCurrentParameterIndex();
    boolean validParams = true;

    int start = -1;
    int end = -1;

    boolean isDeprecated = false;
    StringBuilder buffer = new StringBuilder();
    if (p instanceof SqlFunctionDefinition.Prototype) {
      final SqlFunctionDefinition.Prototype prototype = (SqlFunctionDefinition.Prototype)p;
      // mapArguments pairs argument elements with prototype parameters. A null map marks the
      // prototype as not matching, and the entry is then shown disabled through !validParams.
      final Map<PsiElement, SqlFunctionDefinition.Parameter> map = SqlFunctionsUtil.mapArguments(prototype, (SqlExpressionList)element);

      // Clamps the index onto the children: -1 picks the first child, an index past the end picks
      // the last, and an empty list gives no node.
      final ASTNode parameterNode = children.length == 0 ? null : index < 0 ? children[0] : index >= children.length? children[children.length - 1] : children[index];
      final SqlFunctionDefinition.Parameter parameterToHighlight = map == null || parameterNode == null ? null : map.get(parameterNode.getPsi());

      validParams = map != null;

      // A one-element-per-bound array lets the anonymous processor report the highlight start and
      // end, where -1 in both means nothing is highlighted. The bounds bracket the text of the
      // parameter mapped to the current node, and commas are never highlighted; the finally block
      // records the end right after that text.
      final int[] indexes = new int[] {start, end};
      ((SqlFunctionDefinition.ParameterBlock)p).toString(buffer, new PairProcessor<SqlFunctionDefinition.Parameter, StringBuilder>() {
        public boolean process(SqlFunctionDefinition.Parameter parameter, StringBuilder builder) {
          try {
            if (parameter == parameterToHighlight && parameterToHighlight != SqlFunctionDefinition.COMMA) {
              indexes[0] = builder.length();
            }
            builder.append(parameter.toString());
          }
          finally {
            if (parameter == parameterToHighlight && parameterToHighlight != SqlFunctionDefinition.COMMA) {
              indexes[1] = builder.length();
            }
          }
          return true;
        }
      });

      // The return type follows a colon after the parameter text.
      buffer.append(":").append(prototype.getReturnType());
      start = indexes[0];
      end = indexes[1];
    }
    else if (p instanceof DatabaseProcedureInfo.Prototype) {
      // With no current parameter, the last child's position is used, or 0 for an empty list.
      if (index == -1) index = children.length == 0 ? 0 : children.length - 1;
      List<? extends DatabaseParameterInfo> parameters = ((DatabaseProcedureInfo.Prototype)p).getParameters();
      // Example: parameters a and b whose SQL types print as INT and VARCHAR, with index 1, give
      // "a:INT, b:VARCHAR" with start 7 and end 16, and a return type INT then appends ":INT". An
      // index that matches no parameter leaves start and end at -1.
      for (int i = 0; i < parameters.size(); i++) {
        DatabaseParameterInfo parameter = parameters.get(i);
        if (i > 0) buffer.append(", ");
        if (i == index) start = buffer.length();
        buffer.append(parameter.getName()).append(":").append(parameter.getSqlType());
        if (i == index) end = buffer.length();
      }

      DatabaseTypedElementInfo returnType = ((DatabaseProcedureInfo.Prototype)p).getReturnType();
      if (returnType != null) {
        buffer.append(":").append(returnType.getSqlType());
      }
    }

    // Empty text, such as for an item of neither prototype type, is replaced by the bundle's
    // no-parameters message.
    if (buffer.length() == 0) {
      buffer.append(CodeInsightBundle.message("parameter.info.no.parameters"));
    }

    ctx.setupUIComponentPresentation(buffer.toString(), start, end, !validParams, isDeprecated, false, ctx.getDefaultParameterColor());
  }

  @NotNull
  public SqlExpression[] getActualParameters(@NotNull SqlExpressionList o) {
    // These are the arguments used for tab navigation; commas delimit them and the right
    // parenthesis ends the list.
    return o.getExpressions();
  }

  @NotNull
  public IElementType getActualParameterDelimiterType() {
    return SqlTokens.SQL_COMMA;
  }

  @NotNull
  public IElementType getActualParametersRBraceType() {
    return SqlTokens.SQL_RIGHT_PAREN;
  }

  @NotNull
  public Set<Class> getArgumentListAllowedParentClasses() {
    return ourAllowedParents;
  }

  @NotNull
  public Set<? extends Class> getArgListStopSearchClasses() {
    return ourStopSearch;
  }

  @NotNull
  public Class<SqlExpressionList> getArgumentListClass() {
    return SqlExpressionList.class;
  }

  /**
   * Returns the argument list of the nearest function call enclosing the element at the caret, but
   * only in an SQL file and only when the caret lies inside the list's widened range.
   */
  @Nullable
  private static SqlExpressionList findExpressions(final ParameterInfoContext context) {
    final PsiFile file = context.getFile();
    if (!(file instanceof SqlFile)) return null;
    final int offset = context.getOffset();
    final PsiElement element = file.findElementAt(offset);
    SqlFunctionCallExpression call = PsiTreeUtil.getParentOfType(element, SqlFunctionCallExpression.class);
    SqlExpressionList expressionList = call == null ? null : call.getParameterList();
    if (expressionList == null) return null;
    // containsOffset counts both ends, so a caret at either edge of the widened range still
    // matches.
    return getExpandedTextRange(expressionList).containsOffset(offset) ? expressionList : null;
  }

  /**
   * Widens the list's range to run from the end of the previous non-whitespace sibling to the
   * start of the next one, so the surrounding whitespace counts; a missing sibling keeps the
   * node's own edge. Example: in "f( a )" with '(' at 1, the list at 3 and ')' at 5, the range is
   * 2 to 5.
   */
  private static TextRange getExpandedTextRange(SqlExpressionList expressionList) {
    ASTNode node = expressionList.getNode();
    ASTNode prev = ObjectUtils.notNull(FormatterUtil.getPreviousNonWhitespaceSibling(node), node);
    ASTNode next = ObjectUtils.notNull(FormatterUtil.getNextNonWhitespaceSibling(node), node);
    return TextRange.create(prev == node ? node.getStartOffset() : prev.getStartOffset() + prev.getTextLength(),
                            next == node ? node.getStartOffset() + node.getTextLength() : next.getStartOffset());
  }

}
