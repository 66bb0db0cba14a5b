/*
 * Checks which file names TestUnitUtil takes for Test::Unit files and for MiniTest files. open
 * runs the host's jobs on the same spec text under each name and returns the file's virtual file.
 * Only the name differs between cases. stack_test.rb and test_stack.rb count as Test::Unit, while
 * stack_spec.rb and stack_test.rb count as MiniTest.
 */
package org.jetbrains.plugins.ruby.testing.testunit.runConfigurations;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/** Which .rb files opened in the IDE count as Test::Unit and MiniTest files, by their names. */
public class TestUnitUtilTest {
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
    host.loadPlugins(TestUnitUtilTest.class.getClassLoader());
  }

  private static VirtualFile open(String name) {
    // The content is the same spec for every name, so any difference in the results comes from the
    // name alone.
    final PsiFile file = host.runJobs(name, "describe 'Stack' do\n  it 'pops' do\n    pop_value\n  end\nend\n");
    assertNotNull(name, file);
    // Each file must have a virtual file, because the name checks take the virtual file and not
    // the PSI file.
    assertNotNull(name, file.getVirtualFile());
    return file.getVirtualFile();
  }

  @Test
  public void testFilesAreKnownByTheirNames() {
    assertTrue(TestUnitUtil.isFileWithValidTestUnitFileName(open("stack_test.rb")));
    assertTrue(TestUnitUtil.isFileWithValidTestUnitFileName(open("test_stack.rb")));
    assertFalse(TestUnitUtil.isFileWithValidTestUnitFileName(open("stack_spec.rb")));
    assertFalse(TestUnitUtil.isFileWithValidTestUnitFileName(open("stack.rb")));

    assertTrue(TestUnitUtil.isFileWithValidMiniTestFileName(open("stack_spec.rb")));
    assertTrue(TestUnitUtil.isFileWithValidMiniTestFileName(open("stack_test.rb")));
    assertFalse(TestUnitUtil.isFileWithValidMiniTestFileName(open("stack_helper.rb")));
  }
}
