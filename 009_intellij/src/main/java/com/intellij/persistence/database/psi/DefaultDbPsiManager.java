/*
 * Keeps a map from each project DataSource to its wrapper element, stored as user data on the
 * facade's project element. A listener registered at construction keeps that map in step with the
 * data source manager: it adds and removes entries, clears a changed source's caches, or rebuilds
 * the whole map. Renaming and editing go straight to the data source manager. Adding and removing
 * run as an undoable action inside a write command. New sources are copied from a template or
 * created with defaults, given a unique name, and registered only if the properties dialog is
 * confirmed.
 */
package com.intellij.persistence.database.psi;

import com.intellij.j2ee.openapi.ex.DataSourceManagerEx;
import com.intellij.j2ee.openapi.impl.DataSourceManagerImpl;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceListener;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.javaee.module.view.dataSource.DataSourcePropertiesDialog;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.command.undo.GlobalUndoableAction;
import com.intellij.openapi.command.undo.UndoManager;
import com.intellij.openapi.command.undo.UndoableAction;
import com.intellij.openapi.command.undo.UnexpectedUndoException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DatabaseConnectionInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.psi.PsiFile;
import com.intellij.util.FunctionUtil;
import com.intellij.util.text.UniqueNameGenerator;

import gnu.trove.THashMap;

