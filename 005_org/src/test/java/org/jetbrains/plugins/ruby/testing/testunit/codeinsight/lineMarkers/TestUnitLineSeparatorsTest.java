/*
 * Checks which Ruby elements the test-unit line marker provider gives a method separator. The test
 * parses a file with a top-level method and a class holding two test methods. It turns on the
 * global method-separator setting, asks the provider for each element's marker, and restores the
 * setting in finally, so later tests see it unchanged.
 */
package org.jetbrains.plugins.ruby.testing.testunit.codeinsight.lineMarkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzerSettings;
import com.intellij.codeInsight.daemon.LineMarkerInfo;
import com.intellij.openapi.editor.markup.SeparatorPlacement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.junit.Test;

import start.Host;

/** Method separators of a Ruby file, as the registered test-unit line marker provider draws them. */
public class TestUnitLineSeparatorsTest {
  @Test
  public void separatorAboveEveryMethodButOneAtTheTopOfTheFile() throws Exception {
    final Host host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.loadPlugins(TestUnitLineSeparatorsTest.class.getClassLoader());
    // The leading newline puts def top on the second line, and it is still expected to get no
    // separator.
    final PsiFile file = host.runJobs("separators.rb", "\ndef top\nend\n\nclass FooTest\n  def test_a\n  end\n\n  def test_b\n  end\nend\n");
    // findChildrenOfType returns descendants in document order, so index 0 is top and indexes 1
    // and 2 are test_a and test_b.
    final List<RMethod> methods = new ArrayList<RMethod>(PsiTreeUtil.findChildrenOfType(file, RMethod.class));
    assertEquals(3, methods.size());

    final DaemonCodeAnalyzerSettings settings = DaemonCodeAnalyzerSettings.getInstance();
    // The setting is global; its old value is kept so that finally can put it back even when an
    // assertion fails.
    final boolean shown = settings.SHOW_METHOD_SEPARATORS;
    settings.SHOW_METHOD_SEPARATORS = true;
    try {
      final TestUnitLineMarkerProvider provider = new TestUnitLineMarkerProvider();
      assertNull(provider.getLineMarkerInfo(methods.get(0)));
      for (RMethod method : methods.subList(1, 3)) {
        final LineMarkerInfo info = provider.getLineMarkerInfo(method);
        assertNotNull(method.getName(), info);
        // The marker belongs to the method element itself and is drawn above it.
        assertEquals(method, info.getElement());
        assertEquals(SeparatorPlacement.TOP, info.separatorPlacement);
      }
      // the class itself is no test method or test block: no separator
      assertNull(provider.getLineMarkerInfo(PsiTreeUtil.getParentOfType(methods.get(1), RClass.class)));
    }
    finally {
      settings.SHOW_METHOD_SEPARATORS = shown;
    }
  }
}
