/*
 * Creates a missing ActionScript class file from a qualified name and an optional base class.
 * applyFix splits the name and picks or creates a directory for the package, starting from the
 * context file's directory. It then builds the source with getClassText, adds the file, and
 * finally tells the optional consumer. getClassText adds an import only when the base class is
 * qualified and lies in another package. The consumer must be set before applyFix runs, or it is
 * not told.
 */
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.refactoring.util.JSRefactoringUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.util.Consumer;
import com.intellij.util.ThreeState;

/**
 * Creates the ActionScript class a qualified name names but that does not exist: a file "Name.as" in the directory of
 * its package (found or made from the place of the name), optionally extending a base class; then tells the
 * consumer the qualified name of the class made.
 */
public class CreateClassOrInterfaceFix implements LocalQuickFix {
  private final String myClassFqn;
  private final String myBaseClassFqn;
  private final PsiElement myContext;
  /**
   * Optional; when it is null, applyFix creates the class without telling anyone.
   */
  private Consumer<String> myCreatedClassFqnConsumer;

  public CreateClassOrInterfaceFix(String classFqn, String baseClassFqn, PsiElement context) {
    myClassFqn = classFqn;
    myBaseClassFqn = baseClassFqn;
    myContext = context;
  }

  /** Told the qualified name of the class once it is made. */
  public void setCreatedClassFqnConsumer(Consumer<String> consumer) {
    myCreatedClassFqnConsumer = consumer;
  }

  @Override
  public String getName() {
    // For a.b.Foo the name reads Create class 'Foo'.
    return "Create class '" + StringUtil.getShortName(myClassFqn) + "'";
  }

  @Override
  public String getFamilyName() {
    return "Create class";
  }

  @Override
  public void applyFix(Project project, ProblemDescriptor descriptor) {
    // For a.b.Foo the package is a.b and the short name is Foo; a name without a dot gives an
    // empty package.
    String packageName = StringUtil.getPackageName(myClassFqn);
    String className = StringUtil.getShortName(myClassFqn);
    PsiFile contextFile = myContext.getContainingFile();
    // A context outside any file gives no base directory, and the choice is left to
    // chooseOrCreateDirectoryForClass.
    PsiDirectory baseDir = contextFile != null ? contextFile.getContainingDirectory() : null;
    PsiDirectory directory = JSRefactoringUtil.chooseOrCreateDirectoryForClass(project, null, myContext.getResolveScope(), packageName,
                                                                              className, baseDir, ThreeState.UNSURE);
    // Without a directory the fix ends and nothing is written.
    if (directory == null) return;
    PsiFile file = PsiFileFactory.getInstance(project).createFileFromText(className + ".as", JavaScriptSupportLoader.ECMA_SCRIPT_L4,
                                                                         getClassText(packageName, className));
    if (file == null) return;
    directory.add(file);
    // The consumer is told only after the file has been added, and never when either early return
    // is taken.
    if (myCreatedClassFqnConsumer != null) myCreatedClassFqnConsumer.consume(myClassFqn);
  }

  private String getClassText(String packageName, String className) {
    // With an empty package the header reads package{ with no space between them; for package a.b
    // it reads package a.b {.
    StringBuilder text = new StringBuilder("package ").append(packageName).append(packageName.length() > 0 ? " {\n" : "{\n");
    String baseName = null;
    if (myBaseClassFqn != null && myBaseClassFqn.length() > 0) {
      baseName = StringUtil.getShortName(myBaseClassFqn);
      // Example: with base x.Base and package a.b, the text gets import x.Base; and later extends
      // Base. A base without a dot is used by its bare name and gets no import.
      if (!StringUtil.getPackageName(myBaseClassFqn).equals(packageName) && myBaseClassFqn.indexOf('.') >= 0) {
        text.append("import ").append(myBaseClassFqn).append(";\n\n");
      }
    }
    text.append("public class ").append(className);
    if (baseName != null) text.append(" extends ").append(baseName);
    // Closes the class body first, then the package block.
    return text.append(" {\n}\n}\n").toString();
  }
}
