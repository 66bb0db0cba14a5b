/*
 * Keeps the Ruby debugger's persisted options (a timeout that defaults to 10, verbose output off,
 * multiprocess on) in one mutable state bean. The settings framework reads the bean through
 * getState and hands back a stored one through loadState. getInstance looks up the registered
 * instance by class, and createConfigurable passes this same object to the settings page.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.settings;

import com.intellij.openapi.options.Configurable;
import com.intellij.xdebugger.settings.XDebuggerSettings;

import org.jetbrains.annotations.NotNull;

public class RubyDebuggerSettings extends XDebuggerSettings<RubyDebuggerSettings.RubyDebuggerSettingsState> {

    public static class RubyDebuggerSettingsState {
        private int timeout = 10;
        private boolean verboseOutput = false;
        private boolean multiprocess = true;

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public boolean isVerboseOutput() {
            return verboseOutput;
        }

        public void setVerboseOutput(boolean verboseOutput) {
            this.verboseOutput = verboseOutput;
        }

        public boolean isMultiprocess() {
            return multiprocess;
        }

        public void setMultiprocess(boolean multiprocess) {
            this.multiprocess = multiprocess;
        }
    }

    private RubyDebuggerSettingsState state = new RubyDebuggerSettingsState();

    public RubyDebuggerSettings() {
        // "ruby" is the identifier this settings object is registered under with
        // XDebuggerSettings.
        super("ruby");
    }

    public static RubyDebuggerSettings getInstance() {
        return XDebuggerSettings.getInstance(RubyDebuggerSettings.class);
    }

    @Override
    @NotNull
    public Configurable createConfigurable() {
        return new RubyDebuggerConfigurable(this);
    }

    @Override
    @NotNull
    public RubyDebuggerSettingsState getState() {
        return state;
    }

    @Override
    public void loadState(RubyDebuggerSettingsState state) {
        // The reference is replaced, not copied field by field, so a bean taken from an earlier
        // getState call is no longer the live one.
        this.state = state;
    }

}
