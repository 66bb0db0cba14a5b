package org.jetbrains.plugins.ruby.rails.codeInsight;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.BeforeClass;
import org.junit.Test;
import start.Host;

/**
 * The Rails code insight pieces the Ruby part's descriptor registers (symbol provider, implicit requires, Sprockets
 * references and assets path provider) are made by the host, and its jobs run over files they look at: outside a
 * Rails application a Sprockets directive gives no reference.
 */
public class RailsProvidersThroughHostTest {
  private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
  private static Host host;

  @BeforeClass
  public static void loadPlugins() throws Exception {
    host = new Host(new PrintStream(OUT, true, "UTF-8"));
    host.loadPlugins(RailsProvidersThroughHostTest.class.getClassLoader());
  }

  @Test
  public void theRailsProvidersAreCreatedAndASprocketsDirectiveOutsideARailsAppGivesNoReference() throws Exception {
    for (String failure : host.getFailures()) {
      assertFalse(failure, failure.contains("rails.codeInsight"));
    }
    assertNotNull(OUT.toString("UTF-8"), host.runJobs("application.css", "/*\n *= require_self\n */\n.a { color: red; }\n"));
    assertNotNull(host.runJobs("users_helper.rb", "module UsersHelper\n  def title\n    'Users'\n  end\nend\n"));
    String out = OUT.toString("UTF-8");
    assertTrue(out, out.contains("== application.css"));
    assertFalse(out, out.contains("SprocketReference"));
    assertFalse(out, out.contains("references failed"));
  }
}
