package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReferenceProvider;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet: a path written in an
 * element, one {@link FileReference} per segment between slashes; the first segment resolves in the default
 * contexts (the directory of the element's file), each next one in what the one before resolved to.
 */
public class FileReferenceSet {
  private final String myPathString;
  private final PsiElement myElement;
  private final int myStartInElement;
  private final PsiReferenceProvider myProvider;
  private final boolean myCaseSensitive;
  private final boolean myEndingSlashNotAllowed;
  private FileReference[] myReferences;
  private Collection<PsiFileSystemItem> myDefaultContexts;

  public FileReferenceSet(String str, PsiElement element, int startInElement, PsiReferenceProvider provider, boolean caseSensitive,
                          boolean endingSlashNotAllowed) {
    myPathString = str.trim();
    myElement = element;
    myStartInElement = startInElement;
    myProvider = provider;
    myCaseSensitive = caseSensitive;
    myEndingSlashNotAllowed = endingSlashNotAllowed;
  }

  public FileReferenceSet(String str, PsiElement element, int startInElement, PsiReferenceProvider provider, boolean caseSensitive) {
    this(str, element, startInElement, provider, caseSensitive, true);
  }

  public PsiElement getElement() {
    return myElement;
  }

  public PsiReferenceProvider getProvider() {
    return myProvider;
  }


  public String getText() {
    return myPathString;
  }


  public boolean isCaseSensitive() {
    return myCaseSensitive;
  }


  public boolean isAbsolutePathReference() {
    return myPathString.startsWith("/");
  }

  public Project getProject() {
    return myElement.getProject();
  }

  public PsiManager getManager() {
    return myElement.getManager();
  }

  public FileReference createFileReference(TextRange range, int index, String text) {
    return new FileReference(this, range, index, text);
  }

  /** The references of the path's segments, in order. */
  public FileReference[] getAllReferences() {
    if (myReferences == null) myReferences = reparse();
    return myReferences;
  }

  public FileReference getReference(int index) {
    FileReference[] references = getAllReferences();
    return index >= 0 && index < references.length ? references[index] : null;
  }


  private FileReference[] reparse() {
    List<FileReference> references = new ArrayList<FileReference>();
    int start = isAbsolutePathReference() ? 1 : 0;
    int index = 0;
    while (start <= myPathString.length()) {
      int end = myPathString.indexOf('/', start);
      if (end < 0) end = myPathString.length();
      if (end == myPathString.length() && start == end && (index > 0 || start > 0)) break;
      String text = myPathString.substring(start, end);
      FileReference reference = createFileReference(new TextRange(myStartInElement + start, myStartInElement + end), index++, text);
      if (reference != null) references.add(reference);
      start = end + 1;
    }
    return references.toArray(new FileReference[0]);
  }

  /** The contexts of the first segment: computed once. */
  public Collection<PsiFileSystemItem> getDefaultContexts() {
    if (myDefaultContexts == null) myDefaultContexts = computeDefaultContexts();
    return myDefaultContexts;
  }

  /** The directory of the element's (original) file; for a file of no folder, the directory of the files the start opened. */
  public Collection<PsiFileSystemItem> computeDefaultContexts() {
    // An absolute path still starts in the file's directory here; the host starts it in the
    // top-level directories of the file's roots.
    PsiFile file = myElement.getContainingFile();
    if (file == null) return Collections.emptyList();
    file = file.getOriginalFile();
    PsiDirectory directory = file.getContainingDirectory();
    if (directory == null && file.getProject() != null) directory = PsiManager.getInstance(file.getProject()).getFilesDirectory();
    return directory == null ? Collections.<PsiFileSystemItem>emptyList() : Collections.<PsiFileSystemItem>singletonList(directory);
  }

  public PsiDirectory findDirectory(VirtualFile file) {
    return file == null ? null : getManager().findDirectory(file);
  }

  /** The files and directories completion offers: all of them unless a subclass filters. */
  protected Condition<PsiFileSystemItem> getReferenceCompletionFilter() {
    return new Condition<PsiFileSystemItem>() {
      @Override
      public boolean value(PsiFileSystemItem item) {
        return true;
      }
    };
  }
}
