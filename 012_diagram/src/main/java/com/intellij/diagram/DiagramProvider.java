// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram;

import com.intellij.diagram.actions.DiagramCreateNewElementAction;
import com.intellij.diagram.actions.DiagramCreateNewNodeElementAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.uml.java.JavaUmlExtras;
import com.intellij.uml.java.JavaUmlRelationshipManager;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public class DiagramProvider<T> {
  public Object ORIGINAL_ELEMENT;
  public void setUmlProvider(DiagramProvider p0) { }
  public DiagramDataModel<T> createDataModel(Project p0, T p1, VirtualFile p2, DiagramPresentationModel p3) { return null; }
  public JavaUmlExtras getExtras() { return null; }
  public String getID() { return null; }
  public DiagramProvider.JavaUmlVisibilityManager createVisibilityManager() { return null; }
  public DiagramProvider.JavaUmlCategoryManager getNodeContentManager() { return null; }
  public DiagramProvider.JavaUmlElementManager getElementManager() { return null; }
  public DiagramProvider.JavaUmlVfsResolver getVfsResolver() { return null; }
  public JavaUmlRelationshipManager getRelationshipManager() { return null; }
  public String getPresentableName() { return null; }
  public DiagramColorManager getColorManager() { return null; }
  public DiagramEdgeCreationPolicy<T> getEdgeCreationPolicy() { return null; }
  public DiagramCreateNewElementAction[] getCreateNewActions() { return null; }
  public DiagramCreateNewNodeElementAction<T, ?>[] getCreateNewNodeElementActions() { return null; }
  public static <R> R findByID(String p0) { return null; }
  public static class DiffUmlVfsResolver {
  }
  public static class DiffUmlColorManager {
  }
  public static class DiffUmlCategoryManager {
  }
  public static class JavaUmlVisibilityManager {
  }
  public static class JavaUmlCategoryManager {
    public List<DiagramCategory> getContentCategories() { return null; }
  }
  public static class JavaUmlElementManager {
    public <R> R getPresentableType(Object p0) { return null; }
  }
  public static class JavaUmlVfsResolver implements DiagramVfsResolver {
  }
  public static class JavaUmlDataModel {
  }
}
