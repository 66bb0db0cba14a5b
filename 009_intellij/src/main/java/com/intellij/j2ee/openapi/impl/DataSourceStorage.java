/*
 * Holds data sources at two levels: the application-wide instance, obtained as a service, has no
 * parent, and each project instance is built with that instance as its parent. Reads and lookups
 * see a storage's own sources before its parent's, while adds, removes and updates send a source
 * to the parent when it is global. Every change bumps a modification count and fires a
 * DataSourceListener event, and a child relays its parent's events the same way. The persisted
 * state element carries only compression and hash attributes. The sources themselves go to a
 * separate .ids file, optionally zipped, which is read back first; if that fails, the element
 * itself is parsed.
 */
package com.intellij.j2ee.openapi.impl;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceListener;
import com.intellij.javaee.dataSource.DataSourceProvider;
import com.intellij.javaee.dataSource.DataSourceProviderFactory;
import com.intellij.javaee.module.view.dataSource.DataSourceUiUtil;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.RoamingType;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.libraries.LibraryTablesRegistrar;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.ReadonlyStatusHandler;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.util.EventDispatcher;
import com.intellij.util.ObjectUtils;
import com.intellij.util.PathUtil;
import com.intellij.util.io.SafeFileOutputStream;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.xml.XppReader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Application-level settings, excluded from roaming, with the component element stored as
 * dataSources.xml in the application config.
 */
@State(
  name = DataSourceStorage.COMPONENT_NAME,
  roamingType = RoamingType.DISABLED,
  storages = {
    @Storage(file = "$APP_CONFIG$/" + DataSourceStorage.STORAGE_ENTRY_NAME)
  }
)
public class DataSourceStorage implements PersistentStateComponent<Element>, Disposable {

  private static final Logger LOG = Logger.getInstance("com.intellij.javaee.module.view.dataSource.DataSourceStorage");

  @NonNls
  static final String STORAGE_ENTRY_NAME = "dataSources.xml";

  @NonNls
  static final String APP_STORAGE_FILE = "dataSources.ids";

  @NonNls
  static final String COMPONENT_NAME = "dataSourceStorage";
  @NonNls
  static final String COMPRESSED_ATTR_NAME = "compressed";
  @NonNls
  static final String HASH_ATTR_NAME = "hash";
  
  @NonNls
  private static final String DATA_SOURCE_SOURCE_NAME = "DataSourceSourceName";


  public static DataSourceStorage getStorage() {
    return ServiceManager.getService(DataSourceStorage.class);
  }

  // Null only for the application-level instance; lookups, global adds, and removes or updates of
  // sources not held here are forwarded to it.
  private final DataSourceStorage myParentStorage;
  // Only this level's sources; getDataSources appends the parent's.
  private final List<DataSource> myDataSources = new ArrayList<DataSource>();

  private final EventDispatcher<DataSourceListener> myDispatcher = EventDispatcher.create(DataSourceListener.class);

  // Bumped on each change here and on each relayed parent event; writeState compares it with the
  // last saved value.
  private long myModificationCount;
  // Starts at -1 so it never equals a fresh count of 0, which makes the first writeState save the
  // data file.
  private long myLastSaveModificationCount = -1;
  private boolean myCompressed;
  // CRC32 of the last written file; writeToDisk resets it to 0 before writing, so an empty or
  // failed save leaves 0.
  private long myHash;

  public DataSourceStorage(VirtualFileManager fileManager,
                           LibraryTablesRegistrar libraryTablesRegistrar) {
    // Creates the root, application-level storage, with no parent.
    myParentStorage = null;
  }

  public DataSourceStorage(DataSourceStorage parent) {
    myParentStorage = parent;
    // Parent events reach this storage's listeners after its own count is bumped, so a project
    // sees global changes and rewrites its file on the next save; passing this as the disposable
    // removes the relay when this storage is disposed.
    myParentStorage.addDataSourceListener(new DataSourceListener() {
      @Override
      public void dataSourceAdded(DataSource source) {
        incModificationCount();
        myDispatcher.getMulticaster().dataSourceAdded(source);
      }

      @Override
      public void dataSourceRemoved(DataSource source) {
        incModificationCount();
        myDispatcher.getMulticaster().dataSourceRemoved(source);
      }

      @Override
      public void dataSourceChanged(DataSource source) {
        incModificationCount();
        myDispatcher.getMulticaster().dataSourceChanged(source);
      }
    }, this);
  }

