/*
 * Navigates class and method hierarchies in the JavaScript PSI. It finds the methods a function
 * overrides or implements, the functions that override it, parent classes and direct subclasses,
 * members by name, and super constructor calls. Upward walks go through JSResolveUtil.iterateType,
 * whose OverrideHandler receives each matching class's resolve results. Downward walks use
 * JSFunctionsSearch and JSClassSearch. Most entry points take a Processor or PairFunction whose
 * false return stops the walk and is reported back as false. isParentClass runs inside
 * withEnforcedScope, which sets a per-thread scope that getEnforcedScope and
 * CacheByEnforcedResolveScope read; these calls must not nest.
 */
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSRecursiveElementVisitor;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.javascript.psi.ecmal4.JSSuperExpression;
import com.intellij.lang.javascript.psi.impl.JSPsiImplUtils;
import com.intellij.lang.javascript.psi.util.JSUtils;
import com.intellij.lang.javascript.search.JSClassSearch;
import com.intellij.lang.javascript.search.JSFunctionsSearch;
import com.intellij.lang.javascript.validation.ImplementedMethodProcessor;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.CommonProcessors;
import com.intellij.util.Function;
import com.intellij.util.PairFunction;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.StripedLockConcurrentHashMap;

import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All helpers are static; the only state is the per-thread enforced scope held in
 * ourEnforcedScope.
 */
public class JSInheritanceUtil {

  /**
   * Iterate over all overridden methods examining containing class scope.
   *
   * @param method Method we start search "overridden from".
   * @param recursive Include methods overridden from the ones that method overrides.
   * @param methodsProcessor Processor for the overridden methods, called with the found methods and the class name.
   *
   * @return True to continue search, false to stop.
   * */
  public static <T extends JSNamedElement> boolean iterateOverriddenMethodsUp(@NotNull final JSNamedElement method,
                                                                              final boolean recursive,
                                                                              final PairFunction<List<T>, String, Boolean> methodsProcessor) {
    // Starts with a fresh set of visited class names, so across the whole recursion each class is
    // handed to the processor at most once, which also ends cyclic hierarchies.
    return iterateOverriddenMethodsUp(method, recursive, methodsProcessor, new THashSet<String>());
  }

  /**
   * Reports, class by class, the members found by iterateType for the method's hierarchy; with
   * recursive set, it climbs again from each found function and shares visitedTypes with those
   * nested walks.
   */
  private static <T extends JSNamedElement> boolean iterateOverriddenMethodsUp(@NotNull final JSNamedElement method,
                                                                               final boolean recursive,
                                                                               final PairFunction<List<T>, String, Boolean> methodsProcessor,
                                                                               final Set<String> visitedTypes
  ) {
    // A null name means there is no hierarchy to search, so the method reports nothing and returns
    // true so that callers continue.
    final String qName = JSResolveUtil.getQNameToStartHierarchySearch(method);

    if (qName != null) {
      final PsiElement parent = JSResolveUtil.findParent(method);
      // The search starts from the enclosing class when there is one, otherwise from the
      // containing file.
      return JSResolveUtil.iterateType(method, parent instanceof JSClass ? parent : method.getContainingFile(), qName, new JSResolveUtil.OverrideHandler() {
        @Override
        public boolean process(final ResolveProcessor processor, final PsiElement scope, final String className) {
          // A class that was already seen is skipped, but true is returned so that iteration over
          // the other classes goes on.
          if (!visitedTypes.add(className)) return true;

          List<PsiElement> elementList = processor.getResults();

          List<T> results = new ArrayList<T>(elementList.size());

          for (PsiElement element : elementList) {
            // The cast is unchecked, so T is simply whatever element type the caller's
            // PairFunction expects.
            results.add((T)element);
          }
          if (!methodsProcessor.fun(results, className)) return false;

          // Climbs further from each result that is a JSFunction or a proxy whose type is a real
          // function symbol; a false from any nested walk aborts everything.
          if (recursive) {
            for (PsiElement element : processor.getResults()) {
              if (
                (element instanceof JSFunction ||
                 (element instanceof JSNamedElementProxy && BaseJSSymbolProcessor.isRealFunctionSymbol(((JSNamedElementProxy) element).getType()))
                ) &&
                !iterateOverriddenMethodsUp((JSNamedElement) element, true, methodsProcessor, visitedTypes)) return false;
            }
          }
          return true;
        }
      });
    }
    return true;
  }

