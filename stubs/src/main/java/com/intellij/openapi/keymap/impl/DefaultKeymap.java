package com.intellij.openapi.keymap.impl;

import com.intellij.openapi.keymap.Keymap;

/** Stand-in for com.intellij.openapi.keymap.impl.DefaultKeymap: the bundled keymaps (the stand-in host has none). */
public class DefaultKeymap {
  private static final DefaultKeymap ourInstance = new DefaultKeymap();

  public static DefaultKeymap getInstance() {
    return ourInstance;
  }

  public Keymap[] getKeymaps() {
    return new Keymap[0];
  }
}
