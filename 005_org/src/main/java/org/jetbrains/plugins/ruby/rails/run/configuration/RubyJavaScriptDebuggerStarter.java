/*
 * Declares an extension point that lets plugins start a JavaScript debugger for a running Ruby
 * configuration; each registered implementation receives the server URL and the configuration it
 * belongs to.
 */
package org.jetbrains.plugins.ruby.rails.run.configuration;

import com.intellij.openapi.extensions.ExtensionPointName;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;

public abstract class RubyJavaScriptDebuggerStarter {
  public static final ExtensionPointName<RubyJavaScriptDebuggerStarter> EP_NAME =
      ExtensionPointName.create("org.jetbrains.plugins.ruby.rails.run.configuration.RubyJavaScriptDebuggerStarter");
  public abstract void startJavaScriptDebugger(@NotNull @NonNls String url,@NotNull final AbstractRubyRunConfiguration configuration);
}
