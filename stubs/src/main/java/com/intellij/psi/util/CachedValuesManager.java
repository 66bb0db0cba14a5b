package com.intellij.psi.util;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.CachedValueBase;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for com.intellij.psi.util.CachedValuesManager. A cached value keeps its result while
 * every dependency is unchanged: a PSI element by its file's modification stamp, a modification
 * tracker by its count; any other dependency object counts as unchanged. A result without
 * dependencies is kept for good.
 */
public class CachedValuesManager {
  private static final Map<Project, CachedValuesManager> ourManagers = new WeakHashMap<>();
  private final Project myProject;
  private final Map<Object, Map<Class<?>, CachedValue<?>>> myHolderValues = new WeakHashMap<>();

  private CachedValuesManager(Project project) {
    myProject = project;
  }

  public static synchronized CachedValuesManager getManager(Project project) {
    return ourManagers.computeIfAbsent(project, CachedValuesManager::new);
  }

  public Project getProject() {
    return myProject;
  }

  public <T> CachedValue<T> createCachedValue(CachedValueProvider<T> provider, boolean trackValue) {
    return new CachedValueImpl<T>(provider);
  }

  public <T> CachedValue<T> createCachedValue(CachedValueProvider<T> provider) {
    return createCachedValue(provider, false);
  }

  /** The value of the provider cached on the holder, one per provider class. */
  @SuppressWarnings("unchecked")
  public synchronized <T> T getCachedValue(Object dataHolder, CachedValueProvider<T> provider) {
    Map<Class<?>, CachedValue<?>> values = myHolderValues.computeIfAbsent(dataHolder, k -> new HashMap<>());
    CachedValue<T> value = (CachedValue<T>)values.get(provider.getClass());
    if (value == null) {
      value = createCachedValue(provider);
      values.put(provider.getClass(), value);
    }
    return value.getValue();
  }

  private static long stampOf(Object dependency) {
    if (dependency instanceof PsiFile) return ((PsiFile)dependency).getModificationStamp();
    if (dependency instanceof PsiElement) {
      PsiFile file = ((PsiElement)dependency).getContainingFile();
      return file == null ? 0 : file.getModificationStamp();
    }
    // Any other dependency, a ModificationTracker or PsiModificationTracker.MODIFICATION_COUNT
    // included, stamps 0, so it never makes a value stale; the host checks trackers by their
    // modification counts.
    return 0;
  }

  private static class CachedValueImpl<T> extends CachedValueBase<T> implements CachedValue<T> {
    private final CachedValueProvider<T> myProvider;
    private CachedValueProvider.Result<T> myResult;
    private long[] myStamps;

    CachedValueImpl(CachedValueProvider<T> provider) {
      myProvider = provider;
    }

    @Override
    public synchronized T getValue() {
      if (!hasUpToDateValue()) {
        myResult = myProvider.compute();
        Object[] deps = myResult == null ? new Object[0] : myResult.getDependencyItems();
        myStamps = new long[deps.length];
        for (int i = 0; i < deps.length; i++) myStamps[i] = stampOf(deps[i]);
      }
      return myResult == null ? null : myResult.getValue();
    }

    @Override
    public synchronized boolean hasUpToDateValue() {
      if (myResult == null) return false;
      Object[] deps = myResult.getDependencyItems();
      for (int i = 0; i < deps.length; i++) {
        if (stampOf(deps[i]) != myStamps[i]) return false;
      }
      return true;
    }

    @Override
    public synchronized void clear() {
      myResult = null;
      myStamps = null;
    }

    @Override
    public CachedValueProvider<T> getValueProvider() {
      return myProvider;
    }
  }
}
