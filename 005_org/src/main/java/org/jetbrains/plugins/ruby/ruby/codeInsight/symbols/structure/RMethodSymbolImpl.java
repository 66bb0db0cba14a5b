/*
 * Symbol for a Ruby method definition, built from the method's own name, its symbol type and an
 * optional parent. Parameter bounds are aggregated over every RMethod among its declarations,
 * while block support, argument presentation and visibility come from the primary element only.
 * Visibility is cached after the first non-singleton lookup, and a singleton method's parent is
 * derived from its receiver expression. It never has children.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RPsiPolyVariantReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RType;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgumentList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class RMethodSymbolImpl extends PsiElementSymbol<PsiElement> implements RMethodSymbol {
    /**
     * Cached result of getVisibility for non-singleton methods. It stays null until that method
     * first runs, and toString prints that null until then.
     */
    private Visibility visibility;

    public RMethodSymbolImpl(@NotNull final RMethod method, @Nullable Symbol parent) {
        super(method, method.getName(), method.getSymbolType(), parent);
    }

    public int getMinParameterCount(final PsiElement invocationPoint) {
      // -1 marks that no RMethod has been seen yet. Example: declarations with minimums 2 and 1
      // give 1, and with no RMethod the -1 is clamped to 0.
      int min = -1;
      for (PsiElement psiElement : getAllDeclarations(invocationPoint)) {
          if (psiElement instanceof RMethod) {
              final int count = ((RMethod) psiElement).getMinNumberOfArguments();
              min = min == -1 ? count : Math.min(count, min);
          }
      }
      return Math.max(0, min);
    }

    public int getMaxParameterCount(final PsiElement invocationPoint) {
      int max = 0;
      for (PsiElement psiElement : getAllDeclarations(invocationPoint)) {
          if (psiElement instanceof RMethod) {
              final int count = ((RMethod) psiElement).getMaxNumberOfArguments();
              // A -1 from any declaration is returned at once, overriding every finite maximum.
              // Example: maxima 2 and 3 give 3, maxima 2 and -1 give -1, and no RMethod gives 0.
              if (count == -1) {
                return -1;
              }
              max = Math.max(count, max);
          }
      }
      return max;
    }

    public boolean hasCodeBlockArgument() {
      final PsiElement psi = getPsiElement();
      return psi instanceof RMethod && ((RMethod) psi).hasCodeBlockArgument();
    }

    @Nullable
    public RType getCallType(RCall call) {
      return null;
    }

    public boolean isSynthetic() {
      return false;
    }

    @NotNull
    public Visibility getVisibility() {
      final PsiElement psiElement = getPsiElement();
      if (psiElement instanceof RSingletonMethod) {
          // Singleton methods are always public and bypass the cache.
          final Visibility result = Visibility.PUBLIC;
          if (result != null) {
            return result;
          }
      } else {
        if (visibility == null) {
          if (psiElement instanceof RMethod) {
              final RMethod rMethod = (RMethod) psiElement;
              // Constructors are treated as private regardless of what the method itself reports.
              if (rMethod.isConstructor()) {
                visibility = Visibility.PRIVATE;
              } else {
                visibility = rMethod.getVisibility();
              }
          }
          // A non-RMethod element or a null visibility from the method falls back to public, so
          // the cache is never left null after this point.
          visibility = visibility != null ? visibility : Visibility.PUBLIC;
        }

        final Visibility result = visibility;
        if (result != null) {
          return result;
        }
      }
      throw new IllegalStateException("@NotNull method org/jetbrains/plugins/ruby/ruby/codeInsight/symbols/structure/RMethodSymbolImpl.getVisibility must not return null");
    }

  @Nullable
  public String getArgsPresentation() {
      final PsiElement psi = getPsiElement();
      if (psi instanceof RMethod) {
        final RArgumentList list = ((RMethod) psi).getArgumentList();
        if (list != null) {
          return list.getPresentableName(false);
        }
      }

      return null;
    }

    @Override
    public Symbol getParentSymbol() {
        if (myPsiElement instanceof RSingletonMethod) {
            RSingletonMethod sm = (RSingletonMethod) myPsiElement;
            try {
                // A null class object, expression or reference along this chain is caught below
                // and makes the parent null.
                RPsiElement expr = sm.getClassObject().getExpression();

                // A self receiver keeps the ordinary container-based parent. Any other receiver is
                // resolved through its reference to the symbol it names.
                if (RubyTokenTypes.kSELF.toString().equals(expr.getText())) {
                    return super.getParentSymbol();
                } else {
                    PsiReference ref = expr.getReference();
                    if (ref instanceof RPsiPolyVariantReference) {
                      return ((RPsiPolyVariantReference) ref).resolveToSymbol().getSymbol();
                    }
                }
            } catch (NullPointerException e) {
                return null;
            }
        }
        // Non-singleton methods, and singleton receivers whose reference is not an
        // RPsiPolyVariantReference, fall back to the inherited parent lookup.
        return super.getParentSymbol();
    }

    @Override
    public String toString() {
      return visibility + " " + super.toString();
    }

    @Override
  @NotNull
  public Children getChildren(final PsiElement invocationPoint) {
    return ChildrenImpl.EMPTY_CHILDREN;
  }
}
