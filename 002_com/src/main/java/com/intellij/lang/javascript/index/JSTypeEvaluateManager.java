/*
 * Answers type questions by name. It unwraps Class.<Name> instance names, recognises array types,
 * and walks a class's supertypes breadth first through resolved JSClass elements. The typedef
 * lookup and the overridden-function search give nothing here: null and an empty list.
 */
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

/** Questions about JavaScript type names: arrays, instance names, typedefs and the type hierarchy by name. */
public class JSTypeEvaluateManager {
  private static final String INSTANCE_PREFIX = "Class.";

  /** A name written as Class.&lt;Name&gt; names the instances of Name. */
  public static String getInstanceNameByType(String type) {
    if (type != null && type.startsWith(INSTANCE_PREFIX + "<") && type.endsWith(">")) {
      // Class.<Foo> gives Foo. The substring starts after the prefix and the '<' (6 + 1 = 7
      // characters) and drops the final '>'; any other string, and null, comes back unchanged.
      return type.substring(INSTANCE_PREFIX.length() + 1, type.length() - 1);
    }
    return type;
  }

  /** The type a typedef of the name stands for; no typedefs are indexed here, so none. */
  public static JSType getTypedefValue(PsiElement context, String name) {
    return null;
  }

  /** The functions of the named type's supertypes that the function overrides. */
  public static java.util.Collection<JSFunction> findNearestExtendedJSTypes(JSFunction function, String qName) {
    return java.util.Collections.emptyList();
  }

  public static boolean isArrayType(String type) {
    // Three shapes count as arrays: a trailing [] as in String[], the name Array, and
    // Vector.<...>. Null is never an array.
    return type != null && (type.endsWith("[]") || "Array".equals(type) || type.startsWith("Vector.<"));
  }

  /** Hands the named type and its supertypes to the processor, nearest first, until it returns false. */
  public static boolean iterateTypeHierarchy(PsiElement context, String qName, NamespaceProcessor processor) {
    PsiElement type = JSResolveUtil.findType(qName, context, true);
    // A name that does not resolve to a class leaves the processor uncalled and counts as a
    // completed walk.
    if (!(type instanceof JSClass)) return true;
    Deque<JSClass> queue = new ArrayDeque<JSClass>();
    Set<JSClass> visited = new HashSet<JSClass>();
    queue.add((JSClass)type);
    while (!queue.isEmpty()) {
      JSClass clazz = queue.poll();
      // visited keeps a class that is reached through two paths, or through a cycle in the supers,
      // from being handed over twice or looping forever.
      if (!visited.add(clazz)) continue;
      PsiFile file = clazz.getContainingFile();
      // The first false stops the whole walk. The file passed is null when the class has no
      // containing file.
      if (!processor.process(clazz.getQualifiedName(), file == null ? null : file.getVirtualFile())) return false;
      JSClass[] supers = clazz.getSupers();
      if (supers != null) for (JSClass superClass : supers) queue.add(superClass);
    }
    return true;
  }

  /** Receives the qualified names of types, with their files. */
  public abstract static class NamespaceProcessor {
    public abstract boolean process(String qName, VirtualFile file);
  }
}
