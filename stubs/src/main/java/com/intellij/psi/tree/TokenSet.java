package com.intellij.psi.tree;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for com.intellij.psi.tree.TokenSet: an unchangeable set of element types. */
public class TokenSet {
  public static final TokenSet EMPTY = new TokenSet(new IElementType[0]);

  private final IElementType[] myTypes;
  private final Set<IElementType> mySet = new LinkedHashSet<IElementType>();

  private TokenSet(IElementType[] types) {
    for (IElementType type : types) {
      if (type != null) mySet.add(type);
    }
    myTypes = mySet.toArray(new IElementType[0]);
  }

  public static TokenSet create(IElementType... types) {
    return new TokenSet(types);
  }

  public boolean contains(IElementType type) {
    return type != null && mySet.contains(type);
  }

  /**
   * Order is as given to create, whereas the host returns types in order of their index.
   */
  public IElementType[] getTypes() {
    return myTypes.clone();
  }

  public static TokenSet orSet(TokenSet... sets) {
    Set<IElementType> all = new LinkedHashSet<IElementType>();
    for (TokenSet set : sets) {
      for (IElementType type : set.myTypes) all.add(type);
    }
    return new TokenSet(all.toArray(new IElementType[0]));
  }


  public static TokenSet andNot(TokenSet a, TokenSet b) {
    Set<IElementType> all = new LinkedHashSet<IElementType>();
    for (IElementType type : a.myTypes) {
      if (!b.contains(type)) all.add(type);
    }
    return new TokenSet(all.toArray(new IElementType[0]));
  }

  @Override
  public String toString() {
    return mySet.toString();
  }
}
