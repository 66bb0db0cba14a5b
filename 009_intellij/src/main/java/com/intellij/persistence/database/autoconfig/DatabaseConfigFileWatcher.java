/*
 * Base project component that keeps data sources in sync with configuration files a subclass
 * selects through isRelevantFile. PSI changes to such files go into a merging queue, which later
 * calls doUpdate for the file's module, and projectOpened runs doUpdate once per module after
 * indexing. doUpdate gets DataSourceInfos from createDataSources, patches existing sources,
 * creates those whose drivers are downloaded and posts a MissingDriversNotification for the rest.
 * That notification is kept in a field so the next update can merge its artifacts and expire it.
 */
package com.intellij.persistence.database.autoconfig;

import com.intellij.javaee.dataSource.LoaderContext;
import com.intellij.javaee.module.view.dataSource.DataSourceUiUtil;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.notification.Notifications;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ProjectComponent;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupManager;
import com.intellij.openapi.util.Pair;
import com.intellij.persistence.DataSourceInfoProvider.DataSourceInfo;
import com.intellij.persistence.database.autoconfig.ui.MissingDriversNotification;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiTreeChangeAdapter;
import com.intellij.psi.PsiTreeChangeEvent;
import com.intellij.util.ui.update.MergingUpdateQueue;
import com.intellij.util.ui.update.Update;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DatabaseConfigFileWatcher implements ProjectComponent {
  protected final Project myProject;
  private final MergingUpdateQueue myQueue;
  private MissingDriversNotification myNotification;

  public DatabaseConfigFileWatcher(final Project project, String queueName) {
    myProject = project;
    // Updates wait 3000 ms and the timer restarts on each add, so a run of edits yields one update
    // 3 seconds after the last change.
    myQueue = new MergingUpdateQueue(queueName, 3000, true, null).setRestartTimerOnAdd(true);
  }

  public void initComponent() {
  }

  public void disposeComponent() {
    if (myNotification != null) {
      myNotification.expire();
    }
  }

  private void start() {
    // The project is passed as parent disposable, so the listener is removed together with the
    // project.
    PsiManager.getInstance(myProject).addPsiTreeChangeListener(new PsiTreeChangeAdapter() {
      public void childAdded(@NotNull final PsiTreeChangeEvent event) {
        update(event);
      }

      public void childRemoved(@NotNull final PsiTreeChangeEvent event) {
        update(event);
      }

      public void childReplaced(@NotNull final PsiTreeChangeEvent event) {
        update(event);
      }

      public void childMoved(@NotNull final PsiTreeChangeEvent event) {
        update(event);
      }

      public void childrenChanged(@NotNull final PsiTreeChangeEvent event) {
        update(event);
      }

    }, myProject);
  }

  private void update(PsiTreeChangeEvent event) {
    final PsiFile file = getFile(event);
    update(file);
  }

  protected abstract void createDataSources(final Module module, final ArrayList<Pair<PsiElement, DataSourceInfo>> sources);

  protected abstract String getNotificationId();

  public abstract String getNotificationTitle();

  public abstract String getNotificationMessage();

  /**
   * For events on a file itself, getFile() is null and the file is the event's child. Other events
   * without a file yield null and are ignored by update.
   */
  @Nullable
  private static PsiFile getFile(final PsiTreeChangeEvent event) {
    PsiFile file = event.getFile();
    final PsiElement child = event.getChild();
    if (file == null && child instanceof PsiFile) {
      file = (PsiFile)child;
    }
    return file;
  }

  private void update(final PsiFile file) {
    if (file == null || !isRelevantFile(file)) {
      return;
    }

    // Every update claims it can eat any other, so queued updates for different files merge, and a
    // burst of edits may run doUpdate for only one of those files' modules.
    myQueue.queue(new Update(file) {
      public void run() {
        // The queue runs later, by which time the project may already be closed.
        if (file.getProject().isDisposed()) {
          return;
        }

        doUpdate(ModuleUtil.findModuleForPsiElement(file));
      }

      public boolean canEat(final Update update) {
        return true;
      }
    });
  }

  public void projectOpened() {
    if (ApplicationManager.getApplication().isHeadlessEnvironment()) {
      return;
    }

    // Start-up is deferred three times: until the project is initialized, then until smart mode so
    // indexes are usable, then onto the event dispatch thread. The disposed check covers a project
    // closed in the meantime. Each module then gets one full update for files that existed before
    // the listener was added.
    StartupManager.getInstance(myProject).runWhenProjectIsInitialized(new Runnable() {
      public void run() {
        DumbService.getInstance(myProject).runWhenSmart(new Runnable() {
          public void run() {
            ApplicationManager.getApplication().invokeLater(new Runnable() {
              public void run() {
                if (myProject.isDisposed()) return;
                start();

                for (Module module : ModuleManager.getInstance(myProject).getModules()) {
                  doUpdate(module);
                }
              }
            });
          }
        });
      }
    });
  }

  public void projectClosed() {
  }

  protected abstract boolean isRelevantFile(final PsiFile file);

  protected void doUpdate(final Module module) {
    if (module == null || module.isDisposed()) {
      return;
    }

    // Filled by the subclass; each pair links the PSI element an info came from to that info.
    final ArrayList<Pair<PsiElement, DataSourceInfo>> sources = new ArrayList<Pair<PsiElement, DataSourceInfo>>();
    createDataSources(module, sources);

    if (sources.isEmpty()) {
      return;
    }

    final Set<DataSourceInfo> missing = DataSourceUtil.updateDataSources(myProject, sources);
    if (missing.isEmpty()) {
      return;
    }

    final Map<String, DataSourceInfo> artifacts = new HashMap<String, DataSourceInfo>();
    // Artifacts of a still-live earlier notification are carried over and that notification is
    // expired, so one notification covers every driver still missing. Entries are keyed by data
    // source name, so a newer info replaces an older one with the same name.
    if (myNotification != null && !myNotification.isExpired()) {
      artifacts.putAll(myNotification.getArtifacts());
      myNotification.expire();
    }
    final Set<LocalDataSource> added = new HashSet<LocalDataSource>();
    for (DataSourceInfo info : missing) {
      String driver = info.getDriverVariants().iterator().next();
      // A missing info whose driver is not downloaded is listed only if a JDBC mapping exists for
      // its driver class; without one it is dropped.
      if (!DownloadedDriversHolder.getInstance().isDownloaded(driver)) {
        final JdbcDriversMappings.JdbcMapping mapping = JdbcDriversMappings.getMappingByDriver(driver);
        if (mapping != null) {
          artifacts.put(info.getName(), info);
        }
      }
      else {
        added.add(DataSourceUtil.createAndAddDataSource(myProject, info));
      }
    }
    // Tables are loaded for newly added sources only when no driver is left to download.
    if (artifacts.isEmpty()) {
      refreshTablesInBackground(module.getProject(), added);
    }
    // Reached whenever at least one source was missing, so a notification is posted even when
    // artifacts is empty.
    myNotification = new MissingDriversNotification(myProject, artifacts, getNotificationId(), getNotificationTitle(), getNotificationMessage());
    Notifications.Bus.notify(myNotification, myProject);
  }

  private static void refreshTablesInBackground(final Project project, final Set<LocalDataSource> added) {
    for (LocalDataSource localDataSource : added) {
      DataSourceUiUtil.refreshDatasource(project, true, false, LoaderContext.loadAll(localDataSource));
    }
  }
}
