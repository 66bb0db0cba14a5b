/*
 * Contract for a parsed Ruby source file. It joins the platform file element with the Ruby holders
 * for containers, global variables, fields and constants, and adds display and load-path queries.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RConstantHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RFieldHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RGlobalVarHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public interface RFile extends PsiFile, RContainer, RGlobalVarHolder, RFieldHolder, RConstantHolder {
  @NotNull
  String getName();

  String getPresentableLocation();
  /**
   * The list is declared non-null, so a file without require calls gives an empty list.
   */
  @NotNull List<RCall> getRequires();

  Collection<VirtualFile> getLoadPath();
}
