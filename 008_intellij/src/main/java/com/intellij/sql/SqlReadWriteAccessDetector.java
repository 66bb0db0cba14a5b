/*
 * Decides whether SQL references read or write the columns and aliases they resolve to, for usage
 * highlighting. Column and alias references are classified by where they sit: the left side of an
 * assignment operator, a column list directly under an insert instruction, or a target before the
 * equals sign in a SET clause. Every other case counts as a read.
 */
package com.intellij.sql;

import com.intellij.codeInsight.highlighting.ReadWriteAccessDetector;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlBinaryExpression;
import com.intellij.sql.psi.SqlColumnAliasDefinition;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlInsertStatement;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlSetClause;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.SqlTokens;

public class SqlReadWriteAccessDetector extends ReadWriteAccessDetector {
  @Override
  public boolean isReadWriteAccessible(PsiElement element) {
    return element instanceof SqlDefinition || element instanceof SqlColumnAliasDefinition;
  }

  @Override
  public boolean isDeclarationWriteAccess(PsiElement element) {
    // Every declaration is treated as a write.
    return true;
  }

  @Override
  public Access getReferenceAccess(PsiElement referencedElement, PsiReference reference) {
    final PsiElement element = reference.resolve();

    // Only targets that are database columns or AS aliases get positional analysis, and references
    // to anything else are reads.
    if (element instanceof DatabaseColumnInfo || element instanceof SqlAsExpression) {
      return getExpressionAccess(reference.getElement());
    }
    else {
      return Access.Read;
    }
  }

  public ReadWriteAccessDetector.Access getExpressionAccess(PsiElement expression) {
    final PsiElement parent = expression.getParent();

    if (parent instanceof SqlBinaryExpression) {
      SqlBinaryExpression binaryExpression = (SqlBinaryExpression)parent;
      // Gives Write only when the operator is assignment and the reference is its left operand. A
      // right operand or any other operator gives Read.
      return binaryExpression.getOpSign() == SqlTokens.SQL_OP_ASSIGN && binaryExpression.getLOperand() == expression ? Access.Write : Access.Read;
    }

    SqlTableColumnsList tableColumnList = PsiTreeUtil.getParentOfType(expression, SqlTableColumnsList.class);
    if (tableColumnList != null) {
      // A column list counts as a write only when its parent is a DML instruction whose own parent
      // is an insert statement, as in the target list of an INSERT. Other column lists give Read.
      return tableColumnList.getParent() instanceof SqlDmlInstruction && tableColumnList.getParent().getParent() instanceof SqlInsertStatement
             ? Access.Write
             : Access.Read;
    }
    SqlSetClause setClause = PsiTreeUtil.getParentOfType(expression, SqlSetClause.class);

    if (setClause != null) {
      // When the reference is part of a reference list, scanning starts after the whole list so
      // that commas inside it are not seen.
      PsiElement first = parent instanceof SqlReferenceList ? parent : expression;

      // Scans the following siblings. In "SET a = 1, b = 2" the reference a meets "=" first and is
      // a write, while a reference that meets a comma before any "=" is a read. Running out of
      // siblings falls through to Read.
      for (PsiElement child = first.getNextSibling(); child != null; child = child.getNextSibling()) {
        IElementType elementType = child.getNode().getElementType();
        if (elementType == SqlTokens.SQL_COMMA) return Access.Read;
        if (elementType == SqlTokens.SQL_OP_EQ) return Access.Write;
      }
    }

    return Access.Read;
  }
}
