package com.intellij.openapi.keymap;

/** Stand-in for com.intellij.openapi.keymap.KeymapManager: the keymaps by name, each made on first ask. */
public class KeymapManager {
  private static final KeymapManager ourInstance = new KeymapManager();
  private final java.util.Map<String, Keymap> myKeymaps = new java.util.concurrent.ConcurrentHashMap<String, Keymap>();
  public static KeymapManager getInstance() { return ourInstance; }
  /**
   * Unknown names get new keymaps, not null.
   */
  public Keymap getKeymap(String name) { return myKeymaps.computeIfAbsent(name, n -> new Keymap()); }
}