  public static boolean iterateOverriddenMethodsUp(@NotNull final JSFunction method, final Processor<JSFunction> methodsProcessor) {
    // For each reported class, only the first result is passed on. An empty list or a first
    // element that is not a JSFunction returns false, which stops the whole upward walk just as a
    // stopping processor does.
    return iterateOverriddenMethodsUp(method, true, new PairFunction<List<JSNamedElement>,String,Boolean>() {
        public Boolean fun(final List<JSNamedElement> jsNamedElements, final String className) {
          if (jsNamedElements.isEmpty() || !(jsNamedElements.get(0) instanceof JSFunction)) return false;
          if (!methodsProcessor.process((JSFunction)jsNamedElements.get(0))) return false;
          return true;
        }
      });
  }

  /**
   * Static methods and constructors cannot implement anything, and only members of a JSClass are
   * checked against interface methods with the same name.
   */
  public static Collection<JSFunction> findImplementedMethods(JSFunction implementingFunction) {
    if (!canHaveSuperMethod(implementingFunction)) return Collections.emptyList();

    PsiElement clazz = JSResolveUtil.findParent(implementingFunction);
    if (!(clazz instanceof JSClass)) return Collections.emptyList();

    // A set is used so that a method reached through more than one interface path is returned
    // once.
    final Collection<PsiElement> results = new HashSet<PsiElement>();
    JSResolveUtil.processInterfaceMethods((JSClass)clazz, new JSResolveUtil.CollectMethodsToImplementProcessor(
      implementingFunction.getName(), implementingFunction, true) {
      protected boolean process(final ResolveProcessor processor) {
        results.addAll(processor.getResults());
        return true;
      }
    });

    List<JSFunction> functions = new ArrayList<JSFunction>(results.size());
    for(PsiElement element:results) {
      // The cast relies on CollectMethodsToImplementProcessor yielding only functions.
      functions.add((JSFunction)element);
    }
    return functions;
  }

  public static Collection<JSNamedElement> findNearestOverriddenMethods(final JSFunction method) {
    // The walk is not recursive, so only the first overridden level is collected; results may be
    // proxies as well as functions, and the set drops duplicates.
    final Collection<JSNamedElement> result = new THashSet<JSNamedElement>();

    iterateOverriddenMethodsUp(method, false, new PairFunction<List<JSNamedElement>, String, Boolean>() {
      public Boolean fun(final List<JSNamedElement> functions, final String className) {
        result.addAll(functions);
        return true;
      }
    });
    return result;
  }

  public static boolean processNearestOverriddenMethods(final JSFunction method, final Processor<JSFunction> processor) {
    // The walk's own return value is ignored here, so this Ref records whether the caller's
    // processor asked to stop.
    final Ref<Boolean> result = Ref.create(true);

    iterateOverriddenMethodsUp(method, false, new PairFunction<List<JSNamedElement>, String, Boolean>() {
      public Boolean fun(List<JSNamedElement> functions, String className) {
        for(JSNamedElement f:functions) {
          JSFunction overridden = null;
          // Proxies are unwrapped to their PSI element. A proxy whose element is not a function,
          // or an element of any other kind, reaches the processor as null.
          if (f instanceof JSFunction) {
            overridden = (JSFunction)f;
          } else if (f instanceof JSNamedElementProxy) {
            JSNamedElementProxy proxy = (JSNamedElementProxy)f;
            PsiElement element = proxy.getElement();
            if (element instanceof JSFunction) overridden = (JSFunction)element;
          }
          if (!processor.process(overridden)) {
            result.set(false);
            return false;
          }
        }
        return true;
      }
    });
    return result.get().booleanValue();
  }

  @Nullable
  public static JSClass findSomeDeclaringClass(@NotNull JSFunction method) {
    // Returns the first class from findDeclaringClasses, or null when no top method lies in a
    // class.
    return ContainerUtil.getFirstItem(findDeclaringClasses(method), null);
  }

  public static Collection<JSClass> findDeclaringClasses(@NotNull JSFunction method) {
    // The declaring classes are the containers of the top methods; a top method whose parent is
    // not a JSClass adds nothing.
    final Collection<JSFunction> topMethods = findTopMethods(method);
    List<JSClass> result = new ArrayList<JSClass>(topMethods.size());
    for (JSFunction topMethod : topMethods) {
      PsiElement parent = JSResolveUtil.findParent(topMethod);
      if (parent instanceof JSClass) result.add((JSClass)parent);
    }
    return result;
  }

