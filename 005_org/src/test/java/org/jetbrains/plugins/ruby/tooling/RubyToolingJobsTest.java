package org.jetbrains.plugins.ruby.tooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.intellij.openapi.fileTypes.FileTypeManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;

import start.Host;

/** The Ruby tooling jobs as the start runs them on the small gem project kept in gems/shelf. */
public class RubyToolingJobsTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static final Path SHELF = Paths.get("005_org/src/test/resources/gems/shelf").toAbsolutePath();
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.loadPlugins(RubyToolingJobsTest.class.getClassLoader());
  }

  private static String out() throws Exception {
    return OUT.toString("UTF-8");
  }

  @Test
  public void rubyFilesByNameAndRDocGetTheirTypes() throws Exception {
    FileTypeManager types = FileTypeManager.getInstance();
    assertEquals("Ruby", types.getFileTypeByFileName("Gemfile").getName());
    assertEquals("Ruby", types.getFileTypeByFileName("Rakefile").getName());
    assertEquals("Ruby", types.getFileTypeByFileName("x.gemspec").getName());
    OUT.reset();
    host.runJobs("README.rdoc", new String(Files.readAllBytes(SHELF.resolve("README.rdoc")), "UTF-8"));
    assertTrue(out(), out().contains("== README.rdoc: RDoc (language RDoc)"));
    assertTrue(out(), out().contains("bold [18,25) '*small*' [RDOC_BOLD]"));
    assertTrue(out(), out().contains("headings [0,7) '= Shelf' [RDOC_HEADINGS]"));
  }
}
