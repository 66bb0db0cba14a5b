/*
 * Holds StringRef values for a stub and turns them back into plain strings when asked. A list is
 * built either from ordinary strings or from names read off a StubInputStream. The one-argument
 * deserialize reads a var-int count before the names, so the writer must write the count first.
 * The private constructor keeps the given list as is, while the public one copies the strings into
 * a new list.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs;

import com.intellij.psi.stubs.StubInputStream;
import com.intellij.util.io.StringRef;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A list of strings kept in a stub; written as names, read back in the same order. */
public class StringRefList {
  private final List<StringRef> myRefs;

  /**
   * Both constructors take a List, and those erase to the same type, so the extra boolean only
   * keeps the signatures apart; the list is stored without copying.
   */
  private StringRefList(@NotNull final List<StringRef> refs, final boolean unused) {
    myRefs = refs;
  }

  /** The names; a call with no evaluated arguments gives null, kept as an empty list. */
  public StringRefList(@Nullable final List<String> strings) {
    myRefs = new ArrayList<StringRef>();
    // A null list gives an empty one, so size is 0 and getStrings returns an empty list.
    if (strings != null) for (String s : strings) {
      myRefs.add(StringRef.fromString(s));
    }
  }

  public static StringRefList singletonList(final StringRef ref) {
    // Holds exactly one name, in an immutable list.
    return new StringRefList(Collections.singletonList(ref), true);
  }

  /** Reads size names. */
  public static StringRefList deserialize(@NotNull final StubInputStream stream, final int size) throws IOException {
    // size presizes the list; a size of 0 reads nothing and gives an empty list.
    final List<StringRef> refs = new ArrayList<StringRef>(size);
    for (int i = 0; i < size; i++) {
      refs.add(stream.readName());
    }
    return new StringRefList(refs, true);
  }

  /** Reads a count (var int) and then that many names. */
  public static StringRefList deserialize(@NotNull final StubInputStream stream) throws IOException {
    return deserialize(stream, stream.readVarInt());
  }

  @NotNull
  public List<String> getStrings() {
    // A new list on each call, so callers may change it without touching the stored refs.
    final List<String> strings = new ArrayList<String>(myRefs.size());
    for (StringRef ref : myRefs) {
      strings.add(StringRef.toString(ref));
    }
    return strings;
  }

  public int size() {
    return myRefs.size();
  }
}
