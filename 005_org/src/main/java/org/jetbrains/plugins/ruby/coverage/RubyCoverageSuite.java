/*
 * Holds the stored settings of one Ruby coverage run, together with the engine that made it and
 * the working directory the run used. The long constructor passes the shared suite fields to the
 * base class. The short one sets only the engine and leaves the directory null until readExternal
 * fills it in. writeExternal and readExternal keep the directory as one attribute next to the base
 * class's data, so a directory written by one is read back by the other.
 */
package org.jetbrains.plugins.ruby.coverage;

import com.intellij.coverage.BaseCoverageSuite;
import com.intellij.coverage.CoverageEngine;
import com.intellij.coverage.CoverageFileProvider;
import com.intellij.coverage.CoverageRunner;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RubyCoverageSuite extends BaseCoverageSuite {
  private final CoverageEngine engine;
  /**
   * May be null, meaning unknown. writeExternal then omits the attribute, and readExternal turns a
   * missing attribute back into null.
   */
  private String workingDirectory;
  private static final String WORKING_DIRECTORY_ATTRIBUTE = "WORKING_DIRECTORY";

  public RubyCoverageSuite(@NotNull final RubyCoverageEngine engine) {
    this.engine = engine;
  }

  public RubyCoverageSuite(String name,
                           @Nullable CoverageFileProvider coverageDataFileProvider,
                           long lastCoverageTimeStamp,
                           boolean coverageByTestEnabled,
                           boolean tracingEnabled,
                           boolean trackTestFolders,
                           @Nullable CoverageRunner coverageRunner,
                           @Nullable String workingDirectory,
                           @NotNull final RubyCoverageEngine engine,
                           Project project) {
    super(name, coverageDataFileProvider, lastCoverageTimeStamp, coverageByTestEnabled, tracingEnabled, trackTestFolders, coverageRunner,
          project);
    this.workingDirectory = workingDirectory;
    this.engine = engine;
  }

  @Nullable
  public String getWorkingDirectory() {
    return workingDirectory;
  }

  @Override
  @NotNull
  public CoverageEngine getCoverageEngine() {
    return engine;
  }

  @Override
  public void writeExternal(Element element) throws WriteExternalException {
    super.writeExternal(element);
    // JDOM rejects null attribute values
    if (workingDirectory != null) {
      element.setAttribute(WORKING_DIRECTORY_ATTRIBUTE, workingDirectory);
    }
  }

  @Override
  public void readExternal(Element element) throws InvalidDataException {
    super.readExternal(element);
    // getAttributeValue returns null when the attribute is absent, so a suite saved without a
    // directory reads back as null rather than as an empty string.
    workingDirectory = element.getAttributeValue(WORKING_DIRECTORY_ATTRIBUTE);
  }
}
