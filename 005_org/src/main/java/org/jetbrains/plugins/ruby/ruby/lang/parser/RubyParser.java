/*
 * Parses Ruby token streams for one language level. parse wraps the platform PsiBuilder in an
 * RBuilder through the overridable createBuilder, lets PROGRAM consume the tokens, and, when a
 * root type is given, closes everything in a node of that type. A thread-local flag lets parse
 * warn, at debug level only, about parsing that starts while it is set.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsing.PROGRAM;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilder;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilderImpl;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RMarker;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public class RubyParser implements PsiParser {
  private static final Logger log = Logger.getInstance(RubyParser.class.getName());
  /**
   * parse reads this per thread; a value of TRUE only produces a warning, and only when debug
   * logging is on.
   */
  public static final ThreadLocal<Boolean> inSymbolBuilding = new ThreadLocal<Boolean>();

  protected final LanguageLevel myLanguageLevel;

public RubyParser(final LanguageLevel languageLevel) {
  myLanguageLevel = languageLevel;
}

  @NotNull public ASTNode parse(@Nullable final IElementType root, @NotNull final PsiBuilder builder) {
    if (log.isDebugEnabled() && inSymbolBuilding.get() == Boolean.TRUE) {
      log.warn("[" + Thread.currentThread().getId() + "] Parsing attempt during building FileSymbolTree detected!");
    }
    final RBuilder b = createBuilder(builder);
    // Builder debug mode is on in every mode except unit-test mode.
    builder.setDebugMode(!ApplicationManager.getApplication().isUnitTestMode());
    try {
      // With a null root no wrapping marker is made, so the tree holds only what PROGRAM builds.
      final RMarker r = root != null ? b.mark(false) : null;
      PROGRAM.parse(b);
      if (root != null) r.done(root);
      // Tokens left over are reported through the logger's assertion, and parsing still returns
      // normally.
      log.assertTrue(builder.eof(), "NOT ALL TOKENS WERE PARSED!!!");
      if (b.isDEBUG()) b.printDebugStats();
    }
    catch (StackOverflowError e){
      log.error("SOE while parsing\n" + builder.getOriginalText());
    }
    return b.getTreeBuilt();
  }

  /**
   * Subclasses can override this to supply a different RBuilderImpl.
   */
  protected RBuilderImpl createBuilder(@NotNull final PsiBuilder builder) {
    return new RBuilderImpl(builder, myLanguageLevel);
  }
}
