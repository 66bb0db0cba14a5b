/*
 * Prints the call or type hierarchy of the element at the caret as indented text, using the same
 * providers and browsers the host's hierarchy actions use. The browser's tree-building methods are
 * not public, so they are located by name through the class chain and called by reflection. Each
 * view builds its own tree structure, which print then walks recursively down to a fixed depth.
 */
package start;

import com.intellij.ide.hierarchy.CallHierarchyBrowserBase;
import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.ide.hierarchy.HierarchyProvider;
import com.intellij.ide.hierarchy.HierarchyTreeStructure;
import com.intellij.ide.hierarchy.TypeHierarchyBrowserBase;
import com.intellij.lang.LanguageExtension;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.text.MessageFormat;

/**
 * The host's CallHierarchy and TypeHierarchy actions: the language's hierarchy provider takes the element at the caret,
 * makes its browser, and each view of the browser (callers and callees; supertypes and subtypes) is printed as a tree.
 */
final class Hierarchies {
  /**
   * Nodes at depths 0 through 4 are printed, and those at depth 4 are not expanded, which bounds
   * the walk even where a hierarchy repeats, as with recursive calls.
   */
  private static final int MAX_DEPTH = 4;

  private Hierarchies() {
  }

  /**
   * Any id other than "CallHierarchy" is treated as the type hierarchy. The first provider for the
   * file's language that finds a target decides the result, and later providers are not tried.
   */
  static boolean show(Host host, String id, PsiFile file, DataContext context) throws Exception {
    boolean call = "CallHierarchy".equals(id);
    String point = call ? "com.intellij.callHierarchyProvider" : "com.intellij.typeHierarchyProvider";
    String[] views = call ? new String[]{CallHierarchyBrowserBase.CALLER_TYPE, CallHierarchyBrowserBase.CALLEE_TYPE}
                          : new String[]{TypeHierarchyBrowserBase.SUPERTYPES_HIERARCHY_TYPE, TypeHierarchyBrowserBase.SUBTYPES_HIERARCHY_TYPE};
    for (HierarchyProvider provider : new LanguageExtension<HierarchyProvider>(point).allForLanguage(file.getLanguage())) {
      PsiElement target = provider.getTarget(context);
      if (target == null) continue;
      Object browser = provider.getClass().getMethod("createHierarchyBrowser", PsiElement.class).invoke(provider, target);
      Method structureOf = find(browser.getClass(), "createHierarchyTreeStructure");
      if (structureOf == null) {
        host.getOut().println(browser.getClass().getSimpleName() + ": the browser builds no hierarchy tree");
        return false;
      }
      for (String view : views) {
        HierarchyTreeStructure structure = (HierarchyTreeStructure)structureOf.invoke(browser, view, target);
        // The view name serves as a MessageFormat pattern with the target's name as argument {0}.
        host.getOut().println("-- " + MessageFormat.format(view, name(target)));
        // A view without a structure prints only its heading.
        if (structure != null) print(host.getOut(), structure, structure.getBaseDescriptor(), 0);
      }
      return true;
    }
    host.getOut().println(file.getName() + ": no " + (call ? "call" : "type") + " hierarchy at the caret");
    return false;
  }

  private static void print(PrintStream out, HierarchyTreeStructure structure, HierarchyNodeDescriptor node, int depth) throws Exception {
    StringBuilder line = new StringBuilder();
    for (int i = 0; i < depth; i++) line.append("  ");
    out.println(line.append(name(node.getPsiElement())));
    if (depth == MAX_DEPTH) return;
    // buildChildren is looked up again for each node; a child that is not a node descriptor is
    // printed as its text one level deeper and is not expanded.
    Object[] children = (Object[])find(structure.getClass(), "buildChildren").invoke(structure, node);
    if (children == null) return;
    for (Object child : children) {
      if (child instanceof HierarchyNodeDescriptor) print(out, structure, (HierarchyNodeDescriptor)child, depth + 1);
      else out.println(line.substring(0, 2 * depth) + "  " + child);
    }
  }

  private static String name(PsiElement element) {
    String name = element instanceof PsiNamedElement ? ((PsiNamedElement)element).getName() : null;
    if (name == null && element instanceof PsiFile) name = ((PsiFile)element).getName();
    // Falls back to the file name for unnamed files, then to the element's own text, which is
    // "null" for a null element.
    return name != null ? name : String.valueOf(element);
  }

  /** The method of the name the class or a superclass declares (the host's browser calls its own protected ones), or null. */
  private static Method find(Class<?> type, String name) {
    // The first method with that name in the nearest class wins, without regard to its parameters;
    // setAccessible lets protected and private ones be invoked.
    for (Class<?> c = type; c != null; c = c.getSuperclass()) {
      for (Method m : c.getDeclaredMethods()) {
        if (m.getName().equals(name)) {
          m.setAccessible(true);
          return m;
        }
      }
    }
    return null;
  }
}
