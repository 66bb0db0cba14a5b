/*
 * Gives access to one database tree per project: getInstance creates a DbPsiFacadeImpl lazily and
 * caches it until the project is disposed. Implementations collect data source elements from the
 * DbPsiManagerSpi managers and look them up by id. They also act as a ModificationTracker, whose
 * listeners are registered against a Disposable parent. clearCaches drops whatever the
 * implementation has computed.
 */
package com.intellij.persistence.database.psi;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.util.ModificationTrackerListener;
import com.intellij.persistence.database.DataSourceInfo;

import java.util.Map;
import java.util.WeakHashMap;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The project's database tree: the data sources of every manager, wrapped as elements. */
public abstract class DbPsiFacade implements ModificationTracker {
  @NonNls public static final String DATABASE_TOOLWINDOW_ID = "Database";

  /**
   * Guarded by synchronizing on the map itself; weak keys keep the map from holding projects
   * alive.
   */
  private static final Map<Project, DbPsiFacade> ourInstances = new WeakHashMap<Project, DbPsiFacade>();

  public static DbPsiFacade getInstance(final Project project) {
    synchronized (ourInstances) {
      DbPsiFacade facade = ourInstances.get(project);
      if (facade == null) {
        facade = new DbPsiFacadeImpl(project, null);
        ourInstances.put(project, facade);
        // Removes the cached facade once the project is disposed, so a later call for the same
        // project object builds a fresh one.
        Disposer.register(project, new Disposable() {
          public void dispose() {
            synchronized (ourInstances) {
              ourInstances.remove(project);
            }
          }
        });
      }
      return facade;
    }
  }

  public abstract Project getProject();

  public abstract DbProjectElement getProjectElement();

  @NotNull
  public abstract DbDataSourceElement[] getDataSources();

  @Nullable
  public abstract DbDataSourceElement findDataSource(String id);

  public abstract DbPsiManagerSpi[] getDbManagers();

  public abstract void clearCaches();

  public abstract void addModificationTrackerListener(ModificationTrackerListener<DbPsiFacade> listener, Disposable parent);

  public abstract void removeModificationTrackerListener(ModificationTrackerListener<DbPsiFacade> listener);

  public abstract DbDataSourceElement createDataSourceWrapperElement(DataSourceInfo dataSourceInfo, DbPsiManagerSpi manager);
}
