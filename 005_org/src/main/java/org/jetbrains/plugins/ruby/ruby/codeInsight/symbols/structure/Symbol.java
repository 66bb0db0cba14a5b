/*
 * Defines a node of the symbol tree that code insight walks. Each node has a kind, an optional
 * parent leading up to a root, the PSI it stands for, and children reached through Children. The
 * invocationPoint arguments carry the place a lookup starts from into every method whose answer
 * can depend on it.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.TypeSet;

/**
 * An entry of the Ruby code model: a file, class, module, method, constant, variable ... found in the PSI
 * (or made up by a provider). Symbols form a tree: a parent symbol lists its children.
 */
public interface Symbol {
  /** The simple name; null for a file symbol. */
  @Nullable
  String getName();

  @NotNull
  Type getType();

  @Nullable
  Symbol getParentSymbol();

  @Nullable
  Symbol getRootSymbol();

  /** An icon chosen by the symbol itself; null for the icon of its kind. */
  @Nullable
  Icon getExplicitIcon();

  /** The element standing for the symbol; null for a symbol with no PSI. */
  @Nullable
  PsiElement getPsiElement();

  /**
   * Every element that declares the symbol, as seen from invocationPoint; a class reopened in
   * several files has several.
   */
  @NotNull
  Collection<PsiElement> getAllDeclarations(@Nullable PsiElement invocationPoint);

  @NotNull
  Children getChildren(@Nullable PsiElement invocationPoint);

  @NotNull
  List<Symbol> getChildren(Type type, @Nullable PsiElement invocationPoint);

  @NotNull
  List<Symbol> getChildren(TypeSet types, @Nullable PsiElement invocationPoint);

  @Nullable
  Module getModule();

  @NotNull
  Project getProject();
}
