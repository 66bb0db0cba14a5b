/*
 * Implements the driver service by delegating acquiring, releasing and listing to a
 * RemoteConsoleProcessSupport subclass built in the constructor. That subclass bumps the
 * modification count and then notifies listeners later through invokeLater. It also switches off
 * "Make" before-run tasks on the configurations it launches. Removing a local data source releases
 * its driver, and disposing the project stops everything. getDefaultRunConfiguration picks an
 * active configuration first, then the one named for the data source, then the first console
 * configuration, and finally a temporary one.
 */
package com.intellij.persistence.database.console;

import com.intellij.execution.BeforeRunTask;
import com.intellij.execution.BeforeRunTaskProvider;
import com.intellij.execution.RunManagerEx;
import com.intellij.j2ee.openapi.impl.DataSourceManagerImpl;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceListener;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.util.ModificationTrackerListener;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.run.ConsoleContextProvider;
import com.intellij.persistence.run.ConsoleRunConfiguration;
import com.intellij.util.EventDispatcher;
import com.intellij.util.containers.ContainerUtil;

import java.sql.Driver;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JdbcDriverManagerImpl extends JdbcDriverManager implements ModificationTracker {
  /**
   * Volatile so that getModificationCount sees the latest value written by
   * fireModificationCountChanged.
   */
  private volatile long myModificationCount;
  private final EventDispatcher<ModificationTrackerListener> myDispatcher =
    EventDispatcher.create(ModificationTrackerListener.class);

  private final RemoteConsoleProcessSupport<LocalDataSource, Driver> mySupport;
  private final Project myProject;

  public JdbcDriverManagerImpl(final Project project, DataSourceManager dataSourceManager) {
    myProject = project;
    mySupport = new RemoteConsoleProcessSupport<LocalDataSource, Driver>(Driver.class) {

      protected void fireModificationCountChanged() {
        // The count changes right away, but listeners hear about it only later, when the posted
        // runnable runs; the event names this manager as its source.
        myModificationCount++;
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          public void run() {
            myDispatcher.getMulticaster().modificationCountChanged(JdbcDriverManagerImpl.this);
          }
        });
      }

      protected ConsoleContextProvider.ConsoleContext createConsoleContext(final LocalDataSource dataSource) {
        return new JdbcConsoleContextProvider().createConsoleContext(dataSource, "");
      }

      protected String getName(final LocalDataSource dataSource) {
        return dataSource.getName();
      }

      // For every before-run task provider whose id reads "Make", all of that provider's tasks on
      // the configuration are disabled, so launching it does not first run them.
      protected void tuneConfiguration(final ConsoleRunConfiguration realConfiguration) {
        RunManagerEx runManager = RunManagerEx.getInstanceEx(project);
        // disable the 'Make' before-run tasks of the configuration
        for (BeforeRunTaskProvider<BeforeRunTask> provider : Extensions.getExtensions(BeforeRunTaskProvider.EXTENSION_POINT_NAME, project)) {
          if ("Make".equals(provider.getId().toString())) {
            List<BeforeRunTask> task = runManager.getBeforeRunTasks(realConfiguration, provider.getId());
            for (BeforeRunTask runTask : task) {
              runTask.setEnabled(false);
            }
          }
        }
      }
    };
    dataSourceManager.addDataSourceListener(new DataSourceListener() {
      public void dataSourceAdded(final DataSource dataSource) {
      }

      public void dataSourceRemoved(final DataSource dataSource) {
        if (dataSource instanceof LocalDataSource) {
          // A null configuration is passed because only the data source is known here.
          releaseDriver((LocalDataSource)dataSource, null);
        }
      }

      public void dataSourceChanged(final DataSource dataSource) {
      }
    }, project);
    Disposer.register(project, new Disposable() {
      public void dispose() {
        // Stops everything the support started when the project is disposed.
        mySupport.stopAll();
      }
    });
  }

  public ModificationTracker getModificationTracker() {
    // This class is its own tracker, so getModificationCount below reports the support's changes.
    return this;
  }

  @NotNull
  public ConsoleRunConfiguration getDefaultRunConfiguration(@NotNull LocalDataSource dataSource) {
    ConsoleRunConfiguration configuration = chooseRunConfiguration(myProject, dataSource);
    return configuration;
  }

  public List<ConsoleRunConfiguration> getActiveConfigurations(@NotNull LocalDataSource dataSource) {
    return mySupport.getActiveConfigurations(dataSource);
  }

  public Driver getDriver(@NotNull LocalDataSource dataSource, @NotNull ConsoleRunConfiguration configuration) throws Exception {
    // Delegates to the support's acquire and passes on its exceptions unchanged.
    return mySupport.acquire(dataSource, configuration);
  }

  public void releaseDriver(@NotNull LocalDataSource dataSource, @Nullable ConsoleRunConfiguration configuration) {
    // A null configuration is passed straight through to the support.
    mySupport.release(dataSource, configuration);
  }

  public void addModificationTrackerListener(ModificationTrackerListener<JdbcDriverManager> listener, Disposable disposable) {
    myDispatcher.addListener(listener, disposable);
  }

  public long getModificationCount() {
    return myModificationCount;
  }

  /**
   * Example: if nothing is active, the data source names "Dev", and two console configurations
   * exist with none named "Dev", the first of the two is returned. If none exist, a temporary
   * configuration is created.
   */
  private static ConsoleRunConfiguration chooseRunConfiguration(final Project project, final LocalDataSource dataSource) {
    // First, try active run configuration
    ConsoleRunConfiguration configuration;
    final JdbcDriverManager driverManager = getDriverManager(project);
    // Goes through the project service, not this instance directly, to get the active list.
    List<ConsoleRunConfiguration> active = driverManager.getActiveConfigurations(dataSource);
    if (!active.isEmpty()) {
      configuration = active.get(0);
    }
    else {
      final String configurationName = ((DataSourceManagerImpl)DataSourceManager.getInstance(project)).getRunConfigurationName(dataSource);
      final List<ConsoleRunConfiguration> runConfigurations = ConsoleRunConfiguration.getConsoleRunConfigurations(project);
      // An empty or null name skips the search, so found stays null.
      ConsoleRunConfiguration found = StringUtil.isEmpty(configurationName) ? null : ContainerUtil.find(runConfigurations, new Condition<ConsoleRunConfiguration>() {
        public boolean value(final ConsoleRunConfiguration cfg) {
          return configurationName.equals(cfg.getName());
        }
      });

      configuration = found != null ? found : (runConfigurations.size() > 0 ? runConfigurations.get(0) : ConsoleRunConfiguration.createTemporaryConfiguration(project));
    }
    return configuration;
  }
}
