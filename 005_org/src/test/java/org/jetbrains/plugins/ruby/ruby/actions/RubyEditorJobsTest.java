/*
 * Runs editor actions on Ruby files through Actions.perform and checks what the host prints:
 * moving statements, finding usages, going to a declaration, renaming and an intention. Every
 * action goes through one shared output buffer, which is reset first so that only that action's
 * text is compared. Tests that change text work on temporary files, or on a separate host and
 * project. Carets are character offsets, passed as path:offset.
 */
package org.jetbrains.plugins.ruby.ruby.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

import start.Actions;
import start.Host;

/** The editor's jobs on a .rb file as the start reaches them: the registered mover, usages, declarations and rename. */
public class RubyEditorJobsTest {
  /**
   * Every host of this class prints here, including the hosts built inside tests, so each action
   * resets it before running.
   */
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.loadPlugins(RubyEditorJobsTest.class.getClassLoader());
  }

  /** What the start prints for the action performed on shapes.rb with the caret at offset. */
  private static String action(String id, int offset, boolean done) throws Exception {
    OUT.reset();
    // Resolves the class-path resource to a file path on disk, which is what the path:offset
    // target needs.
    String path = new File(RubyEditorJobsTest.class.getResource("/ruby/jobs/shapes.rb").toURI()).getPath();
    // done is the value perform is expected to return; false covers actions that find nothing to
    // do.
    assertEquals(done, Actions.perform(host, id, path + ":" + offset));
    return OUT.toString("UTF-8");
  }

  @Test
  public void methodMovesAsAWholeAndTheFirstLineDoesNotMoveUp() throws Exception {
    String out = action("MoveStatementDown", 136, true);
    assertTrue(out, out.contains("-- RubyStatementUpDownMover: lines line range: [9-12] swap with line range: [12-13]\n"));
    assertTrue(out, out.contains("    end\n\n\n    def area\n      PI * @radius * @radius\n    end\n    def self.unit\n"));
    // Offset 0 is on the first line, which has nothing above it, so perform returns false and
    // prints that there is nothing to move.
    assertTrue(action("MoveStatementUp", 0, false).contains("nothing to move here"));
  }

  @Test
  public void methodSwapsWithTheOneLineStatementNextToIt() throws Exception {
    java.nio.file.Path file = java.nio.file.Files.createTempFile("mover", ".rb");
    java.nio.file.Files.writeString(file, "class A\n  def foo\n    1\n  end\n  X = 1\n  Y = 2\nend\n");
    OUT.reset();
    assertTrue(Actions.perform(host, "MoveStatementDown", file + ":12"));
    String out = OUT.toString("UTF-8");
    assertTrue(out, out.contains("-- RubyStatementUpDownMover: lines line range: [1-4] swap with line range: [4-5]\n"));
    assertTrue(out, out.contains("class A\n  X = 1\n  def foo\n    1\n  end\n  Y = 2\nend\n"));
  }

  @Test
  public void usagesAndDeclarationOfAnInstanceVariable() throws Exception {
    String out = action("FindUsages", 105, true);
    // Offset 105 is inside @radius at 104 to 111. Each usage is listed with the file name and its
    // start and end offsets, and only the two later reads appear.
    assertTrue(out, out.endsWith("-- usages of @radius\nshapes.rb (154,161) '@radius'\nshapes.rb (164,171) '@radius'\n"));
    out = action("GotoDeclaration", 160, true);
    // The use at 160 lies inside 154 to 161 and resolves back to the assignment at 104 to 111.
    assertTrue(out, out.endsWith("declaration: shapes.rb (104,111) '@radius'\n"));
  }

  @Test
  public void renameOfAParameterRenamesItsUse() throws Exception {
    // a project of its own, on a copy: the rename changes the file, which a later save of the documents writes
    Host renaming = new Host(new PrintStream(OUT, true, "UTF-8"));
    renaming.loadPlugins(RubyEditorJobsTest.class.getClassLoader());
    // The text of shapes.rb is renamed in a new temporary file. Offset 92 is on the initialize
    // parameter, which becomes r together with its use in the assignment.
    String out = renameIn(renaming, null, new String(java.nio.file.Files.readAllBytes(new File(RubyEditorJobsTest.class.getResource("/ruby/jobs/shapes.rb").toURI()).toPath()), "UTF-8"), 92, "r");
    assertTrue(out, out.contains("    def initialize(r)\n      @radius = r\n    end\n"));
  }

  @Test
  public void renameFromAUseRenamesTheDeclarationAndEveryUse() throws Exception {
    // on the local variable's last use: the variable is renamed; on the method's last call: the method and its calls
    String out = renameIn("class Account\n  def deposit(n)\n  end\nend\nacct = Account.new\nacct.deposit(1)\nacct.deposit(2)\n", 77, "account");
    assertTrue(out, out.contains("\naccount = Account.new\naccount.deposit(1)\naccount.deposit(2)\n"));
    // Offset 83 falls inside deposit in the last call, acct.deposit(2).
    out = renameIn("class Account\n  def deposit(n)\n  end\nend\nacct = Account.new\nacct.deposit(1)\nacct.deposit(2)\n", 83, "put_in");
    assertTrue(out, out.contains("  def put_in(n)\n") && out.contains("\nacct.put_in(1)\nacct.put_in(2)\n"));
  }

  @Test
  public void renameOfAClassFromAUseRenamesItsDeclarationAndUsesInTheProject() throws Exception {
    // a project of its own: the class in one file, its uses in another; self of a singleton method stays
    java.nio.file.Path project = java.nio.file.Files.createTempDirectory("wallets");
    java.nio.file.Files.writeString(project.resolve("wallet.rb"), "class Wallet\n  def self.make\n    Wallet.new\n  end\nend\n");
    Host renaming = new Host(new PrintStream(OUT, true, "UTF-8"));
    // Set before loadPlugins, so the host's project is the temporary folder that holds wallet.rb
    // and, later, the new file.
    renaming.setProjectDir(project);
    renaming.loadPlugins(RubyEditorJobsTest.class.getClassLoader());
    // Offset 6 is on Wallet in w = Wallet.new. The rename reaches the class declaration and the
    // Wallet.new inside self.make in wallet.rb.
    String out = renameIn(renaming, project.toFile(), "w = Wallet.new\nputs Wallet.make\n", 6, "Purse");
    assertTrue(out, out.contains("-- changed text of wallet.rb\nclass Purse\n  def self.make\n    Purse.new\n  end\nend\n"));
    // Changes to another file are printed under that file's name, and the renamed file's own text
    // under a bare heading.
    assertTrue(out, out.endsWith("-- changed text\nw = Purse.new\nputs Purse.make\n\n"));
  }

  @Test
  public void namesNotOfAConstantOrALocalVariableAreRefused() throws Exception {
    String text = "class Wallet\nend\nledger = Wallet.new\nputs ledger\n";
    // Each pair is an offset and a new name. At 7, inside the class name Wallet, a lower-case name
    // and a digit-initial name are refused. At 44, inside ledger in puts ledger, a digit-initial
    // name is refused.
    for (String[] rename : new String[][]{{"7", "wallet"}, {"7", "1x"}, {"44", "1x"}}) {
      try {
        renameIn(text, Integer.parseInt(rename[0]), rename[1]);
        // Reached only if the rename went through, and the failure then names the accepted name.
        fail(rename[1] + " taken");
      }
      catch (com.intellij.util.IncorrectOperationException e) {
        assertEquals("'" + rename[1] + "' is not a valid name", e.getMessage());
      }
    }
  }

  @Test
  public void assigningAnUnusedParameterToAFieldKeepsTheReturnValue() throws Exception {
    File file = File.createTempFile("rates", ".rb");
    file.deleteOnExit();
    java.nio.file.Files.writeString(file.toPath(), "class Bank\n  def rate(x)\n    42\n  end\nend\n");
    OUT.reset();
    // The intention is chosen by its exact text, double space included. Offset 22 lands on x in
    // def rate(x).
    assertTrue(Actions.perform(host, "ShowIntentionActions=Assign parameter 'x' to field  '@x'", file + ":22"));
    String out = OUT.toString("UTF-8");
    // Whitespace around the new assignment is matched loosely, but 42 must still follow it, so the
    // method keeps returning 42.
    assertTrue(out, out.matches("(?s).*-- changed text\nclass Bank\n  def rate\\(x\\)\\s+@x = x\\s+42\\s+end\nend\n.*"));
  }

  /** What the start prints for the rename to newName at offset of a new file of the text. */
  private static String renameIn(String text, int offset, String newName) throws Exception {
    return renameIn(host, null, text, offset, newName);
  }

  /** As renameIn, with the host and the folder of the new file (null: the temporary files' folder). */
  private static String renameIn(Host host, File dir, String text, int offset, String newName) throws Exception {
    // A null dir puts the file in the default temporary folder, and the .rb suffix makes it a Ruby
    // file with a unique name.
    File file = File.createTempFile("bank", ".rb", dir);
    file.deleteOnExit();
    java.nio.file.Files.writeString(file.toPath(), text);
    OUT.reset();
    assertTrue(Actions.perform(host, "RenameElement=" + newName, file + ":" + offset));
    return OUT.toString("UTF-8");
  }
}
