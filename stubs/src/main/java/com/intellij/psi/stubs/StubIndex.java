package com.intellij.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.tree.IElementType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for com.intellij.psi.stubs.StubIndex: the index is read from the files the start opened (those
 * registered in their project's PsiManager). Each element whose type is an {@link IStubElementType} gets its stub
 * made and indexed into a recording sink; a lookup gives the elements recorded under a key and value.
 */
public class StubIndex {
  private static final StubIndex ourInstance = new StubIndex();

  public static StubIndex getInstance() {
    return ourInstance;
  }

  /** The elements indexed under key with the value name in the files of scope (all the project's when scope is null). */
  @SuppressWarnings("unchecked")
  public <K, Psi> Collection<Psi> get(StubIndexKey<K, Psi> key, K name, Project project, GlobalSearchScope scope) {
    List<Psi> result = new ArrayList<Psi>();
    for (Occurrence occurrence : occurrences(key, project, scope)) {
      if (Objects.equals(occurrence.value, name)) result.add((Psi)occurrence.element);
    }
    return result;
  }

  /** The values indexed under key in the project's files. */
  @SuppressWarnings("unchecked")
  public <K> Collection<K> getAllKeys(StubIndexKey<K, ?> key, Project project) {
    Collection<K> result = new LinkedHashSet<K>();
    for (Occurrence occurrence : occurrences(key, project, null)) result.add((K)occurrence.value);
    return result;
  }

  private static final class Occurrence {
    final Object value;
    final PsiElement element;

    Occurrence(Object value, PsiElement element) {
      this.value = value;
      this.element = element;
    }
  }

  private static List<Occurrence> occurrences(StubIndexKey<?, ?> key, Project project, GlobalSearchScope scope) {
    List<Occurrence> result = new ArrayList<Occurrence>();
    if (project == null) return result;
    for (PsiFile file : PsiManager.getInstance(project).getRegisteredFiles()) {
      if (scope != null && file.getVirtualFile() != null && !scope.contains(file.getVirtualFile())) continue;
      if (file.getNode() != null) index(file.getNode(), key, result);
    }
    return result;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static void index(ASTNode node, final StubIndexKey<?, ?> key, final List<Occurrence> result) {
    IElementType type = node.getElementType();
    if (type instanceof IStubElementType) {
      final PsiElement psi = node.getPsi();
      IStubElementType stubType = (IStubElementType)type;
      StubElement stub = psi == null ? null : stubType.createStub(psi, null);
      if (stub != null) {
        stubType.indexStub(stub, new IndexSink() {
          @Override
          public <K> void occurrence(StubIndexKey<K, ?> indexKey, K value) {
            if (indexKey == key) result.add(new Occurrence(value, psi));
          }
        });
      }
    }
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) index(child, key, result);
  }
}
