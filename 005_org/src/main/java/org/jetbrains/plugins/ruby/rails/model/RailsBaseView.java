/*
 * Contract for a Rails view: its owning app, plus an optional owner, backing PSI file and method.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

public interface RailsBaseView {
  @NotNull
  RailsApp getApp();

  @Nullable
  RailsViewOwner getViewOwner();

  @Nullable
  PsiFile getPsiFile();

  @Nullable
  RMethod getMethod();
}
