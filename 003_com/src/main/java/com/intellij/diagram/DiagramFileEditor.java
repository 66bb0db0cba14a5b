/*
 * The editor of a diagram file; the file it returns is the one the diagram was opened for.
 */
package com.intellij.diagram;

import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;

/** The editor of a diagram file; knows the file the diagram was opened for. */
public abstract class DiagramFileEditor extends UserDataHolderBase {
  public abstract VirtualFile getOriginalVirtualFile();
}
