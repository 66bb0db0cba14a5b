/*
 * Project-level facade that lazily collects DbPsiManagerSpi extensions and their data sources into
 * a State snapshot, and owns the root project element built on an in-memory file. clearCaches
 * drops the snapshot, bumps the modification count, clears resolve caches and restarts
 * highlighting; after a 300 ms delay on the Swing thread it notifies listeners and restarts
 * highlighting again. The next accessor call rebuilds State from the extensions.
 */
package com.intellij.persistence.database.psi;

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.extapi.psi.LightPsiFileBase;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypes;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupManager;
import com.intellij.openapi.util.ModificationTrackerListener;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.impl.source.LightPsiFileImpl;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.util.Alarm;
import com.intellij.util.EventDispatcher;

import gnu.trove.THashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbPsiFacadeImpl extends DbPsiFacade {
  private final Project myProject;
  private final EventDispatcher<ModificationTrackerListener> myDispatcher =
          EventDispatcher.create(ModificationTrackerListener.class);

  /**
   * Increased by one in each clearCaches call and returned by getModificationCount.
   */
  private volatile long myModificationCount;

  private final DbProjectElement myProjectElement;
  /**
   * Null means the snapshot must be rebuilt on next access; volatile so a reset made on one thread
   * is seen on others.
   */
  private volatile State myState;
  private final Alarm myAlarm;


  public DbPsiFacadeImpl(Project project, StartupManager startupManager) {
    myProject = project;
    // Empty plain-text light file that only serves as the containing file of the element tree.
    final LightVirtualFile virtualFile =
            new LightVirtualFile("DB_ELEMENTS", FileTypes.PLAIN_TEXT, "",
                                 System.currentTimeMillis());
    final PsiFile rootFile = new DbFile(myProject, virtualFile);
    myProjectElement = new DbProjectElementImpl(rootFile);

    // The project is the parent disposable, so pending requests are dropped when the project is
    // disposed.
    myAlarm = new Alarm(Alarm.ThreadToUse.SWING_THREAD, myProject);
  }

  public DbPsiManagerSpi[] getDbManagers() {
    // Returns a copy so callers cannot change the array held in the snapshot.
    return getState().managers.clone();
  }

  public void clearCaches() {
    myModificationCount++;
    myState = null;
    PsiManager.getInstance(myProject).dropResolveCaches();
    DaemonCodeAnalyzer.getInstance(myProject).restart();

    // Cancelling first means several clearCaches calls in quick succession produce one
    // notification, 300 ms after the last call.
    myAlarm.cancelAllRequests();
    myAlarm.addRequest(new Runnable() {
      public void run() {
        myDispatcher.getMulticaster().modificationCountChanged(DbPsiFacadeImpl.this);
        DaemonCodeAnalyzer.getInstance(myProject).restart();
      }
    }, 300);
  }

  public Project getProject() {
    return myProject;
  }

  @NotNull
  public DbProjectElement getProjectElement() {
    //noinspection ConstantConditions
    return myProjectElement;
  }

  @NotNull
  public DbDataSourceElement[] getDataSources() {
    //noinspection ConstantConditions
    return getState().dataSources;
  }

  @Nullable
  public DbDataSourceElement findDataSource(String id) {
    // Looks up by unique id; returns null for an unknown id.
    return getState().dataSourcesMap.get(id);
  }

  public void addModificationTrackerListener(ModificationTrackerListener<DbPsiFacade> listener, Disposable parent) {
    myDispatcher.addListener(listener, parent);
  }

  public void removeModificationTrackerListener(ModificationTrackerListener<DbPsiFacade> listener) {
    myDispatcher.removeListener(listener);
  }

  public DbDataSourceElement createDataSourceWrapperElement(DataSourceInfo dataSourceInfo, DbPsiManagerSpi manager) {
    return new DbDataSourceElementImpl(getProjectElement().getContainingFile(), getProjectElement(), dataSourceInfo, manager);
  }

  public long getModificationCount() {
    return myModificationCount;
  }

  /**
   * Reads the field once into a local so a concurrent reset cannot turn the check and the return
   * into different values. Without a lock, two threads may both build a State; the last write
   * wins. The default project gets an empty State without querying extensions.
   */
  private State getState() {
    final State curState = myState;
    if (curState != null) {
      return curState;
    }

    final State state = myProject.isDefault() ?
                        new State(new DbPsiManagerSpi[0], DbDataSourceElement.EMPTY_ARRAY) :
                        init();

    myState = state;
    return state;
  }

  private State init() {
    final DbPsiManagerSpi[] managers = Extensions.getExtensions(DbPsiManagerSpi.EP_NAME, myProject);
    final ArrayList<DbDataSourceElement> dataSources = new ArrayList<DbDataSourceElement>();
    // Data sources are ordered by extension order, then by each manager's own list.
    for (DbPsiManager manager : managers) {
      dataSources.addAll(manager.getDataSources());
    }
    //noinspection ToArrayCallWithZeroLengthArrayArgument
    return new State(managers, dataSources.toArray(new DbDataSourceElement[dataSources.size()]));
  }

  private static class State {
    final DbPsiManagerSpi[] managers;
    final DbDataSourceElement[] dataSources;
    final Map<String, DbDataSourceElement> dataSourcesMap;

    public State(DbPsiManagerSpi[] managers, DbDataSourceElement[] dataSources) {
      this.managers = managers;
      this.dataSources = dataSources;
      this.dataSourcesMap =
              dataSources.length == 0 ? Collections.<String, DbDataSourceElement>emptyMap() : new THashMap<String, DbDataSourceElement>();
      for (DbDataSourceElement dataSource : dataSources) {
        dataSourcesMap.put(dataSource.getUniqueId(), dataSource);
      }
    }
  }

  /**
   * Synthetic file whose children are the current data sources; it reports itself as physical and
   * returns null from copyLight.
   */
  private class DbFile extends LightPsiFileBase {
    public DbFile(Project project, LightVirtualFile virtualFile) {
      super(new SingleRootFileViewProvider(PsiManager.getInstance(project), virtualFile, false),
            StdFileTypes.PLAIN_TEXT.getLanguage());
    }

    public boolean isValid() {
      return super.isValid();
    }

    public void clearCaches() {
    }

    @NotNull
    public PsiElement[] getChildren() {
      //noinspection ConstantConditions
      return getDataSources();
    }

    public LightPsiFileImpl copyLight(FileViewProvider viewProvider) {
      return null;
    }

    @NotNull
    public FileType getFileType() {
      //noinspection ConstantConditions
      return getVirtualFile().getFileType();
    }

    public VirtualFile getVirtualFile() {
      //noinspection ConstantConditions
      return getViewProvider().getVirtualFile();
    }

    public boolean isPhysical() {
      return true;
    }
  }
}
