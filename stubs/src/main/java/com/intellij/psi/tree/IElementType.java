package com.intellij.psi.tree;

import com.intellij.lang.Language;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.intellij.psi.tree.IElementType: the type of a token or of a tree node; one instance per type,
 * compared by identity, numbered in order of creation. Its string is its debug name.
 */
public class IElementType {
  private static final List<IElementType> ourRegistry = new ArrayList<IElementType>();

  private final String myDebugName;
  private final Language myLanguage;
  private final short myIndex;

  public IElementType(String debugName, Language language) {
    this(debugName, language, true);
  }

  protected IElementType(String debugName, Language language, boolean register) {
    myDebugName = debugName;
    myLanguage = language;
    if (register) {
      synchronized (ourRegistry) {
        // The cast wraps past 32767 types with no check, where the host refuses to register that
        // many.
        myIndex = (short)ourRegistry.size();
        ourRegistry.add(this);
      }
    }
    else {
      myIndex = -1;
    }
  }

  /** The language of the type; a type made without one belongs to {@code Language.ANY}. */
  public Language getLanguage() {
    // Here a null language becomes ANY; the host's constructor requires a language.
    return myLanguage == null ? Language.ANY : myLanguage;
  }

  public final short getIndex() {
    return myIndex;
  }

  public String getDebugName() {
    return myDebugName;
  }

  public static IElementType find(short index) {
    synchronized (ourRegistry) {
      return index >= 0 && index < ourRegistry.size() ? ourRegistry.get(index) : null;
    }
  }

  /** The registered types that the condition accepts, in order of creation. */
  public static IElementType[] enumerate(java.util.function.Predicate<? super IElementType> condition) {
    List<IElementType> result = new ArrayList<IElementType>();
    synchronized (ourRegistry) {
      for (IElementType type : ourRegistry) {
        if (condition.test(type)) result.add(type);
      }
    }
    return result.toArray(new IElementType[0]);
  }

  @Override
  public String toString() {
    return myDebugName;
  }
}
