/*
 * Reports local variables and parameters whose written values are never read, checking each file,
 * module, class, object class, method and singleton method on its own. checkUnusedLocals makes
 * three passes over the holder's control flow instructions. First it records every write of a
 * named identifier into a map from name to written elements. Then, for each read, self-assignment
 * or bare "super" in a method, markUsage walks back to the writes that reach it and removes them
 * from the map. Finally it reports every write still left, choosing the message and quick fixes by
 * whether the name was read anywhere.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.unusedlocals;

import com.intellij.codeInsight.controlflow.ControlFlow;
import com.intellij.codeInsight.controlflow.ControlFlowUtil;
import com.intellij.codeInsight.controlflow.Instruction;
import com.intellij.codeInsight.dataflow.map.DFAMap;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Function;
import com.intellij.util.containers.hash.HashSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.console.RubyLanguageConsole;
import org.jetbrains.plugins.ruby.erb.psi.ERbFile;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeHolder;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeVariable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.impl.ScopeImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.Access;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.SelfAssignAccess;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.WriteAccess;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyExpressionCodeFragment;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.RControlFlowUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlFlow.instructions.ReadWriteInstruction;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RBeginEndBlockStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RSelfAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RSelfAssignmentExpressionNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall.RCallNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RPseudoConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyRecursiveElementVisitor;
import org.jetbrains.plugins.ruby.ruby.lang.search.overriden.RubySuperMethodsSearch;
import org.jetbrains.plugins.ruby.ruby.lang.search.overriding.RubyOverridingMethodsSearch;

/**
 * Inspection visitor which tries to find some unused elements
 * We are trying to find all assignments in the given program and build map
 * for all possible readings. Next we just process the control flow of the program
 * and mark all reading points and remove it from "write" map
 * If we find some "write" mapping not used in the program so
 * we can notice it user.
 */
public class RubyUnusedLocalVariableVisitor extends RubyInspectionVisitor {

  /**
   * Writes and reads of "_" are skipped in both passes, so a wildcard is never reported.
   */
  private final static String WILDCARD_NAME = "_";

  private final static Logger LOG = Logger.getInstance(RubyUnusedLocalVariableVisitor.class.getName());

  public RubyUnusedLocalVariableVisitor(@NotNull final ProblemsHolder holder) {
    super(holder);
  }

  /**
   * Left empty, so an ERB file triggers no check of its own.
   */
  public void visitERbFile(ERbFile erbFile) {
    // Does nothing
  }

  /**
   * Each visit runs a separate analysis limited to that holder's control flow and scope.
   */
  @Override
  public void visitRFile(RFile file) {
    checkUnusedLocals(file);
  }

  @Override
  public void visitRModule(RModule module) {
    checkUnusedLocals(module);
  }

  @Override
  public void visitRClass(RClass rc) {
    checkUnusedLocals(rc);
  }

  @Override
  public void visitRObjectClass(RObjectClass roc) {
    checkUnusedLocals(roc);
  }

  @Override
  public void visitRMethod(RMethod method) {
    checkUnusedLocals(method);
  }

  @Override
  public void visitRSingletonMethod(RSingletonMethod method) {
    checkUnusedLocals(method);
  }

