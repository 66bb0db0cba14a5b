package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in for com.intellij.openapi.util.Disposer: a tree of disposables; disposing a parent disposes its children first. */
public class Disposer {
  private static final Map<Disposable, List<Disposable>> ourChildren = new IdentityHashMap<Disposable, List<Disposable>>();
  private static final Set<Disposable> ourDisposed = Collections.newSetFromMap(new IdentityHashMap<Disposable, Boolean>());

  public static Disposable newDisposable() {
    return new Disposable() {
      public void dispose() { }
    };
  }

  /** Parents or children that are not Disposable (in this stand-in some host types are not) are not tracked. */
  public static synchronized void register(Object parentObject, Object childObject) {
    if (!(parentObject instanceof Disposable) || !(childObject instanceof Disposable)) return;
    Disposable parent = (Disposable)parentObject;
    Disposable child = (Disposable)childObject;
    List<Disposable> children = ourChildren.get(parent);
    if (children == null) {
      children = new ArrayList<Disposable>();
      ourChildren.put(parent, children);
    }
    children.add(child);
  }

  public static synchronized boolean isDisposed(Object disposable) {
    return ourDisposed.contains(disposable);
  }

  public static void dispose(Object disposableObject) {
    if (!(disposableObject instanceof Disposable)) return;
    Disposable disposable = (Disposable)disposableObject;
    List<Disposable> children;
    synchronized (Disposer.class) {
      if (!ourDisposed.add(disposable)) return;
      children = ourChildren.remove(disposable);
    }
    if (children != null) {
      for (int i = children.size() - 1; i >= 0; i--) {
        dispose(children.get(i));
      }
    }
    disposable.dispose();
  }
}