  public static Collection<JSFunction> findTopMethods(@NotNull final JSFunction method) {
    JSFunction currentMethod = method;
    // Climbs to the topmost overridden method first. If that method implements interface methods,
    // those are returned instead. Example: C.foo overrides B.foo, which overrides A.foo, and A.foo
    // implements I.foo, so the result is [I.foo]. When nothing is overridden or implemented, the
    // result is [method].
    JSFunction topParent = findTopOverriddenMethod(method);
    if (topParent != null) currentMethod = topParent;

    Collection<JSFunction> implementedFunctions = findImplementedMethods(currentMethod);
    if (!implementedFunctions.isEmpty()) return implementedFunctions;
    return Collections.singletonList(currentMethod);
  }

  /**
   * Top overriding method is the method that is not redefined in superclass.
   * */
  @Nullable
  public static JSFunction findTopOverriddenMethod(@NotNull final JSFunction method) {
    // The Ref is overwritten on every reported function, so it ends with the last one reported; in
    // a single chain of overrides that is the farthest ancestor.
    final Ref<JSFunction> result = new Ref<JSFunction>();
    iterateOverriddenMethodsUp(method, new Processor<JSFunction>() {
      public boolean process(final JSFunction function) {
        result.set(function);
        return true;
      }
    });
    return result.get();
  }

  public static Collection<JSClass> findAllParentsForClass(@NotNull final JSClass clazz,
                                                           final boolean includeNotProject) {
    // Collects every direct and indirect super, as returned by getSupers, into a set.
    HashSet<JSClass> supers = new HashSet<JSClass>();
    findAllParentsForClass(clazz, supers, includeNotProject);
    return supers;
  }

  public static void findAllParentsForClass(@NotNull final JSClass clazz,
                                            @NotNull final Collection<JSClass> result,
                                            final boolean includeNotProject) {
    // A super is skipped when it lies outside the project (unless includeNotProject), is
    // equivalent to the class itself, or is already collected; the last check also ends cycles.
    for (JSClass superClass : clazz.getSupers()) {
      if ((includeNotProject || clazz.getManager().isInProject(superClass)) &&
          !superClass.isEquivalentTo(clazz) &&
          !JSPsiImplUtils.containsEquivalent(result, superClass)) {
        // The Object class is added without recursing into it. It is not added when it is reached
        // as a super of an interface.
        if (!JSResolveUtil.isObjectClass(superClass)) {
          result.add(superClass);
          findAllParentsForClass(superClass, result, includeNotProject);
        }
        else if (!clazz.isInterface()) {
          result.add(superClass);
        }
      }
    }
  }

  /**
   * @see #canHaveSuperMethod(JSAttributeList)
   */
  public static boolean canBeSuperMethod(@NotNull final JSFunction method) {
    // Constructors are never super methods, whatever their attributes.
    return !method.isConstructor() && canBeSuperMethod(method.getAttributeList());
  }
  /**
   * @see #canHaveSuperMethod(JSAttributeList)
   */
  public static boolean canBeSuperMethod(@Nullable final JSAttributeList methodAttributeList) {
    // A missing attribute list counts as overridable. Otherwise the function must be neither
    // static, final nor private; for example, a private function returns false.
    if (methodAttributeList == null ||
        !methodAttributeList.hasModifier(JSAttributeList.ModifierType.STATIC) &&
        !methodAttributeList.hasModifier(JSAttributeList.ModifierType.FINAL) &&
        methodAttributeList.getAccessType() != JSAttributeList.AccessType.PRIVATE) {
      return true;
    }
    else {
      return false;
    }
  }

  public static boolean canHaveSuperMethod(@NotNull final JSFunction method) {
    return !method.isConstructor() && canHaveSuperMethod(method.getAttributeList());
  }
  public static boolean canHaveSuperMethod(@Nullable final JSAttributeList methodAttributeList) {
    // Unlike canBeSuperMethod, a null attribute list returns false here; only a non-static
    // function with an attribute list can have a super method.
    if (methodAttributeList != null) {
      if (!methodAttributeList.hasModifier(JSAttributeList.ModifierType.STATIC)) {
        return true;
      }
    }
    return false;
  }

