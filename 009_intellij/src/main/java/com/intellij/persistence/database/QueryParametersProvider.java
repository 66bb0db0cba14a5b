package com.intellij.persistence.database;

import com.intellij.psi.PsiElement;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Finds the parameters of a query held in a file of type T, by name; positional ones are keyed by their number.
 */
public abstract class QueryParametersProvider<T> {
  /** The parameters by name, or null when the file's query is not supported. */
  @Nullable
  public abstract Map<String, PsiElement> getParameters(@NotNull T file);
}
