package com.intellij.refactoring.rename;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.psi.search.searches.ReferencesSearch;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for com.intellij.refactoring.rename.PsiElementRenameHandler: renames the element under the caret (or the
 * one its rename processor puts in its place) and every reference to it in the project's files. With no dialog here,
 * the new name comes from the data context ({@link #DEFAULT_NAME}).
 */
public class PsiElementRenameHandler {
  /** Data id of the element to rename. */
  public static final String PSI_ELEMENT = "psi.Element";
  /** Data id of the new name (the dialog's answer). */
  public static final String DEFAULT_NAME = "DEFAULT_NAME";

  public static PsiElement getElement(DataContext dataContext) {
    Object element = dataContext == null ? null : dataContext.getData(PSI_ELEMENT);
    return element instanceof PsiElement ? (PsiElement)element : null;
  }

  public boolean isAvailableOnDataContext(DataContext dataContext) {
    return getElement(dataContext) instanceof PsiNamedElement;
  }

  public void invoke(Project project, Editor editor, PsiFile file, DataContext dataContext) {
    PsiElement element = getElement(dataContext);
    // the processor that takes the element may rename another in its place (a constructor's class); null renames nothing
    if (element != null) element = processorFor(element).substituteElementToRename(element, editor);
    if (element != null) invoke(project, new PsiElement[]{element}, dataContext);
  }

  public void invoke(Project project, PsiElement[] elements, DataContext dataContext) {
    Object newName = dataContext == null ? null : dataContext.getData(DEFAULT_NAME);
    if (elements.length == 1 && newName instanceof String) rename(elements[0], (String)newName);
  }

  /**
   * Renames the element, and what the rename processors add to it (prepareRenaming: a Rails action's views), each with
   * every reference to it among the project's files (ReferencesSearch); then runs the processors' post-rename callbacks.
   * Returns the references renamed.
   */
  public static int rename(PsiElement element, String newName) {
    // IntelliJ's rename runs through a RenameProcessor that also looks for conflicts and can
    // rename occurrences in comments and plain text. None of that is done here.
    Map<PsiElement, String> renames = new LinkedHashMap<>();
    renames.put(element, newName);
    // each element's processor, asked while the element has its old name
    Map<PsiElement, RenamePsiElementProcessor> processors = new LinkedHashMap<>();
    for (boolean added = true; added; ) {
      added = false;
      for (Map.Entry<PsiElement, String> entry : new ArrayList<>(renames.entrySet())) {
        if (processors.containsKey(entry.getKey())) continue;
        processors.put(entry.getKey(), processorFor(entry.getKey()));
        processors.get(entry.getKey()).prepareRenaming(entry.getKey(), entry.getValue(), renames);
        added = true;
      }
    }
    // the references are found before anything is renamed: they resolve by the old names
    Map<PsiElement, List<PsiReference>> references = new LinkedHashMap<>();
    int count = 0;
    for (PsiElement renamed : renames.keySet()) {
      List<PsiReference> found = new ArrayList<>();
      for (PsiReference reference : ReferencesSearch.search(renamed, null).findAll()) {
        if (reference.getElement() != renamed) found.add(reference);
      }
      references.put(renamed, found);
      count += found.size();
    }
    List<Runnable> callbacks = new ArrayList<>();
    for (Map.Entry<PsiElement, String> entry : renames.entrySet()) {
      for (PsiReference reference : references.get(entry.getKey())) reference.handleElementRename(entry.getValue());
      if (entry.getKey() instanceof PsiNamedElement) ((PsiNamedElement)entry.getKey()).setName(entry.getValue());
      // Passes null for the listener, where IntelliJ's rename passes the refactoring's element
      // listener.
      Runnable callback = processors.get(entry.getKey()).getPostRenameCallback(entry.getKey(), entry.getValue(), null);
      if (callback != null) callbacks.add(callback);
    }
    for (Runnable callback : callbacks) callback.run();
    return count;
  }

  /** The first registered rename processor (renamePsiElementProcessor) that takes the element, else the host's own. */
  private static RenamePsiElementProcessor processorFor(PsiElement element) {
    for (Extensions.Entry entry : Extensions.getEntries("com.intellij.renamePsiElementProcessor")) {
      if (entry.instance instanceof RenamePsiElementProcessor && ((RenamePsiElementProcessor)entry.instance).canProcessElement(element)) {
        return (RenamePsiElementProcessor)entry.instance;
      }
    }
    return new RenamePsiElementProcessor();
  }
}
