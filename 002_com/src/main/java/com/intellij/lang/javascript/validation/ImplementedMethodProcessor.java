/*
 * Works out which interface functions a class lacks a concrete implementation for, and gathers a
 * class's visible functions keyed by name and kind. process receives the results of a resolve pass
 * and keeps only the functions. It passes each one that no non-interface class in the
 * first-superclass chain declares to addNonimplementedFunction, which does nothing here.
 * collectAllVisibleClassFunctions walks the same chain, nearest class first, so a
 * FunctionCollector keeps the most derived declaration of each name and kind.
 */
package com.intellij.lang.javascript.validation;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.lang.javascript.psi.resolve.ResolveProcessor;
import com.intellij.psi.PsiElement;
import com.intellij.util.Function;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Finds the interface functions a class does not implement; each one goes to addNonimplementedFunction. */
public class ImplementedMethodProcessor extends JSResolveUtil.CollectMethodsToImplementProcessor {
  /**
   * The class whose superclass chain isImplemented walks for every function in the results.
   */
  protected final JSClass myClass;

  public ImplementedMethodProcessor(JSClass clazz) {
    super(null, clazz);
    myClass = clazz;
  }

  @Override
  protected boolean process(ResolveProcessor processor) {
    // A null result list adds nothing; every path returns true.
    List<PsiElement> results = processor.getResults();
    if (results == null) return true;
    for (PsiElement element : results) {
      if (!(element instanceof JSFunction)) continue;
      JSFunction function = (JSFunction)element;
      if (!isImplemented(myClass, function)) addNonimplementedFunction(function);
    }
    return true;
  }

  /**
   * Only the first entry of getSuperClasses is followed at each step. Interfaces in the chain
   * never count as declarers. A function is implemented only when a class in that chain declares
   * one with the same name and the same kind, so a getter does not implement a setter of that
   * name.
   */
  private static boolean isImplemented(JSClass clazz, JSFunction function) {
    for (JSClass current = clazz; current != null; ) {
      if (!current.isInterface() && current.findFunctionByNameAndKind(function.getName(), function.getKind()) != null) return true;
      JSClass[] supers = current.getSuperClasses();
      current = supers == null || supers.length == 0 ? null : supers[0];
    }
    return false;
  }

  /**
   * Called once for each unimplemented function, in results order; empty here.
   */
  protected void addNonimplementedFunction(JSFunction function) {
  }

  /** Adds the functions of the class and its superclasses that pass the filter, nearest first, one per name and kind. */
  public static FunctionCollector collectAllVisibleClassFunctions(JSClass clazz, FunctionCollector collector,
                                                                  Function<JSFunction, Boolean> filter) {
    // A null collector gets a fresh one, so a caller can pass an existing collector to merge more
    // classes into it.
    if (collector == null) collector = new FunctionCollector();
    for (JSClass current = clazz; current != null; ) {
      JSFunction[] functions = current.getFunctions();
      if (functions != null) {
        for (JSFunction function : functions) {
          // Constructors are never collected, and a filter answering null counts the same as
          // false.
          if (function.isConstructor() || !Boolean.TRUE.equals(filter.fun(function))) continue;
          // Because the walk goes nearest class first, a subclass declaration shadows the
          // superclass function of the same name and kind.
          if (!collector.hasFunctionWithTheSameKind(function.getName(), function.getKind())) collector.add(function);
        }
      }
      JSClass[] supers = current.getSuperClasses();
      current = supers == null || supers.length == 0 ? null : supers[0];
    }
    return collector;
  }

  /** Functions kept by name and kind (a getter and a setter of one name are two). */
  public static class FunctionCollector {
    /**
     * LinkedHashMap keeps insertion order, so getFunctions lists functions in the order they were
     * first added.
     */
    private final Map<String, JSFunction> myFunctions = new LinkedHashMap<String, JSFunction>();

    private static String key(String name, JSFunction.FunctionKind kind) {
      // The kind's toString follows the name after #, so a getter and a setter named size get two
      // different keys.
      return name + "#" + kind;
    }

    public void add(JSFunction function) {
      // put replaces an earlier function with the same key, which is why
      // collectAllVisibleClassFunctions checks first to keep the nearest one.
      myFunctions.put(key(function.getName(), function.getKind()), function);
    }

    public boolean hasFunctionWithTheSameKind(String name, JSFunction.FunctionKind kind) {
      return myFunctions.containsKey(key(name, kind));
    }

    public void removeFunctionByNameAndKind(String name, JSFunction.FunctionKind kind) {
      myFunctions.remove(key(name, kind));
    }

    public Collection<JSFunction> getFunctions() {
      // Returns a copy, so the caller can change the list without touching the map.
      return new ArrayList<JSFunction>(myFunctions.values());
    }
  }
}