  public DataSourceStorage getParentStorage(){
     return myParentStorage;
  }

  @Nullable
  private static String getStoragePath(@Nullable Project project){
    String path;
    // Without a project the file goes to the IDE options directory.
    if(project == null){
      path = PathManager.getOptionsPath() + "/" + APP_STORAGE_FILE;
    } else{
      final VirtualFile baseDir = project.getBaseDir();
      if (baseDir == null) {
        // A project with no base directory, or one without a .idea folder and without a project
        // file, gets no path, and nothing is written to or read from disk for it.
        return null;
      }
      final File ideaFolder = new File(FileUtil.toSystemDependentName(baseDir.getPath()), ".idea");
      // Directory-based projects keep the file in .idea; otherwise it sits beside the project
      // file, named after it with extension .ids.
      if (ideaFolder.isDirectory()) {
        path = ideaFolder.getPath() + "/" + APP_STORAGE_FILE;
      } else {
        final VirtualFile projectFile = project.getProjectFile();
        if (projectFile == null) {
          return null;
        }
        path = FileUtil.getNameWithoutExtension(projectFile.getPath()) + "." + "ids";
      }
    }
    return FileUtil.toSystemIndependentName(path);
  }

  @Override
  public Element getState(){
    final Element element = new Element(COMPONENT_NAME);
    // Application state has no project, so the data file goes to the options directory.
    writeState(null, element);
    return element;
  }

  @Override
  public void loadState(@NotNull Element element) {
    readState(null, element);
  }

  void readState(Project project, final Element element) {
    // The default project neither loads nor saves.
    if(project != null && project.isDefault()) return;
    myCompressed = Boolean.parseBoolean(element.getAttributeValue(COMPRESSED_ATTR_NAME));
    final String s = element.getAttributeValue(HASH_ATTR_NAME);
    // A missing hash attribute reads as 0.
    myHash = s == null ? 0 : Long.parseLong(s);
    // The count is bumped before the reload, so the last-save mark stays below it even if nothing
    // loads.
    incModificationCount();
    myDataSources.clear();
    // Old storage kept the sources inside this element, so when no data file loads the element is
    // reserialized and parsed instead; the count then differs from the last-save mark, and the
    // next writeState moves the sources into the data file.
    if(!loadFromDisk(project, getStoragePath(project))) {
      //loaded from old storage
      if (myHash != 0) myLastSaveModificationCount--;
      final String value = JDOMUtil.writeElement(element, "");
      loadDataSources(project, new StringReader(value));
    }
    else {
      // The data now matches the disk, so the next writeState skips rewriting it until something
      // changes.
      myLastSaveModificationCount = myModificationCount;
    }
    // A null source tells listeners that the whole set was reloaded.
    myDispatcher.getMulticaster().dataSourceChanged(null);
  }

  void writeState(Project project, final Element element){
    if(project != null && project.isDefault()) return;
    final String storagePath = getStoragePath(project);
    // The file is written only when a path exists and the count has moved since the last save; a
    // failed write keeps the old mark, so the next writeState retries.
    if (storagePath != null && myLastSaveModificationCount != myModificationCount) {
      if(writeToDisk(project, storagePath)){
        myLastSaveModificationCount = myModificationCount;
      } 
    }
    // With no own sources the attributes are omitted and the element stays empty.
    if (!myDataSources.isEmpty()) {
      element.setAttribute(COMPRESSED_ATTR_NAME, String.valueOf(myCompressed));
      element.setAttribute(HASH_ATTR_NAME, String.valueOf(myHash));
    }
  }