  private void checkUnusedLocals(ScopeHolder scopeHolder) {
    // Skip checks for the expression code fragments
    if (scopeHolder.getContainingFile() instanceof RubyExpressionCodeFragment) {
      return;
    }

    // Skip checks inside the language console
    if (RubyLanguageConsole.isInLanguageConsole(scopeHolder)) {
      return;
    }

    // Markers for marking symbols (identifiers) scatter across the program
    // We'll be marking elements like a pair <SymbolName, MarkerHereAsPsiElement>
    // Marked symbol means: okay, there is a place where this symbol
    // has been initialized
    HashMap<String, List<RPsiElement>> writtenSymbols = new HashMap<String, List<RPsiElement>>();

    // Names of symbols (identifiers) which have been read at least once
    HashSet<String> nonUseMarkers = new HashSet<String>();

    // scopeVariablesMap is indexed by instruction number, and markUsage reads it with an
    // instruction's index, so it must hold exactly one entry per instruction.
    final ControlFlow flow = scopeHolder.getControlFlow();
    final List<DFAMap<ScopeVariable>> scopeVariablesMap = ((ScopeImpl)scopeHolder.getScope()).computeScopeVariables();
    final Instruction[] instructions = flow.getInstructions();
    // If the counts differ, index lookups would not line up with the instructions. The analysis
    // then stops and leaves only an informational "too complex" note on the holder.
    if (instructions.length != scopeVariablesMap.size()) {
      registerProblem(scopeHolder.getNavigationElement(),
                      RBundle.message("inspection.unused.locals.too.complex", scopeHolder.getName()),
                      ProblemHighlightType.INFORMATION);
      return;
    }

    // Retrieve marked elements from control Flow graph
    for (Instruction instruction : instructions) {
      // First pass: collect every write whose element is an identifier, in instruction order.
      if (instruction instanceof ReadWriteInstruction) {
        final ReadWriteInstruction rwInstruction = (ReadWriteInstruction)instruction;
        final String name = rwInstruction.getName();
        final RPsiElement element = (RPsiElement)instruction.getElement();
        if (element instanceof RIdentifier
          && !WILDCARD_NAME.equals(name)
          && rwInstruction.getAccess() instanceof WriteAccess) {
          recordWrite(writtenSymbols, name, element);
        }
      }
    }

    // mark all used, non-used will be marked here
    for (int index = 0; index < instructions.length; index++) {
      final Instruction instruction = instructions[index];
      final PsiElement element = instruction.getElement();
      if (instruction instanceof ReadWriteInstruction) {
        final ReadWriteInstruction readWriteInstruction = (ReadWriteInstruction)instruction;
        final String name = readWriteInstruction.getName();
        if (element instanceof RIdentifier && !WILDCARD_NAME.equals(name)) {
          final Access access = readWriteInstruction.getAccess();
          // A plain write is not a use. A self-assignment such as "x += 1" also reads x, so it
          // falls through and is treated as a read.
          if (access instanceof WriteAccess && !(access instanceof SelfAssignAccess)) {
            continue;
          }
          int usageIndex = index;
          // For a self-assignment, the backward search starts at the instruction of the whole
          // self-assignment expression rather than at the left-hand identifier.
          if (access instanceof SelfAssignAccess) {
            final RSelfAssignmentExpression selfAssignment = RSelfAssignmentExpressionNavigator.getSelfAssignmentByLeftPart(element);
            LOG.assertTrue(selfAssignment != null, "Self assignment cannot be null here!");
            usageIndex = ControlFlowUtil.findInstructionNumberByElement(instructions, selfAssignment);
            LOG.assertTrue(usageIndex != -1, "Instruction not found for: " + selfAssignment);
          }
          markUsage(writtenSymbols, nonUseMarkers, scopeVariablesMap, instructions, name, element, usageIndex);
        }
      }

      // A bare "super" that is not the command of a call passes the method's arguments on
      // implicitly. Every argument name therefore counts as read at that instruction.
      if (scopeHolder instanceof RMethod
        && element instanceof RPseudoConstant
        && RCallNavigator.getByCommand((RPseudoConstant)element) == null
        && RubyTokenTypes.kSUPER.toString().equals(element.getText())) {
        List<ArgumentInfo> argumentInfos = ((RMethod)scopeHolder).getArgumentInfos();
        for (ArgumentInfo varInfo : argumentInfos) {
          markUsage(writtenSymbols, nonUseMarkers, scopeVariablesMap, instructions, varInfo.getName(), element, instruction.num());
        }

      }
    }

    // Look only at the nonUsed marked symbols and depending on case
    // propose inspections fixes
    for (List<RPsiElement> list : writtenSymbols.values()) {
      // The cache is created anew for each name's list, so it only saves repeated searches among
      // the writes of one name.
      final HashSet<RMethod> usedMethods = new HashSet<RMethod>();
      for (RPsiElement oldElement : list) {
        final RIdentifier element = (RIdentifier)oldElement;
        final String name = element.getName();
        // An unused method parameter is left unreported when isMethodInUse holds for its method.
        // Block parameters and other parameter kinds go straight to reporting.
        if (element.isParameterDeclaration()) {
          if (element.isMethodParameterDeclaration()) {
            final RMethod method = PsiTreeUtil.getParentOfType(oldElement, RMethod.class);
            if (isMethodInUse(method, usedMethods)) {
              continue;
            }
          }
          final List<LocalQuickFix> fixes = new ArrayList<LocalQuickFix>();
          // AssignParameterToFieldFix is offered only when the holder is a method whose parent
          // container is a class.
          final boolean methodParameter = scopeHolder instanceof RMethod && scopeHolder.getParentContainer() instanceof RClass;
          if (methodParameter
              && (element.isMethodParameterDeclaration() || element.isBlockParameterDeclaration())) {
            fixes.add(new AssignParameterToFieldFix(element));
          }

          if (ReplaceWithWildcardFix.canBeApplied(element)) {
            fixes.add(new ReplaceWithWildcardFix());
          }

          // If the name was read somewhere, this particular value was never read before being
          // replaced ("not used anymore"). Otherwise the parameter is never read at all.
          registerProblem(oldElement, nonUseMarkers.contains(name)
                                      ? RBundle.message("inspection.unused.locals.parameter.value.isnot.used.anymore", name)
                                      : RBundle.message("inspection.unused.locals.parameter.isnot.used", name),
                          ProblemHighlightType.LIKE_UNUSED_SYMBOL, fixes.toArray(new LocalQuickFix[fixes.size()]));
        }
        else if (RCallNavigator.getByRArgument(oldElement.getParent()) != null) {
          continue;
        }
        else {
          // Fixes are added in this order: wildcard, remove assignment, rename to constant. Each
          // is added only when its canBeApplied accepts the identifier; with none accepted, the
          // problem is still registered, just without fixes.
          final List<LocalQuickFix> fixes = new ArrayList<LocalQuickFix>();
          final String message = nonUseMarkers.contains(name)
                                 ? RBundle.message("inspection.unused.locals.local.value.isnot.used.anymore", name)
                                 : RBundle.message("inspection.unused.locals.local.isnot.used", name);

          if (ReplaceWithWildcardFix.canBeApplied(element)) {
            fixes.add(new ReplaceWithWildcardFix());
          }

          if (RemoveAssignmentFix.canBeApplied(element)) {
            fixes.add(new RemoveAssignmentFix());
          }

          if (RenameToConstantFix.canBeApplied(element)) {
            fixes.add(new RenameToConstantFix());
          }

          registerProblem(oldElement, message, ProblemHighlightType.LIKE_UNUSED_SYMBOL, fixes.toArray(new LocalQuickFix[fixes.size()]));
        }
      }
    }
  }

