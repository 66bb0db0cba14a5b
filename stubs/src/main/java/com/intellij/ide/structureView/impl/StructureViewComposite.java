// Stand-in for the host's com.intellij.ide.structureView.impl.StructureViewComposite.
package com.intellij.ide.structureView.impl;

import com.intellij.ide.structureView.StructureView;
import javax.swing.Icon;

/** Stand-in for com.intellij.ide.structureView.impl.StructureViewComposite: several structure views of one file, each with a title. */
public class StructureViewComposite {
  public static class StructureViewDescriptor {
    public final String title;
    public final StructureView structureView;
    public final Icon icon;

    public StructureViewDescriptor(String title, StructureView structureView, Icon icon) {
      this.title = title;
      this.structureView = structureView;
      this.icon = icon;
    }
  }
}
