/*
 * Marker stub for RObjectClass containers that adds no members to RContainerStub.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.containers;

import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;

public interface RObjectClassStub extends RContainerStub<RObjectClass> {
}
