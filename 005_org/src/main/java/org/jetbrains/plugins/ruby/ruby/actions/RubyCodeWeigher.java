/*
 * Weighs PSI elements for proximity ranking: an element gets 0 when its module has Rails support
 * and the element is under vendor, and 1 otherwise.
 */
package org.jetbrains.plugins.ruby.ruby.actions;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.ProximityLocation;
import com.intellij.psi.util.proximity.ProximityWeigher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;

public class RubyCodeWeigher extends ProximityWeigher {
  @Override
  public Comparable weigh(@NotNull PsiElement element, @NotNull ProximityLocation location) {
    final Module module = ModuleUtil.findModuleForPsiElement(element);
    // Elements that belong to no module get no weight at all (null) rather than 0 or 1.
    if (module == null) return null;

    if (RailsFacetUtil.hasRailsSupport(module) && RailsUtil.isUnderVendor(element)) {
      return 0;
    }
    return 1;
  }
}
