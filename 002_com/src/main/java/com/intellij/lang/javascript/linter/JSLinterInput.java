/*
 * Bundles the project, the PSI file, the file text and the linter state for one linter run, all
 * final and marked not null. Instances come only from create, and the getters hand back exactly
 * what create received. The text is held apart from the PSI file, so readers see the text as it
 * was passed in even if the file changes later.
 */
package com.intellij.lang.javascript.linter;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.NotNull;

/** What one linter run works on: the file, its text as collected, and the linter's settings then. */
public class JSLinterInput<T extends JSLinterState<T>> {
  private final Project myProject;
  private final PsiFile myPsiFile;
  private final String myFileContent;
  private final T myState;

  private JSLinterInput(@NotNull Project project, @NotNull PsiFile psiFile, @NotNull String fileContent, @NotNull T state) {
    myProject = project;
    myPsiFile = psiFile;
    myFileContent = fileContent;
    myState = state;
  }

  /**
   * A static factory lets the compiler infer T from the state argument, so callers need not spell
   * it out.
   */
  public static <T extends JSLinterState<T>> JSLinterInput<T> create(@NotNull Project project, @NotNull PsiFile psiFile,
                                                                    @NotNull String fileContent, @NotNull T state) {
    return new JSLinterInput<T>(project, psiFile, fileContent, state);
  }

  @NotNull
  public Project getProject() {
    return myProject;
  }

  @NotNull
  public PsiFile getPsiFile() {
    return myPsiFile;
  }

  @NotNull
  public String getFileContent() {
    return myFileContent;
  }

  @NotNull
  public T getState() {
    return myState;
  }
}
