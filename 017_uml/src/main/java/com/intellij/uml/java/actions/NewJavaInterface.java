/*
 * Creates an interface of the given name in the given directory through the Java directory service
 * and returns it.
 */
package com.intellij.uml.java.actions;

import com.intellij.psi.JavaDirectoryService;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiDirectory;

/** Creates a new Java interface from the diagram. */
public class NewJavaInterface extends NewJavaTypeAction {
  public NewJavaInterface() {
    super("Interface");
  }

  protected PsiClass create(JavaDirectoryService service, PsiDirectory directory, String name) {
    return service.createInterface(directory, name);
  }
}
