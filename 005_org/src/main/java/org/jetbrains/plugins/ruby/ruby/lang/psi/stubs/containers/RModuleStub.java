/*
 * Marker stub for RModule containers that adds nothing to RContainerStub.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers;

import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;

public interface RModuleStub extends RContainerStub<RModule> {
}
