/*
 * The base for Rails items backed by one virtual file in a module; the item's name, display text
 * and PSI all come from that file. By default the controller and the action are absent.
 * getViewOwner follows getController, so a subclass that supplies a controller supplies the view
 * owner too.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.nameConventions.ViewsConventions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

/** A Rails item that is one file of the application: a view, a partial view or a layout. */
public abstract class RailsFileItem extends RailsItem {
  @NotNull protected final VirtualFile myFile;

  protected RailsFileItem(@NotNull final VirtualFile file, @NotNull final Module module) {
    super(module);
    myFile = file;
  }

  @NotNull
  public VirtualFile getFile() {
    return myFile;
  }

  @NotNull
  public String getName() {
    return myFile.getName();
  }

  @Nullable
  public PsiFile getPsiFile() {
    // An invalid file, such as a deleted one, gives null without a PSI lookup.
    return myFile.isValid() ? PsiManager.getInstance(getProject()).findFile(myFile) : null;
  }

  /** The controller the item belongs to, or null for a shared item. */
  @Nullable
  public RailsController getController() {
    return null;
  }

  /** Whether the file name is the name of a partial view. */
  public boolean isPartial() {
    // Whether an item is partial depends on the file name alone, not on where the file lies.
    return ViewsConventions.isPartialViewName(myFile.getName());
  }

  @Nullable
  public RailsViewOwner getViewOwner() {
    return getController();
  }

  /** The controller action the item renders for, or null. */
  @Nullable
  public RMethod getMethod() {
    return null;
  }

  public String toString() {
    return myFile.getName();
  }
}
