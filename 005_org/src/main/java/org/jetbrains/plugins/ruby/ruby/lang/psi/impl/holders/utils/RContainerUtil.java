/*
 * Static lookups over the structure elements of files and containers: the classes, modules,
 * methods and calls that define structure. getStructureElements is the base; it reads child stubs
 * when present and otherwise walks the tree. The find and list helpers filter its result, or a
 * container's getStructureElements, by type and name. Other helpers classify block calls by their
 * command text, walk superclass chains, and build qualified module names by recursing over nested
 * containers.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.stubs.StubElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;

import java.util.ArrayList;
import java.util.List;

/** The structure elements (classes, modules, methods, calls ...) of a container, and lookups over them. */
public class RContainerUtil {
  private RContainerUtil() {
  }

  /** Whether a superclass of rClass, at any depth, has the qualified name fqn ("A::B"). */
  public static boolean isInheritor(@NotNull final RClass rClass, @NotNull final String fqn) {
    // Breadth-first walk over resolved superclasses. rClass is marked visited first and every
    // class is tested once, so a cycle such as A < B, B < A ends instead of looping.
    final java.util.Set<RClass> visited = new java.util.HashSet<RClass>();
    // resolveSuperClass can give several candidates; all of them are queued, and the answer is
    // true as soon as any chain reaches fqn.
    final java.util.LinkedList<RClass> queue = new java.util.LinkedList<RClass>(rClass.resolveSuperClass(rClass));
    visited.add(rClass);
    while (!queue.isEmpty()) {
      final RClass superClass = queue.removeFirst();
      if (!visited.add(superClass)) continue;
      if (fqn.equals(superClass.getQualifiedName())) return true;
      queue.addAll(superClass.resolveSuperClass(superClass));
    }
    return false;
  }

  /**
   * The structure elements directly inside element, in source order: from the child stubs when there is a stub,
   * else from the tree. Elements nested in a structure element belong to it, not to element.
   */
  @NotNull
  public static List<RPsiStructureElement> getStructureElements(final PsiElement element, final StubElement stub) {
    final List<RPsiStructureElement> list = new ArrayList<RPsiStructureElement>();
    // On the stub path only direct child stubs are read, so the result is one level deep by
    // construction.
    if (stub != null) {
      for (Object child : stub.getChildrenStubs()) {
        final PsiElement psi = ((StubElement) child).getPsi();
        if (psi instanceof RPsiStructureElement) list.add((RPsiStructureElement) psi);
      }
    }
    else {
      // On the tree path collect descends through non-structure nodes, so a structure element
      // wrapped in other nodes still belongs to element.
      collect(element, list);
    }
    return list;
  }

