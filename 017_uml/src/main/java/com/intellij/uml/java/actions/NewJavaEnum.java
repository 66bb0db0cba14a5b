/*
 * Creates an enum of the given name in the given directory through the Java directory service and
 * returns it.
 */
package com.intellij.uml.java.actions;

import com.intellij.psi.JavaDirectoryService;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiDirectory;

/** Creates a new Java enum from the diagram. */
public class NewJavaEnum extends NewJavaTypeAction {
  public NewJavaEnum() {
    super("Enum");
  }

  protected PsiClass create(JavaDirectoryService service, PsiDirectory directory, String name) {
    return service.createEnum(directory, name);
  }
}
