/*
 * Declares the project-level service that hands out JDBC Driver objects for a local data source
 * under a console run configuration and releases them again. It also exposes a modification
 * tracker, and listeners that are removed together with a given Disposable. Callers obtain the
 * service through getDriverManager.
 */
package com.intellij.persistence.database.console;

import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.util.ModificationTrackerListener;
import com.intellij.persistence.run.ConsoleRunConfiguration;

import java.sql.Driver;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class JdbcDriverManager {
  public static JdbcDriverManager getDriverManager(Project project) {
    // Looks up the registered implementation of this abstract class for the project.
    return ServiceManager.getService(project, JdbcDriverManager.class);
  }

  public abstract ModificationTracker getModificationTracker();

  @NotNull
  public abstract ConsoleRunConfiguration getDefaultRunConfiguration(@NotNull LocalDataSource dataSource);

  public abstract List<ConsoleRunConfiguration> getActiveConfigurations(@NotNull LocalDataSource dataSource);

  /**
   * Callers pass a configuration, for example the one from getDefaultRunConfiguration; failures
   * come back as any Exception.
   */
  public abstract Driver getDriver(@NotNull LocalDataSource dataSource, @NotNull ConsoleRunConfiguration configuration) throws Exception;

  /**
   * The implementation passes a null configuration when a data source is removed from the project.
   */
  public abstract void releaseDriver(@NotNull LocalDataSource dataSource, @Nullable ConsoleRunConfiguration configuration);
  
  public abstract void addModificationTrackerListener(ModificationTrackerListener<JdbcDriverManager> listener, Disposable disposable);

}
