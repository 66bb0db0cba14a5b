/*
 * Renames database tables, views and columns through the IDE rename refactoring by running SQL
 * built by the database dialect before the usual PSI rename. The dialog shows that SQL in a
 * preview panel and rebuilds it whenever the new name changes. createRenameProcessor hands
 * MyRenameProcessor a handler that carries the previewed query and a loader context.
 * MyRenameProcessor runs the statements and continues with the ordinary rename only once their
 * callback is done. addToContext fills that context with what to select and, optionally, which
 * element to focus.
 */
package com.intellij.persistence.database.psi;

import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.javaee.dataSource.DatabaseTableFieldData;
import com.intellij.javaee.dataSource.LoaderContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.TableType;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.view.DatabaseDialogsHelper;
import com.intellij.persistence.database.view.DatabaseRefactoringHandler;
import com.intellij.persistence.database.view.DatabaseView;
import com.intellij.persistence.database.view.ui.SqlPreviewPanel;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.rename.RenameDialog;
import com.intellij.refactoring.rename.RenameProcessor;
import com.intellij.refactoring.rename.RenamePsiElementProcessor;
import com.intellij.usageView.UsageInfo;
import com.intellij.usages.UsageView;
import com.intellij.usages.impl.UsageViewImpl;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbRenamePsiElementProcessor extends RenamePsiElementProcessor {
  @Override
  public boolean canProcessElement(@NotNull PsiElement element) {
    // Only DbElement instances qualify. A table delegate needs supportsRenameTable, a
    // DatabaseColumnInfo delegate needs supportsRenameColumn, and any other delegate yields false.
    if (element instanceof DbElement) {
      Object delegate = ((DbElement)element).getDelegate();
      DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(((DbElement)element));
      return (delegate instanceof DatabaseTableData && dialect.supportsRenameTable()) ||
             (delegate instanceof DatabaseColumnInfo && dialect.supportsRenameColumn());
    }
    return false;
  }

  @Override
  @NotNull
  public RenameDialog createRenameDialog(@NotNull Project project, @NotNull PsiElement element, PsiElement nameSuggestionContext, Editor editor) {
    return new DbRenameDialog(project, element, nameSuggestionContext, editor);
  }

  public static class DbRenameDialog extends RenameDialog {
    /**
     * Computed once, at construction: true only when the database tool window exists and currently
     * holds focus. It is later passed as the focus flag of addToContext.
     */
    private final boolean mySelectViewOnSuccess;
    /**
     * Assigned only in createCenterPanel for a DbElement. processNewNameChanged and createHandler
     * both dereference it, so they rely on the center panel having been created.
     */
    private SqlPreviewPanel myPreviewPanel;

    public DbRenameDialog(@NotNull Project project, @NotNull PsiElement psiElement, @Nullable PsiElement nameSuggestionContext, Editor editor) {
      super(project, psiElement, nameSuggestionContext, editor);
      ToolWindow window = DatabaseView.getDatabaseToolWindow(project);
      mySelectViewOnSuccess = window != null && UIUtil.isFocusAncestor(window.getComponent());
    }

    @Override
    @Nullable
    protected JComponent createCenterPanel() {
      PsiElement myElement = getPsiElement();
      // For an element that is not a DbElement no center panel is shown. Otherwise the preview
      // starts with the statement for the name currently in the dialog.
      if (myElement instanceof DbElement) {
        JPanel panel = new JPanel(new BorderLayout());
        myPreviewPanel = new SqlPreviewPanel(
          myProject, DbImplUtil.getDatabaseDialect(((DbElement)myElement)),
          generateStatement(((DbElement)myElement)), getDimensionServiceKey());
        panel.add(myPreviewPanel, BorderLayout.CENTER);
        return panel;
      }
      return null;
    }

    @Override
    protected void processNewNameChanged() {
      // The preview refresh is queued with invokeLater rather than run inline. Each time, it
      // rebuilds the SQL from getNewName.
      ApplicationManager.getApplication().invokeLater(new Runnable() {
        @Override
        public void run() {
          myPreviewPanel.updatePreview(generateStatement(((DbElement)getPsiElement())));
        }
      });
      super.processNewNameChanged();
    }

    @NotNull
    private String generateStatement(@NotNull DbElement myElement) {
      String newName = getNewName();
      // The builder qualifies references, keeps statements separate and applies the project's code
      // style, so the preview text follows those settings.
      DdlBuilder builder = new DdlBuilder().qualifyReferences(true).splitStatements(true).applyCodeStyle(myElement.getProject());
      DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(myElement.getDataSource().getDataSource());
      if (myElement instanceof DbTableElement) {
        DatabaseTableData table = (DatabaseTableData)myElement.getDelegate();
        TableType type = table.getTableType();
        // Tables and views need different dialect calls. A table type that is neither adds no
        // statement, leaving the builder's result list empty.
        if (TableType.isTable(type)) {
          dialect.sqlRenameTable(builder, table, newName).newStatement();
        }
        else if (TableType.isView(type)) {
          dialect.sqlRenameView(builder, table, newName).newStatement();
        }
      }
      else if (myElement instanceof DbColumnElement) {
        DatabaseColumnInfo columnInfo = (DatabaseColumnInfo)myElement.getDelegate();
        dialect.sqlAlterColumnName(builder, columnInfo, newName).newStatement();
      }
      // The builder's separate statements are joined into the single string the preview panel
      // displays.
      List<String> strings = builder.getResults();
      return DatabaseDialogsHelper.concatQueries(strings);
    }

    @Override
    protected RenameProcessor createRenameProcessor(String newName) {
      DatabaseRefactoringHandler handler = createHandler();
      return new MyRenameProcessor(getProject(), getPsiElement(), handler, newName, isSearchInComments(), isSearchInNonJavaFiles());
    }

    private DatabaseRefactoringHandler createHandler() {
      DbElement element = ((DbElement)getPsiElement());
      // The statement comes from the preview panel's current query instead of being regenerated,
      // so the SQL that runs is whatever the panel holds when the rename is confirmed.
      DatabaseRefactoringHandler handler = new DatabaseRefactoringHandler(element.getDataSource()).setStatement(myPreviewPanel.getQuery());
      LoaderContext context = handler.getContext();
      DbRenamePsiElementProcessor.addToContext(context, element, getNewName(), mySelectViewOnSuccess);
      return handler;
    }
  }

  /**
   * For a table, both the existing DatabaseTableData and a new one with the new name and the same
   * schema, catalog, type and data source are selected, and the existing object becomes the focus
   * target. For a column, the parent element is selected and a DatabaseTableFieldData with the new
   * name is attached to the parent's table data. That field has an empty type string and the
   * values -1, 0, 0 and false.
   */
  public static void addToContext(LoaderContext context, DbElement element, String newName, boolean focus) {
    Object newElement;
    if (element instanceof DbTableElement) {
      DatabaseTableData table = (DatabaseTableData)element.getDelegate();
      DatabaseTableData newTable = new DatabaseTableData(newName, table.getSchema(), table.getCatalog(), table.getType(), table.getDataSource());
      context.addToSelection(table);
      context.addToSelection(newTable);
      newElement = table;
    }
    else if (element instanceof DbColumnElement) {
      context.addToSelection(element.getDbParent());
      newElement = new DatabaseTableFieldData(newName, "", -1, 0, 0, false, ((DatabaseTableData)element.getDbParent().getDelegate()));
    }
    else newElement = null;
    // Focus is set only when requested and only when the element was a table or column element.
    if (focus && newElement != null) {
      context.setElementToFocus(newElement);
    }
  }

  public static class MyRenameProcessor extends RenameProcessor {
    private final DatabaseRefactoringHandler myHandler;

    public MyRenameProcessor(Project project, PsiElement element, DatabaseRefactoringHandler handler, @NotNull @NonNls String newName, boolean isSearchInComments, boolean isSearchTextOccurrences) {
      super(project, element, newName, isSearchInComments, isSearchTextOccurrences);
      myHandler = handler;
    }

    private ActionCallback runStatements() {
      return myHandler.runStatements();
    }

    @Override
    protected void execute(final UsageInfo[] usages) {
      // The database statements run first. super.execute renames the PSI usages only once the
      // callback reports done, so if it never reaches done, no usages are changed.
      ActionCallback local = runStatements();
      local.doWhenDone(new Runnable() {
        @Override
        public void run() {
          MyRenameProcessor.super.execute(usages);
        }
      });
    }

    @Override
    protected void addDoRefactoringAction(UsageView usageView, final Runnable refactoringRunnable, final String canNotMakeString) {
      // The cast requires the usage view to be a UsageViewImpl. The button keeps the same order as
      // execute: statements first, then the wrapped refactoring operation.
      final Runnable operationRunnable = ((UsageViewImpl)usageView).newPerformOperationRunnable(refactoringRunnable, getCommandName(), canNotMakeString, true);
      usageView.addButtonToLowerPane(new Runnable() {
        @Override
        public void run() {
          runStatements().doWhenDone(operationRunnable);
        }
      }, RefactoringBundle.message("usageView.doAction"));
    }
  }
}