  @Nullable
  private static DataSource createExtDataSource(Project project, String dataSourceName, String dataProviderName) {
    // Factories are asked in extension order; the first provider that returns a non-null instance
    // wins, and null comes back if none does.
    for (DataSourceProviderFactory factory : Extensions.getExtensions(DataSourceProviderFactory.EP_NAME)) {
      DataSourceProvider dataSourceProvider = factory.getDataSourceProvider(dataProviderName);
      if (dataSourceProvider != null) {
        DataSource dataSource = dataSourceProvider.createNewDataInstance(project, dataSourceName);
        if (dataSource != null) {
          return dataSource;
        }
      }
    }
    return null;
  }


  public List<DataSource> getDataSources() {
    return getDataSources(new ArrayList<DataSource>());
  }

  public <T extends Collection<DataSource>> T getDataSources(T result) {
    // Own sources come before the parent's, so name and id lookups find a project-level source
    // before a global one with the same key.
    result.addAll(myDataSources);
    if (myParentStorage != null) {
      myParentStorage.getDataSources(result);
    }
    return result;
  }

  public void addDataSource(DataSource source) {
    // A duplicate name, compared case-insensitively across this level and the parent, is only
    // logged; the source is still added.
    if (getDataSourceByName(source.getName()) != null) {
      LOG.error("Element " + source.getName() + " already exists");
    }
    // A global source added to a project storage goes to the application storage, which fires the
    // event that the relay passes back down.
    if (source.isGlobal() && myParentStorage != null) {
      myParentStorage.addDataSource(source);
    }
    else {
      source.init();
      myDataSources.add(source);
      incModificationCount();
      myDispatcher.getMulticaster().dataSourceAdded(source);
    }
  }

  @Nullable
  public DataSource getDataSourceByName(String name) {
    for (DataSource dataSource : getDataSources()) {
      LOG.assertTrue(dataSource.getName() != null);
      // The match ignores case, so MyDB finds a source named mydb; a null name matches nothing.
      if (dataSource.getName().equalsIgnoreCase(name)) {
        return dataSource;
      }
    }
    return null;
  }

  @Nullable
  public DataSource getDataSourceById(String uniqueId) {
    for (DataSource dataSource : getDataSources()) {
      LOG.assertTrue(dataSource.getUniqueId() != null);
      // Ids compare exactly, unlike names.
      if (dataSource.getUniqueId().equals(uniqueId)) {
        return dataSource;
      }
    }
    return null;
  }

  public void removeDataSource(DataSource source) {
    // A source not held here is passed up to the parent; at the root, an unknown source is ignored
    // without an event.
    if(myDataSources.remove(source)){
      incModificationCount();
      myDispatcher.getMulticaster().dataSourceRemoved(source);
    } else if (myParentStorage != null) {
      myParentStorage.removeDataSource(source);
    }
  }


  public void addDataSourceListener(DataSourceListener listener) {
    myDispatcher.addListener(listener);
  }

  public void addDataSourceListener(DataSourceListener listener, Disposable disposable) {
    myDispatcher.addListener(listener, disposable);
  }

  public void removeDataSourceListener(DataSourceListener listener) {
    myDispatcher.removeListener(listener);
  }

  public void updateDataSource(DataSource dataSource) {
    final boolean isMy = myDataSources.contains(dataSource);
    // The global flag disagrees with where the source lives when a project-held source is global
    // or a parent-held one is not, and removing then re-adding moves it. For example, a project
    // source marked global is removed here, and addDataSource forwards it to the parent.
    if (myParentStorage != null && dataSource.isGlobal() == isMy) {
      removeDataSource(dataSource);
      addDataSource(dataSource);
    } else if(isMy){
        incModificationCount();
        myDispatcher.getMulticaster().dataSourceChanged(dataSource);
    } else if (myParentStorage != null) {
      // Otherwise the source belongs to the parent, which applies the same rules.
      myParentStorage.updateDataSource(dataSource);
    }
  }

  private void incModificationCount() {
    myModificationCount++;
  }

  public long getModificationCount() {
    // Sums both levels, so a change at either one shows up in a project's count.
    if (myParentStorage != null) {
      return myModificationCount + myParentStorage.getModificationCount();
    }
    return myModificationCount;
  }

