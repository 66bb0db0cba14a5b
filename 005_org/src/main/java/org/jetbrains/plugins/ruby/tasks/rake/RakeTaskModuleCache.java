/*
 * Keeps one cache per module in a static map, creating it and starting its first load on first
 * request. The root of the task tree arrives through setRakeTasks, called by RakeUtil's loading.
 * Readers take the tree or its runnable leaves without locking, through volatile fields.
 */
package org.jetbrains.plugins.ruby.tasks.rake;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.Disposer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.tasks.rake.task.RakeTask;

/**
 * The rake tasks of a module, as RakeUtil loads them (from the saved tree or by running rake); a module's cache loads them
 * when it is first asked for.
 */
public class RakeTaskModuleCache {
  /**
   * Weak keys let an unreferenced module be collected; all access is under the map's own lock.
   */
  private static final Map<Module, RakeTaskModuleCache> ourCaches = new WeakHashMap<Module, RakeTaskModuleCache>();

  private final Module myModule;
  /**
   * Volatile so that a root or loading flag written by a loading thread is seen by readers on
   * other threads.
   */
  private volatile RakeTask myRootTask;
  private volatile boolean myLoadingTasks;

  private RakeTaskModuleCache(@NotNull Module module) {
    myModule = module;
  }

  @NotNull
  public static RakeTaskModuleCache getInstance(@NotNull final Module module) {
    RakeTaskModuleCache cache;
    synchronized (ourCaches) {
      cache = ourCaches.get(module);
      // An existing cache is returned as it is; only a newly created one triggers a load.
      if (cache != null) return cache;
      ourCaches.put(module, cache = new RakeTaskModuleCache(module));
      // The entry is removed when the module is disposed, so the map keeps no cache for a disposed
      // module.
      Disposer.register(module, new Disposable() {
        public void dispose() {
          synchronized (ourCaches) {
            ourCaches.remove(module);
          }
        }
      });
    }
    // The first load starts outside the lock, so the cache is already in the map and other callers
    // may get it before its tasks are set.
    cache.reloadTasks(false, RubySdkType.findRubySdkForModule(module));
    return cache;
  }

  public void reloadTasks(boolean backgroundFullReload, @Nullable Sdk sdk) {
    RakeUtil.loadRakeTasksTree(backgroundFullReload, myModule, sdk, this);
  }

  /** The root of the task tree; setting it ends a loading. */
  public void setRakeTasks(@Nullable RakeTask rootTask) {
    myRootTask = rootTask;
    myLoadingTasks = false;
  }

  @Nullable
  public RakeTask getRakeTasks() {
    return myRootTask;
  }

  public void setLoadingTasks(boolean loadingTasks) {
    myLoadingTasks = loadingTasks;
  }

  public boolean isLoadingTasks() {
    return myLoadingTasks;
  }

  /** The tasks that can be run (the leaves of the tree), or null before any are loaded. */
  @Nullable
  public List<RakeTask> getRakeTaskCmdsList() {
    // The root is read once into a local so the walk stays on one tree even if a reload replaces
    // it meanwhile.
    final RakeTask root = myRootTask;
    if (root == null) return null;
    final List<RakeTask> result = new ArrayList<RakeTask>();
    collectCommands(root, result);
    return result;
  }

  private static void collectCommands(@NotNull RakeTask task, @NotNull List<RakeTask> result) {
    // Groups are not listed but their subtasks are, depth first and parent before child; a db
    // group holding migrate and seed gives db:migrate, db:seed.
    if (!task.isGroup()) result.add(task);
    for (RakeTask subTask : task.getSubTasks()) collectCommands(subTask, result);
  }
}
