package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.ActionManager: keeps the actions registered by id (the start registers the descriptors' actions). */
public class ActionManager {
  private static final ActionManager ourInstance = new ActionManager();
  private final java.util.Map<String, AnAction> myActions = new java.util.concurrent.ConcurrentHashMap<>();

  public static ActionManager getInstance() { return ourInstance; }
  /** The host's own clipboard and delete actions, which act on the focused component's data: plain stand-ins that do nothing. */
  private ActionManager() { for (String id : new String[]{"$Delete", "$Cut", "$Copy", "$Paste"}) myActions.put(id, new AnAction()); }
  public AnAction getAction(String actionId) { return actionId == null ? null : myActions.get(actionId); }
  public AnAction getActionOrStub(String actionId) { return getAction(actionId); }
  /**
   * Ignores all its arguments and gives an empty toolbar.
   */
  public ActionToolbar createActionToolbar(String place, ActionGroup group, boolean horizontal) { return new ActionToolbar(); }
  public ActionPopupMenu createActionPopupMenu(String place, ActionGroup group) { return new ActionPopupMenu(group); }
  /**
   * Silently replaces any action under the same id; the platform reports a taken id as an error.
   */
  public void registerAction(String actionId, AnAction action) { myActions.put(actionId, action); }
  public void unregisterAction(String actionId) { myActions.remove(actionId); }
  /** The ids of the registered actions that start with prefix. */
  public String[] getActionIds(String prefix) {
    return myActions.keySet().stream().filter(id -> id.startsWith(prefix)).sorted().toArray(String[]::new);
  }
}
