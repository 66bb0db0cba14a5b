/*
 * Extension point for building change trackers for the files of one kind; acceptChange picks the
 * provider for a file.
 */
package com.intellij.diagram;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

/** Builds change trackers for the files of one kind; registered under {@code com.intellij.diagram.ChangesProvider}. */
public abstract class DiagramChangesProvider {
  public static final ExtensionPointName<DiagramChangesProvider> EP_NAME = ExtensionPointName.create("com.intellij.diagram.ChangesProvider");

  public abstract boolean accept(FileType type, String filename);

  /**
   * Either file may be null, for a file that was added or deleted.
   */
  public abstract ChangeTracker createTracker(Project project, PsiFile before, PsiFile after);

  /** The first registered provider that accepts the file, or null. */
  public static DiagramChangesProvider acceptChange(FileType type, String filename) {
    // Providers are tried in registration order, so an earlier provider that accepts a file hides
    // any later one.
    for (DiagramChangesProvider provider : Extensions.getExtensions(EP_NAME)) {
      if (provider.accept(type, filename)) {
        return provider;
      }
    }
    return null;
  }
}
