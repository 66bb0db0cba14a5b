/*
 * PSI accessor for a case body. The optional cases come as a non-null list, and the default case
 * as a single child that may be null.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Braced cases of a case statement; the default case may be missing.
 */
public interface PuppetCaseStatementBody extends PuppetPsiCompositeElement {

  @Nullable
  PuppetDefaultCase getDefaultCase();

  @NotNull
  List<PuppetOptionalCase> getOptionalCaseList();

}
