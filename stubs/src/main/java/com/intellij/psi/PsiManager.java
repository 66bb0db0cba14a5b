package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for com.intellij.psi.PsiManager: one per project; gives the PsiFile of a file (made once, then kept). */
public class PsiManager {
  private static final Map<Project, PsiManager> ourManagers = new HashMap<Project, PsiManager>();

  private final Project myProject;
  private final Map<VirtualFile, FileViewProvider> myViewProviders = new HashMap<VirtualFile, FileViewProvider>();

  protected PsiManager(Project project) {
    myProject = project;
  }

  public static PsiManager getInstance(Project project) {
    synchronized (ourManagers) {
      PsiManager manager = ourManagers.get(project);
      if (manager == null) {
        manager = new PsiManager(project);
        ourManagers.put(project, manager);
      }
      return manager;
    }
  }

  public Project getProject() {
    return myProject;
  }

  public FileViewProvider findViewProvider(VirtualFile file) {
    synchronized (myViewProviders) {
      FileViewProvider provider = myViewProviders.get(file);
      if (provider == null) {
        provider = new SingleRootFileViewProvider(this, file);
        myViewProviders.put(file, provider);
      }
      return provider;
    }
  }

  public PsiFile findFile(VirtualFile file) {
    if (file == null || file.isDirectory()) return null;
    FileViewProvider provider = findViewProvider(file);
    return provider.getBaseLanguage() == null ? null : provider.getPsi(provider.getBaseLanguage());
  }

  public boolean areElementsEquivalent(PsiElement element1, PsiElement element2) {
    return element1 == element2 || element1 != null && element1.equals(element2);
  }
}
