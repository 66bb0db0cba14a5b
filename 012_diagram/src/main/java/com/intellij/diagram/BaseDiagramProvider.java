// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram;

import com.intellij.diagram.actions.DiagramCreateNewElementAction;
import com.intellij.diagram.extras.DiagramExtras;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/** Written from its callers in this project: only the members that they use. */
public class BaseDiagramProvider<T> {
  public DiagramDataModel<T> createDataModel(Project p0, T p1, VirtualFile p2, DiagramPresentationModel p3) { return null; }
  public <R> R findByID(String p0) { return null; }
  public DiagramExtras<T> getExtras() { return null; }
  public String getID() { return null; }
  public DiagramCreateNewElementAction[] getCreateNewActions() { return null; }
}
