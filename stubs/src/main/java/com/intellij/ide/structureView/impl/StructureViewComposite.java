// Stand-in for the host's com.intellij.ide.structureView.impl.StructureViewComposite.
package com.intellij.ide.structureView.impl;

import com.intellij.ide.structureView.StructureView;
import javax.swing.Icon;

/** Stand-in for com.intellij.ide.structureView.impl.StructureViewComposite: several structure views of one file, each with a title. */
public class StructureViewComposite extends StructureView {
  private final StructureViewDescriptor[] myViews;

  public StructureViewComposite(StructureViewDescriptor... views) {
    myViews = views;
  }

  /** The model of the first view, the one the host shows selected. */
  @Override
  public com.intellij.ide.structureView.StructureViewModel getTreeModel() {
    return myViews.length == 0 || myViews[0].structureView == null ? null : myViews[0].structureView.getTreeModel();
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
