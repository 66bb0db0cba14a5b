/*
 * Offers "go to related" targets from a Rails source file to the database tables behind its
 * ActiveRecord model. dbTablesBy asks every registered RailsNavigateFromProvider for the model of
 * the file, and addTablesFromModel looks up that model's table name in the project's data sources.
 * Only data sources whose name starts with "Rails " are searched, which is the prefix
 * RailsDataSourceInfoProvider gives the sources it builds from database.yml. Each match becomes an
 * item that opens the table's editor when chosen.
 */
package com.intellij.persistence.database.rails;

import com.intellij.navigation.GotoRelatedItem;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.psi.PsiFile;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.actions.navigation.RailsNavigateFromProvider;
import org.jetbrains.plugins.ruby.rails.model.ActiveRecordModel;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;

public class NavigateToDatabaseProvider extends RailsNavigateFromProvider {

  @NotNull
  @Override
  public Collection<GotoRelatedItem> dbTablesBy(@NotNull PsiFile psiFile, @NotNull DataContext context) {
    Set<GotoRelatedItem> result = new HashSet<GotoRelatedItem>();
    // Every registered provider is asked, so a file several providers can map to a model may yield
    // tables from each of them.
    for (RailsNavigateFromProvider navigateFromProvider : Extensions.getExtensions(RailsNavigateFromProvider.EP_NAME)) {
      RailsModel model = navigateFromProvider.modelBy(psiFile);
      // The model's own PSI file is turned into an ActiveRecordModel; a null model or conversion
      // result is passed on and simply adds nothing.
      ActiveRecordModel arModel = model != null ? ActiveRecordModel.fromFile(model.getPsiFile()) : null;
      addTablesFromModel(arModel, result);
    }
    return result;
  }

  private static void addTablesFromModel(ActiveRecordModel arModel, Set<GotoRelatedItem> result) {
    // A null model or a model without a table name returns at once and leaves the result
    // unchanged.
    String tableName = arModel != null ? arModel.getTableName() : null;
    if (tableName != null) {
      for (DbDataSourceElement element : DbPsiFacade.getInstance(arModel.getModule().getProject()).getDataSources()) {
        // The prefix limits the search to data sources named like "Rails blog: development", as
        // built by RailsDataSourceInfoProvider.
        if (element.getName().startsWith("Rails ")) {
          for (final DbTableElement table : element.getTables()) {
            // Matching ignores case, so a model table "Users" matches a database table named
            // "users".
            if (tableName.equalsIgnoreCase(table.getName())) {
              result.add(new GotoRelatedItem(table) {
                @Override
                public void navigate() {
                  Project project = table.getProject();
                  // Navigation opens the table's virtual file and focuses the editor; if no file
                  // is found or it is no longer valid, choosing the item does nothing.
                  final VirtualFile virtualFile = DatabaseElementVirtualFileImpl.findFile(project, table, table.getType());
                  if (virtualFile != null && virtualFile.isValid()) {
                    FileEditorManager.getInstance(project).openTextEditor(new OpenFileDescriptor(project, virtualFile), true);
                  }
                }
              });
            }
          }
        }
      }
    }
  }
}
