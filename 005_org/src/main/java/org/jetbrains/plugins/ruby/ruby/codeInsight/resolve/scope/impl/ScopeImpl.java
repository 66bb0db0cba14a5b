/*
 * Answers variable queries for one scope holder using a reaching-definitions dataflow over the
 * holder's control-flow instructions. The DFA runs lazily on the first query, and its results are
 * a list indexed like the instruction array. Implicit local declarations are also built lazily, on
 * first use, by running ImplicitDeclarationVisitor over the holder's children. If the DFA exceeds
 * its limit, the result list is left empty, and every variable query then returns empty or null.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.impl;

import com.intellij.codeInsight.controlflow.Instruction;
import com.intellij.codeInsight.dataflow.DFALimitExceededException;
import com.intellij.codeInsight.dataflow.map.DFAMap;
import com.intellij.codeInsight.dataflow.map.DFAMapEngine;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.Scope;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeHolder;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.dataFlow.reachingDefs.RReachingDefsDfaInstance;
import org.jetbrains.plugins.ruby.ruby.lang.psi.dataFlow.reachingDefs.RReachingDefsSemilattice;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class ScopeImpl implements Scope {

  private final ScopeHolder holder;
  /**
   * Captured once at construction; the scopeVariables index i holds the state at instructions[i].
   */
  private final Instruction[] instructions;
  private List<DFAMap<ScopeVariable>> scopeVariables;
  private Map<RPsiElement, Map<String, RIdentifier>> implicitDeclarations;
  private static final Logger LOG = Logger.getInstance(ScopeImpl.class.getName());


  public ScopeImpl(ScopeHolder holder) {
    this.holder = holder;
    this.instructions = this.holder.getControlFlow().getInstructions();
  }

  /**
   * Returns the DFA state at the first instruction whose element is identical (==) to the
   * location; an unmatched location gives an empty list.
   */
  @Override
  @NotNull
  public Collection<ScopeVariable> getDeclaredVariables(@NotNull PsiElement locationElement) {
    computeScopeVariables();

    // A list shorter than the instruction array only happens after a DFA failure, which left it
    // empty.
    if (scopeVariables.size() < instructions.length) {
      return Collections.emptySet();
    }
    for (int i = 0; i < instructions.length; i++) {
      if (instructions[i].getElement() == locationElement) {
        return scopeVariables.get(i).values();
      }
    }
    return Collections.emptyList();
  }

  @Override
  public Collection<ScopeVariable> getAllDeclaredVariables() {
    computeScopeVariables();
    if (scopeVariables.size() < instructions.length) {
      return Collections.emptySet();
    }
    // The state at the final instruction is taken as everything declared in the scope.
    DFAMap<ScopeVariable> lastVariables = scopeVariables.get(instructions.length - 1);
    if (lastVariables == null) {
      return Collections.emptySet();
    }
    return lastVariables.values();
  }

  /**
   * Same identity search as getDeclaredVariables, then a lookup by name in that instruction's map.
   */
  @Override
  public ScopeVariable getDeclaredVariable(@NotNull PsiElement locationElement, @NotNull String variableName) {
    computeScopeVariables();


    if (scopeVariables.size() < instructions.length) {
      return null;
    }
    for (int i = 0; i < instructions.length; i++) {
      if (instructions[i].getElement() == locationElement) {
        return scopeVariables.get(i).get(variableName);
      }
    }
    return null;
  }

  /**
   * Runs at most once per instance on success or failure, because an empty list is stored on
   * failure too.
   */
  public List<DFAMap<ScopeVariable>> computeScopeVariables() {
    if (scopeVariables == null) {
      final RReachingDefsDfaInstance instance = new RReachingDefsDfaInstance();
      final RReachingDefsSemilattice lattice = new RReachingDefsSemilattice();

      final DFAMapEngine<ScopeVariable> engine = new DFAMapEngine<ScopeVariable>(instructions, instance, lattice);

      try {
        scopeVariables = engine.performDFA();
      } catch (DFALimitExceededException e) {
        // The warning is only written when debug logging is enabled.
        if (LOG.isDebugEnabled()) {
          LOG.warn("Failed to build scope DFA for: " + holder.getText());
        }
        scopeVariables = Collections.emptyList();
      }
    }

    return scopeVariables;
  }

  /**
   * Finds the innermost recorded declaration of the name and rejects it unless it appears before
   * the place.
   */
  @Override
  public RIdentifier getImplicitLocalVariable(@NotNull PsiElement place, @NotNull String name) {
    if (implicitDeclarations == null) {
      implicitDeclarations = buildImplicitDeclarations();
    }

    final RIdentifier ident = ScopeUtil.getImplicitDeclaration(holder, implicitDeclarations, place, name);
    if (ident != null && RubyPsiUtil.isBefore(ident, place)) {
      return ident;
    }
    return null;
  }

  /**
   * The element must be exactly a scope element key, not an arbitrary descendant; the values are
   * copied into a new list.
   */
  @Override
  public List<RIdentifier> getImplicitLocalVariables(@NotNull PsiElement element) {
    if (implicitDeclarations == null) {
      implicitDeclarations = buildImplicitDeclarations();
    }

    final Map<String, RIdentifier> identMap = implicitDeclarations.get(element);
    if (identMap == null) {
      return Collections.emptyList();
    }

    final ArrayList<RIdentifier> result = new ArrayList<RIdentifier>();
    for (RIdentifier identifier : identMap.values()) {
      result.add(identifier);
    }
    return result;
  }

  private Map<RPsiElement, Map<String, RIdentifier>> buildImplicitDeclarations() {
    final ImplicitDeclarationVisitor visitor = new ImplicitDeclarationVisitor(holder);
    this.holder.acceptChildren(visitor);
    return visitor.getDeclarationsMap();
  }

  @Override
  @NotNull
  public ScopeHolder getScopeHolder() {
    return holder;
  }

}
