/*
 * Contract for nodes that are structure elements and scope holders, exposing child structure
 * elements, naming, statements and a symbol type.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.holders;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeHolder;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;

public interface RContainer extends RPsiStructureElement, ScopeHolder {

  @NotNull
  List<RPsiStructureElement> getStructureElements();

  String getFullName();

  @NotNull
  String getName();

  /**
   * Full path, name and compound statement are never null; getFullName, getStatements and
   * getSymbolType carry no such guarantee.
   */
  @NotNull
  List<String> getFullPath();

  boolean isGlobal();

  List<RPsiElement> getStatements();

  @NotNull
  RCompoundStatement getCompoundStatement();

  Type getSymbolType();
}
