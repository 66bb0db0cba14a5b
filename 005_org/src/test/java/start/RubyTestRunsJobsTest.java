/*
 * Runs the RSpec and test-unit files of testing/books through one Host that the whole class
 * shares. Each test clears the shared buffer first, so its assertions see only its own run header,
 * test events and summary. The runs that include a failing test are expected to return 1; the
 * coverage run with its HTML report returns 0.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A spec and a test case of the small project kept in testing/books run from the start through their run configurations
 * (RSpec from the project's template, test-unit from its producer), and each folder through the project's saved
 * all-in-folder configuration for it, their test events read back by the test console; the test case's coverage report.
 */
public class RubyTestRunsJobsTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static final Path BOOKS = Paths.get("005_org/src/test/resources/testing/books").toAbsolutePath();
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    // The host and its plugins are created once for the class, which is why every test must reset
    // OUT before it runs.
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.setProjectDir(BOOKS);
    host.loadPlugins(RubyTestRunsJobsTest.class.getClassLoader());
  }

  private static String out() throws Exception {
    return OUT.toString("UTF-8");
  }

  @Test
  public void aSpecRunsWithTheFormatterAndItsExamplesAreReadBack() throws Exception {
    OUT.reset();
    // A single spec file selects the RSpec configuration; one of its two examples fails, so the
    // run returns 1.
    assertEquals(1, host.run(BOOKS.resolve("spec/books_spec.rb").toString()));
    assertTrue(out(), out().contains("-- run RSpec: books_spec.rb"));
    // The suite line carries the spec's file URL and a line number within it.
    assertTrue(out(), out().contains("suite Books (file://" + BOOKS + "/spec/books_spec.rb:3)"));
    assertTrue(out(), out().contains("  test counts its titles: passed\n"));
    assertTrue(out(), out().contains("  test fails on purpose: failed: expected: 1"));
    assertTrue(out(), out().contains("RSpec: 2 tests, 1 passed, 1 failed, 0 ignored"));
  }

  @Test
  public void aTestCaseRunsWithTheReporterAndItsTestsAreReadBack() throws Exception {
    OUT.reset();
    assertEquals(1, host.run(BOOKS.resolve("test/books_test.rb").toString()));
    assertTrue(out(), out().contains("-- run Test::Unit/Shoulda/Minitest: books_test.rb"));
    assertTrue(out(), out().contains("suite BooksTest\n  test test_count: passed\n  test test_empty: failed: <1> expected but was <0>."));
    assertTrue(out(), out().contains("RubyTestUnit: 2 tests, 1 passed, 1 failed, 0 ignored"));
  }

  @Test
  public void theSpecsOfAFolderRunThroughTheProjectsFolderConfiguration() throws Exception {
    OUT.reset();
    // A folder path selects the project's saved all-in-folder configuration instead; the 3 tests
    // are books_spec's two examples plus shelf_spec's one.
    assertEquals(1, host.run(BOOKS.resolve("spec").toString()));
    assertTrue(out(), out().contains("-- run RSpec: All specs in spec (spec)"));
    assertTrue(out(), out().contains("  test fails on purpose: failed: expected: 1"));
    assertTrue(out(), out().contains("suite A shelf (file://" + BOOKS + "/spec/shelf/shelf_spec.rb:3)\n  test holds no books at first: passed"));
    assertTrue(out(), out().contains("RSpec: 3 tests, 2 passed, 1 failed, 0 ignored"));
  }

  @Test
  public void theTestsOfAFolderRunThroughTheProjectsFolderConfiguration() throws Exception {
    OUT.reset();
    // Same as the spec folder for test-unit: BooksTest's two tests and ShelfTest's one give the 3.
    assertEquals(1, host.run(BOOKS.resolve("test").toString()));
    assertTrue(out(), out().contains("-- run Test::Unit/Shoulda/Minitest: All tests in test (test)"));
    // The expected text spans the end of BooksTest and the start of ShelfTest, so it also fixes
    // the order in which the suites are reported.
    assertTrue(out(), out().contains("  test test_empty: failed: <1> expected but was <0>.\nsuite ShelfTest\n  test test_holds_one: passed"));
    assertTrue(out(), out().contains("RubyTestUnit: 3 tests, 2 passed, 1 failed, 0 ignored"));
  }

  @Test
  public void theCoverageReportOfATestRunIsGeneratedWithSimpleCovsHtmlFormatter() throws Exception {
    OUT.reset();
    // The third argument asks for the HTML report. The index written under the project's coverage
    // folder is read back to confirm it lists both the test file and the library that file loads.
    assertEquals(0, Coverage.run(host, BOOKS.resolve("test/books_test.rb").toString(), true));
    String index = BOOKS.resolve("coverage/index.html").toString();
    assertTrue(out(), out().contains("info Generate Coverage Report: Coverage report was generated: " + index + "\n"));
    assertTrue(out(), out().contains("-- coverage report " + BOOKS.resolve("coverage") + "\n12 relevant lines, 12 lines covered and 0 lines missed.\n"));
    assertTrue(new String(Files.readAllBytes(Paths.get(index)), "UTF-8").contains("title=\"test/books_test.rb\">test/books_test.rb</a>"));
    assertTrue(new String(Files.readAllBytes(Paths.get(index)), "UTF-8").contains("title=\"lib/books.rb\">lib/books.rb</a>"));
  }
}