  @Nullable
  public static JSClass findNearestBaseClass(JSClass aClass, boolean includeNonProject) {
    // Takes the first super, but if that is Object and another super follows, takes the second.
    // Example: supers [Object, Base] give Base, and supers [Object] give Object. The chosen class
    // is then returned only if it is in the project or includeNonProject is set.
    final JSClass[] superClasses = aClass.getSupers();
    if(superClasses.length > 0) {
      JSClass superClass = superClasses[0];
      if(JSResolveUtil.isObjectClass(superClass) && superClasses.length > 1)
      superClass = superClasses[1];
      if (includeNonProject || superClass.getManager().isInProject(superClass)) {
        return superClass;
      }
    }
    return null;
  }

  /**
   * This method works both with methods and fields.
   * */
  public static boolean isMemberOfSubclass(JSClass superClass, JSElement classMember, boolean allowSuperClass) {
    // Members that do not belong to a class return false. A member of superClass itself returns
    // allowSuperClass; any other member needs its class to be a strict descendant of superClass.
    JSClass memberClass = JSUtils.getMemberContainingClass(classMember);

    if (memberClass == null) return false;
    if (superClass.isEquivalentTo(memberClass)) return allowSuperClass;

    return isParentClass(memberClass, superClass);
  }

  public static Collection<JSClass> findDirectSubClasses(final JSClass jsClass, final boolean skipSubInterfaces) {
    final List<JSClass> result = new ArrayList<JSClass>();

    // For an interface with skipSubInterfaces set, the inheritor search is skipped and only
    // implementations are gathered.
    if (!jsClass.isInterface() || !skipSubInterfaces) {
      JSClassSearch.searchClassInheritors(jsClass, false).forEach(new Processor<JSClass>() {
        public boolean process(final JSClass jsClass) {
          // Duplicates are detected by PSI equivalence rather than by identity.
          if (!JSPsiImplUtils.containsEquivalent(result, jsClass)) { // skip duplicates
            result.add(jsClass);
          }
          return true;
        }
      });
    }

    if (jsClass.isInterface()) {
      JSClassSearch.searchInterfaceImplementations(jsClass, false).forEach(new Processor<JSClass>() {
        public boolean process(final JSClass candidate) {
          // With skipSubInterfaces false, an implementation is kept only if jsClass is one of its
          // own direct supers; with it true, every implementation the search returns is kept.
          if ((skipSubInterfaces || JSPsiImplUtils.containsEquivalent(candidate.getSupers(), jsClass)) &&
              !JSPsiImplUtils.containsEquivalent(result, candidate) // skip duplicates
            ) {
            result.add(candidate);
          }

          return true;
        }
      });
    }

    return result;
  }

  public static boolean isParentClass(@NotNull JSClass clazz, @NotNull JSClass parentClass, boolean strict) {
    // The search scope comes from the class's own resolve scope.
    return isParentClass(clazz, parentClass, strict, JSResolveUtil.getResolveScope(clazz));
  }

  public static boolean isParentClass(@NotNull JSClass clazz, @NotNull JSClass parentClass, boolean strict, @Nullable PsiElement context) {
    // Without a context element, the class itself supplies the resolve scope.
    return isParentClass(clazz, parentClass, strict, JSResolveUtil.getResolveScope((context != null ? context : clazz)));
  }

  public static boolean isParentClass(@NotNull final JSClass clazz, @NotNull final JSClass parentClass, boolean strict, @NotNull final GlobalSearchScope resolveScope) {
    // In non-strict mode an equivalent class is its own parent, and no search is made. In strict
    // mode the supers are always searched, so an equivalent class counts only if it is reached
    // through its supers.
    if (strict || !clazz.isEquivalentTo(parentClass)) {
      return withEnforcedScope(new Computable<Boolean>() {
        @Override
        public Boolean compute() {
          // Each check starts with a fresh visited set, and it runs with resolveScope enforced for
          // the whole walk.
          return checkClassHasParentOfAnotherOne(clazz, parentClass, new THashSet<JSClass>());
        }
      }, resolveScope);
    }
    else {
      return true;
    }
  }

  public static boolean isParentClass(@NotNull final JSClass clazz, @NotNull final JSClass parentClass) {
    return isParentClass(clazz, parentClass, true);
  }

