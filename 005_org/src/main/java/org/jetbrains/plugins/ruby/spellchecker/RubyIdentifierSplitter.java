/*
 * Prepares Ruby identifiers for spellchecking. It trims the sigil prefix and the trailing
 * method-name suffix from the given range, then hands the narrowed range to the standard
 * identifier splitter. One lazily created instance is shared through getInstance.
 */
package org.jetbrains.plugins.ruby.spellchecker;

import com.intellij.openapi.util.NotNullLazyValue;
import com.intellij.openapi.util.TextRange;
import com.intellij.spellchecker.inspections.IdentifierSplitter;
import com.intellij.util.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RubyIdentifierSplitter extends IdentifierSplitter {

  private static final NotNullLazyValue<RubyIdentifierSplitter> lazyInstance = new NotNullLazyValue<RubyIdentifierSplitter>() {
    @NotNull
    @Override
    protected RubyIdentifierSplitter compute() {
      return new RubyIdentifierSplitter();
    }
  };

  @Override
  public void split(@Nullable String text, @NotNull TextRange range, Consumer<TextRange> consumer) {

    if (text == null) return;

    // The offsets of name are relative to the range. They are shifted back by
    // range.getStartOffset() before calling super.
    final String name = range.substring(text);
    int start = 0;
    int end = name.length();

    // "@@" is tested before "@" because a class variable also starts with "@". For "@@count" at
    // offset 10, start becomes 2 and the range passed on is 12..17, which is "count".
    if (name.startsWith("@@")) {
      start = "@@".length();
    }
    else if (name.startsWith("@")) {
      start = "@".length();
    }
    // Only one trailing character is dropped. "valid?" becomes "valid", and "name=" becomes
    // "name".
    if (name.endsWith("?") || name.endsWith("!") || name.endsWith("=")) {
      end--;
    }

    super.split(text, new TextRange(start + range.getStartOffset(), end + range.getStartOffset()), consumer);
  }

  public static RubyIdentifierSplitter getInstance() {
    return lazyInstance.getValue();
  }

}
