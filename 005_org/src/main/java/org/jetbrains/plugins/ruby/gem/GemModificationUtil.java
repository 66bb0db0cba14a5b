/*
 * Hands out, and then ends, the modifiable models through which gem libraries are changed.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.libraries.LibraryTable;
import com.intellij.openapi.roots.libraries.LibraryTablesRegistrar;
import org.jetbrains.annotations.NotNull;

/** The models through which gem libraries are changed: the application's library table and a module's roots. */
public class GemModificationUtil {
  private GemModificationUtil() {
  }

  @NotNull
  public static LibraryTable.ModifiableModel getLibraryTableModifiableModel() {
    // This is the model of the application-level library table; its changes take effect only on
    // commit, which must run in a write action.
    return LibraryTablesRegistrar.getInstance().getLibraryTable().getModifiableModel();
  }

  @NotNull
  public static ModifiableRootModel getModuleModifiableModel(@NotNull Module module) {
    // Each model obtained here must end in exactly one of commitModuleModifiableModel or
    // disposeModuleModifiableModel, or it stays open.
    return ModuleRootManager.getInstance(module).getModifiableModel();
  }

  public static void commitModuleModifiableModel(@NotNull ModifiableRootModel model) {
    model.commit();
  }

  public static void disposeModuleModifiableModel(@NotNull ModifiableRootModel model) {
    model.dispose();
  }
}
