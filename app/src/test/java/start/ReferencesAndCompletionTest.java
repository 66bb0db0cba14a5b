package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.BeforeClass;
import org.junit.Test;

/** The start's reference and completion jobs, through the Sass part's reference and completion contributors. */
public class ReferencesAndCompletionTest {
  private static final String SCSS = ".a { width: d }\n.b { width: double(2px); }\n@function double($n) { @return $n * 2; }\n";
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.loadPlugins(ReferencesAndCompletionTest.class.getClassLoader());
  }

  @Test
  public void aFunctionCallResolvesToItsDeclaration() throws Exception {
    host.runJobs("calls.scss", SCSS);
    String out = OUT.toString("UTF-8");
    assertTrue(out, out.contains("\nSassScssFunctionReference (28,39) 'double(2px)' -> calls.scss (43,83)\n"));
  }

  @Test
  public void completionOffersTheFunctionsMatchingThePrefix() {
    assertEquals("[darken, desaturate, double]", host.complete("complete.scss", SCSS, 13).toString());
  }
}
