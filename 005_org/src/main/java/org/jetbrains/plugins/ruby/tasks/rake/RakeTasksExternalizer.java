/*
 * Stores trees in a static concurrent map keyed by rake home folder path. The map is shared by
 * every instance, so a tree saved through one instance can be loaded through any other.
 */
package org.jetbrains.plugins.ruby.tasks.rake;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.tasks.rake.task.RakeTask;

/** Keeps the rake task tree loaded for a rake home folder, so it is not fetched from rake again during this run. */
public class RakeTasksExternalizer {
  private static final Map<String, RakeTask> ourTrees = new ConcurrentHashMap<String, RakeTask>();

  @Nullable
  public RakeTask loadRakeTasksTree(@NotNull String homeDirPath) {
    return ourTrees.get(homeDirPath);
  }

  public void saveRakeTasksTree(@NotNull RakeTask rootTask, @NotNull String homeDirPath) {
    // A later save for the same folder replaces the earlier tree; this class never removes a tree.
    ourTrees.put(homeDirPath, rootTask);
  }
}
