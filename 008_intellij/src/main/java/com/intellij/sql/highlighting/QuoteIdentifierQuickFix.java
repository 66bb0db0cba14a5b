/*
 * Wraps a name element's text in double quotes, doubling any quote already inside it, and sets the
 * result back as the element's new name.
 */
package com.intellij.sql.highlighting;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.util.IncorrectOperationException;

/** Puts an identifier the dialect does not accept bare into double quotes. */
public class QuoteIdentifierQuickFix implements LocalQuickFix {
  private final SqlLanguageDialect myDialect;

  public QuoteIdentifierQuickFix(SqlLanguageDialect dialect) {
    myDialect = dialect;
  }

  @Override
  public String getName() {
    return "Quote identifier";
  }

  @Override
  public String getFamilyName() {
    return getName();
  }

  @Override
  public void applyFix(Project project, ProblemDescriptor descriptor) {
    PsiElement element = descriptor.getPsiElement();
    // Only name elements are renamed; any other element is left alone.
    if (!(element instanceof SqlNameElement)) return;
    String text = element.getText();
    // Text that already starts with a quote counts as quoted, so applying the fix twice changes
    // nothing.
    if (text.startsWith("\"")) return;
    // For the text a"b the new name is "a""b". If the element rejects the rename, the exception is
    // swallowed.
    try {
      ((SqlNameElement)element).setName("\"" + text.replace("\"", "\"\"") + "\"");
    }
    catch (IncorrectOperationException ignored) {
      // the element keeps its text
    }
  }
}
