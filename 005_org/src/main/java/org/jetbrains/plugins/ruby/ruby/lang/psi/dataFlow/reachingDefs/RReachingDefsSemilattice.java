package org.jetbrains.plugins.ruby.ruby.lang.psi.dataFlow.reachingDefs;

import com.intellij.codeInsight.dataflow.Semilattice;
import com.intellij.codeInsight.dataflow.map.DFAMap;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeVariable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.impl.ScopeVariableImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/**
 * Where paths join, a variable declared on any of them is declared; one declared differently on
 * several paths keeps all of its declarations.
 */
public class RReachingDefsSemilattice implements Semilattice<DFAMap<ScopeVariable>> {

  public DFAMap<ScopeVariable> join(final List<DFAMap<ScopeVariable>> ins) {
    if (ins.size() == 1) {
      return ins.get(0);
    }
    final DFAMap<ScopeVariable> result = new DFAMap<ScopeVariable>();
    for (DFAMap<ScopeVariable> map : ins) {
      for (String name : map.keySet()) {
        final ScopeVariable variable = map.get(name);
        final ScopeVariable known = result.get(name);
        if (known == null) {
          result.put(name, variable);
        }
        else if (!known.equals(variable)) {
          final Set<RPsiElement> declarations = new LinkedHashSet<RPsiElement>(known.getDeclarations());
          declarations.addAll(variable.getDeclarations());
          result.put(name, new ScopeVariableImpl(name, known.getType() == Type.METHOD_PARAMETER, known.getScope(), declarations));
        }
      }
    }
    return result;
  }

  public boolean eq(final DFAMap<ScopeVariable> e1, final DFAMap<ScopeVariable> e2) {
    return e1.equals(e2);
  }
}
