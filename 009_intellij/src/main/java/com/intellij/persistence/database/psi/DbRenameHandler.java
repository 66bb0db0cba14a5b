/*
 * Rename handler for database elements. It is offered for any DbElement except catalogs, schemas
 * and tables whose dialect cannot rename tables or that are sequences or synonyms. Invoking it
 * routes on what the element wraps: a PSI delegate is renamed through the standard rename handler,
 * table data or column info renames the element itself, and a data source gets a name dialog.
 */
package com.intellij.persistence.database.psi;

import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.TableType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.refactoring.RefactoringActionHandlerFactory;
import com.intellij.refactoring.rename.RenameHandler;

import org.jetbrains.annotations.NotNull;

public class DbRenameHandler implements RenameHandler {
  public boolean isAvailableOnDataContext(final DataContext dataContext) {
    final PsiElement element = LangDataKeys.PSI_ELEMENT.getData(dataContext);
    if (isVetoedElement(element)) return false;
    return element instanceof DbElement;
  }

  private static boolean isVetoedElement(final PsiElement element) {
    // Since && binds tighter than ||, the dialect and table-type checks apply only to tables.
    return element instanceof DbCatalogElement || element instanceof DbSchemaElement ||
           element instanceof DbTableElement && (
                   !DbImplUtil.getDatabaseDialect((DbElement)element).supportsRenameTable() ||
                   ((DbTableElement)element).getTableType() == TableType.SEQUENCE ||
                   ((DbTableElement)element).getTableType() == TableType.SYNONYM
           );
  }

  public boolean isRenaming(final DataContext dataContext) {
    return isAvailableOnDataContext(dataContext);
  }

  public void invoke(@NotNull final Project project, final Editor editor, final PsiFile file, final DataContext dataContext) {
    final PsiElement psiElement = LangDataKeys.PSI_ELEMENT.getData(dataContext);
    // Null when the element is not a DbElement, so only the data source branch can still apply.
    final Object delegate = psiElement instanceof DbElement ? ((DbElement)psiElement).getDelegate() : null;
    if (delegate instanceof PsiElement) {
      RefactoringActionHandlerFactory.getInstance().createRenameHandler().invoke(project, new PsiElement[]{(PsiElement)delegate}, dataContext);
    }
    else if (delegate instanceof DatabaseTableData || delegate instanceof DatabaseColumnInfo) {
      RefactoringActionHandlerFactory.getInstance().createRenameHandler().invoke(project, new PsiElement[]{psiElement}, dataContext);
    }
    else if (psiElement instanceof DbDataSourceElement) {
      final String oldName = ((DbDataSourceElement)psiElement).getName();
      final String newName =
        Messages.showInputDialog(project, "Rename Data Source '" + oldName + "' to:", "Rename", Messages.getQuestionIcon(), oldName, null);
      if (StringUtil.isNotEmpty(newName)) {
        ((DbDataSourceElement)psiElement).setName(newName);
      }
    }
  }

  public void invoke(@NotNull final Project project, @NotNull final PsiElement[] elements, final DataContext dataContext) {
    // The passed elements are ignored; the target is read again from the data context.
    invoke(project, null, null, dataContext);
  }

  /**
   * Exposes the same veto test as a Condition so other code can use it.
   */
  public static class DatabaseVetoRenameCondition implements Condition<PsiElement> {
    public boolean value(final PsiElement element) {
      return isVetoedElement(element);
    }
  }
}
