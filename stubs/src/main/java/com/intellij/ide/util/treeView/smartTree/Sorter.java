package com.intellij.ide.util.treeView.smartTree;

import java.util.Comparator;

/** Stand-in for com.intellij.ide.util.treeView.smartTree.Sorter: orders the children of a structure tree node. */
public interface Sorter {
  String ALPHA_SORTER_ID = "ALPHA_COMPARATOR";

  /** Orders nodes by their presentable text, ignoring case. */
  Sorter ALPHA_SORTER = new Sorter() {
    @Override
    public Comparator getComparator() {
      return new Comparator<Object>() {
        @Override
        public int compare(Object o1, Object o2) {
          return String.CASE_INSENSITIVE_ORDER.compare(text(o1), text(o2));
        }

        private String text(Object o) {
          if (o instanceof TreeElement && ((TreeElement)o).getPresentation() != null) {
            String text = ((TreeElement)o).getPresentation().getPresentableText();
            if (text != null) return text;
          }
          return String.valueOf(o);
        }
      };
    }

    @Override
    public String getName() {
      return ALPHA_SORTER_ID;
    }
  };

  Comparator getComparator();

  /**
   * True by default here; the platform declares isVisible and getName abstract.
   */
  default boolean isVisible() { return true; }

  default String getName() { return null; }
}