  @Nullable
  public static JSFunction findMethodInClass(JSFunction pattern, JSClass aClass, boolean lookInSupers) {
    if (pattern == null) return null;
    // Functions are matched by both name and kind, so a getter and a setter of the same name stay
    // distinct.
    JSFunction method = aClass.findFunctionByNameAndKind(pattern.getName(), pattern.getKind());
    if (method != null) return method;

    // Supers are searched only for patterns that can have a super method; static functions and
    // constructors stop at the direct lookup.
    if (lookInSupers && canHaveSuperMethod(pattern)) {
      final Ref<JSFunction> result = new Ref<JSFunction>();
      JSResolveUtil.iterateType(pattern, aClass, aClass.getQualifiedName(), new JSResolveUtil.OverrideHandler() {
        @Override
        public boolean process(ResolveProcessor processor, PsiElement scope, String className) {
          // The handler takes the result of the first class that iterateType reports and returns
          // false, so the search stops there.
          result.set((JSFunction)processor.getResult());
          return false;
        }
      });
      return result.get();
    }
    return null;
  }

  public static boolean participatesInHierarchy(final JSFunction fun) {
    // The processor stops at the first function it sees, so processHierarchy returns false exactly
    // when some related function exists, and the negation turns that into true.
    return !processHierarchy(fun, new Processor<JSFunction>() {
      public boolean process(final JSFunction jsFunction) {
        return false;
      }
    });
  }

  /**
   * Iterates over all directly or indirectly overridden and/or overriding methods.
   * Applicable only to functions.
   * */
  public static boolean processHierarchy(@NotNull final JSFunction fun, final Processor<JSFunction> processor) {
    // Functions outside a class have no hierarchy, so they report nothing and return true.
    if (JSUtils.getMemberContainingClass(fun) == null) return true; // no context class

    // The order is: implemented interface methods, then overridden methods upward, then overriding
    // and implementing functions downward. The first false ends the walk.
    if (!ContainerUtil.process(findImplementedMethods(fun), processor)) return false;
    if (!iterateOverriddenMethodsUp(fun, processor)) return  false;
    if (!iterateMethodsDown(fun, processor)) return false;
    return true;
  }

  public static boolean iterateMethodsDown(@NotNull final JSFunction fun, final Processor<JSFunction> processor) {
    return iterateMethodsDown(fun, processor, false);
  }

  /**
   * If checkOverrideModifier is true then only the overriding methods with ECMAScript 'override'
   * keyword are considered, e.g.
   * <pre>
   * class A {
   *     var f = function(){}; // If we set checkOverrideModifier to true this anonymous function will never
   * }                         // be found.
   *
   *
   * class B extends A {
   *     override var f = function(){}; // Found.
   * }
   *   </pre>
   */
  public static boolean iterateMethodsDown(@NotNull final JSFunction fun,
                                           final Processor<JSFunction> processor,
                                           boolean checkOverrideModifier) {
    // The override filter wraps only the overriding search; implementing functions found below
    // always reach the caller's processor unfiltered. A function without the modifier returns
    // true, so it is skipped and the search goes on.
    final Processor <JSFunction> p = (checkOverrideModifier) ? new Processor<JSFunction>() {
          @Override
          public boolean process(final JSFunction jsFunction) {
            final JSAttributeList attributeList = jsFunction.getAttributeList();
            return (attributeList == null || !attributeList.hasModifier(JSAttributeList.ModifierType.OVERRIDE)) ? true :
                   processor.process(jsFunction);
          }
        } : processor;

    if (!JSFunctionsSearch.searchOverridingFunctions(fun, true).forEach(p)) return false;
    if (!JSFunctionsSearch.searchImplementingFunctions(fun, true).forEach(processor)) return false;
    return true;
  }

  public static boolean isParentClass(final JSClass clazz, final String className) {
    return isParentClass(clazz, className, true);
  }


  public static boolean isParentClass(final JSClass clazz, final String className, boolean strict) {
    // The name is resolved in the class's own resolve scope and any proxy is unwrapped; a name
    // that does not resolve to a class gives false.
    final PsiElement parentClass = JSResolveUtil.unwrapProxy(JSResolveUtil.findClassByQName(className, clazz.getResolveScope()));
    if (!(parentClass instanceof JSClass)) return false;
    return isParentClass(clazz, (JSClass)parentClass, strict);
  }

