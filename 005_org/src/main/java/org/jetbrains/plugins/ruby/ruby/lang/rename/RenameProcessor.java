package org.jetbrains.plugins.ruby.ruby.lang.rename;

import com.intellij.psi.PsiElement;
import com.intellij.refactoring.rename.RenamePsiElementProcessor;

/**
 * Base of the plug-in's rename processors (registered as renamePsiElementProcessor): each one takes
 * part in renaming the elements it accepts, adds the related elements (files, methods, views) to the
 * renames in prepareRenaming and may run code after the rename through getPostRenameCallback.
 */
public abstract class RenameProcessor extends RenamePsiElementProcessor {
  /** Whether this processor takes part in renaming element. */
  @Override
  public abstract boolean canProcessElement(PsiElement element);
}
