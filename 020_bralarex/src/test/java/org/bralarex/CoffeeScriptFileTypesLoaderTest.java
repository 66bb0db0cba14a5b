/*
 * Loads the plugins found on the test class path into a start.Host that prints into memory. It
 * then checks that the file type manager gives the CoffeeScript file type for both a .coffee name
 * and a bare Cakefile name. Last, running the jobs on one line of source must print the file's
 * type and language.
 */
package org.bralarex;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.intellij.openapi.fileTypes.FileTypeManager;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.bralarex.file.CoffeeScriptFileType;
import org.junit.Test;
import start.Host;

/** The start registers the part's file type factory: .coffee files and Cakefiles are CoffeeScript. */
public class CoffeeScriptFileTypesLoaderTest {
  @Test
  public void coffeeFilesAndCakefilesAreCoffeeScript() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Host host = new Host(new PrintStream(out, true, "UTF-8"));
    host.loadPlugins(CoffeeScriptFileTypesLoaderTest.class.getClassLoader());

    FileTypeManager manager = FileTypeManager.getInstance();
    // assertSame: the very singleton instance must come back, not an equal one.
    assertSame(CoffeeScriptFileType.COFFEE_SCRIPT_FILE_TYPE, manager.getFileTypeByFileName("app.coffee"));
    assertSame(CoffeeScriptFileType.COFFEE_SCRIPT_FILE_TYPE, manager.getFileTypeByFileName("Cakefile"));

    host.runJobs("app.coffee", "square = (x) -> x * x\n");
    assertTrue(out.toString("UTF-8").contains("== app.coffee: CoffeeScript (language CoffeeScript)"));
  }
}
