// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.cucumber.steps.reference;

/** Stand-in for org.jetbrains.plugins.cucumber.steps.reference.CucumberStepReference: only what this project calls, see stubs/README.md. */
public class CucumberStepReference {
}
