package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A provider of hash keys computed for the call at hand, added to a hash parameter definition
 * (ParamDefHash.addKey) beside its fixed keys.
 */
public interface DynamicHashKeyProvider {
  /** The keys valid in context, without leading colons. */
  @NotNull
  List<String> getKeys(ParamContext context);

  /** Whether the keys are written as symbols (:key) only. */
  boolean isSymbolOnly();

  /** Whether key is one of the keys valid in context. */
  boolean hasKey(ParamContext context, String key);

  /** The element the key stands for, or null when it resolves to nothing. */
  @Nullable
  PsiElement resolveKey(ParamContext context, String key);
}
