/*
 * Exposes the project's SQL data sources from SqlDataSourceStorage to the database PSI facade as
 * DbDataSourceElement wrappers. A map from each data source to its wrapper sits in user data on
 * the facade's project element and is shared by the static helpers, the listeners and the
 * add/remove paths. The constructor builds that map and then registers two listeners, one for PSI
 * tree edits touching SQL files or directories and one for data source manager events. Both
 * listeners end in clearCaches, which also reaches data sources whose parent ID is being cleared.
 * Adding and removing run as undoable write commands, and each wrapper carries a drag-and-drop
 * target that attaches dropped SQL files.
 */
package com.intellij.sql.database;

import com.intellij.ide.dnd.DnDEvent;
import com.intellij.ide.dnd.DnDTarget;
import com.intellij.ide.projectView.impl.AbstractProjectViewPane;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceListener;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.command.undo.GlobalUndoableAction;
import com.intellij.openapi.command.undo.UndoManager;
import com.intellij.openapi.command.undo.UndoableAction;
import com.intellij.openapi.command.undo.UnexpectedUndoException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.DatabaseDataKeys;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbPsiFacadeImpl;
import com.intellij.persistence.database.psi.DbPsiManagerSpi;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiTreeChangeAdapter;
import com.intellij.psi.PsiTreeChangeEvent;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFileType;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.text.UniqueNameGenerator;

import gnu.trove.THashMap;

import icons.DatabaseIcons;

