/*
 * Base for providers whose definitions come from bundled Ruby scripts, run in an embedded JRuby
 * ScriptingContainer. registerParamdef loads a script resource, evaluates it, creates an instance
 * of the named loader class and calls that instance's register method with the manager. Subclasses
 * implement registerParamDefs.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import com.intellij.openapi.diagnostic.Logger;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.jruby.embed.LocalContextScope;
import org.jruby.embed.ScriptingContainer;

/**
 * Providers whose definitions are written in Ruby: a bundled script defines a loader class whose
 * instance registers the definitions with the manager ("Loader.new.register(manager)").
 */
public abstract class BaseParamDefProvider implements ParamDefProvider {
  private static final Logger LOG = Logger.getInstance(BaseParamDefProvider.class);

  public abstract void registerParamDefs(ParamDefManager manager);

  /**
   * Runs the bundled script (a class path resource; ".rb" is appended) and lets its loader class
   * register the definitions. A script that isn't bundled registers nothing.
   */
  public void registerParamdef(final ParamDefManager manager, final String loaderClassName, final String scriptPath) {
    // A path such as foo becomes foo.rb; a path already ending in .rb is kept as it is.
    final String resource = scriptPath.endsWith(".rb") ? scriptPath : scriptPath + ".rb";
    // Resolved relative to this class's package unless the path starts with a slash, as
    // Class.getResourceAsStream does.
    final InputStream stream = BaseParamDefProvider.class.getResourceAsStream(resource);
    if (stream == null) {
      LOG.info("Paramdefs script " + resource + " is not bundled; no definitions from " + loaderClassName);
      return;
    }
    try {
      // A new single-threaded container for each script, so scripts share no Ruby state.
      final ScriptingContainer container = new ScriptingContainer(LocalContextScope.SINGLETHREAD);
      final Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
      try {
        container.runScriptlet(reader, resource);
      }
      finally {
        // Closed even when evaluation throws; closing the reader also closes the underlying
        // stream.
        reader.close();
      }
      // Must follow the script run, because the loader class exists only once the script has
      // defined it.
      final Object loader = container.runScriptlet(loaderClassName + ".new");
      container.callMethod(loader, "register", manager);
    }
    catch (Exception e) {
      // Any failure, whether in the script, the loader's construction or register, is logged and
      // does not reach the caller.
      LOG.error("Failed to load paramdefs from " + resource, e);
    }
  }
}
