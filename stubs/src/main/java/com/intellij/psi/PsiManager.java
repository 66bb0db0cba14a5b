package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for com.intellij.psi.PsiManager: one per project; gives the PsiFile of a file (made once, then kept). */
public class PsiManager {
  private static final Map<Project, PsiManager> ourManagers = new HashMap<Project, PsiManager>();

  private final Project myProject;
  private final Map<VirtualFile, FileViewProvider> myViewProviders = new HashMap<VirtualFile, FileViewProvider>();
  private final List<PsiFile> myFiles = new ArrayList<PsiFile>();

  protected PsiManager(Project project) {
    myProject = project;
  }

  public static PsiManager getInstance(Project project) {
    synchronized (ourManagers) {
      // Managers stay in a static map keyed by project and are never dropped, while the platform
      // hands out its PsiManager as a project service.
      PsiManager manager = ourManagers.get(project);
      if (manager == null) {
        manager = new com.intellij.psi.impl.PsiManagerImpl(project);
        ourManagers.put(project, manager);
      }
      return manager;
    }
  }

  /** The managers of every project the start has (the stand-in file index reads their files). */
  public static List<PsiManager> getInstances() {
    synchronized (ourManagers) {
      return new ArrayList<PsiManager>(ourManagers.values());
    }
  }

  public Project getProject() {
    return myProject;
  }

  private final com.intellij.psi.util.PsiModificationTracker myModificationTracker = new com.intellij.psi.util.PsiModificationTracker();

  public com.intellij.psi.util.PsiModificationTracker getModificationTracker() {
    return myModificationTracker;
  }

  /** The stand-in keeps no resolve results between calls: nothing to drop. */
  public void dropResolveCaches() {
  }

  public FileViewProvider findViewProvider(VirtualFile file) {
    synchronized (myViewProviders) {
      FileViewProvider provider = myViewProviders.get(file);
      if (provider == null) {
        provider = createViewProvider(file);
        myViewProviders.put(file, provider);
      }
      return provider;
    }
  }

  /** The view provider that the factory registered for the file's language makes, else one with a single view. */
  private FileViewProvider createViewProvider(VirtualFile file) {
    com.intellij.openapi.fileTypes.FileType type = file.getFileType();
    com.intellij.lang.Language language = type instanceof com.intellij.openapi.fileTypes.LanguageFileType
                                          ? ((com.intellij.openapi.fileTypes.LanguageFileType)type).getLanguage() : null;
    FileViewProviderFactory factory = language == null ? null : com.intellij.lang.LanguageFileViewProviders.INSTANCE.forLanguage(language);
    return factory != null ? factory.createFileViewProvider(file, language, this, true) : new SingleRootFileViewProvider(this, file);
  }

  /**
   * Writes each file of the disk whose text was changed through its PSI back to the disk, as the host saves the
   * documents its PSI changes go to (FileDocumentManager.saveAllDocuments).
   */
  public void saveChangedFiles() {
    List<FileViewProvider> providers;
    synchronized (myViewProviders) {
      providers = new ArrayList<FileViewProvider>(myViewProviders.values());
    }
    for (FileViewProvider provider : providers) {
      VirtualFile file = provider.getVirtualFile();
      PsiFile psi = file.isInLocalFileSystem() && file.isValid() ? provider.getCachedPsi(provider.getBaseLanguage()) : null;
      if (psi == null || psi.getText().contentEquals(provider.getContents())) continue;
      try {
        // Always written as UTF-8 here, while the platform saves a document in its file's own
        // charset.
        java.nio.file.Files.write(java.nio.file.Paths.get(file.getPath()), psi.getText().getBytes(java.nio.charset.StandardCharsets.UTF_8));
      }
      catch (java.io.IOException e) {
        throw new IllegalStateException("Cannot write " + file.getPath(), e);
      }
    }
  }

  public PsiFile findFile(VirtualFile file) {
    if (file == null || file.isDirectory()) return null;
    FileViewProvider provider = findViewProvider(file);
    return provider.getBaseLanguage() == null ? null : provider.getPsi(provider.getBaseLanguage());
  }

  /** Keeps file as one of the files the start opened: the files that stub indexes and file references see. */
  public void registerFile(PsiFile file) {
    synchronized (myFiles) {
      for (int i = 0; i < myFiles.size(); i++) {
        // a file of the disk is the same file only at the same path; an opened (light) file replaces its namesake
        String name = myFiles.get(i).getName();
        VirtualFile kept = myFiles.get(i).getVirtualFile();
        VirtualFile added = file.getVirtualFile();
        boolean local = kept != null && added != null && kept.isInLocalFileSystem() && added.isInLocalFileSystem();
        if (local ? kept.equals(added) : name != null && name.equals(file.getName())) {
          myFiles.set(i, file);
          return;
        }
      }
      myFiles.add(file);
    }
  }

  public List<PsiFile> getRegisteredFiles() {
    synchronized (myFiles) {
      return new ArrayList<PsiFile>(myFiles);
    }
  }

  /** The one directory of the files the start opened (the stand-in host has no file system of its own). */
  public PsiDirectory getFilesDirectory() {
    return myFilesDirectory;
  }

  private final PsiDirectory myFilesDirectory = new PsiDirectory() {
    @Override
    public String getName() {
      return "";
    }

    @Override
    public PsiFile[] getFiles() {
      return getRegisteredFiles().toArray(PsiFile.EMPTY_ARRAY);
    }

    @Override
    public PsiManager getManager() {
      return PsiManager.this;
    }

    @Override
    public Project getProject() {
      return myProject;
    }

    @Override
    public String toString() {
      return "PsiDirectory(files of the start)";
    }
  };

  /** The folder as a PSI element (null for no folder). */
  public PsiDirectory findDirectory(VirtualFile file) {
    // A new element is made on each call here, while the platform hands out one cached directory
    // element per folder.
    return file == null || !file.isDirectory() ? null : new com.intellij.psi.impl.file.PsiDirectoryImpl(this, file);
  }

  public boolean areElementsEquivalent(PsiElement element1, PsiElement element2) {
    // Only identity and equals count here, while the platform also asks the elements'
    // isEquivalentTo.
    return element1 == element2 || element1 != null && element1.equals(element2);
  }

  /** Whether the element lies in a file of this manager's project. */
  public boolean isInProject(PsiElement element) {
    PsiFile file = element == null ? null : element.getContainingFile();
    // Any file whose project maps to this manager counts here, while the platform also needs the
    // file to lie in the project's content.
    return file != null && file.getProject() != null && getInstance(file.getProject()) == this;
  }

  private final List<PsiTreeChangeListener> myTreeChangeListeners = new java.util.concurrent.CopyOnWriteArrayList<PsiTreeChangeListener>();

  /** Keeps the listener; the stand-in's trees change only as the start builds them, so no event is sent. */
  public void addPsiTreeChangeListener(PsiTreeChangeListener listener) {
    myTreeChangeListeners.add(listener);
  }

  /** Keeps the listener until parentDisposable is disposed. */
  public void addPsiTreeChangeListener(PsiTreeChangeListener listener, com.intellij.openapi.Disposable parentDisposable) {
    // parentDisposable is ignored here, so the listener stays until removePsiTreeChangeListener,
    // while the platform removes it when that disposable is disposed.
    myTreeChangeListeners.add(listener);
  }

  public void removePsiTreeChangeListener(PsiTreeChangeListener listener) {
    myTreeChangeListeners.remove(listener);
  }
}