import java.awt.Image;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDbManager implements DbPsiManagerSpi {

  /**
   * The map lives in the project element's user data, so every manager built on the same facade
   * reads and replaces one shared map.
   */
  private static final Key<Map<SqlDataSource, DbDataSourceElement>> DS_MAP_KEY = Key.create("DATASOURCE_MAP_KEY");

  /**
   * Returns whatever initElementMap last stored for this facade; before the first call the user
   * data lookup yields null.
   */
  private static Map<SqlDataSource, DbDataSourceElement> getElementsMap(DbPsiFacade facade) {
    return facade.getProjectElement().getUserData(DS_MAP_KEY);
  }

  /**
   * Replaces the previous map wholesale with fresh wrappers, so elements from an earlier map fail
   * isDataSourceElementValid afterwards; the synchronized wrapper guards single map calls made
   * from listeners and commands.
   */
  private static void initElementMap(DbPsiFacade facade, SqlDbManager manager) {
    THashMap<SqlDataSource, DbDataSourceElement> map = new THashMap<SqlDataSource, DbDataSourceElement>();
    for (SqlDataSource dataSource : SqlDataSourceStorage.getInstance(facade.getProject()).getDataSources()) {
      map.put(dataSource, createDataSourceElement(facade, manager, dataSource));
    }
    facade.getProjectElement().putUserData(DS_MAP_KEY, Collections.synchronizedMap(map));
  }

  /**
   * The facade is cast to DbPsiFacadeImpl to build the wrapper, so any other facade type throws
   * ClassCastException; each wrapper gets its own drop target bound to itself.
   */
  private static DbDataSourceElement createDataSourceElement(DbPsiFacade facade, SqlDbManager manager, SqlDataSource dataSource) {
    DbDataSourceElement result = ((DbPsiFacadeImpl)facade).createDataSourceWrapperElement(dataSource, manager);
    result.putUserData(DatabaseDataKeys.DND_TARGET_KEY, new MyDnDTarget(result));
    return result;
  }

  private final DbPsiFacade myDbFacade;

  public SqlDbManager(final DbPsiFacade dbFacade) {
    myDbFacade = dbFacade;
    initialize();
  }

  private void initialize() {
    // The map must exist before the listeners are registered, because their handlers read it
    // through getDataSources.
    initElementMap(myDbFacade, this);
    final Project project = myDbFacade.getProject();
    PsiManager.getInstance(project).addPsiTreeChangeListener(new PsiTreeChangeAdapter() {
      // Maps a changed PSI element to a virtual file: a directory's own file, or otherwise the
      // containing file only when it has the SQL file type; anything else ends processing.
      private void processChanges(PsiElement changeElement) {
        // An invalid element has no usable containing file, so it is treated like a non-SQL
        // element.
        final PsiFile containingFile = changeElement == null ? null : changeElement.isValid() ? changeElement.getContainingFile() : null;
        final boolean isDirectory = changeElement instanceof PsiDirectory;

        final VirtualFile file;
        if (isDirectory) {
          file = ((PsiDirectory)changeElement).getVirtualFile();
        }
        else {
          final VirtualFile vf = containingFile == null ? null : containingFile.getVirtualFile();
          file = vf != null && vf.getFileType() == SqlFileType.INSTANCE ? vf : null;
        }
        if (file == null) return;
        // An invalid file has been deleted or moved, so it may no longer appear in getFiles and is
        // matched by URL below instead.
        final boolean valid = file.isValid();

        final List<DbDataSourceElement> dataSourceElements = getDataSources();
        THashMap<String, DbDataSourceElement> dataSourcesToClean = new THashMap<String, DbDataSourceElement>();

        // Three cases per data source: a valid SQL file listed in getFiles marks it for cleaning;
        // a valid file not listed skips it; a directory or an invalid file falls through to URL
        // matching.
        for (DbDataSourceElement sourceElement : dataSourceElements) {
          final SqlDataSource dataSource = ((SqlDataSource)sourceElement.getDelegate());

          if (!isDirectory && valid && ContainerUtil.find(Arrays.asList(dataSource.getFiles()), file) != null) {
            dataSourcesToClean.put(dataSource.getUniqueId(), sourceElement);
          }
          else if (valid && !isDirectory) {
            continue;
          }
          else {
            final String url = isDirectory ? file.getUrl() + "/" : file.getUrl();

            if (null != ContainerUtil.find(Arrays.asList(dataSource.getUrls()),
                                           new Condition<String>() {
                                             @Override
                                             public boolean value(String s) {
                                               return isDirectory ? s.startsWith(url) : s.equals(url);
                                             }
                                           })) {
              dataSourcesToClean.put(dataSource.getUniqueId(), sourceElement);
            }
          }
        }

        // With nothing matched, not even the facade-wide caches are cleared.
        if (!dataSourcesToClean.isEmpty()) {
          clearCaches(dataSourceElements, dataSourcesToClean);
        }
      }

      @Override
      public void childAdded(@NotNull PsiTreeChangeEvent event) {
        processChanges(event.getChild());
      }

      @Override
      public void childRemoved(@NotNull PsiTreeChangeEvent event) {
        processChanges(event.getParent());
      }

      @Override
      public void childReplaced(@NotNull PsiTreeChangeEvent event) {
        processChanges(event.getNewChild());
      }

      // Both ends of a move are checked, since either the source or the destination directory may
      // hold files a data source refers to.
      @Override
      public void childMoved(@NotNull PsiTreeChangeEvent event) {
        processChanges(event.getOldParent());
        processChanges(event.getChild());
      }

      @Override
      public void childrenChanged(@NotNull PsiTreeChangeEvent event) {
        processChanges(event.getParent());
      }

      @Override
      public void propertyChanged(@NotNull PsiTreeChangeEvent event) {
        processChanges(event.getElement());
      }
    }, project);

    DataSourceManager.getInstance(project).addDataSourceListener(new DataSourceListener() {
      private void processChanges(DataSource dataSource) {
        // A null data source from the manager is handled as a bulk change: the whole map is
        // rebuilt and the facade caches dropped.
        if (dataSource == null) {
          initElementMap(myDbFacade, SqlDbManager.this);
          myDbFacade.clearCaches();
        }
        else {
          clearCaches(dataSource);
        }
      }

      @Override
      public void dataSourceAdded(DataSource dataSource) {
        processChanges(dataSource);
      }

      @Override
      public void dataSourceRemoved(DataSource dataSource) {
        processChanges(dataSource);
      }

      @Override
      public void dataSourceChanged(DataSource dataSource) {
        processChanges(dataSource);
      }
    }, project);
  }

  /**
   * The facade may not find the ID, giving a null element; the entry is still added so its ID
   * seeds the parent propagation, and the null is skipped when caches are cleared.
   */
  private void clearCaches(DataSourceInfo dataSource) {
    String id = dataSource.getUniqueId();
    final DbDataSourceElement element = myDbFacade.findDataSource(id);
    final THashMap<String, DbDataSourceElement> map = new THashMap<String, DbDataSourceElement>();
    map.put(id, element);

    clearCaches(getDataSources(), map);
  }

  /**
   * Propagates clearing to descendants by repeated passes that add any element whose parent ID is
   * already in the map; each pass can add at least one more generation, and the loop stops after a
   * pass adds nothing or after size passes. Example with A parent of B parent of C, cleaning A and
   * list order C, B: pass one adds B, pass two adds C, pass three changes nothing and breaks. The
   * passed map is modified in place.
   */
  private void clearCaches(List<DbDataSourceElement> dataSourceElements, Map<String, DbDataSourceElement> dataSourcesToClean) {
    for (int i = 0; i < dataSourceElements.size(); i++) {
      boolean changed = false;
      for (DbDataSourceElement sourceElement : dataSourceElements) {
        if (dataSourcesToClean.containsKey(sourceElement.getUniqueId())) {
          continue;
        }
        final String parentID = ((SqlDataSource)sourceElement.getDelegate()).getParentID();
        if (StringUtil.isNotEmpty(parentID) && dataSourcesToClean.containsKey(parentID)) {
          dataSourcesToClean.put(sourceElement.getUniqueId(), sourceElement);
          changed = true;
        }
      }
      if (!changed) break;
    }

    for (DbDataSourceElement sourceElement : dataSourcesToClean.values()) {
      if (sourceElement != null) {
        sourceElement.clearCaches();
      }
    }

    // The facade-level caches are cleared every time, after the per-element caches.
    myDbFacade.clearCaches();
  }

  @Override
  public List<DbDataSourceElement> getDataSources() {
    // Returns a new list so callers iterate a snapshot rather than the live synchronized map
    // values.
    return new ArrayList<DbDataSourceElement>(getElementsMap(myDbFacade).values());
  }

  @Override
  public void removeDataSource(final DbDataSourceElement element) {
    // Only wrappers backed by a SqlDataSource can be handled here; any other delegate throws
    // UnsupportedOperationException.
    if (!(element.getDelegate() instanceof SqlDataSource)) throw new UnsupportedOperationException();
    final SqlDataSource dataSource = (SqlDataSource)element.getDelegate();
    // Removal goes through the same undoable command path as adding, with added set to false.
    processAddOrRemove(dataSource, element.getContainingFile(), false);
  }

  @Override
  public void editDataSource(final DbDataSourceElement element) {
    if (!(element.getDelegate() instanceof SqlDataSource)) throw new UnsupportedOperationException();
    SqlDataSource dataSource = (SqlDataSource)element.getDelegate();

    // Caches are cleared only when the properties dialog reports a confirmed edit.
    if (SqlDataSourcePropertiesDialog.showPropertiesDialog(dataSource, element.getProject(), false)) {
      clearCaches(dataSource);
    }
  }

  @Override
  public void setDataSourceName(@NotNull DbDataSourceElement element, String newName) {
    if (!(element.getDelegate() instanceof SqlDataSource)) throw new UnsupportedOperationException();
    final SqlDataSource dataSource = (SqlDataSource)element.getDelegate();
    dataSource.setName(newName);
    myDbFacade.clearCaches(); // clear cached datasource names
  }

  @Override
  public DbDataSourceElement addDataSource(@Nullable DbDataSourceElement template) {
    // A null template means a brand-new data source; a non-null template must be SQL-backed.
    if (template != null && !(template.getDelegate() instanceof SqlDataSource)) throw new UnsupportedOperationException();

    final SqlDataSource dataSource = template == null ? null : (SqlDataSource)template.getDelegate();
    final SqlDataSource newDataSource = doAddDatasource(myDbFacade, dataSource);
    // The new wrapper is looked up through the facade by unique ID; null means the user cancelled
    // the dialog.
    return newDataSource == null ? null : myDbFacade.findDataSource(newDataSource.getUniqueId());
  }

  @Override
  public void tuneCreateDataSourceAction(Presentation e) {
    e.setIcon(DatabaseIcons.DbVirtual);
    e.setText(SqlMessages.message("action.text.create.sql.datasource"), true);
  }

  /**
   * Builds an action whose redo performs the requested change and whose undo performs its inverse,
   * chosen by added, and attaches it to the given file for the undo manager.
   */
  public void processAddOrRemove(final SqlDataSource dataSource, final PsiFile containingFile, final boolean added) {
    final Project project = containingFile.getProject();
    final VirtualFile file = containingFile.getVirtualFile();
    final UndoableAction action = new GlobalUndoableAction(file) {
      @Override
      public void undo() throws UnexpectedUndoException {
        if (added) {
          removeDataSourceInner(project, dataSource);
        }
        else {
          addDataSourceInner(project, dataSource);
        }
      }

      @Override
      public void redo() throws UnexpectedUndoException {
        if (added) {
          addDataSourceInner(project, dataSource);
        }
        else {
          removeDataSourceInner(project, dataSource);
        }
      }
    };

    new WriteCommandAction(project, added
                                    ? DatabaseMessages.message("command.name.add.data.source")
                                    : DatabaseMessages.message("command.name.remove.data.source")) {
      @Override
      protected void run(Result result) throws Throwable {
        // The change is applied first through redo, then registered, so a later undo calls the
        // inverse operation on an already applied change.
        action.redo();
        UndoManager.getInstance(project).undoableActionPerformed(action);
      }
    }.execute();

  }

  /**
   * Storage and map are updated before clearCaches, so the cache clear and its child propagation
   * see the data source already gone.
   */
  private void removeDataSourceInner(Project project, SqlDataSource dataSource) {
    final DbPsiFacade facade = DbPsiFacade.getInstance(project);
    final Map<SqlDataSource,DbDataSourceElement> elementMap = getElementsMap(facade);

    final SqlDataSourceStorage storage = SqlDataSourceStorage.getInstance(project);
    storage.removeDataSource(dataSource);
    elementMap.remove(dataSource);
    clearCaches(dataSource);
  }

  private void addDataSourceInner(Project project, SqlDataSource dataSource) {
    final DbPsiFacade facade = DbPsiFacade.getInstance(project);
    final Map<SqlDataSource,DbDataSourceElement> elementMap = getElementsMap(facade);

    final SqlDataSourceStorage storage = SqlDataSourceStorage.getInstance(project);
    storage.addDataSource(dataSource);

    // A fresh wrapper is made on every add, so after an undo and redo a previously held wrapper is
    // no longer the mapped one and reports invalid.
    elementMap.put(dataSource, createDataSourceElement(facade, this, dataSource));
    clearCaches(dataSource);
  }

  @Nullable
  private SqlDataSource doAddDatasource(DbPsiFacade facade, SqlDataSource template) {
    // The name starts from the template's name, or the default message when there is no template,
    // and is made distinct from the names of data sources already in the project.
    final String defaultName = UniqueNameGenerator.generateUniqueName(
      template != null ? template.getName() : DatabaseMessages.message("default.datasource.name"),
      DbUtil.getExistingDataSourceNames(facade.getProject()));
    final SqlDataSource dataSource;
    if (template != null) {
      // A copy is configured so the template's own data source stays unchanged.
      dataSource = template.copy();
      dataSource.setName(defaultName);
    }
    else {
      dataSource = new SqlDataSource(defaultName, facade.getProject(), null);
    }
    dataSource.init();

    // The data source is registered only if the dialog is confirmed; the undoable action is
    // attached to the project element's containing file.
    if (SqlDataSourcePropertiesDialog.showPropertiesDialog(dataSource, facade.getProject(), true)) {
      processAddOrRemove(dataSource, facade.getProjectElement().getContainingFile(), true);
      return dataSource;
    }
    return null;
  }

  /**
   * Collects URLs of dragged PSI files of SQL type, skipping other elements and file types; a null
   * element array or any exception gives an empty list.
   */
  private static List<String> getFileUrls(final DnDEvent aEvent) {
    try {
      PsiElement[] elements = AbstractProjectViewPane.getTransferedPsiElements(aEvent);
      if (elements != null) {
        ArrayList<String> result = new ArrayList<String>();
        for (PsiElement element : elements) {
          if (element instanceof PsiFile) {
            VirtualFile file = ((PsiFile)element).getVirtualFile();
            if (file != null && file.getFileType() == SqlFileType.INSTANCE) {
              result.add(file.getUrl());
            }
          }
        }
        return result;
      }
    }
    catch (Exception ignore) {
    }
    return Collections.emptyList();
  }

  @Override
  public boolean isDataSourceElementValid(@NotNull DbDataSourceElement element) {
    // An element stays valid only while it is the element mapped for its delegate in the current
    // map, so a map rebuild invalidates old elements.
    return getElementsMap(myDbFacade).get((SqlDataSource)element.getDelegate()) == element;
  }

  @Override
  public DatabaseDialect getDatabaseDialect(@NotNull DbDataSourceElement element) {
    // The dialect comes from the first of the data source's files that PSI resolves to a SqlFile;
    // failing that, from the parent data source, and null when there is none.
    final SqlDataSource delegate = (SqlDataSource)element.getDelegate();
    final PsiManager psiManager = PsiManager.getInstance(myDbFacade.getProject());
    for (VirtualFile file : delegate.getFiles()) {
      final PsiFile psiFile = psiManager.findFile(file);
      if (psiFile instanceof SqlFile) return ((SqlFile)psiFile).getSqlLanguage().getDatabaseDialect();
    }
    final DbDataSourceElement parent = delegate.getParentDataSource();
    return parent == null ? null : DbImplUtil.getDatabaseDialect(parent);
  }

  private static class MyDnDTarget implements DnDTarget {
    private final DbDataSourceElement myElement;

    public MyDnDTarget(DbDataSourceElement element) {
      myElement = element;
    }

    /**
     * A drop is accepted only when at least one dragged item is an SQL file.
     */
    public boolean update(DnDEvent aEvent) {
      List<String> files = getFileUrls(aEvent);
      if (!files.isEmpty()) {
        return true;
      }
      return false;
    }

    /**
     * Removing and then appending the dropped URLs avoids duplicates and moves them to the end:
     * existing [a, b] plus dropped [b, c] gives [a, b, c].
     */
    public void drop(DnDEvent aEvent) {
      List<String> files = getFileUrls(aEvent);
      ArrayList<String> newList = new ArrayList<String>();
      final SqlDataSource sqlDataSource = (SqlDataSource)myElement.getDelegate();
      ContainerUtil.addAll(newList, sqlDataSource.getUrls());
      newList.removeAll(files);
      newList.addAll(files);
      // If the generic-dialect check fails, the drop is abandoned and the URLs stay unchanged.
      if (!SqlDataSourcePropertiesDialog.checkGenericDialectUsage(myElement.getProject(), newList))
        return;
      // The new URL list is stored and caches are cleared through the element's own manager, which
      // is cast to SqlDbManager, so the change reaches child data sources too.
      sqlDataSource.setUrls(ArrayUtil.toStringArray(newList));
      ((SqlDbManager)myElement.getDbManager()).clearCaches(myElement);
    }

    /**
     * The target holds no drag state, so leaving needs no cleanup and the dragged image is left as
     * supplied.
     */
    public void cleanUpOnLeave() {
    }

    public void updateDraggedImage(Image image, Point dropPoint, Point imageOffset) {
    }
  }

}
