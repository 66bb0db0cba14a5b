/*
 * RailsRSpecTest is the base class for a located spec file. It keeps the spec's virtual file and
 * its module, and gives the file's name and PSI file.
 */
package org.jetbrains.plugins.ruby.rails.rspec.model;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The RSpec spec file of a Rails item (a controller, model, helper or view). */
public abstract class RailsRSpecTest {
  /**
   * The module is kept so that the PSI lookup can use its project's PsiManager.
   */
  @NotNull protected final Module myModule;
  /**
   * This is an existing spec file found by a subclass's factory.
   */
  @NotNull protected final VirtualFile myFile;

  protected RailsRSpecTest(@NotNull final Module module, @NotNull final VirtualFile file) {
    myModule = module;
    myFile = file;
  }

  @NotNull
  public VirtualFile getFile() {
    return myFile;
  }

  @Nullable
  public PsiFile getPsiFile() {
    // Once the file is deleted or invalid this returns null instead of looking it up.
    return myFile.isValid() ? PsiManager.getInstance(myModule.getProject()).findFile(myFile) : null;
  }

  @NotNull
  public String getName() {
    return myFile.getName();
  }
}
