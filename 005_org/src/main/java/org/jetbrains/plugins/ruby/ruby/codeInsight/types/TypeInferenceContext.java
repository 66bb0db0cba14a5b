/*
 * Holds per-project type-inference caches and a per-thread call-depth counter. All three caches
 * are emptied together on any PSI change, because the constructor registers clear with the PSI
 * manager. Expression types go through getCachedOrComputeType, which reads and fills
 * expressionsTypeCache. The depth counter is driven through paired inc and dec calls around nested
 * inference, with checkCallsDepth telling whether another level is allowed.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.types;

import com.intellij.codeInsight.dataflow.map.DFAMap;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.RecursionManager;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.PsiManagerEx;
import com.intellij.util.concurrency.FutureResult;
import com.intellij.util.containers.ConcurrentWeakHashMap;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.plugins.ruby.ruby.RubyPsiManager;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.scope.ScopeHolder;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.impl.REmptyType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.dataFlow.types.RScopeType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RExpressionEx;

public class TypeInferenceContext {
  /**
   * With a limit of 1, checkCallsDepth allows depth 0 (unset) and 1; after a second incCallsDepth
   * it returns false.
   */
  public final static int MAX_DEPTH = 1;

  /**
   * Being thread-local, the counter for one thread is unaffected by inference on other threads.
   */
  private final ThreadLocal<Integer> callsDepth = new ThreadLocal<Integer>();

  public final ConcurrentWeakHashMap<ScopeHolder, FutureResult<List<DFAMap<RScopeType>>>> controlFlowBasedTypesCache
    = new ConcurrentWeakHashMap<ScopeHolder, FutureResult<List<DFAMap<RScopeType>>>>();

  public final ConcurrentHashMap<RMethod, Computable<List<DFAMap<RScopeType>>>> methodLazyTypeInferenceRegistry
    = new ConcurrentHashMap<RMethod, Computable<List<DFAMap<RScopeType>>>>();

  public final ConcurrentWeakHashMap<RExpression, RType> expressionsTypeCache
    = new ConcurrentWeakHashMap<RExpression, RType>();

  public TypeInferenceContext(Project project) {
    PsiManagerEx psiManagerEx = (PsiManagerEx) PsiManager.getInstance(project);
    psiManagerEx.registerRunnableToRunOnAnyChange(new Runnable() {
      @Override
      public void run() {
        clear();
      }
    });
  }

  public boolean checkCallsDepth() {
    final Integer value = callsDepth.get();
    return value == null || value <= MAX_DEPTH;
  }

  public void incCallsDepth() {
    final Integer value = callsDepth.get();
    if (value == null) {
      Integer number = new Integer(1);
      callsDepth.set(number);
    } else {
      callsDepth.set(value + 1);
    }
  }

  /**
   * Must follow a matching incCallsDepth. At depth 1 the value is removed instead of set to 0, so
   * an unset value means no nested call is active.
   */
  public void decCallsDepth() {
    final Integer value = callsDepth.get();
    assert value != null && value > 0 : "We should not call dec for values <= 0";
    if (value == 1) {
      callsDepth.remove();  
    } else {
      callsDepth.set(value - 1);
    }
  }

  public void clear() {
    expressionsTypeCache.clear();
    controlFlowBasedTypesCache.clear();
    methodLazyTypeInferenceRegistry.clear();
  }

  /**
   * Invalid expressions get REmptyType without touching the cache.
   */
  public static RType getCachedOrComputeType(final RExpressionEx expression) {
    if (!expression.isValid()) {
      return REmptyType.INSTANCE;
    }

    final Project project = expression.getProject();
    RType rType = RubyPsiManager.getInstance(project).getTypeInferenceContext().expressionsTypeCache.get(expression);
    if (rType != null) return rType;

    // Re-entering for the same expression on this thread makes RecursionManager return null
    // instead of recursing. That null becomes REmptyType, and this REmptyType is cached, so it
    // stays until the next clear.
    rType = (RType) RecursionManager.doPreventingRecursion(expression, true, new Computable<RType>() {
      @Override
      public RType compute() {
        return expression.computeType();
      }
    });

    final RType result = rType == null ? REmptyType.INSTANCE : rType;
    RubyPsiManager.getInstance(project).getTypeInferenceContext().expressionsTypeCache.put(expression, result);

    return result;
  }

}
