package com.intellij.dupLocator.treeHash;

/** Stand-in for com.intellij.dupLocator.treeHash.FragmentsCollector: only what this project calls, see stubs/README.md. */
public class FragmentsCollector {
  private final java.util.Map<Integer, java.util.List<com.intellij.dupLocator.util.PsiFragment>> myFragments =
    new java.util.LinkedHashMap<Integer, java.util.List<com.intellij.dupLocator.util.PsiFragment>>();
  /** Adds a fragment to the group of fragments of the same hash. */
  public void add(int hash, int cost, com.intellij.dupLocator.util.PsiFragment fragment) {
    java.util.List<com.intellij.dupLocator.util.PsiFragment> list = myFragments.get(hash);
    if (list == null) myFragments.put(hash, list = new java.util.ArrayList<com.intellij.dupLocator.util.PsiFragment>());
    list.add(fragment);
  }
  /** The groups of two or more fragments, in the order they were found. */
  public java.util.List<java.util.List<com.intellij.dupLocator.util.PsiFragment>> getDuplicates() {
    java.util.List<java.util.List<com.intellij.dupLocator.util.PsiFragment>> result = new java.util.ArrayList<java.util.List<com.intellij.dupLocator.util.PsiFragment>>();
    for (java.util.List<com.intellij.dupLocator.util.PsiFragment> list : myFragments.values()) if (list.size() > 1) result.add(list);
    return result;
  }
}
