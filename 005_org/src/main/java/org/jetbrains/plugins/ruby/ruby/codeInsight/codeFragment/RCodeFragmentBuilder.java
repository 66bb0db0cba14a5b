/*
 * Walks the PSI around a selected text range and sorts local variables and parameters by where
 * they are used relative to that range. The in set holds names read inside the range that resolve
 * to a declaration before it. The out set holds names used after the range that are either
 * declared inside it, or declared before it and written inside it. Instance and class variables
 * written inside are collected by their text. The results rely on elements inside the range being
 * visited before elements after it, because reads after the range look up the writes recorded
 * inside.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.codeFragment;

import com.intellij.codeInsight.codeFragment.CodeFragmentUtil;
import com.intellij.codeInsight.codeFragment.Position;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RPsiPolyVariantReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.UsageAnalyzer;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.WriteAccess;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RClassVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RInstanceVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyRecursiveElementVisitor;

public class RCodeFragmentBuilder extends RubyRecursiveElementVisitor {

  /**
   * Maps each name to the identifiers that write it inside the range. The AFTER branch uses it to
   * decide whether an outer variable changed inside the range.
   */
  final Map<String, List<RIdentifier>> modifiedInsideMap = new HashMap<String, List<RIdentifier>>();
  final Set<String> inElements = new HashSet<String>();
  final Set<String> outElements = new HashSet<String>();
  final Set<String> modifiedFields = new HashSet<String>();

  private final int start;
  private final int end;


  public RCodeFragmentBuilder(int start, int end) {
    this.start = start;
    this.end = end;
  }

  @Override
  public void visitRIdentifier(RIdentifier element) {
    // Only parameters and local variables matter. Other identifiers, such as method calls, are
    // ignored.
    if (!(element.isParameterDeclaration() || element.isLocalVariable())) return;

    Position position = CodeFragmentUtil.getPosition(element, start, end);
    final String elementName = element.getName();
    if (position == Position.INSIDE) {
      // Writes are recorded before the early return below. This way every write inside the range
      // is kept even after the name is already in the in set.
      if (UsageAnalyzer.createUsageAccess(element) instanceof WriteAccess) {
        List<RIdentifier> descendants = modifiedInsideMap.get(elementName);
        if (descendants == null) {
          descendants = new ArrayList<RIdentifier>();
          modifiedInsideMap.put(elementName, descendants);
        }
        descendants.add(element);
      }
      if (inElements.contains(elementName)) return;
      final ResolveResult[] results = ((RPsiPolyVariantReference)element.getReference()).multiResolve(false);
      for (ResolveResult result : results) {
        // One resolve target before the range is enough to make the name an input.
        if (CodeFragmentUtil.getPosition(result.getElement(), start, end) == Position.BEFORE) {
          inElements.add(elementName);
          break;
        }
      }
    }
    if (position == Position.AFTER) {
      if (outElements.contains(elementName)) return;
      final ResolveResult[] results = ((RPsiPolyVariantReference)element.getReference()).multiResolve(false);
      for (ResolveResult result : results) {
        PsiElement decl = result.getElement();
        final Position declPosition = CodeFragmentUtil.getPosition(decl, start, end);
        // A declaration inside the range means the value is produced there, so the name must be
        // returned to the code that follows.
        if (declPosition == Position.INSIDE) {
          outElements.add(elementName);
          return;
        }
        if (declPosition == Position.BEFORE) {
          final List<RIdentifier> ids = modifiedInsideMap.get(elementName);
          if (ids != null) {
            boolean modifiedBefore = false;
            for (RIdentifier identifier : ids) {
              final PsiReference reference = identifier.getReference();
              // The name only counts as an output if an inside write refers to this same outer
              // declaration, not just to a variable with the same name.
              if (reference.isReferenceTo(decl)) {
                modifiedBefore = true;
                break;
              }
            }
            if (modifiedBefore) {
              outElements.add(elementName);
              return;
            }
          }
        }
      }
    }
  }


  @Override
  public void visitRInstanceVariable(RInstanceVariable element) {
    collectModifiedField(element);
  }

  @Override
  public void visitRClassVariable(RClassVariable element) {
    collectModifiedField(element);
  }

  private void collectModifiedField(RField element) {
    Position position = CodeFragmentUtil.getPosition(element, start, end);
    if (position != Position.INSIDE) return;
    if (UsageAnalyzer.createUsageAccess(element) instanceof WriteAccess) {
      modifiedFields.add(element.getText());
    }
  }

  /**
   * These return the live sets, which the caller reads after the visit is finished.
   */
  public Set<String> getInElements() {
    return inElements;
  }

  public Set<String> getOutElements() {
    return outElements;
  }

  public Set<String> getModifiedFields() {
    return modifiedFields;
  }
}
