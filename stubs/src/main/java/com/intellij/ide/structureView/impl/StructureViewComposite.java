// Stand-in for the host's com.intellij.ide.structureView.impl.StructureViewComposite.
package com.intellij.ide.structureView.impl;

import com.intellij.ide.structureView.StructureView;
import javax.swing.Icon;

/** Stand-in for com.intellij.ide.structureView.impl.StructureViewComposite: several structure views of one file, each with a title; the first is the selected one. */
public class StructureViewComposite extends StructureView {
  private final StructureViewDescriptor[] myViews;

  public StructureViewComposite(StructureViewDescriptor... views) {
    super(views.length == 0 || views[0].structureView == null ? null : views[0].structureView.getTreeModel());
    myViews = views;
  }

  public StructureViewDescriptor[] getStructureViews() {
    return myViews;
  }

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
