// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.roots.libraries;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.libraries.ui.LibraryRootsComponentDescriptor;
import com.intellij.openapi.vfs.VirtualFile;
import javax.swing.JComponent;

/** Stand-in for com.intellij.openapi.roots.libraries.LibraryTypeService: only what this project calls, see stubs/README.md. */
public class LibraryTypeService {
  /**
   * Always null here; IntelliJ returns the application's service.
   */
  public static LibraryTypeService getInstance() { return null; }
  public <R> R createLibraryFromFiles(LibraryRootsComponentDescriptor p0, JComponent p1, VirtualFile p2, LibraryType p3, Project p4) { return null; }
}
