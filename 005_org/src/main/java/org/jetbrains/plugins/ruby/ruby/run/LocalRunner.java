/*
 * One shared runner for interpreters on this machine, where no port needs forwarding.
 */
package org.jetbrains.plugins.ruby.ruby.run;

import org.jetbrains.annotations.NotNull;

/** The runner of interpreters on this machine: paths and ports are the same on both sides. */
public class LocalRunner extends AbstractRunner {
  private static final LocalRunner INSTANCE = new LocalRunner();

  @NotNull
  public static LocalRunner getRunner() {
    return INSTANCE;
  }

  /**
   * Each local port is reused as the remote one, and the same array is returned: {3000, 3001}
   * stays {3000, 3001}.
   */
  @NotNull
  @Override
  protected int[] findAvailableRemotePorts(@NotNull final int[] localPorts) {
    return localPorts;
  }
}
