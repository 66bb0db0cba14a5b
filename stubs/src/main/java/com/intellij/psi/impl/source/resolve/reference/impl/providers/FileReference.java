package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulator;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementResolveResult;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;
import com.intellij.util.IncorrectOperationException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Stand-in for com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference: one segment of a
 * {@link FileReferenceSet}'s path; it resolves to the files and directories of that name in its contexts.
 */
public class FileReference implements PsiPolyVariantReference {
  /** The file template offered when the referenced file is missing; none by default. */
  public String getNewFileTemplateName() { return null; }
  private final FileReferenceSet myFileReferenceSet;
  private final TextRange myRange;
  private final int myIndex;
  private final String myText;

  public FileReference(FileReferenceSet fileReferenceSet, TextRange range, int index, String text) {
    myFileReferenceSet = fileReferenceSet;
    myRange = range;
    myIndex = index;
    myText = text;
  }

  public FileReferenceSet getFileReferenceSet() {
    return myFileReferenceSet;
  }

  public int getIndex() {
    return myIndex;
  }

  public String getText() {
    return myText;
  }

  public boolean isLast() {
    return myIndex == myFileReferenceSet.getAllReferences().length - 1;
  }

  @Override
  public PsiElement getElement() {
    return myFileReferenceSet.getElement();
  }

  @Override
  public TextRange getRangeInElement() {
    return myRange;
  }

  @Override
  public String getCanonicalText() {
    return myText;
  }

  /** Where this segment is looked up: the set's default contexts, or the directories the segment before found. */
  public Collection<PsiFileSystemItem> getContexts() {
    if (myIndex == 0) return myFileReferenceSet.getDefaultContexts();
    FileReference previous = myFileReferenceSet.getReference(myIndex - 1);
    Collection<PsiFileSystemItem> result = new LinkedHashSet<PsiFileSystemItem>();
    if (previous == null) return result;
    for (ResolveResult resolveResult : previous.multiResolve(false)) {
      if (resolveResult.getElement() instanceof PsiFileSystemItem) result.add((PsiFileSystemItem)resolveResult.getElement());
    }
    return result;
  }

  @Override
  public ResolveResult[] multiResolve(boolean incompleteCode) {
    return innerResolve(myFileReferenceSet.isCaseSensitive());
  }

  @Override
  public PsiElement resolve() {
    ResolveResult[] results = multiResolve(false);
    return results.length == 1 ? results[0].getElement() : null;
  }

  protected ResolveResult[] innerResolve(boolean caseSensitive) {
    List<ResolveResult> result = new ArrayList<ResolveResult>();
    for (PsiFileSystemItem context : getContexts()) {
      if (context != null) innerResolveInContext(myText, context, result, caseSensitive);
    }
    return result.toArray(new ResolveResult[0]);
  }

  /** Adds the file or directory named text in context ("." is the context, ".." its parent). */
  protected void innerResolveInContext(String text, PsiFileSystemItem context, Collection<ResolveResult> result, boolean caseSensitive) {
    if (text.isEmpty() || ".".equals(text)) {
      result.add(new PsiElementResolveResult(context));
      return;
    }
    if (!(context instanceof PsiDirectory)) return;
    PsiDirectory directory = (PsiDirectory)context;
    if ("..".equals(text)) {
      if (directory.getParentDirectory() != null) result.add(new PsiElementResolveResult(directory.getParentDirectory()));
      return;
    }
    for (PsiFile file : directory.getFiles()) {
      if (sameName(text, file.getName(), caseSensitive)) result.add(new PsiElementResolveResult(file));
    }
    for (PsiDirectory subdirectory : directory.getSubdirectories()) {
      if (sameName(text, subdirectory.getName(), caseSensitive)) result.add(new PsiElementResolveResult(subdirectory));
    }
  }

  private static boolean sameName(String text, String name, boolean caseSensitive) {
    return name != null && (caseSensitive ? name.equals(text) : name.equalsIgnoreCase(text));
  }

  /** The files and directories of the contexts that the set's completion filter lets through, as lookup items. */
  @Override
  public Object[] getVariants() {
    List<Object> variants = new ArrayList<Object>();
    for (PsiFileSystemItem context : getContexts()) {
      if (!(context instanceof PsiDirectory)) continue;
      List<PsiFileSystemItem> candidates = new ArrayList<PsiFileSystemItem>();
      for (PsiDirectory subdirectory : ((PsiDirectory)context).getSubdirectories()) candidates.add(subdirectory);
      for (PsiFile file : ((PsiDirectory)context).getFiles()) candidates.add(file);
      for (PsiFileSystemItem candidate : candidates) {
        if (myFileReferenceSet.getReferenceCompletionFilter().value(candidate)) variants.add(createLookupItem(candidate));
      }
    }
    return variants.toArray();
  }

  protected Object createLookupItem(PsiElement candidate) {
    return candidate;
  }

  public String getFileNameToCreate() {
    return myText;
  }

  public String getUnresolvedMessagePattern() {
    return "Cannot resolve file ''" + myText + "''";
  }

  @Override
  public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
    return rename(newElementName);
  }

  /** Writes newName in place of this segment's text. */
  protected PsiElement rename(String newName) throws IncorrectOperationException {
    PsiElement element = getElement();
    ElementManipulator<PsiElement> manipulator = ElementManipulators.getManipulator(element);
    if (manipulator == null) throw new IncorrectOperationException("no manipulator for " + element);
    return manipulator.handleContentChange(element, myRange, newName);
  }

  protected PsiElement fixRefText(String name) {
    return rename(name);
  }

  @Override
  public String toString() {
    return "FileReference(" + myText + ")";
  }
}
