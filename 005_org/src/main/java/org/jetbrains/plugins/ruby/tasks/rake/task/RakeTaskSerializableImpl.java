/*
 * Builds and holds a tree of rake tasks. The root node collects commands through
 * registerNewCommand, which splits each full command on ':', reuses or creates a group node for
 * every namespace, and then appends a leaf task. Groups carry only an id, while tasks carry the
 * description and the full command. getSubTasks hands out the live child list, so callers see
 * nodes added later.
 */
package org.jetbrains.plugins.ruby.tasks.rake.task;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.tasks.rake.RakeCommand;

/** A rake task tree node; the root groups the tasks, and registering a command adds the groups of its namespaces. */
public class RakeTaskSerializableImpl implements RakeTask {
  private final String myId;
  private final String myDescription;
  private final String myFullCommand;
  private final boolean myGroup;
  /**
   * Children stay in insertion order. Groups and tasks can sit side by side here, and a group and
   * a task may share an id.
   */
  private final List<RakeTaskSerializableImpl> mySubTasks = new ArrayList<RakeTaskSerializableImpl>();

  public RakeTaskSerializableImpl(@NotNull String id, @Nullable String description, @Nullable String fullCommand, boolean group,
                                  @Nullable RakeTaskSerializableImpl parent) {
    myId = id;
    myDescription = description;
    myFullCommand = fullCommand;
    myGroup = group;
  }

  /** Adds the command under its namespace groups ("db:test:prepare": groups db, test and task prepare). */
  public void registerNewCommand(@NotNull RakeCommand command) {
    // A command without ':' gives a single id, so the loop below is skipped and the task goes
    // directly under this node.
    final String[] ids = command.getFullCommand().split(":");
    RakeTaskSerializableImpl parent = this;
    for (int i = 0; i < ids.length - 1; i++) {
      // Only a group can match, so an existing task named "db" is not reused as the parent of
      // "db:migrate"; a new group "db" is added beside it.
      RakeTaskSerializableImpl group = parent.findSubTask(ids[i], true);
      if (group == null) {
        group = new RakeTaskSerializableImpl(ids[i], null, null, true, parent);
        parent.mySubTasks.add(group);
      }
      parent = group;
    }
    // Tasks are not looked up, so registering the same command twice adds two task nodes.
    parent.mySubTasks.add(new RakeTaskSerializableImpl(ids[ids.length - 1], command.getDescription(), command.getFullCommand(), false, parent));
  }

  @Nullable
  private RakeTaskSerializableImpl findSubTask(@NotNull String id, boolean group) {
    for (RakeTaskSerializableImpl task : mySubTasks) {
      if (task.myId.equals(id) && task.myGroup == group) return task;
    }
    return null;
  }

  @NotNull
  public String getId() {
    return myId;
  }

  @NotNull
  public String getName() {
    // Tasks show their full command ("db:test:prepare") and groups show their id ("db"), because
    // groups are built with a null full command.
    return myFullCommand != null ? myFullCommand : myId;
  }

  @Nullable
  public String getDescription() {
    return myDescription;
  }

  @Nullable
  public String getFullCommand() {
    return myFullCommand;
  }

  public boolean isGroup() {
    return myGroup;
  }

  @NotNull
  public List<RakeTaskSerializableImpl> getSubTasks() {
    return mySubTasks;
  }
}
