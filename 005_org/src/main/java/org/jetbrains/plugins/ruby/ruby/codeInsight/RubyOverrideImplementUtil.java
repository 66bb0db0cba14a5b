/*
 * Answers override questions over the Ruby class hierarchy in both directions. Upward,
 * getSuperMethods walks resolved superclasses level by level. Downward, subtypes come from
 * RubyInheritanceIndex looked up by short name and are then filtered, and getOverridingMethods
 * searches them breadth-first. Both directions collect methods with findMethods, which matches the
 * name and the instance or singleton kind. Visited sets make sure a cycle, or a type reached
 * twice, is searched only once.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyInheritanceIndex;

/**
 * Overriding and overridden elements of Ruby classes, modules and methods.
 */
public class RubyOverrideImplementUtil {
  /**
   * For a class or module: its direct subtypes (classes naming it as superclass, containers including or extending
   * it). For a method of a class or module: the methods of the same name and kind (instance or singleton) in the
   * subtypes of its owner, at any depth. Anything else has none.
   */
  public static Collection<RContainer> getOverridingElements(final RContainer container) {
    if (container instanceof RMethod) {
      return getOverridingMethods((RMethod)container);
    }
    if (container instanceof RClass || container instanceof RModule) {
      return getDirectSubtypes(container);
    }
    return Collections.emptyList();
  }

  /**
   * The methods the given method overrides: those of the same name and kind in the superclasses of its class, nearest
   * first.
   */
  public static List<RMethod> getSuperMethods(final RMethod method) {
    final List<RMethod> result = new ArrayList<RMethod>();
    final String name = method.getName();
    final RContainer owner = method.getParentContainer();
    // Only a class has superclasses to walk, so a method of a module, or a method without a name,
    // gets an empty list.
    if (name == null || !(owner instanceof RClass)) {
      return result;
    }
    final Set<RClass> visited = new HashSet<RClass>();
    // The owner counts as seen, so a chain leading back to it does not add the owner's own
    // methods.
    visited.add((RClass)owner);
    List<RClass> level = ((RClass)owner).resolveSuperClass(owner);
    while (!level.isEmpty()) {
      final List<RClass> next = new ArrayList<RClass>();
      for (RClass superClass : level) {
        // A class reached again is skipped, which ends cycles and adds each class's methods once.
        // For C < B < A the levels are [B] then [A], so B's methods come first.
        if (!visited.add(superClass)) continue;
        result.addAll(findMethods(superClass, name, method instanceof RSingletonMethod));
        next.addAll(superClass.resolveSuperClass(superClass));
      }
      level = next;
    }
    return result;
  }

  /** Adds to result the subtypes of a class or module at any depth (see getOverridingElements), each once. */
  public static void addDerivedModulesOrClasses(final RContainer container, final Set<RContainer> result) {
    if (container == null) {
      return;
    }
    for (RContainer subtype : getDirectSubtypes(container)) {
      // add returns false for a subtype already in result, which stops the recursion there;
      // subtypes the caller put in result beforehand are therefore not descended into.
      if (subtype != container && result.add(subtype)) {
        addDerivedModulesOrClasses(subtype, result);
      }
    }
  }

  private static Collection<RContainer> getOverridingMethods(final RMethod method) {
    final Set<RContainer> result = new LinkedHashSet<RContainer>();
    final String name = method.getName();
    final RContainer owner = method.getParentContainer();
    if (name == null || !(owner instanceof RClass || owner instanceof RModule)) {
      return result;
    }
    final Set<RContainer> visited = new HashSet<RContainer>();
    visited.add(owner);
    // Breadth-first order: with B < A and C < B, B's methods are added before C's. The
    // LinkedHashSet keeps that order and drops repeats.
    final Deque<RContainer> queue = new ArrayDeque<RContainer>(getDirectSubtypes(owner));
    while (!queue.isEmpty()) {
      final RContainer type = queue.poll();
      if (!visited.add(type)) continue;
      result.addAll(findMethods(type, name, method instanceof RSingletonMethod));
      queue.addAll(getDirectSubtypes(type));
    }
    return result;
  }

  private static Collection<RContainer> getDirectSubtypes(final RContainer container) {
    final Set<RContainer> result = new LinkedHashSet<RContainer>();
    final String name = container.getName();
    // The index is looked up by name, so an unnamed container has no subtypes.
    if (name == null) {
      return result;
    }
    final Project project = container.getProject();
    for (RContainer candidate : RubyInheritanceIndex.find(project, name, GlobalSearchScope.allScope(project))) {
      if (candidate == container) continue;
      // For a module, every index hit is accepted without a further check.
      if (container instanceof RModule) {
        // the index names it in an include or extend call
        result.add(candidate);
      }
      else if (candidate instanceof RClass && isSubclassOf((RClass)candidate, container)) {
        result.add(candidate);
      }
    }
    return result;
  }

  /**
   * Classes in different namespaces can share a short name, so the superclass must be the
   * container itself or have the same full name. A null full name never matches.
   */
  private static boolean isSubclassOf(final RClass candidate, final RContainer superClass) {
    for (RClass declaration : candidate.resolveSuperClass(candidate)) {
      if (declaration == superClass) return true;
      final String fullName = declaration.getFullName();
      if (fullName != null && fullName.equals(superClass.getFullName())) return true;
    }
    return false;
  }

  private static List<RMethod> findMethods(final RContainer container, final String name, final boolean singleton) {
    final List<RMethod> result = new ArrayList<RMethod>();
    for (RPsiElement element : container.getStructureElements()) {
      // The kind must match as well as the name: an instance method foo does not match a singleton
      // def self.foo.
      if (element instanceof RMethod && name.equals(((RMethod)element).getName()) && (element instanceof RSingletonMethod) == singleton) {
        result.add((RMethod)element);
      }
    }
    return result;
  }
}