  public static boolean hasSuperMethods(JSFunction method) {
    // True as soon as the upward walk reports any class, because the Processor-based overload
    // stops at the first reported class whether or not its first result is a function.
    return !iterateOverriddenMethodsUp(method, new Processor<JSFunction>() {
      public boolean process(final JSFunction jsFunction) {
        return false;
      }
    });
  }

  public static Collection<JSFunction> collectFunctionsToOverride(final JSClass clazz) {
    // Interfaces have nothing to override.
    if (clazz.isInterface()) return Collections.emptyList();
    ImplementedMethodProcessor.FunctionCollector collector = null;

    // Static, final and private functions are left out, and so is any function not accessible from
    // the class's package.
    Function<JSFunction, Boolean> functionFilter = new Function<JSFunction, Boolean>() {
      @Override
      public Boolean fun(final JSFunction function) {
        final JSAttributeList attributeList = function.getAttributeList();
        if (attributeList != null &&
            (attributeList.hasModifier(JSAttributeList.ModifierType.STATIC) ||
             attributeList.hasModifier(JSAttributeList.ModifierType.FINAL) ||
             attributeList.getAccessType() == JSAttributeList.AccessType.PRIVATE)) {
          return Boolean.FALSE;
        }
        return JSResolveUtil.isAccessibleFromCurrentPackage(function, clazz);
      }
    };

    // One collector gathers the visible functions of every super class; it stays null when there
    // are no super classes.
    for (JSClass superClazz : clazz.getSuperClasses()) {
      collector = ImplementedMethodProcessor.collectAllVisibleClassFunctions(superClazz, collector, functionFilter);
    }

    final ImplementedMethodProcessor.FunctionCollector functionsToOverride = collector;
    ResolveProcessor collectOwnFunctions = new ResolveProcessor(null, clazz) {
      {
        // The class's declarations are visited as members only, without climbing the hierarchy, so
        // only functions declared by the class itself reach execute.
        setToProcessMembers(true);
        setToProcessHierarchy(false);
        setLocalResolve(true);
      }

      @Override
      public boolean execute(@NotNull PsiElement element, ResolveState state) {
        if (element instanceof JSFunction) {
          final JSFunction function = (JSFunction)element;

          if (function.isConstructor()) return true;
          if (functionsToOverride == null) return true;

          // A function the class already declares removes any inherited function with the same
          // name and kind. Constructors are left alone.
          functionsToOverride.removeFunctionByNameAndKind(function.getName(),function.getKind());
        }
        return true;
      }
    };

    clazz.processDeclarations(collectOwnFunctions, ResolveState.initial(), clazz, clazz);
    // Without any super class, the result is an empty list.
    return functionsToOverride != null ? functionsToOverride.getFunctions():Collections.<JSFunction>emptyList();
  }

  public static Collection<JSFunction> collectFunctionsToImplement(final JSClass clazz) {
    final ImplementedMethodProcessor.FunctionCollector alreadyUsedMethods = new ImplementedMethodProcessor.FunctionCollector();
    ImplementedMethodProcessor processor = new ImplementedMethodProcessor(clazz) {
      @Override
      protected void addNonimplementedFunction(final JSFunction function) {
        // A function that is missing from the class but declared by two interfaces is listed once,
        // and the first one reported is kept, because entries are compared by name and kind.
        if (alreadyUsedMethods.hasFunctionWithTheSameKind(function.getName(), function.getKind())) return;
        alreadyUsedMethods.add(function);
      }
    };
    JSResolveUtil.processInterfaceMethods(clazz, processor);
    return alreadyUsedMethods.getFunctions();
  }

  public static Collection<JSCallExpression> findSuperConstructorCalls(final JSFunction constructor) {
    final JSClass clazz = JSUtils.getMemberContainingClass(constructor);
    // A constructor outside a class has no subclasses to search.
    return clazz != null ? findSuperConstructorCalls(clazz):Collections.<JSCallExpression>emptyList();
  }

