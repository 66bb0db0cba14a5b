package com.intellij.openapi.roots.libraries;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.libraries.ui.LibraryEditorComponent;
import com.intellij.openapi.roots.libraries.ui.LibraryPropertiesEditor;
import com.intellij.openapi.roots.libraries.ui.LibraryRootsComponentDescriptor;
import com.intellij.openapi.roots.ui.configuration.FacetsProvider;
import com.intellij.openapi.vfs.VirtualFile;
import javax.swing.Icon;
import javax.swing.JComponent;

/** Stand-in for com.intellij.openapi.roots.libraries.LibraryType: only what this project calls, see stubs/README.md. */
public class LibraryType<T> {
  public static final com.intellij.openapi.extensions.ExtensionPointName<LibraryType<?>> EP_NAME = com.intellij.openapi.extensions.ExtensionPointName.create("com.intellij.library.type");
  public LibraryType() {}
  /**
   * The kind is dropped here; IntelliJ keeps it and returns it from getKind.
   */
  public LibraryType(PersistentLibraryKind p0) {}
  public String getCreateActionName() { return null; }
  public NewLibraryConfiguration createNewLibrary(JComponent p0, VirtualFile p1, Project p2) { return null; }
  public boolean isSuitableModule(Module p0, FacetsProvider p1) { return false; }
  public LibraryRootsComponentDescriptor createLibraryRootsComponentDescriptor() { return null; }
  public LibraryPropertiesEditor createPropertiesEditor(LibraryEditorComponent<T> p0) { return null; }
  public Icon getIcon() { return null; }
  public OrderRootType[] getExternalRootTypes() { return null; }
  public static class JSLibraryRootsComponentDescriptor extends LibraryRootsComponentDescriptor {
  }
}