  /**
   * Recursive descent that stops at each structure element and leaves that element's children for
   * it to report. For a file whose only child is class A holding def f, only A is collected.
   */
  private static void collect(final PsiElement element, final List<RPsiStructureElement> list) {
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      // A call is a structure element where it would have a stub: its call type is persistent.
      if (child instanceof RPsiStructureElement && (!(child instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall)
                                                    || ((org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall) child).getCallType().isPersistent())) {
        list.add((RPsiStructureElement) child);
      }
      else {
        // A non-persistent call is not kept but searched, so the structure elements nested in it
        // are still found.
        collect(child, list);
      }
    }
  }

  /**
   * Files that are not an RFile give an empty list. Only direct structure elements are examined,
   * so nested modules are not included.
   */
  public static List<RModule> getTopLevelModules(final PsiFile file) {
    final List<RModule> list = new ArrayList<RModule>();
    if (file instanceof RFile) {
      for (RPsiStructureElement element : ((RFile) file).getStructureElements()) {
        if (element instanceof RModule) list.add((RModule) element);
      }
    }
    return list;
  }

  /**
   * Like getTopLevelModules: only RFile files and only direct elements are examined, and source
   * order is kept.
   */
  public static List<RClass> getTopLevelClasses(final PsiFile file) {
    final List<RClass> list = new ArrayList<RClass>();
    if (file instanceof RFile) {
      for (RPsiStructureElement element : ((RFile) file).getStructureElements()) {
        if (element instanceof RClass) list.add((RClass) element);
      }
    }
    return list;
  }

  /** The first top-level class of file, or null. */
  public static RClass getFirstClassInFile(final PsiFile file) {
    final List<RClass> classes = getTopLevelClasses(file);
    return classes.isEmpty() ? null : classes.get(0);
  }

  /** The top-level class of file named name, or null. */
  public static RClass findClassByName(final PsiFile file, final String name) {
    // name must not be null, since equals is called on it; the first match in source order wins.
    for (RClass rClass : getTopLevelClasses(file)) {
      if (name.equals(rClass.getName())) return rClass;
    }
    return null;
  }

  /** The classes among the structure elements of container (a file, class or module), in source order. */
  public static List<RClass> getTopLevelClasses(final org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer container) {
    final List<RClass> list = new ArrayList<RClass>();
    for (RPsiStructureElement element : container.getStructureElements()) {
      if (element instanceof RClass) list.add((RClass) element);
    }
    return list;
  }

  public static List<RClass> getTopLevelClasses(final RFile file) {
    // The cast selects the PsiFile overload; without it Java would pick this same RFile overload
    // and recurse forever.
    return getTopLevelClasses((PsiFile) file);
  }

  /** The modules among the structure elements of container (a file, class or module), in source order. */
  public static List<RModule> getTopLevelModules(final org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer container) {
    final List<RModule> list = new ArrayList<RModule>();
    for (RPsiStructureElement element : container.getStructureElements()) {
      if (element instanceof RModule) list.add((RModule) element);
    }
    return list;
  }

  public static List<RModule> getTopLevelModules(final RFile file) {
    return getTopLevelModules((PsiFile) file);
  }

  /** The class named name among the structure elements of container, or null. */
  public static RClass findClassByName(final org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer container, final String name) {
    for (RClass rClass : getTopLevelClasses(container)) {
      if (name.equals(rClass.getName())) return rClass;
    }
    return null;
  }

  public static RClass findClassByName(final RFile file, final String name) {
    return findClassByName((PsiFile) file, name);
  }

  /** The class named name among the structure elements of container (a file or a container element), or null. */
  public static RClass getClassByName(final Object container, final String name) {
    // A file is searched through its top-level classes. Any other PsiElement goes through
    // getStructureElements with a null stub, so its tree is always walked even if it has a stub.
    // Any other object gives null.
    if (container instanceof PsiFile) return findClassByName((PsiFile) container, name);
    if (container instanceof PsiElement) {
      for (RPsiStructureElement element : getStructureElements((PsiElement) container, null)) {
        if (element instanceof RClass && name.equals(((RClass) element).getName())) return (RClass) element;
      }
    }
    return null;
  }

  /** Whether blockCall is a {@code X.class_eval do ... end} (or class_exec/module_eval/module_exec) block: its body reopens X. */
  public static boolean isClassEval(final org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall blockCall) {
    // A null call gives false; otherwise only the command text from getPossibleCommand decides.
    return blockCall != null && isClassEvalCommand(blockCall.getPossibleCommand());
  }

  /** Whether the stub is of a class_eval (class_exec, module_eval, module_exec) block call. */
  public static boolean isClassEval(final org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls.RBlockCallStub stub) {
    // The stub case reads the stored command name, so the check works without loading the tree.
    return stub != null && isClassEvalCommand(stub.getCommandName());
  }

  /**
   * Whether the block's body runs in another context than the code around it: class_eval and the like (the
   * receiver's class), instance_eval/instance_exec (the receiver), and the blocks of Class.new, Module.new and
   * Struct.new (the new class or module).
   */
  public static boolean isContextChangingBlockCall(final org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall blockCall) {
    if (blockCall == null) {
      return false;
    }
    final String command = blockCall.getPossibleCommand();
    if (command == null) {
      return false;
    }
    if (isClassEvalCommand(command)) {
      return true;
    }
    // The eval forms compare only the part after the last dot: Foo.instance_eval gives
    // instance_eval, and with no dot lastIndexOf is -1, so the whole command is kept. The .new
    // forms compare the whole command, so only exactly Class.new, Module.new or Struct.new match.
    final String name = command.substring(command.lastIndexOf('.') + 1);
    return "instance_eval".equals(name) || "instance_exec".equals(name) ||
           "Class.new".equals(command) || "Module.new".equals(command) || "Struct.new".equals(command);
  }

  private static boolean isClassEvalCommand(final String command) {
    if (command == null) {
      return false;
    }
    // For Foo.class_eval the last dot is at index 3, so the name starts at index 4 and reads
    // class_eval; any receiver prefix is accepted.
    final String name = command.substring(command.lastIndexOf('.') + 1);
    return "class_eval".equals(name) || "class_exec".equals(name) || "module_eval".equals(name) || "module_exec".equals(name);
  }

  /** Whether container is declared at the top level of its file (not inside a class, module or method). */
  public static boolean isTopLevel(final org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer container) {
    if (container == null) {
      return false;
    }
    final org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer parent = container.getParentContainer();
    // A container with no parent container counts as top level, as does one whose parent is a
    // file.
    return parent == null || parent instanceof RFile;
  }

  /** The fully qualified names of all modules defined in file, nested ones included, in source order. */
  @NotNull
  public static List<String> getAllModulesNames(@NotNull final org.jetbrains.plugins.ruby.ruby.lang.psi.RFile file) {
    final List<String> names = new ArrayList<String>();
    // The recursion starts with an empty prefix, so top-level names are used as they are.
    collectModuleNames(file.getStructureElements(), "", names);
    return names;
  }

  private static void collectModuleNames(final List<RPsiStructureElement> elements, final String prefix, final List<String> names) {
    for (RPsiStructureElement element : elements) {
      if (element instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer) {
        final org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer container = (org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer)element;
        final String name = container.getFullName();
        // The qualified name is prefix::name, or the name alone at the top level. For module A
        // containing module B::C this gives A, then A::B::C.
        final String qName = name == null ? null : prefix.length() == 0 ? name : prefix + "::" + name;
        // Classes and other containers are not listed, but their names still extend the prefix for
        // modules inside them: a module M in class K gives K::M.
        if (element instanceof RModule && qName != null) names.add(qName);
        // A null name keeps the current prefix for the children.
        collectModuleNames(container.getStructureElements(), qName != null ? qName : prefix, names);
      }
    }
  }

  /** The first method named name among the structure elements of container, or null. */
  public static org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod getMethodByName(
      @NotNull final org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer container, final String name) {
    // Only direct structure elements are searched, in source order, and the first match wins: of
    // two methods with the same name, the earlier one is returned. name must not be null.
    for (RPsiStructureElement element : container.getStructureElements()) {
      if (element instanceof org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod &&
          name.equals(((org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod) element).getName())) {
        return (org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod) element;
      }
    }
    return null;
  }

  /** The elements of the given type, in their order. */
  @NotNull
  public static <T> List<T> selectElementsByType(@NotNull final List<? extends RPsiStructureElement> elements, @NotNull final Class<T> type) {
    final List<T> result = new ArrayList<T>();
    for (RPsiStructureElement element : elements) {
      // isInstance also accepts subtypes, and the cast keeps the result typed as T without an
      // unchecked conversion.
      if (type.isInstance(element)) result.add(type.cast(element));
    }
    return result;
  }
}
