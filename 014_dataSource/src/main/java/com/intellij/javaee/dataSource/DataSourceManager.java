/*
 * Project-level access to data sources. It looks them up by name or unique id, announces changes
 * through updateDataSource, and registers listeners whose lifetime follows a Disposable.
 */
package com.intellij.javaee.dataSource;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The data sources of a project (its own and the global ones), and the events of their changes. */
public abstract class DataSourceManager {
  /** The project service registered for this class. */
  public static DataSourceManager getInstance(@NotNull Project project) {
    // Resolved through the service manager on every call, so it returns whatever implementation
    // the project registers.
    return ServiceManager.getService(project, DataSourceManager.class);
  }

  @NotNull
  public abstract List<DataSource> getDataSources();

  @Nullable
  public abstract DataSource getDataSourceByName(String name);

  /**
   * Looks up by the id getUniqueId returns; null when none matches.
   */
  @Nullable
  public abstract DataSource getDataSourceByID(String uniqueId);

  /** Tells the listeners that the data source (its settings or its loaded metadata) changed. */
  public abstract void updateDataSource(DataSource dataSource);

  /** Adds a listener that is removed when the parent is disposed. */
  public abstract void addDataSourceListener(DataSourceListener listener, Disposable parentDisposable);
}
