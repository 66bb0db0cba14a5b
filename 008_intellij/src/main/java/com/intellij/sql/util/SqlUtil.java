/*
 * Static helpers for SQL PSI trees. One builds a dotted qualified name by walking up through
 * nested definitions, including through ALTER TABLE targets. The other hands top-level statements
 * under a root element to a processor until it returns false.
 */
package com.intellij.sql.util;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.psi.ResolveResult;
import com.intellij.sql.psi.SqlAlterTableInstruction;
import com.intellij.sql.psi.SqlAlterTableStatement;
import com.intellij.sql.psi.SqlBatchBlock;
import com.intellij.sql.psi.SqlBlockElement;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.impl.SqlCompositeElement;
import com.intellij.util.Processor;

import org.jetbrains.annotations.NotNull;

public class SqlUtil {
  private SqlUtil() {}

  /**
   * Names are prepended, so a definition named c under definitions t and then s yields "s.t.c".
   * Unnamed levels add no dot, and a null element gives "".
   */
  @NotNull
  public static String getQualifiedName(SqlDefinition element) {
    final StringBuilder sb = new StringBuilder();
    SqlDefinition cur = element;
    while (cur != null) {
      String name = cur.getName();
      if (StringUtil.isNotEmpty(name)) {
        if (sb.length() > 0) {
          sb.insert(0, '.');
        }
        sb.insert(0, name);
      }
      PsiElement parent = cur.getParent();
      // The walk ends here unless the parent is a definition or an ALTER TABLE target resolves to
      // one.
      cur = null;
      if (parent instanceof SqlDefinition) {
        cur = (SqlDefinition)parent;
      }
      else if (parent instanceof SqlAlterTableInstruction) {
        // definitions inside ALTER TABLE are qualified by the altered table
        PsiElement grandPa = parent.getParent();
        if (grandPa instanceof SqlAlterTableStatement) {
          SqlReferenceExpression tableRef = ((SqlAlterTableStatement)grandPa).getAlterTargetReference();
          ResolveResult[] results = tableRef == null ? ResolveResult.EMPTY_ARRAY : tableRef.multiResolve(true);
          // The last SQL definition among the results becomes the next level. A database element
          // instead prepends its full qualified name and ends the scan.
          for (ResolveResult result : results) {
            PsiElement table = result.getElement();
            if (table instanceof SqlDefinition) {
              cur = (SqlDefinition)table;
            }
            else if (table instanceof DbElement){
              if (sb.length() > 0) {
                sb.insert(0, '.');
              }
              sb.insert(0, DbUtil.getQualifiedName((DbElement)table));
              break;
            }
          }
        }
      }
    }
    return sb.toString();
  }

  public static boolean processTopLevelElements(@NotNull PsiElement rootElement, @NotNull final Processor<SqlElement> processor) {
    return processTopLevelElements(rootElement, true, processor);
  }

  public static boolean processTopLevelElements(@NotNull PsiElement rootElement,
                                                final boolean processBatchBlocks,
                                                @NotNull final Processor<SqlElement> processor) {
    // The one-element array lets the anonymous visitor record the processor's answer.
    final boolean[] result = {true};
    rootElement.acceptChildren(new PsiRecursiveElementWalkingVisitor() {
      @Override
      public void visitElement(PsiElement element) {
        // After a false answer, the remaining elements are neither processed nor descended into.
        if (!result[0]) return;

        // Statements inside blocks still count as top level; batch blocks are entered only when
        // processBatchBlocks is true.
        if (element instanceof SqlBlockElement && (processBatchBlocks || !(element instanceof SqlBatchBlock))) {
          super.visitElement(element);
        }
        else if (element instanceof SqlStatement || element instanceof SqlCompositeElement) {
          // The element is handed over without descending into it, so nested statements are not
          // reported. Any other element is skipped entirely.
          result[0] = processor.process((SqlElement)element);
        }
      }
    });
    return result[0];
  }
}
