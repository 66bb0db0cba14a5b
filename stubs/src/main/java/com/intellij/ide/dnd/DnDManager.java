// Stand-in for the host's com.intellij.ide.dnd.DnDManager: registers drag sources and drop targets; the stand-in drags nothing.
package com.intellij.ide.dnd;

import javax.swing.JComponent;

public class DnDManager {
  private static final DnDManager ourInstance = new DnDManager();

  public static DnDManager getInstance() { return ourInstance; }

  public void registerSource(DnDSource source, JComponent component) { }
  public void registerTarget(DnDTarget target, JComponent component) { }
}
