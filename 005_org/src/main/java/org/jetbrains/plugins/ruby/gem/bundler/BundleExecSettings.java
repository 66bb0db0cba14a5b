/*
 * Holds the bundle-exec on/off flag for a Ruby run configuration. The flag is attached to the
 * configuration as copyable user data and persisted as one XML attribute. Instances are made by
 * createSettings, either directly or through readExternal or getFrom.
 */
package org.jetbrains.plugins.ruby.gem.bundler;

import com.intellij.openapi.util.Key;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfiguration;

public class BundleExecSettings {
  private static final Key<BundleExecSettings> BUNDLE_EXEC_KEY = new Key<BundleExecSettings>("BundleExecSettings");

  public static final String BUNDLE_EXEC_ENABLED = "bundleExecEnabled";
  public boolean isBundleExecEnabled;

  @NotNull
  public static BundleExecSettings getFrom(@NotNull final AbstractRubyRunConfiguration runConfiguration) {
    final BundleExecSettings settings = runConfiguration.getCopyableUserData(BUNDLE_EXEC_KEY);
    // When no data is attached, this returns a fresh disabled instance that is not stored, so
    // callers must putTo it for later changes to stick.
    return settings != null ? settings : createSettings(false);
  }

  public static void putTo(final AbstractRubyRunConfiguration runConfiguration, final BundleExecSettings settings) {
    runConfiguration.putCopyableUserData(BUNDLE_EXEC_KEY, settings);
  }

  public static BundleExecSettings readExternal(Element element) {
    // Boolean.valueOf treats a missing attribute (null), or any text other than "true" in any
    // case, as false. Configurations without the attribute therefore read as disabled.
    return createSettings(Boolean.valueOf(element.getAttributeValue(BUNDLE_EXEC_ENABLED)));
  }

  public void writeExternal(Element rootElement) {
    rootElement.setAttribute(BUNDLE_EXEC_ENABLED, String.valueOf(isBundleExecEnabled));
  }

  public static BundleExecSettings createSettings(boolean bundleExecEnabled) {
    final BundleExecSettings settings = new BundleExecSettings();
    settings.isBundleExecEnabled = bundleExecEnabled;
    return settings;
  }
}
