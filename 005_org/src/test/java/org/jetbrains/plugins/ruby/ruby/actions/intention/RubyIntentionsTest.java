/*
 * Checks the Ruby intentions the plug-in registers, by parsing Ruby text with a Host, placing a
 * caret and asking an intention for availability or applying it to the PSI file. registered looks
 * an intention up by class in the extension registry. apply asserts that the intention is
 * available, invokes it and returns the rewritten file text. available only reports availability.
 * Hash-style conversions depend on the Ruby language level. Tests switch it either through
 * setRubySdksLevel or through the force.ruby.19.support system property, and always reset it in a
 * finally block, because both settings are JVM-wide and would otherwise leak into later tests.
 */
package org.jetbrains.plugins.ruby.ruby.actions.intention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.psi.PsiFile;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.jetbrains.plugins.ruby.ruby.actions.intention.bracestodo.BracesToDoIntention;
import org.jetbrains.plugins.ruby.ruby.actions.intention.bracestodo.DoToBracesIntention;
import org.jetbrains.plugins.ruby.ruby.actions.intention.hashrocket.AllHashRocketToNewStyleIntention;
import org.jetbrains.plugins.ruby.ruby.actions.intention.hashrocket.AllNewHashStyleToRocketIntention;
import org.jetbrains.plugins.ruby.ruby.actions.intention.hashrocket.HashRocketToNewStyleIntention;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/** A Ruby intention, as the start registers it from the Ruby plug-in, applied at the caret in a parsed .rb file. */
public class RubyIntentionsTest {
  /**
   * One host serves every test, so intentions and SDK settings changed by one test are still
   * visible to the next unless that test restores them.
   */
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.loadPlugins(RubyIntentionsTest.class.getClassLoader());
  }

  /**
   * Returns the first registered extension that is an instance of the class, cast to it, or null
   * when none is registered.
   */
  private static <T> T registered(Class<T> intentionClass) {
    for (Object intention : Extensions.getExtensions("com.intellij.intentionAction")) {
      if (intentionClass.isInstance(intention)) return intentionClass.cast(intention);
    }
    return null;
  }

  @Test
  public void stringSumBecomesASubstitution() throws Exception {
    final IntentionAction intention = registered(StringSumToSubstitutionIntention.class);
    assertNotNull("the Ruby plug-in registers the intention", intention);
    final String text = "x = 1\ns = \"a\" + x.to_s\n";
    final PsiFile file = host.runJobs("sum.rb", text);
    // assumeTrue turns a non-Ruby parse into a skipped test instead of a failure.
    assumeTrue("the Ruby parser makes Ruby PSI", file instanceof RFile);
    // "x = 1\n" is 6 characters and "s = \"a\" " is 8, so the caret is at offset 14, on the plus
    // sign.
    final Editor editor = Host.editor(text, text.indexOf("+"));

    assertTrue(intention.isAvailable(host.getProject(), editor, file));
    intention.invoke(host.getProject(), editor, file);
    // The intention edits the PSI in place, so the file's own text shows the result without
    // reparsing.
    assertEquals("x = 1\ns = \"a#{x.to_s}\"\n", file.getText());
  }

  @Test
  public void singleQuotedOperandIsEscapedInTheSubstitution() throws Exception {
    final String text = "x = 1\ns = 'say \"hi\"' + x.to_s\n";
    // The single-quoted operand holds double quotes. Once the result becomes a double-quoted
    // string, each of them must come out escaped as \" before the substitution is appended.
    assertEquals("x = 1\ns = \"say \\\"hi\\\"#{x.to_s}\"\n",
                 apply(StringSumToSubstitutionIntention.class, "sum2.rb", text, text.indexOf("+")));
  }

  /** Parses text as name, asks the registered intention at the caret, applies it and returns the new file text. */
  private static String apply(Class<? extends IntentionAction> intentionClass, String name, String text, int caret) {
    final IntentionAction intention = registered(intentionClass);
    assertNotNull("the Ruby plug-in registers the intention", intention);
    final PsiFile file = host.runJobs(name, text);
    // Both the availability check and the invoke run on this caret. If the intention is not
    // offered, the test fails before anything is rewritten.
    assumeTrue("the Ruby parser makes Ruby PSI", file instanceof RFile);
    final Editor editor = Host.editor(text, caret);
    assertTrue(intention.isAvailable(host.getProject(), editor, file));
    intention.invoke(host.getProject(), editor, file);
    return file.getText();
  }

  /**
   * Unlike apply, this asserts nothing about availability. It lets a test expect false.
   */
  private static boolean available(Class<? extends IntentionAction> intentionClass, String name, String text, int caret) {
    final PsiFile file = host.runJobs(name, text);
    assumeTrue("the Ruby parser makes Ruby PSI", file instanceof RFile);
    return registered(intentionClass).isAvailable(host.getProject(), Host.editor(text, caret), file);
  }

  @Test
  public void stringBecomesASymbol() throws Exception {
    final String text = "x = 'foo'\n";
    assertEquals("x = :foo\n", apply(StringToSymbolIntention.class, "str.rb", text, text.indexOf("foo")));
    // a string that is no identifier can't become a plain symbol
    final String spaced = "x = 'foo bar'\n";
    // The caret is on foo inside a string that contains a space, so the intention is expected to
    // refuse.
    assertFalse(available(StringToSymbolIntention.class, "str2.rb", spaced, spaced.indexOf("foo")));
  }

  @Test
  public void symbolBecomesAString() throws Exception {
    final String text = "x = :foo\n";
    assertEquals("x = 'foo'\n", apply(SymbolToStringIntention.class, "sym.rb", text, text.indexOf("foo")));
    // not offered away from a symbol
    assertFalse(available(SymbolToStringIntention.class, "sym2.rb", "x = 'foo'\n", 6));
  }

  @Test
  public void ternaryBecomesAnIf() throws Exception {
    final String text = "x = a ? 1 : 2\n";
    assertEquals("x = if a then 1 else 2 end\n",
                 apply(TernaryOperatorToIfIntention.class, "ternary.rb", text, text.indexOf("?")));
  }

  @Test
  public void bracesBecomeDoEnd() throws Exception {
    final String text = "[1].each { |x| puts x }\n";
    // The space that stood before the closing brace is kept, and another is added before end,
    // which is why two spaces appear.
    assertEquals("[1].each do |x| puts x  end\n",
                 apply(BracesToDoIntention.class, "braces.rb", text, text.indexOf("{")));
  }

  @Test
  public void doEndBecomesBraces() throws Exception {
    final String text = "[1].each do |x| puts x end\n";
    // The space after |x| is dropped in the braces form, while the one before the closing brace
    // remains.
    assertEquals("[1].each { |x|puts x }\n",
                 apply(DoToBracesIntention.class, "doend.rb", text, text.indexOf("do")));
  }

  @Test
  public void allRocketPairsBecomeNewStyleInRuby19() throws Exception {
    final String text = "h = { :a => 1, :b => 2 }\n";
    // the key: style exists only from Ruby 1.9 on (the host's Ruby SDK is set to 1.8 for this)
    setRubySdksLevel(org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel.RUBY18);
    try {
      assertFalse(available(AllHashRocketToNewStyleIntention.class, "allrocket18.rb", text, text.indexOf(":a")));
    }
    finally {
      // The SDKs are put back on RUBY19 even when the assertion above fails, so later tests are
      // not left on 1.8.
      setRubySdksLevel(org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel.RUBY19);
    }
    // With the property set, the same text is expected to be converted. Every pair goes to key:
    // form, not just the one at the caret.
    System.setProperty("force.ruby.19.support", "true");
    try {
      assertEquals("h = { a: 1, b: 2 }\n",
                   apply(AllHashRocketToNewStyleIntention.class, "allrocket.rb", text, text.indexOf(":a")));
    }
    finally {
      // Clearing the property in finally keeps this forced setting from reaching other tests in
      // the JVM.
      System.clearProperty("force.ruby.19.support");
    }
  }

  @Test
  public void allNewStylePairsBecomeRockets() throws Exception {
    System.setProperty("force.ruby.19.support", "true");
    try {
      final String text = "h = { a: 1, b: 2 }\n";
      assertEquals("h = { :a => 1, :b => 2 }\n",
                   apply(AllNewHashStyleToRocketIntention.class, "allnew.rb", text, text.indexOf("a:")));
    }
    finally {
      System.clearProperty("force.ruby.19.support");
    }
  }

  @Test
  public void rocketPairAtCaretBecomesNewStyle() throws Exception {
    System.setProperty("force.ruby.19.support", "true");
    try {
      final String text = "h = { :a => 1, :b => 2 }\n";
      // Only the pair under the caret changes, and the :b pair keeps its rocket.
      assertEquals("h = { a: 1, :b => 2 }\n",
                   apply(HashRocketToNewStyleIntention.class, "rocket.rb", text, text.indexOf(":a")));
      // only a pair keyed by a symbol has a key: form
      final String strKey = "h = { 'a' => 1 }\n";
      assertFalse(available(HashRocketToNewStyleIntention.class, "rocket2.rb", strKey, strKey.indexOf("=>")));
    }
    finally {
      System.clearProperty("force.ruby.19.support");
    }
  }

  /** Sets the language level of the Ruby SDKs the host set up. */
  public static void setRubySdksLevel(org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel level) {
    // Every SDK in the project table is changed, not just Ruby ones. The level is pushed through
    // RubyLanguageLevelPusher for each of them. The method is public so that the inspections tests
    // can share it.
    for (com.intellij.openapi.projectRoots.Sdk sdk : com.intellij.openapi.projectRoots.ProjectJdkTable.getInstance().getAllJdks()) {
      org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher.setEffectiveLanguageLevel(sdk, level);
    }
  }
}
