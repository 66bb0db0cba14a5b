package com.intellij.ui.treeStructure;

import com.intellij.ide.util.treeView.NodeDescriptor;
import java.util.Comparator;

/** Stand-in for com.intellij.ui.treeStructure.WeightBasedComparator: orders nodes by weight, then (if asked) by text. */
public class WeightBasedComparator implements Comparator<NodeDescriptor> {
  private final boolean myCompareToString;

  public WeightBasedComparator() {
    this(false);
  }

  public WeightBasedComparator(boolean compareToString) {
    myCompareToString = compareToString;
  }

  protected int getWeight(NodeDescriptor descriptor) { return descriptor.getWeight(); }

  protected int compareWeights(int w1, int w2) { return Integer.compare(w1, w2); }

  @Override
  public int compare(NodeDescriptor o1, NodeDescriptor o2) {
    int byWeight = compareWeights(getWeight(o1), getWeight(o2));
    if (byWeight != 0 || !myCompareToString) return byWeight;
    return String.valueOf(o1).compareToIgnoreCase(String.valueOf(o2));
  }
}