  public void dispose() {
  }

  private void writeDataSources(@Nullable Project project, XmlSerializer output) throws IOException {
    // Only this level's sources go to its file; the parent writes its own.
    for (DataSource source : myDataSources) {
      source.serialize(project, output);
    }
  }

  private void readDataSources(Project project, HierarchicalStreamReader in) {
    while (in.hasMoreChildren()) {
      in.moveDown();

      // The current attribute wins; the legacy source attribute is used when it is absent.
      final String source = (String) ObjectUtils.chooseNotNull(in.getAttribute(DATA_SOURCE_SOURCE_NAME), in.getAttribute("source"));
      if (source != null) {
        DataSource data = null;
        // LOCAL builds an empty LocalDataSource for deserialize to fill; other values name an
        // extension provider, and an entry with an unknown provider is skipped.
        if ("LOCAL".equals(source)) {
          data = new LocalDataSource(null, null, null, null, null);
        } else {
          data = createExtDataSource(project, source, source);
        }
        if (data != null) {
          data.deserialize(project, in, false);
          // Entries whose name already exists here or in the parent are dropped; a source read by
          // the root storage is global, and one read by a project storage is not.
          if(getDataSourceByName(data.getName()) == null){
            data.setGlobal(myParentStorage == null);
            data.init();
            myDataSources.add(data);
          }

        }
      }

      // Steps back up a level so the loop reads the next sibling.
      in.moveUp();
    }
  }

  private boolean writeToDisk(@Nullable Project project, @NotNull String storagePath) {
    final Element root = new Element("component");
    root.setAttribute("name", COMPONENT_NAME);
    // Reset first so that any early return leaves the hash at 0.
    myHash = 0;
    final File original = new File(PathUtil.toPresentableUrl(storagePath));
    final boolean originalExists = original.exists();
    // For a project, an existing file must be made writable through the read-only handler; if that
    // is refused, false is returned and writeState keeps the change pending.
    if(originalExists && project != null){
      final VirtualFile virtualFile = VirtualFileManager.getInstance().findFileByUrl(VfsUtil.pathToUrl(storagePath));
      if (virtualFile != null){
        final ReadonlyStatusHandler.OperationStatus status = ReadonlyStatusHandler.getInstance(project)
          .ensureFilesWritable(virtualFile);
        if(status.hasReadonlyFiles()) return false;
      }
    }
    // No own sources means no file: an existing one is deleted and the save counts as done.
    if (myDataSources.isEmpty()) {
      //just remove old storage
      if(originalExists){
        original.delete();
      }
      return true;
    }

    MyStream safeStream = null;

    OutputStream os = null;
    String errorMessage = null;
    try {
      XmlSerializer out = XmlPullParserFactory.newInstance().newSerializer();
      // Indentation is optional; a serializer that rejects the property still writes unindented
      // XML.
      try {
        out.setProperty("http://xmlpull.org/v1/doc/properties.html#serializer-indentation", "  ");
      }
      catch (Exception e) {
      }
      // MyStream sees the bytes after zipping, so the hash covers the file as stored.
      safeStream = new MyStream(original);
      os = myCompressed ? (OutputStream)new ZipOutputStream(safeStream) : safeStream;
      if (os instanceof ZipOutputStream) {
        final ZipOutputStream stream = (ZipOutputStream)os;
        // The zip holds one entry named like the storage file, which is the entry loadFromDisk
        // looks for.
        stream.putNextEntry(new ZipEntry(STORAGE_ENTRY_NAME));
      }
      out.setOutput(new PrintWriter(os));
      out.startDocument("UTF-8", null);
      out.startTag(null, "component");
      out.attribute(null, "name", COMPONENT_NAME);
      writeDataSources(project, out);
      out.endTag(null, "component");
      out.endDocument();
      // The entry is closed before the finally block closes the stream.
      if (myCompressed) {
        ((ZipOutputStream)os).closeEntry();
      }
    }
    catch (XmlPullParserException e) {
      errorMessage = e.getMessage();
    }
    catch (IOException e) {
      errorMessage = e.getMessage();
    }
    finally {
      // A failing close also counts as a failed save.
      try {
        if (os != null) {
          os.close();
        }
      }
      catch (IOException e) {
        errorMessage = e.getMessage();
      }
    }
    // Failures are logged and shown to the user, and returning false keeps the change pending.
    if (errorMessage != null) {
      LOG.warn(errorMessage);
      DataSourceUiUtil.showNotification(project, "", "Failed to save data sources:<br>" + errorMessage, true);
      return false;
    }
    // Reached only on success, where the stream was created.
    myHash = safeStream.getHash();
    return true;
  }

