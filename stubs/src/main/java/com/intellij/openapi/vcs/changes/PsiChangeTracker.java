package com.intellij.openapi.vcs.changes;

import com.intellij.openapi.vcs.FileStatus;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiRecursiveElementVisitor;
import com.intellij.psi.util.PsiFilter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host's PSI change tracker: the elements the filter accepts in two revisions of a
 * file, each with its status (ADDED: only in the new one, DELETED: only in the old one, MODIFIED:
 * in both with different text).
 */
public class PsiChangeTracker {
  public static <T extends PsiElement> Map<T, FileStatus> getElementsChanged(PsiFile file, PsiFile oldFile, PsiFilter<T> filter) {
    List<T> now = collect(file, filter);
    List<T> before = collect(oldFile, filter);
    Map<T, FileStatus> result = new LinkedHashMap<T, FileStatus>();
    for (T element : now) {
      T old = find(before, element, filter);
      if (old == null) result.put(element, FileStatus.ADDED);
      else if (!String.valueOf(old.getText()).equals(String.valueOf(element.getText()))) result.put(element, FileStatus.MODIFIED);
    }
    for (T element : before) {
      if (find(now, element, filter) == null) result.put(element, FileStatus.DELETED);
    }
    return result;
  }

  private static <T extends PsiElement> T find(List<T> elements, T element, PsiFilter<T> filter) {
    for (T e : elements) {
      if (filter.areEquivalent(e, element)) return e;
    }
    return null;
  }

  private static <T extends PsiElement> List<T> collect(PsiFile file, final PsiFilter<T> filter) {
    final List<T> result = new ArrayList<T>();
    if (file == null) return result;
    file.accept(new PsiRecursiveElementVisitor() {
      @Override
      public void visitElement(PsiElement element) {
        if (filter.getClassFilter().isInstance(element)) {
          T t = filter.getClassFilter().cast(element);
          if (filter.accept(t)) result.add(t);
        }
        super.visitElement(element);
      }
    });
    return result;
  }
}
