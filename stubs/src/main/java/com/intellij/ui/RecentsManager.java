package com.intellij.ui;

/** Stand-in for com.intellij.ui.RecentsManager: only what this project calls, see stubs/README.md. */
public class RecentsManager {
  private static final int MAX_ENTRIES = 10;
  private static final java.util.Map<com.intellij.openapi.project.Project, RecentsManager> ourInstances = new java.util.WeakHashMap<com.intellij.openapi.project.Project, RecentsManager>();
  /**
   * Held in memory only; IntelliJ's manager saves the entries with the project.
   */
  private final java.util.Map<String, java.util.LinkedList<String>> myEntries = new java.util.HashMap<String, java.util.LinkedList<String>>();

  public static synchronized RecentsManager getInstance(com.intellij.openapi.project.Project project) {
    RecentsManager manager = ourInstances.get(project);
    if (manager == null) {
      manager = new RecentsManager();
      ourInstances.put(project, manager);
    }
    return manager;
  }

  /** The entries under the key, latest first, or null when there are none. */
  public synchronized java.util.List<String> getRecentEntries(String key) {
    java.util.LinkedList<String> entries = myEntries.get(key);
    return entries == null ? null : new java.util.ArrayList<String>(entries);
  }

  public synchronized void registerRecentEntry(String key, String entry) {
    java.util.LinkedList<String> entries = myEntries.get(key);
    if (entries == null) {
      entries = new java.util.LinkedList<String>();
      myEntries.put(key, entries);
    }
    entries.remove(entry);
    entries.addFirst(entry);
    while (entries.size() > MAX_ENTRIES) entries.removeLast();
  }
}
