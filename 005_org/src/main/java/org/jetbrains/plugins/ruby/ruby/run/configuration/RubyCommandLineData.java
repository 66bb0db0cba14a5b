/*
 * Carries the result of building a run or debug command as typed user data. The builders store the
 * command line, the debugger and dispatcher ports, the script path, a source position converter
 * and the port forwardings in it, and those values are read when the process is started.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolderBase;

import java.util.Collection;

import org.jetbrains.plugins.ruby.ruby.debugger.SourcePositionConverter;
import org.jetbrains.plugins.ruby.ruby.run.PortForwarding;

public class RubyCommandLineData extends UserDataHolderBase {
  public static final String DISPATCHER = "IDE_PROCESS_DISPATCHER";
  public static final Key<GeneralCommandLine> COMMAND_LINE_KEY = new Key<GeneralCommandLine>("COMMAND_LINE_KEY");
  /**
   * Its key name is the DISPATCHER constant, and addDebuggerPorts stores the dispatcher's local
   * port under it as copyable user data.
   */
  public static final Key<Integer> DISPATCHER_KEY = new Key<Integer>(DISPATCHER);
  public static final Key<Integer> DEBUG_PORT_KEY = new Key<Integer>("DEBUG_PORT_KEY");
  public static final Key<String> DEBUGED_SCRIPT_KEY = new Key<String>("DEBUGED_SCRIPT_KEY");
  public static final Key<SourcePositionConverter> SOURCE_POSITION_CONVERTER_KEY = new Key<SourcePositionConverter>("SOURCE_POSITION_CONVERTER_KEY");
  public static final Key<Collection<PortForwarding>> PORT_FORWARDING_KEY = new Key<Collection<PortForwarding>>("PORT_FORWARDING_KEY");
}