  private boolean loadFromDisk(Project project, String storagePath) {
    final File file = storagePath == null? null : new File(PathUtil.toPresentableUrl(storagePath));
    // A missing path, a missing file or a directory yields false, which lets readState fall back
    // to the element.
    if(file != null && file.exists() && !file.isDirectory()) {
      ZipInputStream zis = null;
      try {
        // The file is read as a zip archive first; a plain XML file yields no matching entry, or
        // an exception that is logged, and falls through to being read as XML.
        zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));
        ZipEntry zipEntry;
        while((zipEntry = zis.getNextEntry()) != null) {
          if(Comparing.equal(zipEntry.getName(), STORAGE_ENTRY_NAME)) {
            // The entry is parsed directly from the zip stream, which the finally block closes
            // after the return.
            loadDataSources(project, new InputStreamReader(zis));
            return true;
          }
        }
      }
      catch(Exception e){
        LOG.warn(e);
      }
      finally {
        if(zis != null) {
          try {
            zis.close();
          }
          catch (IOException e) {
          }
        }
      }
      try {
        // A file that also fails as plain XML is backed up and false is returned, so the element's
        // own content is parsed instead.
        return loadDataSources(project, new FileReader(file));
      } catch (Exception ex) {
        LOG.warn(ex);
        backupCorruptedVersion(file);
      }
    }
    return false;
  }

  private static void backupCorruptedVersion(File file) {
    if (file.exists()) {
      try {
        final String ts = String.valueOf(System.currentTimeMillis());
        // The copy sits beside the file and is named from the base name, a dash, the current time
        // in milliseconds and .corrupted.xml, for example dataSources-<millis>.corrupted.xml for
        // dataSources.ids.
        final String name = FileUtil.getNameWithoutExtension(file) + "-" + ts + ".corrupted.xml";
        final File copy = new File(file.getParentFile(), name);
        FileUtil.copy(file, copy);
        final String message = file.getAbsolutePath() + " is corrupted. Backup copy " + copy.getName() + " is created.";
        final Notification n = new Notification("System Messages", "Failed to load data sources", message, NotificationType.ERROR);
        Notifications.Bus.notify(n);
      } catch (IOException e) {
        LOG.warn(e);
      }
    }
  }

  private boolean loadDataSources(Project project, final Reader reader) {
    HierarchicalStreamReader in = null;
    try {
      in = new XppReader(reader);
      // Only a component root is read; any other root loads nothing but still returns true, and
      // parse errors propagate to the caller.
      if ("component".equals(in.getNodeName())) {
        readDataSources(project, in);
      }
    }
    finally {
      if (in != null) {
        in.close();
      }
    }
    return true;
  }
  

  private static class MyStream extends SafeFileOutputStream {

    /**
     * Updated after each write with exactly the bytes passed down, so getHash gives the CRC32 of
     * everything written so far.
     */
    private final CRC32 myCrc = new CRC32();

    public MyStream(File original) throws FileNotFoundException {
      super(original);
    }

    @Override
    public void write(byte[] b) throws IOException {
      super.write(b);
      myCrc.update(b);
    }

    @Override
    public void write(int b) throws IOException {
      super.write(b);
      // CRC32 uses the low eight bits of the int, matching the single byte written.
      myCrc.update(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
      super.write(b, off, len);
      myCrc.update(b, off, len);
    }

    public long getHash() {
      return myCrc.getValue();
    }

  }


  
}
