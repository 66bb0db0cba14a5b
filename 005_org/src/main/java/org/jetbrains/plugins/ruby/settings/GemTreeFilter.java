/*
 * A speed-search filter for the gem tree whose shouldBeShowing returns true for any value, null
 * included, so filtering never hides a gem or version node.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.openapi.util.Ref;
import com.intellij.ui.speedSearch.ElementFilter;

/** The gem tree's filter: every gem and version node is shown. */
class GemTreeFilter implements ElementFilter<Object> {
  private final NewRubyIdeSdkConfigurable configurable;
  private final Ref<Boolean> sdkModified;

  GemTreeFilter(final NewRubyIdeSdkConfigurable configurable, final Ref<Boolean> sdkModified) {
    this.configurable = configurable;
    this.sdkModified = sdkModified;
  }

  public boolean shouldBeShowing(final Object value) {
    return true;
  }
}