  public static Collection<JSCallExpression> findSuperConstructorCalls(@NotNull final JSClass clazz) {
    final Collection<JSCallExpression> result = new ArrayList<JSCallExpression>();
    final Processor<JSCallExpression> p = new Processor<JSCallExpression>() {
      public boolean process(final JSCallExpression jsCallExpression) {
        result.add(jsCallExpression);
        return true;
      }
    };

    // Only direct subclasses are searched, and for an interface only its implementations.
    final Collection<JSClass> subClasses = JSInheritanceUtil.findDirectSubClasses(clazz, true);

    for (JSClass subClass : subClasses) {
      processSuperCallsIn(subClass, p);
    }
    return result;
  }

  public static boolean processSuperCallsIn(final JSClass subClass, final Processor<JSCallExpression> processor) {
    // A subclass without an explicit constructor contributes nothing. At most one call is passed
    // on per constructor.
    JSFunction subClassConstructor = subClass.getConstructor();
    if (subClassConstructor != null) {
      SuperCallSearcher superCallSearcher = new SuperCallSearcher();
      subClassConstructor.accept(superCallSearcher);
      if (superCallSearcher.myResult != null) {
        if (!processor.process(superCallSearcher.myResult)) return false;
      }
    }
    return true;
  }

  /**
   * Selects which members findMember looks for: fields only, methods only, or both.
   */
  public enum SearchedMemberType {Fields, Methods, FieldsAndMethods}

  @Nullable public static JSQualifiedNamedElement findMember(String name,
                                                             JSClass jsClass,
                                                             SearchedMemberType searchedMemberType,
                                                             @Nullable JSFunction.FunctionKind limitByFunctionKind,
                                                             boolean lookInSupers
                                                             ) {
    return findMember(name, jsClass, searchedMemberType, limitByFunctionKind, lookInSupers,
                      lookInSupers ? new THashSet<JSClass>() : Collections.<JSClass>emptySet());
  }

  @Nullable private static JSQualifiedNamedElement findMember(String name,
                                                              JSClass jsClass,
                                                              SearchedMemberType memberType,
                                                              @Nullable JSFunction.FunctionKind limitByFunctionKind,
                                                              boolean lookInSupers,
                                                              Set<JSClass> visited) {
    // Guards against cycles in the super chain.
    if (visited.contains(jsClass)) return null;

    // Each class checks its fields before its methods, so with FieldsAndMethods a field hides a
    // function of the same name. Supers are searched depth-first in getSuperClasses order, and the
    // class's own members always come first.
    if (memberType == SearchedMemberType.Fields || memberType == SearchedMemberType.FieldsAndMethods) {
      JSVariable field = jsClass.findFieldByName(name);
      if (field != null) return field;
    }

    if (memberType == SearchedMemberType.Methods || memberType == SearchedMemberType.FieldsAndMethods) {
      // A null kind matches a function of any kind by name alone.
      JSFunction function = limitByFunctionKind == null ? jsClass.findFunctionByName(name) :
                          jsClass.findFunctionByNameAndKind(name, limitByFunctionKind);
       if (function != null) return function;
    }

    if (lookInSupers) {
      // A class is marked visited only after its own members missed.
      visited.add(jsClass);
      for(JSClass superClass:jsClass.getSuperClasses()) {
         JSQualifiedNamedElement inSuper = findMember(name, superClass, memberType, limitByFunctionKind, lookInSupers, visited);
         if (inSuper != null) return inSuper;
      }
    }
    return null;
  }

  private static boolean checkClassHasParentOfAnotherOne(JSClass aClass, JSClass parent, Set<JSClass> visited) {
    if (visited.contains(aClass)) return false;
    // Walks the supers depth-first and succeeds on the first one equivalent to parent. The class
    // is marked visited before its first recursion, so a cycle back to it returns false.
    for (JSClass superClazz : aClass.getSupers()) {
      if (superClazz.isEquivalentTo(parent)) return true;
      visited.add(aClass);
      if (checkClassHasParentOfAnotherOne(superClazz, parent, visited)) return true;
    }
    return false;
  }

  /**
   * Records the call expression in a constructor body whose callee is super; when several match,
   * the last one visited is kept.
   */
  private static class SuperCallSearcher extends JSRecursiveElementVisitor {
    private JSCallExpression myResult;

    @Override
    public void visitJSCallExpression(final JSCallExpression node) {
      if (node.getMethodExpression() instanceof JSSuperExpression) {
        myResult = node;
      }
    }
  }

