/*
 * Mutable model of warbler packaging options: boolean flags, an output file name, and three
 * ToggleFileListModel lists for included files, excluded files and WEB-INF config files. Only file
 * name changes are broadcast to listeners; the flag setters just store their values. equals and
 * hashCode compare the flags, the file name and the three list models, and leave out the listeners
 * and the trace flag.
 */
package org.jetbrains.plugins.ruby.jruby.warbler.model.config;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.jruby.warbler.model.toggle.ToggleFileListModel;

/**
 * Model of warbler config<br/>
 * <p/>
 * Properties:
 * <ul>
 * <li>executable - {@link WarblerConfigModel#executable}</li>
 * <li>precompiled - {@link WarblerConfigModel#precompiled}</li>
 * <li>gemJar - {@link WarblerConfigModel#gemJar}</li>
 * <li>traceEnabled - {@link WarblerConfigModel#trace}</li>
 * <li>includeFileModel - {@link WarblerConfigModel#includeModel}</li>
 * <li>excludeFileModel - {@link WarblerConfigModel#excludeModel}</li>
 * <li>webInfFileModel - {@link WarblerConfigModel#webInfConfigModel}</li>
 * </ul>
 */

public class WarblerConfigModel {
    private boolean executable;
    private boolean precompiled;
    private boolean gemJar;
    /**
     * Static, so every instance shares one value: each new model resets it to false, and setTrace
     * on any instance changes it for all of them.
     */
    public static Boolean trace;
    private String fileName;

    /**
     * Files that should be included always
     */
    private ToggleFileListModel includeModel;

    /**
     * Files that should be excluded always
     */
    private ToggleFileListModel excludeModel;

    /**
     * Relative config files list
     */
    private ToggleFileListModel webInfConfigModel;

    /**
     * Only setFileName notifies these listeners.
     */
    private List<PropertyChangeListener> configChangeListeners;

    /**
     * Every list model is created here and never replaced, so the getters and equals can assume
     * they are non-null. The web-inf list gets a different second constructor argument from the
     * include and exclude lists.
     */
    public WarblerConfigModel() {
        includeModel = new ToggleFileListModel(true, true);
        excludeModel = new ToggleFileListModel(true, true);
        webInfConfigModel = new ToggleFileListModel(true, false);
        configChangeListeners = new ArrayList<PropertyChangeListener>();
        // Constructing any model clears the shared trace flag set by earlier instances.
        trace = false;
    }

    public void addWarblerConfigChangedListener(@NotNull PropertyChangeListener listener) {
        configChangeListeners.add(listener);
    }

    public boolean isExecutable() {
        return executable;
    }

    public void setExecutable(boolean executable) {
        this.executable = executable;
    }

    public boolean isPrecompiled() {
        return precompiled;
    }

    public void setPrecompiled(boolean precompiled) {
        this.precompiled = precompiled;
    }

    public boolean isGemJar() {
        return gemJar;
    }

    public void setGemJar(boolean gemJar) {
        this.gemJar = gemJar;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Listeners are called directly rather than through PropertyChangeSupport, so they are
     * notified even when the old and new names are equal. The first call reports a null old value.
     */
    public void setFileName(@NotNull String fileName) {
        String oldFileName = this.fileName;
        this.fileName = fileName;
        // The property name passed here is the string "fileName", which listeners can match on.
        PropertyChangeEvent event = new PropertyChangeEvent(this, "fileName", oldFileName, fileName);
        for (PropertyChangeListener configChangeListener : configChangeListeners) {
            configChangeListener.propertyChange(event);
        }
    }

    public ToggleFileListModel getIncludeModel() {
        return includeModel;
    }

    public ToggleFileListModel getExcludeModel() {
        return excludeModel;
    }

    public ToggleFileListModel getWebInfConfigModel() {
        return webInfConfigModel;
    }

    public boolean isTrace() {
        return trace;
    }

    /**
     * This writes the static field, so the change is not limited to this instance.
     */
    public void setTrace(boolean trace) {
        WarblerConfigModel.trace = trace;
    }

    /**
     * Two models with different trace settings can never differ here, because trace is static and
     * shared, and it is not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WarblerConfigModel that = (WarblerConfigModel) o;

        if (executable != that.executable) return false;
        if (gemJar != that.gemJar) return false;
        if (precompiled != that.precompiled) return false;
        if (!excludeModel.equals(that.excludeModel)) return false;
        // This comparison allows for null, since fileName stays null until setFileName is called.
        if (fileName != null ? !fileName.equals(that.fileName) : that.fileName != null) return false;
        if (!includeModel.equals(that.includeModel)) return false;
        if (!webInfConfigModel.equals(that.webInfConfigModel)) return false;

        return true;
    }

    /**
     * This uses the same fields as equals, so equal models hash equally. For example,
     * executable=true, precompiled=false and gemJar=true give 1, then 31, then 962 before the file
     * name and list hashes are folded in.
     */
    @Override
    public int hashCode() {
        int result = executable ? 1 : 0;
        result = 31 * result + (precompiled ? 1 : 0);
        result = 31 * result + (gemJar ? 1 : 0);
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        result = 31 * result + includeModel.hashCode();
        result = 31 * result + excludeModel.hashCode();
        result = 31 * result + webInfConfigModel.hashCode();
        return result;
    }
}
