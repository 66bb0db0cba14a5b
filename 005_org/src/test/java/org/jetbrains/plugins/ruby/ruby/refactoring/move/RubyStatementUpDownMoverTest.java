package org.jetbrains.plugins.ruby.ruby.refactoring.move;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.intellij.codeInsight.editorActions.moveUpDown.StatementUpDownMover;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.psi.PsiFile;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/** Move Statement Up/Down, as the start registers it from the Ruby plug-in, on a parsed .rb file. */
public class RubyStatementUpDownMoverTest {
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.loadPlugins(RubyStatementUpDownMoverTest.class.getClassLoader());
  }

  private static RubyStatementUpDownMover registeredMover() {
    for (Object mover : Extensions.getExtensions("com.intellij.statementUpDownMover")) {
      if (mover instanceof RubyStatementUpDownMover) return (RubyStatementUpDownMover)mover;
    }
    return null;
  }

  @Test
  public void statementSwapsWithTheNextLine() {
    final RubyStatementUpDownMover mover = registeredMover();
    assertNotNull("the Ruby plug-in registers its statement mover", mover);
    final String text = "x = 1\ny = 2\nputs x\n";
    final PsiFile file = host.runJobs("move.rb", text);
    assertTrue("the Ruby parser makes Ruby PSI", file instanceof RFile);
    final StatementUpDownMover.MoveInfo info = new StatementUpDownMover.MoveInfo();

    assertTrue(mover.checkAvailable(Host.editor(text, 0), file, info, true));
    assertEquals(0, info.toMove.startLine);
    assertEquals(1, info.toMove.endLine);
    assertNotNull(info.toMove2);
    assertEquals(1, info.toMove2.startLine);
    assertEquals(2, info.toMove2.endLine);
  }

  @Test
  public void firstLineDoesNotMoveUp() {
    final RubyStatementUpDownMover mover = registeredMover();
    final String text = "x = 1\ny = 2\n";
    final PsiFile file = host.runJobs("move_up.rb", text);
    assertTrue("the Ruby parser makes Ruby PSI", file instanceof RFile);
    assertTrue(!mover.checkAvailable(Host.editor(text, 0), file, new StatementUpDownMover.MoveInfo(), false));
  }
}