  public static boolean iterateAllMethodsInHierarchy(final JSFunction function, Processor<JSFunction> processor) {
    // Each function is passed on only once, even when several top methods share descendants.
    CommonProcessors.UniqueProcessor<JSFunction> uniqueProcessor = new CommonProcessors.UniqueProcessor<JSFunction>(processor);

    // Each top method is reported first, then everything that overrides or implements it further
    // down.
    Collection<JSFunction> topMethods = findTopMethods(function);
    for (JSFunction topMethod : topMethods) {
      if (!uniqueProcessor.process(topMethod)) return false;
      if (!iterateMethodsDown(topMethod, uniqueProcessor)) return false;
    }
    return true;
  }

  /**
   * Enforced resolve scope is that scope against which resolve and
   * inheritance searches are done regardless of the context element. */
  public static <T> T withEnforcedScope(Computable<T> computable, GlobalSearchScope scope) {
    // Nesting is not supported. The scope is reset to null, not to any earlier value, and the
    // finally block clears it even when compute throws.
    assert getEnforcedScope() == null;
    ourEnforcedScope.set(scope);
    try {
      return computable.compute();
    } finally {
      ourEnforcedScope.set(null);
    }
  }

  /**
   * Caches one value per enforced scope for each instance. The key is read from the calling thread
   * at the time compute runs.
   */
  public abstract static class CacheByEnforcedResolveScope<T> {

    // can't put null to ConcurrentHashMap because the absence and null value can't be distinguished (ThreadLocal.get gives the same)
    private static final GlobalSearchScope NO_ENFORCED_SCOPE_MARKER = new GlobalSearchScope() {
      @Override
      public boolean contains(VirtualFile file) {
        return false;
      }

      @Override
      public int compare(VirtualFile file1, VirtualFile file2) {
        return 0;
      }

      @Override
      public boolean isSearchInModuleContent(@NotNull Module aModule) {
        return false;
      }

      @Override
      public boolean isSearchInLibraries() {
        return false;
      }
    };
    private final Map<GlobalSearchScope, T> myCache = new StripedLockConcurrentHashMap<GlobalSearchScope, T>();

    public T compute() {
      GlobalSearchScope enforcedScope = getEnforcedScope();
      GlobalSearchScope key = enforcedScope == null ? NO_ENFORCED_SCOPE_MARKER : enforcedScope;
      T value = myCache.get(key);
      // Two threads that miss at the same time may both compute, and the later put overwrites the
      // earlier one.
      if (value == null) {
        // Receives the real enforced scope, which is null when none is set.
        value = computeForScope(enforcedScope);
        myCache.put(key, value);
      }

      return value;
    }

    protected abstract T computeForScope(@Nullable GlobalSearchScope enforcedScope);
  }

  public static GlobalSearchScope getEnforcedScope() {
    return ourEnforcedScope.get();
  }

  /**
   * Kept per thread, so a scope enforced on one thread is invisible to resolves running on other
   * threads.
   */
  private static ThreadLocal<GlobalSearchScope> ourEnforcedScope = new ThreadLocal<GlobalSearchScope>();

  @Nullable
  public static JSParameter findMatchedSuperParameter(final JSParameter parameter, final JSFunction function) {
    // The parameter is found by identity. If it is absent, the index stays at MAX_VALUE, which no
    // parameter array exceeds, so the result is null.
    int foundIndex = Integer.MAX_VALUE;
    final JSParameter[] parameters = function.getParameters();

    for(int i = 0; i < parameters.length; ++i) {
      if (parameters[i] == parameter) {
        foundIndex = i;
        break;
      }
    }

    final int parameterIndex = foundIndex;
    final Ref<JSParameter> matchedSuperParameter = Ref.create(null);

    // Takes the parameter at the same position from the first nearest overridden function that has
    // enough parameters. Example: for index 1, an overridden f(a) is skipped and g(a, b) yields b.
    processNearestOverriddenMethods(function, new Processor<JSFunction>() {
      public boolean process(final JSFunction jsFunction) {
        // Null entries come from proxies that do not resolve to a function; they are skipped.
        if (jsFunction == null) return true;

        JSParameter[] parameters = jsFunction.getParameters();
        if (parameterIndex < parameters.length) {
          matchedSuperParameter.set(parameters[parameterIndex]);
          return false;
        }
        return true;
      }
    });

    return matchedSuperParameter.get();
  }
}
