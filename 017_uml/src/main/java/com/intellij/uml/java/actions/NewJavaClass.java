/*
 * Creates a plain class of the given name in the given directory through the Java directory
 * service and returns it.
 */
package com.intellij.uml.java.actions;

import com.intellij.psi.JavaDirectoryService;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiDirectory;

/** Creates a new Java class from the diagram. */
public class NewJavaClass extends NewJavaTypeAction {
  public NewJavaClass() {
    super("Class");
  }

  protected PsiClass create(JavaDirectoryService service, PsiDirectory directory, String name) {
    return service.createClass(directory, name);
  }
}
