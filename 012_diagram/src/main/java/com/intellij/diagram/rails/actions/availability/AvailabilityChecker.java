/*
 * Implemented by actions that expose the Availability rule deciding whether they are enabled.
 */
package com.intellij.diagram.rails.actions.availability;

public interface AvailabilityChecker {
  public Availability getAvailability();
}
