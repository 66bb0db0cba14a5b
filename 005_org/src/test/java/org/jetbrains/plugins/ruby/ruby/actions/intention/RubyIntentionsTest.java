package org.jetbrains.plugins.ruby.ruby.actions.intention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.psi.PsiFile;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/** A Ruby intention, as the start registers it from the Ruby plug-in, applied at the caret in a parsed .rb file. */
public class RubyIntentionsTest {
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.loadPlugins(RubyIntentionsTest.class.getClassLoader());
  }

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
    assumeTrue("the Ruby parser makes Ruby PSI", file instanceof RFile);
    final Editor editor = Host.editor(text, text.indexOf("+"));

    assertTrue(intention.isAvailable(host.getProject(), editor, file));
    intention.invoke(host.getProject(), editor, file);
    assertEquals("x = 1\ns = \"a#{x.to_s}\"\n", file.getText());
  }
}
