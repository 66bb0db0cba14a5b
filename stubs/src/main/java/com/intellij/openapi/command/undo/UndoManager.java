// Stand-in for the host's com.intellij.openapi.command.undo.UndoManager: records undoable actions; the stand-in keeps the last ones.
package com.intellij.openapi.command.undo;

import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class UndoManager {
  private static final UndoManager ourGlobalInstance = new UndoManager();
  private static final Map<Project, UndoManager> ourInstances = new WeakHashMap<Project, UndoManager>();
  private final List<UndoableAction> myActions = new ArrayList<UndoableAction>();

  public static UndoManager getGlobalInstance() { return ourGlobalInstance; }

  public static synchronized UndoManager getInstance(Project project) {
    if (project == null) return ourGlobalInstance;
    UndoManager manager = ourInstances.get(project);
    if (manager == null) ourInstances.put(project, manager = new com.intellij.openapi.command.impl.UndoManagerImpl());
    return manager;
  }

  /**
   * Only appends; nothing here undoes or drops an action, while the host ties it to the running
   * command's undo step.
   */
  public void undoableActionPerformed(UndoableAction action) { myActions.add(action); }
  public List<UndoableAction> getActions() { return myActions; }
}
