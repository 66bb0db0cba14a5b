package com.intellij.formatting.alignment;

import com.intellij.formatting.Alignment;
import com.intellij.psi.tree.IElementType;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for com.intellij.formatting.alignment.AlignmentStrategy: gives the alignment for a child by its element type. */
public abstract class AlignmentStrategy {
  private static final AlignmentStrategy NULL = new AlignmentStrategy() {
    @Override
    public Alignment getAlignment(IElementType parentType, IElementType childType) {
      return null;
    }
  };

  public static AlignmentStrategy getNullStrategy() {
    return NULL;
  }

  /** One alignment per listed type, for children of any parent. */
  public static AlignmentStrategy createAlignmentPerTypeStrategy(Collection<? extends IElementType> types, boolean allowBackwardShift) {
    // allowBackwardShift is dropped here and in the overload below, though the platform's strategy
    // passes it on to the alignments it creates.
    return new AlignmentPerTypeStrategy(types, null);
  }

  /** One alignment per listed type, for children of a parent of parentType only. */
  public static AlignmentStrategy createAlignmentPerTypeStrategy(Collection<? extends IElementType> types, IElementType parentType,
                                                                 boolean allowBackwardShift) {
    return new AlignmentPerTypeStrategy(types, parentType);
  }

  public Alignment getAlignment(IElementType childType) {
    return getAlignment(null, childType);
  }

  public abstract Alignment getAlignment(IElementType parentType, IElementType childType);

  /** One alignment per listed type; renewAlignment starts a new one for a type. */
  public static class AlignmentPerTypeStrategy extends AlignmentStrategy {
    private final Map<IElementType, Alignment> myAlignments = new HashMap<>();
    private final IElementType myParentType;

    AlignmentPerTypeStrategy(Collection<? extends IElementType> types, IElementType parentType) {
      myParentType = parentType;
      for (IElementType type : types) myAlignments.put(type, Alignment.createAlignment());
    }

    @Override
    public Alignment getAlignment(IElementType parentType, IElementType childType) {
      if (myParentType != null && parentType != null && myParentType != parentType) return null;
      return myAlignments.get(childType);
    }

    /** Children of the type met from now on align with each other, not with the earlier ones. */
    public void renewAlignment(IElementType type) {
      if (myAlignments.containsKey(type)) myAlignments.put(type, Alignment.createAlignment());
    }
  }
}