import icons.DatabaseIcons;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DefaultDbPsiManager implements DbPsiManagerSpi {

  /**
   * The map lives on the project element, not in a field, so the static helpers read whatever map
   * was stored last.
   */
  private static final Key<Map<DataSource, DbDataSourceElement>> DS_MAP_KEY = Key.create("DATASOURCE_MAP_KEY");

  private final DbPsiFacade myDbFacade;

  private static Map<DataSource, DbDataSourceElement> getElementsMap(DbPsiFacade facade) {
    return facade.getProjectElement().getUserData(DS_MAP_KEY);
  }

  private static void initElementMap(DbPsiFacade facade, DefaultDbPsiManager manager) {
    THashMap<DataSource, DbDataSourceElement> map = new THashMap<DataSource, DbDataSourceElement>();
    for (DataSource source : DataSourceManager.getInstance(facade.getProject()).getDataSources()) {
      map.put(source, ((DbPsiFacadeImpl)facade).createDataSourceWrapperElement(source, manager));
    }
    // Wrapped with Collections.synchronizedMap so each get, put and remove is synchronized;
    // storing a new map replaces every wrapper element, which makes the old ones invalid in
    // isDataSourceElementValid.
    facade.getProjectElement().putUserData(DS_MAP_KEY, Collections.synchronizedMap(map));
  }

  public DefaultDbPsiManager(DbPsiFacade dbFacade) {
    myDbFacade = dbFacade;
    initialize();
  }

  private void initialize() {
    final DataSourceManager manager = DataSourceManager.getInstance(myDbFacade.getProject());
    // The map is built before the listener is added, so listener callbacks always find a map to
    // update.
    initElementMap(myDbFacade, this);
    manager.addDataSourceListener(
        new DataSourceListener() {
          public void dataSourceAdded(@NotNull DataSource dataSource) {
            getElementsMap(myDbFacade).put(dataSource, ((DbPsiFacadeImpl)myDbFacade).createDataSourceWrapperElement(dataSource, DefaultDbPsiManager.this));
            myDbFacade.clearCaches();
          }
          public void dataSourceRemoved(@NotNull DataSource dataSource) {
            getElementsMap(myDbFacade).remove(dataSource);
            myDbFacade.clearCaches();
          }
          public void dataSourceChanged(final DataSource dataSource) {
            // A null source means the change is not tied to one data source, so the whole map is
            // rebuilt with new wrapper elements.
            if (dataSource == null) {
              initElementMap(myDbFacade, DefaultDbPsiManager.this);
            } else {
              // For a single source the existing wrapper is kept and only its caches are cleared,
              // so elements held by callers stay valid.
              getElementsMap(myDbFacade).get(dataSource).clearCaches();
            }
            myDbFacade.clearCaches();
          }
        },
        myDbFacade.getProject()
    );
  }

  public List<DbDataSourceElement> getDataSources() {
    // Returns a copy of the values, so callers can iterate it while the listener changes the map.
    return new ArrayList<DbDataSourceElement>(getElementsMap(myDbFacade).values());
  }

  public void removeDataSource(DbDataSourceElement element) {
    // Only DataSource delegates can be removed; any other delegate throws
    // UnsupportedOperationException.
    if (!(element.getDelegate() instanceof DataSource)) throw new UnsupportedOperationException();
    final DataSource dataSource = (DataSource)element.getDelegate();
    processAddOrRemove(dataSource, element.getContainingFile(), false);
  }

  public void editDataSource(DbDataSourceElement element) {
    // Only local data sources have an editable properties dialog; other delegates get an
    // information message instead.
    if (!(element.getDelegate() instanceof LocalDataSource)) {
      Messages.showInfoMessage(element.getProject(), "Properties editing is not available for provided data source '" + element.getName() + "'", "Data Source Properties");
      return;
    }

    final LocalDataSource dataSource = ((LocalDataSource) element.getDelegate());
    final DataSourcePropertiesDialog dialog = new DataSourcePropertiesDialog(dataSource, element.getProject());
    dialog.show();
    // The manager is notified only when the dialog is confirmed; a cancelled dialog triggers no
    // update.
    if (dialog.isOK()) DataSourceManagerEx.getInstanceEx(element.getProject()).updateDataSource(dataSource);
  }

  public void setDataSourceName(@NotNull DbDataSourceElement element, String name) {
    if (!(element.getDelegate() instanceof DataSource)) throw new UnsupportedOperationException();
    final DataSource dataSource = (DataSource)element.getDelegate();
    dataSource.setName(name);
    DataSourceManagerEx.getInstanceEx(element.getProject()).updateDataSource(dataSource);
  }

  public DbDataSourceElement addDataSource(@Nullable DbDataSourceElement template) {
    if (template != null && !(template.getDelegate() instanceof LocalDataSource)) throw new UnsupportedOperationException();
    final LocalDataSource templateSource = template == null ? null : (LocalDataSource)template.getDelegate();
    final LocalDataSource newDataSource = doAddDatasource(myDbFacade, templateSource);
    // Null when the dialog was cancelled; otherwise the new source's element is looked up through
    // the facade by its unique id.
    return newDataSource == null ? null : myDbFacade.findDataSource(newDataSource.getUniqueId());
  }

  public void tuneCreateDataSourceAction(Presentation presentation) {
    presentation.setIcon(DatabaseIcons.DB);
    presentation.setText(DatabaseMessages.message("action.text.create.jdbc.datasource"), true);
  }

  @Nullable
  private LocalDataSource doAddDatasource(DbPsiFacade myDbFacade, LocalDataSource template) {
    final Project project = myDbFacade.getProject();
    final String name;
    if (template != null && StringUtil.isNotEmpty(template.getName())) {
      // strip a trailing "[n]" counter from the template name
      final Matcher matcher = Pattern.compile("([^\\[]*)(?:\\[\\d+])?").matcher(template.getName());
      // For example, a template named "Local [3]" matches with group 1 "Local " and becomes
      // "Local"; a name with a "[" not in a trailing counter does not match and is kept whole.
      name = matcher.matches() ? matcher.group(1).trim() : template.getName();
    } else {
      name = DatabaseMessages.message("default.datasource.name");
    }
    // Makes the base name unique against existing data source names by appending a bracketed
    // counter in the form " [n]" when needed.
    final String defaultName = new UniqueNameGenerator(DbUtil.getExistingDataSourceNames(project), FunctionUtil.<String>id()).generateUniqueName(name, "", "", " [", "]");
    final DataSourceManagerImpl manager = (DataSourceManagerImpl)DataSourceManager.getInstance(project);

    final LocalDataSource dataSource;
    final String cfgName;
    if (template != null) {
      // The copy keeps the template's settings and takes its run configuration name; only the name
      // is replaced.
      dataSource = template.copy(project, true);
      dataSource.setName(defaultName);
      cfgName = manager.getRunConfigurationName(template);
    }
    else {
      dataSource = new LocalDataSource(defaultName, "", "jdbc://", "", "");
      dataSource.setAutoSynchronize(true);
      cfgName = null;
    }
    dataSource.init();
    // The run configuration name is set before the dialog opens, and cleared again below if the
    // dialog is cancelled.
    manager.setRunConfigurationName(dataSource, cfgName);

    final DataSourcePropertiesDialog dialog = new DataSourcePropertiesDialog(dataSource, project);
    dialog.show();

    if (dialog.isOK()) {
      // The source is registered through the undoable command only after the user confirms the
      // dialog.
      processAddOrRemove(dataSource, myDbFacade.getProjectElement().getContainingFile(), true);
      return dataSource;
    } else {
      manager.setRunConfigurationName(dataSource, null);
    }

    return null;
  }

  public void processAddOrRemove(final DataSource dataSource, PsiFile containingFile, final boolean added) {
    DataSourceManagerEx managerEx = DataSourceManagerEx.getInstanceEx(containingFile.getProject());
    final DataSourceManagerEx ex = managerEx;
    // Undo and redo mirror each other by the added flag: redo repeats the original add or remove,
    // and undo reverses it.
    final UndoableAction action = new GlobalUndoableAction(new VirtualFile[]{containingFile.getVirtualFile()}) {
      public void undo() throws UnexpectedUndoException {
        if (added) {
          ex.removeDataSource(dataSource);
        }
        else {
          ex.addDataSource(dataSource);
        }
      }

      public void redo() throws UnexpectedUndoException {
        if (added) {
          ex.addDataSource(dataSource);
        }
        else {
          ex.removeDataSource(dataSource);
        }
      }
    };

    new WriteCommandAction(containingFile.getProject(), added ? DatabaseMessages.message("command.name.add.data.source") :
                                                        DatabaseMessages.message("command.name.remove.data.source")) {
      protected void run(final Result result) throws Throwable {
        // The change is applied by calling redo, then the action is recorded with the UndoManager
        // so that an undo reverses it.
        action.redo();
        UndoManager.getInstance(containingFile.getProject()).undoableActionPerformed(action);
      }
    }.execute();
  }

  public boolean isDataSourceElementValid(@NotNull DbDataSourceElement element) {
    // Valid only while it is the element mapped for its delegate in the current map, so a map
    // rebuild invalidates old elements. Assumes the delegate is a DataSource.
    return getElementsMap(myDbFacade).get((DataSource)element.getDelegate()) == element;
  }

  public DatabaseDialect getDatabaseDialect(@NotNull DbDataSourceElement element) {
    final Object delegate = element.getDelegate();
    // Returns null when the delegate is not a DatabaseConnectionInfo, since the dialect is guessed
    // only from connection info.
    return delegate instanceof DatabaseConnectionInfo ? DbImplUtil.guessDatabaseDialect((DatabaseConnectionInfo)delegate) : null;
  }
}
