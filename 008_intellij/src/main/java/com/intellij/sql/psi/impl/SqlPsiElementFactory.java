/*
 * Builds SQL PSI elements from text by having the platform file factory parse a string as one
 * chosen composite element type under a given dialect. Each public method fixes the element type
 * and casts the result to the interface it expects. The project comes from the context element,
 * except in the one overload that takes the project directly and allows a null context. All
 * methods funnel into a single private helper, which parses the text and rejects any result that
 * is not an SqlElement by logging an error and returning null.
 */
package com.intellij.sql.psi.impl;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.impl.PsiFileFactoryImpl;
import com.intellij.sql.dialects.SqlDialectImplUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlElementType;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.SqlTypeElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"SameParameterValue"})
public class SqlPsiElementFactory {
  // Parses text such as VARCHAR(20) as a type element. The context must not be null, because its
  // project is read.
  @Nullable
  public static SqlTypeElement createDataTypeFromText(final String dataTypeText, final SqlLanguageDialect sqlLanguage, final PsiElement context) {
    return (SqlTypeElement)createElementFromText(dataTypeText, sqlLanguage, SqlCompositeElementTypes.SQL_TYPE_ELEMENT, context.getProject(), context);
  }

  @Nullable
  public static SqlExpression createExpressionFromText(final String expressionText, final SqlLanguageDialect sqlLanguage, final PsiElement context) {
    return (SqlExpression)createElementFromText(expressionText, sqlLanguage, SqlCompositeElementTypes.SQL_EXPRESSION, context.getProject(), context);
  }

  // Variant for callers without a context element: the project is passed explicitly and the
  // context may be null.
  @Nullable
  public static SqlExpression createExpressionFromText(final String expressionText, final SqlLanguageDialect sqlLanguage, final Project project, @Nullable PsiElement context) {
    return (SqlExpression)createElementFromText(expressionText, sqlLanguage, SqlCompositeElementTypes.SQL_EXPRESSION, project, context);
  }

  // The caller chooses the reference element type, so the same text can be parsed as different
  // kinds of reference.
  @Nullable
  public static SqlReferenceExpression createReferenceFromText(final String referenceText,
                                                               final SqlLanguageDialect sqlLanguage,
                                                               final SqlReferenceElementType referenceElementType,
                                                               final PsiElement context) {
    return (SqlReferenceExpression)createElementFromText(referenceText, sqlLanguage, referenceElementType, context.getProject(), context);
  }

  @Nullable
  public static SqlTableColumnsList createTableColumnListFromText(final String referenceText,
                                                                  final SqlLanguageDialect sqlLanguage,
                                                                  final PsiElement context) {
    return (SqlTableColumnsList)createElementFromText(referenceText, sqlLanguage, SqlCompositeElementTypes.SQL_TABLE_COLUMNS_LIST, context.getProject(), context);
  }

  @Nullable
  public static SqlExpression createQueryExpressionFromText(final String queryExpressionText,
                                                            final SqlLanguageDialect sqlLanguage,
                                                            final PsiElement context) {
    return (SqlExpression)createElementFromText(queryExpressionText, sqlLanguage, SqlCompositeElementTypes.SQL_QUERY_EXPRESSION, context.getProject(), context);
  }

  // The first parameter holds whatever text is being parsed, for every element type, not only data
  // types.
  @Nullable
  private static SqlElement createElementFromText(final String dataTypeText,
                                                  final SqlLanguageDialect sqlLanguage,
                                                  final SqlElementType sqlDataType,
                                                  final @NotNull Project project,
                                                  final @Nullable PsiElement context) {
    // The factory is cast to PsiFileFactoryImpl to reach its element-typed createElementFromText,
    // and the context element is passed on to the parse.
    final PsiElement element = ((PsiFileFactoryImpl)PsiFileFactory.getInstance(project)).createElementFromText(
      dataTypeText, sqlLanguage, sqlDataType, context);

    // A null or non-SQL result is logged as an error that includes the dialect and the input text,
    // and null is returned instead of throwing.
    if (!(element instanceof SqlElement)) {
      SqlDialectImplUtil.LOG.error(sqlLanguage + " [" + dataTypeText + "]: " + element);
      return null;
    }
    return (SqlElement) element;
  }
}
