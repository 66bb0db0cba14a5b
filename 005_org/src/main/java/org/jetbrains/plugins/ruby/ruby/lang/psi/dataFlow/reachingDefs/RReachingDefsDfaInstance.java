package org.jetbrains.plugins.ruby.ruby.lang.psi.dataFlow.reachingDefs;

import com.intellij.codeInsight.controlflow.Instruction;
import com.intellij.codeInsight.dataflow.map.DFAMap;
import com.intellij.codeInsight.dataflow.map.DfaMapInstance;
import com.intellij.psi.PsiElement;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeVariable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.impl.ScopeVariableImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.ParameterAccess;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.WriteAccess;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.instructions.ReadWriteInstruction;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

/**
 * Local variables declared so far, by name. A local variable is declared where it is first written
 * (assigned, or declared as a parameter); later writes on the same path add no declaration.
 */
public class RReachingDefsDfaInstance implements DfaMapInstance<ScopeVariable> {

  public DFAMap<ScopeVariable> fun(final DFAMap<ScopeVariable> map, final Instruction instruction) {
    if (instruction instanceof ReadWriteInstruction) {
      final ReadWriteInstruction rw = (ReadWriteInstruction)instruction;
      final PsiElement element = instruction.getElement();
      final String name = rw.getName();
      if (element instanceof RIdentifier && name != null && !map.containsKey(name) && rw.getAccess() instanceof WriteAccess) {
        final RIdentifier identifier = (RIdentifier)element;
        map.put(name, new ScopeVariableImpl(name, rw.getAccess() instanceof ParameterAccess,
                                            ScopeUtil.getLocalVariableScope(identifier), identifier));
      }
    }
    return map;
  }

  public DFAMap<ScopeVariable> initial() {
    return new DFAMap<ScopeVariable>();
  }
}
