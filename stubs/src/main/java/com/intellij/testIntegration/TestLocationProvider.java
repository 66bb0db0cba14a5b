// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.testIntegration;

import com.intellij.execution.Location;
import com.intellij.openapi.project.Project;
import java.util.List;

/** Stand-in for com.intellij.testIntegration.TestLocationProvider: only what this project calls, see stubs/README.md. */
public interface TestLocationProvider {
  default List<Location> getLocation(String p0, String p1, Project p2) { return null; }
}
