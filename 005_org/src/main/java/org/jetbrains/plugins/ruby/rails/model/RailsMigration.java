/*
 * Recognizes Ruby files under a Rails application's migrations folder and wraps them. fromFile
 * checks the module's Rails support and that the file lies strictly below the folder
 * RailsUtil.getMigrationsRoot gives. The item holds the PSI file and derives its virtual file and
 * name from it on demand.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

/** A migration of a Rails application: a Ruby file under its migrations folder (db/migrate). */
public class RailsMigration extends RailsFileBasedItem {
  @NotNull private final RFile myFile;

  private RailsMigration(@NotNull final Module module, @NotNull final RFile file) {
    super(module);
    myFile = file;
  }

  /** Null unless file lies under the migrations folder of its module's Rails application. */
  @Nullable
  public static RailsMigration fromFile(@Nullable final RFile file) {
    if (file == null) return null;
    final VirtualFile vFile = file.getOriginalFile().getVirtualFile();
    final Module module = ModuleUtil.findModuleForPsiElement(file);
    if (vFile == null || module == null || !RailsFacetUtil.hasRailsSupport(module)) return null;
    final VirtualFile migrationsRoot = RailsUtil.getMigrationsRoot(module);
    // Files in folders nested below the migrations root are accepted as well, not only its direct
    // children.
    return migrationsRoot != null && VfsUtilCore.isAncestor(migrationsRoot, vFile, true) ? new RailsMigration(module, file) : null;
  }

  @Override
  public VirtualFile getFile() {
    // Can be null for a file that exists only in memory, a case getName handles.
    return myFile.getOriginalFile().getVirtualFile();
  }

  @Override
  public RFile getPsiFile() {
    return myFile;
  }

  /** The file name without extension: "001_create_users". */
  @NotNull
  public String getName() {
    final VirtualFile file = getFile();
    // The fallback is the PSI file's name, which keeps its extension, so "001_create_users.rb" is
    // returned in that case.
    return file != null ? file.getNameWithoutExtension() : myFile.getName();
  }
}
