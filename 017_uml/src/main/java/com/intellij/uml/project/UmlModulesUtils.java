/*
 * Static helpers for the module diagram. One reads a module's order entries and keeps the
 * libraries they name.
 */
package com.intellij.uml.project;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.LibraryOrderEntry;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.OrderEntry;
import com.intellij.openapi.roots.libraries.Library;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the module diagram. */
public class UmlModulesUtils {
  private UmlModulesUtils() {
  }

  /** The libraries the module depends on, in order-entry order. */
  public static List<Library> getModuleLibraries(Module module) {
    List<Library> result = new ArrayList<Library>();
    for (OrderEntry entry : ModuleRootManager.getInstance(module).getOrderEntries()) {
      if (entry instanceof LibraryOrderEntry) {
        Library library = ((LibraryOrderEntry)entry).getLibrary();
        // An entry whose library resolves to null is skipped, so the list never holds null and may
        // be shorter than the number of library entries.
        if (library != null) result.add(library);
      }
    }
    return result;
  }
}
