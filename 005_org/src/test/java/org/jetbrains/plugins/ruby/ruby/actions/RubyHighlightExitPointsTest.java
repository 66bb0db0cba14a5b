/*
 * Checks that the Ruby plug-in's exit-point highlighter is registered with a Host and marks the
 * right text. loadPlugins fills the extension registry once for the class. registeredFactory picks
 * the Ruby factory out of that registry. Each test then parses Ruby text with runJobs, places an
 * editor caret at a chosen offset and asks the factory for a handler. The returned handler's read
 * usages are turned back into source substrings so they can be compared.
 */
package org.jetbrains.plugins.ruby.ruby.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.intellij.codeInsight.highlighting.HighlightUsagesHandlerBase;
import com.intellij.codeInsight.highlighting.HighlightUsagesHandlerFactory;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RReturnStatement;
import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/** Highlight exit points of a method, as the start registers the factory from the Ruby plug-in, on a parsed .rb file. */
public class RubyHighlightExitPointsTest {
  /**
   * Shared by both tests; it is created once in loadPlugins, so the registry the tests read is
   * filled only once per class.
   */
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    // Host output goes to a discarded in-memory buffer, because these tests never inspect it.
    host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.loadPlugins(RubyHighlightExitPointsTest.class.getClassLoader());
  }

  /**
   * Returns the first registered factory that is a RubyHighlightExitPointsHandlerFactory, or null
   * when the plug-in did not register one.
   */
  private static HighlightUsagesHandlerFactory registeredFactory() {
    for (Object factory : Extensions.getExtensions("com.intellij.highlightUsagesHandlerFactory")) {
      if (factory instanceof RubyHighlightExitPointsHandlerFactory) return (HighlightUsagesHandlerFactory)factory;
    }
    return null;
  }

  /**
   * Maps each range to the substring it covers, so the expected and actual lists compare as
   * readable words rather than offsets.
   */
  private static List<String> highlighted(final String text, final TextRange... ranges) {
    final List<String> result = new ArrayList<String>();
    for (TextRange range : ranges) result.add(range.substring(text));
    return result;
  }

  @Test
  public void everyReturnOfTheMethodIsHighlighted() {
    final HighlightUsagesHandlerFactory factory = registeredFactory();
    assertNotNull("the Ruby plug-in registers its exit points highlighter", factory);
    final String text = "def pick(x)\n  if x\n    return 1\n  end\n  puts x\n  return 2\nend\n";
    final PsiFile file = host.runJobs("exits.rb", text);
    assertTrue("the Ruby parser makes Ruby PSI", file instanceof RFile);

    // "def pick(x)\n" is 12 characters and "  if x\n" is 7, so "return 1" starts at 23 and the
    // caret lands at 25, inside the return keyword.
    final int caret = text.indexOf("return 1") + 2;
    // return and if statements need their PSI classes in RubyElementTypes (left to the PSI part); until then this waits
    assertTrue("return statements are Ruby return PSI", file.findElementAt(caret).getParent() instanceof RReturnStatement);
    final Editor editor = Host.editor(text, caret);
    @SuppressWarnings("unchecked")
    final HighlightUsagesHandlerBase<PsiElement> handler = factory.createHighlightUsagesHandler(editor, file);
    assertNotNull("a return at the caret starts the highlighter", handler);
    // computeUsages must run before getReadUsages, because it fills the usage list from the
    // targets.
    handler.computeUsages(handler.getTargets());

    final List<String> texts = new ArrayList<String>();
    for (TextRange range : handler.getReadUsages()) texts.add(range.substring(text));
    // Both return statements are expected, in source order, each covering the keyword and its
    // value. For example, "return 1" spans offsets 23 to 31.
    assertEquals(highlighted(text, new TextRange(text.indexOf("return 1"), text.indexOf("return 1") + 8),
                             new TextRange(text.indexOf("return 2"), text.indexOf("return 2") + 8)), texts);
  }

  @Test
  public void aPlainCallIsNoExitPoint() {
    final String text = "def pick(x)\n  puts x\n  return 2\nend\n";
    final PsiFile file = host.runJobs("no_exit.rb", text);
    // The caret sits inside puts, which is not a return, so the factory is expected to give no
    // handler at all.
    assertNull(registeredFactory().createHighlightUsagesHandler(Host.editor(text, text.indexOf("puts") + 1), file));
  }
}
