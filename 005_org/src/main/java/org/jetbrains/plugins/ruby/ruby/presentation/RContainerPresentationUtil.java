/*
 * Builds location suffixes, container name paths and icons for Ruby elements shown in lists and
 * trees. getContainerNameWithLocation joins a name with getLocation's suffix, and getContainerPath
 * recurses up through parent containers.
 */
package org.jetbrains.plugins.ruby.ruby.presentation;

import com.intellij.psi.PsiFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

/** Texts that tell where a Ruby element stands: its enclosing container, or its file. */
public class RContainerPresentationUtil {
  /** "(in Foo::Bar)" for an element of a class or module, "(in file.rb)" at top level; null without either. */
  public static String getLocation(final RPsiElement element) {
    final RContainer container = element.getParentContainer();
    // A file is itself a container, so top-level elements skip this branch and fall through to the
    // file name.
    if (container != null && !(container instanceof PsiFile)) {
      return "(in " + container.getFullName() + ")";
    }
    final PsiFile file = element.getContainingFile();
    return file == null ? null : "(in " + file.getName() + ")";
  }

  /** The names from the top level down to the container: [A, B] for class B in module A. */
  public static java.util.List<String> getContainerPath(final RContainer container) {
    // a container's own name is relative to the containers it stands in, up to the file, unless it is global (::A)
    final java.util.List<String> path = new java.util.ArrayList<String>(container.getFullPath());
    // The recursion stops at a file or at a global container, whose full path already starts from
    // the top level.
    if (container instanceof com.intellij.psi.PsiFile || container.isGlobal()) return path;
    final RContainer parent = org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil.getParentContainer(container);
    // The parent's path is put in front; a file parent adds nothing. If each full path holds just
    // the container's own name, class C in B in A gives [C], then [B, C], then [A, B, C].
    if (parent != null && !(parent instanceof com.intellij.psi.PsiFile)) path.addAll(0, getContainerPath(parent));
    return path;
  }

  /** The element's name, followed by its location when withLocation is set. */
  public static String getContainerNameWithLocation(final RPsiStructureElement element, final boolean withLocation) {
    // Elements that are not containers are named by their source text. If withLocation is set but
    // no location is found, the bare name is returned.
    final String name = element instanceof RContainer ? ((RContainer) element).getFullName() : element.getText();
    final String location = withLocation ? getLocation(element) : null;
    return location == null ? name : name + " " + location;
  }

  /**
   * The container's icon as it is shown with its modifiers (visibility) switched off: the element's own icon, which
   * is what the host shows when it has no visibility icons.
   */
  public static javax.swing.Icon getIconWithModifiers(final RContainer container) {
    return container.getIcon(0);
  }
}