  /**
   * Starting at instructionNum, walks backwards through the write instructions for name. It marks
   * each accepted write as used and records the name as read.
   */
  private void markUsage(HashMap<String, List<RPsiElement>> writtenSymbols,
                         HashSet<String> nonUseMarkers,
                         List<DFAMap<ScopeVariable>> scopeVariablesMap,
                         Instruction[] instructions,
                         String name, final PsiElement element, int instructionNum) {
    // The variable visible at this instruction gives the scope to filter by. If the name has no
    // entry there, variableScope is null and every write the walk reaches is accepted.
    final ScopeVariable variable = scopeVariablesMap.get(instructionNum).get(name);
    final RPsiElement variableScope = variable != null ? variable.getScope() : null;
    RControlFlowUtil
      .iterateWriteAccessFor(name, instructionNum, instructions, new Function<ReadWriteInstruction, ControlFlowUtil.Operation>() {
        @Override
        public ControlFlowUtil.Operation fun(ReadWriteInstruction inst) {
          final RPsiElement writePsi = (RPsiElement)inst.getElement();
          // The scope of the reading element does not depend on inst, so it is the same on every
          // callback.
          final RPsiElement usageScope = ScopeUtil.getScopeElement(element);
          // A write is skipped without marking when the reader's scope lies outside the variable's
          // scope, so a same-named variable from another scope is not counted as used.
          if (variableScope != null && !PsiTreeUtil.isAncestor(variableScope, usageScope, false)) {
            return ControlFlowUtil.Operation.NEXT; // resume to search for another element with the same name;
          }
          
          markUsed(writtenSymbols, name, writePsi);
          nonUseMarkers.add(name);
          final RBeginEndBlockStatement writeStatement = PsiTreeUtil.getParentOfType(writePsi, RBeginEndBlockStatement.class);
          // After marking, the walk goes on to earlier writes only when the variable has a scope
          // and the write is not inside a BEGIN/END block that lies within that scope. Otherwise
          // it stops at this write.
          if (variableScope != null && (writeStatement == null || !PsiTreeUtil.isAncestor(variableScope, writeStatement, false))) {
            return ControlFlowUtil.Operation.CONTINUE; // resume to search for previous recent element with the same name
          }
          return ControlFlowUtil.Operation.NEXT;
        }
      });
  }

  /**
   * Returns true if the method is already cached, if a super method or an overriding method exists
   * (this result is then cached), or if its body holds a "super" standing as a statement on its
   * own. Only the search result is cached; a "super" found by scanning is not.
   */
  private static boolean isMethodInUse(final RMethod method, Set<RMethod> usedMethods) {
    if (usedMethods.contains(method)) return true;

    if (RubySuperMethodsSearch.search(method).findFirst() != null
        || RubyOverridingMethodsSearch.search(method).findFirst() != null) {
      usedMethods.add(method);
      return true;
    }

    Ref<Boolean> hasSuper = new Ref<Boolean>(false);
    method.acceptChildren(new RubyRecursiveElementVisitor() {
      public void visitRPseudoConstant(RPseudoConstant pc) {
        if (RubyTokenTypes.kSUPER.toString().equals(pc.getText())) {
          // The pseudo constant must be its own statement, so a "super" that sits inside a larger
          // expression does not count.
          if (RubyPsiUtil.getStatement(pc) == pc) { // direct child
            hasSuper.set(true);
          }
        }
      }
    });
    return hasSuper.get();
  }

  private void reportProblem(RPsiElement element, String message) {
    registerProblem(element, message, ProblemHighlightType.LIKE_UNUSED_SYMBOL);
  }

  /**
   * Removes the first entry equal to psi. A name with no recorded writes, or a psi that was
   * already removed, leaves the map unchanged.
   */
  static void markUsed(HashMap<String, List<RPsiElement>> symbols, String name, RPsiElement psi) {
    final List<RPsiElement> list = symbols.get(name);
    if (list == null) {
      return;
    }

    list.remove(psi);
  }

  /**
   * Creates the list on the first write of a name. Later writes are appended in instruction order,
   * and duplicates are kept.
   */
  private static void recordWrite(HashMap<String, List<RPsiElement>> writtenSymbols, String name, RPsiElement psi) {
    List<RPsiElement> list = writtenSymbols.get(name);
    if (list == null) {
      list = new ArrayList<RPsiElement>();
      writtenSymbols.put(name, list);
    }
    list.add(psi);
  }

}
