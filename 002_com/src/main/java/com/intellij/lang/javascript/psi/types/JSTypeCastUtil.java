/*
 * Shared helpers for the assignability and equivalence checks of the type classes. The common
 * assignability check settles cases decided by the right-hand type alone, calling back into the
 * left type for members, typedef values and decorated contents, and it reports whether its answer
 * is final. Generic parameters are bound through a map kept in the ProcessingContext, so one
 * binding holds across every check that shares that context.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.index.JSTypeEvaluateManager;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import gnu.trove.THashMap;
import gnu.trove.THashSet;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

class JSTypeCastUtil {
  /**
   * Pairs an answer with whether it is final; callers return a strict answer as is and otherwise
   * run their own class-based checks.
   */
  enum AssignableResult {
    STRICTLY_ASSIGNABLE(true, true),
    STRICTLY_NOT_ASSIGNABLE(true, false),
    POSSIBLY_ASSIGNABLE(false, true),
    POSSIBLY_NOT_ASSIGNABLE(false, false);


    private boolean myStrict;
    private boolean myAssignable;

    AssignableResult(boolean strict, boolean assignable) {
      myStrict = strict;
      myAssignable = assignable;
    }

    public boolean isAssignable() {
      return myAssignable;
    }

    public boolean isStrict() {
      return myStrict;
    }
  }

  /**
   * Checks run in order. A right operand that is any or no type, null, or undefined from an ECMA
   * or TypeScript source is accepted. A composite is accepted when any member is, and a generic
   * parameter is settled by binding. A typedef name or a decorated type is unwrapped and retried
   * on its value. At the end only an equivalent type gives a strict yes; anything else is possibly
   * not assignable.
   */
  static AssignableResult isDirectlyAssignableTypeCommon(JSType thisOperand, JSType rOperand, ProcessingContext processingContext) {
    if (!(rOperand != JSType.ANY && rOperand != JSType.NO_TYPE)) return AssignableResult.STRICTLY_ASSIGNABLE;
    if (rOperand instanceof JSPrimitiveTypeImpl.JSNullType) return AssignableResult.STRICTLY_ASSIGNABLE;
    if (rOperand instanceof JSPrimitiveTypeImpl.JSUndefinedType &&
        (((JSPrimitiveTypeImpl)rOperand).isEcma() || ((JSPrimitiveTypeImpl)rOperand).isTypeScript())) return AssignableResult.STRICTLY_ASSIGNABLE;

    if (rOperand instanceof JSCompositeTypeImpl) {
      for (JSType jsType : ((JSCompositeTypeImpl) rOperand).getTypes()) {
        if (thisOperand.isDirectlyAssignableType(jsType, processingContext)) return AssignableResult.STRICTLY_ASSIGNABLE;
      }
      return AssignableResult.STRICTLY_NOT_ASSIGNABLE;
    }

    if (rOperand instanceof JSTypeImpl) {
      if (((JSTypeImpl) rOperand).isGenericParameter()) {
        return isGenericArgumentAssignable((JSTypeImpl) rOperand, thisOperand, processingContext) ?
               AssignableResult.STRICTLY_ASSIGNABLE : AssignableResult.STRICTLY_NOT_ASSIGNABLE;
      }

      PsiElement rOpScope = ((JSTypeImpl) rOperand).getScope();
      rOpScope = rOpScope != null ? rOpScope :
                 thisOperand instanceof JSTypeImpl ? ((JSTypeImpl)thisOperand).getScope() :
                 thisOperand instanceof JSPrimitiveTypeImpl? ((JSPrimitiveTypeImpl)thisOperand).getScope() : null;
      JSType typedefValue;
      if ((typedefValue = JSTypeEvaluateManager.getTypedefValue(rOpScope, rOperand.getResolvedTypeText())) != null) {
        return thisOperand.isDirectlyAssignableType(typedefValue, processingContext) ? AssignableResult.STRICTLY_ASSIGNABLE : AssignableResult.STRICTLY_NOT_ASSIGNABLE;
      }
    } else if (rOperand instanceof JSDecoratedTypeImpl && !((JSDecoratedTypeImpl) rOperand).getDecorations().isEmpty()) {
      return thisOperand.isDirectlyAssignableType(((JSDecoratedTypeImpl) rOperand).getType(), processingContext) ? AssignableResult.STRICTLY_ASSIGNABLE : AssignableResult.STRICTLY_NOT_ASSIGNABLE;
    }
    return thisOperand.isEquivalentTo(rOperand, processingContext) ? AssignableResult.STRICTLY_ASSIGNABLE : AssignableResult.POSSIBLY_NOT_ASSIGNABLE;
  }

  /**
   * A generic parameter on the right is bound rather than compared; other types are equivalent
   * when their resolved type texts are equal.
   */
  static boolean isEquivalentCommon(JSType thisOperand, JSType rOperand, ProcessingContext processingContext) {
    if (rOperand == null || thisOperand == null) return false;

    if (rOperand instanceof JSTypeImpl &&
        ((JSTypeImpl) rOperand).isGenericParameter()) {
      return isGenericArgumentAssignable((JSTypeImpl) rOperand, thisOperand, processingContext);
    }

    return thisOperand.getResolvedTypeText().equals(rOperand.getResolvedTypeText());
  }

  /**
   * Without a context, only identical names count. Otherwise the child's hierarchy is walked
   * through the index, and the processor ignores repeated names and stops the walk on reaching
   * expectedParent. The walk's result is negated, so true means the parent was met.
   */
  static boolean isParentInTypeHierarchy(final String expectedParent, String expectedChild, @Nullable PsiElement context) {
    if (context == null) return expectedParent.equals(expectedChild);

    boolean result = JSTypeEvaluateManager.iterateTypeHierarchy(context, expectedChild, new JSTypeEvaluateManager.NamespaceProcessor() {
      final Set<String> visited = new THashSet<String>();

      public boolean process(String qName, VirtualFile file) {
        if (visited.add(qName)) {
          return !expectedParent.equals(qName);
        }
        return true;
      }
    });
    return !result;
  }

  /**
   * When the parameter's own source binds an argument, that argument decides. Otherwise the first
   * type met for the name is stored in the context map, and later types must be equivalent to it:
   * if T is first met as number and then as string, the check asks whether string is equivalent to
   * number. The store is skipped when the right type is itself a generic parameter whose source
   * has no argument for this name, and an unbound meeting always returns true.
   */
  static boolean isGenericArgumentAssignable(final JSTypeImpl genericParameter, final JSType rOpType, ProcessingContext processingContext)
  {
    assert genericParameter.isGenericParameter();
    final JSType genericTypeArgument = genericParameter.getSource().getGenericTypeArgument(genericParameter.getTypeText());
    if (genericTypeArgument != null) {
      return genericTypeArgument.isDirectlyAssignableType(rOpType, processingContext);
    }

    Map<String, JSType> genericArgumentsMap = (Map<String, JSType>)processingContext.get(JSTypeUtils.ourGenericArgumentsMapKey);
    if (genericArgumentsMap == null) {
      genericArgumentsMap = new THashMap<String, JSType>();
      processingContext.put(JSTypeUtils.ourGenericArgumentsMapKey,  genericArgumentsMap);
    }

    final JSType alreadyMappedType = genericArgumentsMap.get(genericParameter.getTypeText());
    if (alreadyMappedType != null) {
      return rOpType.isEquivalentTo(alreadyMappedType, processingContext);
    }

    final JSTypeSource source = rOpType.getSource();
    if (!(rOpType instanceof JSTypeImpl) || !((JSTypeImpl) rOpType).isGenericParameter() || source == null ||
        source.getGenericTypeArgument(genericParameter.getTypeText()) != null
      ) {
      genericArgumentsMap.put(genericParameter.getTypeText(), rOpType);
    }
    return true;
  }
}
