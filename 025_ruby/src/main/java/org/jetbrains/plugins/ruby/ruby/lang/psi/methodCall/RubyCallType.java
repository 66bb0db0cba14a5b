/*
 * Describes a kind of method call by command name and keeps a static registry from name to
 * registered instance. Stored ids are turned back into types through findByPersistentId, which
 * falls back to UNKNOWN. The other methods are defaults that subclasses override to index stubs,
 * evaluate arguments, process symbols, create references or choose highlighting.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.psi.PsiReference;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.stubs.StubUpdatingIndex;
import com.intellij.util.Processor;
import com.intellij.util.indexing.FileBasedIndex;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.highlighter.RubyHighlighter;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls.RCallStub;

public class RubyCallType {
  /**
   * Fallback for unknown ids; it is never registered and reports that its command need not be
   * persisted.
   */
  public static RubyCallType UNKNOWN = new RubyCallType("") {
        public boolean isNeedToPersistCommand() {
            return false;
        }
  };
  private final String myCommandName;
  private final boolean myIsGroup;
  private Icon myIcon;

  /**
   * Filled only by constructors called with register true; a later instance with the same name
   * replaces the earlier one.
   */
  private static final Map<String, RubyCallType> ourIdMap = new HashMap<String, RubyCallType>();

    public RubyCallType(@NonNls String commandName) {
      this(commandName, false);
    }

  public RubyCallType(@NonNls String commandName, boolean register) {
    this(commandName, register, false);
  }

  public RubyCallType(@NonNls String commandName, boolean register, boolean isGroup) {
    myCommandName = commandName;
    myIsGroup = isGroup;

    if (register) {
      ourIdMap.put(commandName, this);
    }
  }

  public void indexStub(RCallStub callStub, final IndexSink indexSink) {
  }

  /**
   * Group types report false, e.g. new RubyCallType("x", true, true) yields false.
   */
  public boolean isClosureStatementsInsideCodeBlock() {
    return !myIsGroup;
  }

  @NotNull
  public static RubyCallType findByPersistentId(final String persistentId) {
    // On a miss, a stub index rebuild is scheduled with a Throwable naming the id, and UNKNOWN is
    // returned, so the result is never null.
    final RubyCallType result = ourIdMap.get(persistentId);

    if (result == null) {
      FileBasedIndex.getInstance().scheduleRebuild(StubUpdatingIndex.INDEX_ID, new Throwable("Invalid persistent ID " + persistentId));
    }

    return result != null ? result : UNKNOWN;
  }

  public String getCommandName() {
    return myCommandName;
  }

  @NonNls
  public String toString() {
    return "CallType:" + myCommandName;
  }

  /**
   * Checks by name, so an unregistered instance sharing a registered name also counts as
   * persistent.
   */
  public boolean isPersistent() {
    return isPersistentId(myCommandName);
  }

  public static boolean isPersistentId(final String persistentId) {
    return ourIdMap.containsKey(persistentId);
  }

  public boolean isNeedEvaluatedArguments() {
    return false;
  }

  public boolean isNeedToPersistCommand() {
    return true;
  }

  @Nullable
  public String evaluateArgument(@NotNull RPsiElement argument) {
    // Callers should check isNeedEvaluatedArguments first; with assertions disabled this returns
    // null.
    assert false : "This call type does not support argument evaluation";
    return null;
  }

  /**
   * Mutates this instance and returns it so the icon can be chained onto construction; getIcon is
   * null until then.
   */
  public RubyCallType withIcon(final Icon icon) {
    myIcon = icon;
    return this;
  }

  public Icon getIcon() {
    return myIcon;
  }

  public TextAttributesKey getHighlightAttributeKey() {
    return RubyHighlighter.RUBY_SPECIFIC_CALL;
  }

  /**
   * Returns true without calling the processor, so by default processing continues.
   */
  public boolean process(Processor<Symbol> processor, Symbol visitor, RCall callStub) {
    return true;
  }

  public Collection<? extends PsiReference> createReferences(final RCall call, final List<RPsiElement> operands) {
    return Collections.emptyList();
  }
}
