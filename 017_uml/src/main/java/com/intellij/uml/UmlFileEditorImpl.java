/*
 * Wraps a diagram builder as a file editor, remembering the diagram file it was opened for and a
 * diagram state that is set from outside. It also answers data-context lookups for diagram actions
 * from any builder.
 */
package com.intellij.uml;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramFileEditor;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.vfs.VirtualFile;

/** The editor of a diagram file: it holds the builder and hands the diagram's data to actions. */
public class UmlFileEditorImpl extends DiagramFileEditor implements FileEditor {
  private final UmlGraphBuilder myBuilder;
  private final VirtualFile myOriginalFile;
  /**
   * Null until setUmlState is called; nothing in this class fills it.
   */
  private DiagramState myState;

  public UmlFileEditorImpl(UmlGraphBuilder builder, VirtualFile originalFile) {
    myBuilder = builder;
    myOriginalFile = originalFile;
    // Registers this editor on the builder, so the two point at each other from construction on.
    builder.setEditor(this);
  }

  public UmlGraphBuilder getBuilder() {
    return myBuilder;
  }

  public VirtualFile getOriginalVirtualFile() {
    return myOriginalFile;
  }

  public void setUmlState(DiagramState state) {
    myState = state;
  }

  public DiagramState getUmlState() {
    return myState;
  }

  /** The data of a diagram for actions: its builder, project, provider and data model. */
  public static Object getData(String dataId, DiagramBuilder builder) {
    // Keys are tried in this order and the first match wins; any other key gives null. The method
    // is static, so it serves any builder, not only this editor's.
    if ("GRAPH_BUILDER".equals(dataId)) return builder;
    if (PlatformDataKeys.PROJECT.is(dataId)) return builder.getProject();
    if ("UML_PROVIDER".equals(dataId)) return builder.getProvider();
    if ("UML_DATA_MODEL".equals(dataId)) return builder.getDataModel();
    return null;
  }
}
