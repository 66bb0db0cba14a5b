package com.intellij.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.tree.IElementType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Stand-in for com.intellij.psi.stubs.StubIndex: the index is read from the files the start opened (those
 * registered in their project's PsiManager). Each element whose type is an {@link IStubElementType} gets its stub
 * made and indexed into a recording sink; a lookup gives the elements recorded under a key and value. A file's
 * occurrences are kept until its tree changes.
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
    final StubIndexKey<?, ?> key;
    final Object value;
    final PsiElement element;

    Occurrence(StubIndexKey<?, ?> key, Object value, PsiElement element) {
      this.key = key;
      this.value = value;
      this.element = element;
    }
  }

  /** A file's occurrences under every key, as indexed from its tree after that many changes. */
  private static final class Indexed {
    final ASTNode root;
    final long modificationCount;
    final List<Occurrence> occurrences = new ArrayList<Occurrence>();

    Indexed(ASTNode root, long modificationCount) {
      this.root = root;
      this.modificationCount = modificationCount;
    }
  }

  private static final Map<PsiFile, Indexed> ourIndexed = new WeakHashMap<PsiFile, Indexed>();

  private static List<Occurrence> occurrences(StubIndexKey<?, ?> key, Project project, GlobalSearchScope scope) {
    List<Occurrence> result = new ArrayList<Occurrence>();
    if (project == null) return result;
    for (PsiFile file : PsiManager.getInstance(project).getRegisteredFiles()) {
      if (scope != null && file.getVirtualFile() != null && !scope.contains(file.getVirtualFile())) continue;
      if (file.getNode() == null) continue;
      for (Occurrence occurrence : indexed(file).occurrences) {
        if (occurrence.key == key) result.add(occurrence);
      }
    }
    return result;
  }

  private static Indexed indexed(PsiFile file) {
    ASTNode root = file.getNode();
    long count = root instanceof CompositeElement ? ((CompositeElement)root).getModificationCount() : -1;
    synchronized (ourIndexed) {
      Indexed indexed = ourIndexed.get(file);
      if (indexed != null && indexed.root == root && indexed.modificationCount == count && count >= 0) return indexed;
    }
    Indexed indexed = new Indexed(root, count);
    index(root, indexed.occurrences);
    synchronized (ourIndexed) {
      ourIndexed.put(file, indexed);
    }
    return indexed;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static void index(ASTNode node, final List<Occurrence> result) {
    IElementType type = node.getElementType();
    if (type instanceof IStubElementType) {
      final PsiElement psi = node.getPsi();
      IStubElementType stubType = (IStubElementType)type;
      // Each stub is made with a null parent, so it stands alone; the host builds a file's stubs
      // as one tree, each with its parent stub.
      StubElement stub = psi == null ? null : stubType.createStub(psi, null);
      if (stub != null) {
        stubType.indexStub(stub, new IndexSink() {
          @Override
          public <K> void occurrence(StubIndexKey<K, ?> indexKey, K value) {
            result.add(new Occurrence(indexKey, value, psi));
          }
        });
      }
    }
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) index(child, result);
  }
}
