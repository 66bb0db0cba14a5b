package graphml.io;

import core.graph.DataAcceptor;
import core.graph.DataMap2;
import core.graph.Graph;
import core.util.MapFactory;
import core.util.Version;
import graphml.io.input.CallbackDataHandler;
import graphml.io.input.DataHandler;
import graphml.io.input.DefaultReadStrategy;
import graphml.io.input.GraphMLReader;
import graphml.io.input.KeyHandler;
import graphml.io.input.KeyReadListener;
import graphml.io.input.ReadContext;
import graphml.io.input.ReadDocumentContext;
import graphml.io.input.ReadDocumentListener;
import graphml.io.input.ReadElementContext;
import graphml.io.input.ReadElementListener;
import graphml.io.input.ReadException;
import graphml.io.input.ReadGraphContext;
import graphml.io.input.ReadLifecycle;
import graphml.io.input.ReadListener;
import graphml.io.input.ReadStrategy;
import graphml.io.output.ElementWriteContext;
import graphml.io.output.ElementWriteListener;
import graphml.io.output.GraphMLWriter;
import graphml.io.output.GraphWriteContext;
import graphml.io.output.GraphWriteListener;
import graphml.io.output.KeyDefinition;
import graphml.io.output.DefaultKeyDefinition;
import graphml.io.output.KeyWriteContext;
import graphml.io.output.KeyWriteListener;
import graphml.io.output.ValueWriteContext;
import graphml.io.output.WriteException;
import graphml.io.output.WriteListenerRegistry;
import graphml.io.output.XmlOutput;
import graphml.io.output.XmlStreamOutput;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Provides easy GraphML reading and writing facilities.
 *
 * <p>
 * This class maintains default settings and allows customizing behaviour via callback interfaces.
 * </p>
 *
 * @see graphml.io.input.GraphMLReader
 * @see graphml.io.output.GraphMLWriter
 */
public class GraphMLHandler
{
  private boolean writeSchemaLocations;
  private boolean validating;

  private final Map namespacePrefixes;
  private final Map schemaLocations;

  private List graphWriteListeners;
  private List elementWriteListeners;
  private WriteListenerSet writeKeyListeners;

  private List readElementListeners;
  private List readDocumentListeners;
  private ReadListenerSet readListeners;

  /**
   * Creates a new instance of the GraphMLHandler class.
   */
  public GraphMLHandler()
  {
    writeSchemaLocations = true;
    validating = true;

    namespacePrefixes = new HashMap();
    schemaLocations = new HashMap();

    graphWriteListeners = new LinkedList();
    elementWriteListeners = new LinkedList();

    writeKeyListeners = new WriteListenerSet();

    readElementListeners = new LinkedList();
    readDocumentListeners = new LinkedList();
    readListeners = new ReadListenerSet();
  }

  /**
   * Gets whether or not to serialize schema locations, i.e. the
   * <code>xsi:schemaLocation</code> attribute.
   * @return Whether or not to serialize schema locations
   * @see #setWriteSchemaLocations(boolean)
   */
  public boolean getWriteSchemaLocations()
  {
    // Read when each writer is created, so a change affects only later writes.
    return writeSchemaLocations;
  }

  /**
   * Sets whether or not to serialize schema locations, i.e. the
   * <code>xsi:schemaLocation</code> attribute.
   * @param writeSchemaLocations Determines whether to serialize schema locations
   * @see #getWriteSchemaLocations()
   */
  public void setWriteSchemaLocations( boolean writeSchemaLocations )
  {
    this.writeSchemaLocations = writeSchemaLocations;
  }

  /**
   * Gets whether the target graph is cleared before a document is read into it.
   * @return Whether the target graph is cleared before reading
   * @see #setValidating(boolean)
   */
  public boolean getValidating()
  {
    return validating;
  }

  /**
   * Sets whether the target graph is cleared before a document is read into it.
   * @param validating Determines whether the target graph is cleared before reading
   * @see #getValidating()
   */
  public void setValidating( boolean validating )
  {
    this.validating = validating;
  }

  /**
   * Establishes a namespace prefix for serializing the {@link Graph} instance.
   *
   * <p>
   * In case a namespace is mapped multiple times, the last prefix will be used for serialization.
   * </p>
   *
   * @param namespace The namespace to bind to the prefix.
   * @param prefix    Namespace prefix to use.
   */
  public void putNamespacePrefix( String namespace, String prefix )
  {
    // A later call for the same namespace replaces the earlier prefix. A null prefix is stored and
    // treated like an empty one for the root prefix.
    namespacePrefixes.put( namespace, prefix );
  }

  /**
   * Adds a namespace to schema location mapping for use by this handler.
   *
   * @param namespace Namespace the schema belongs to
   * @param location  Location of the xml schema document associated with the supplied namespace
   */
  public void putSchemaLocation( String namespace, String location )
  {
    // A later call for the same namespace replaces the earlier location.
    schemaLocations.put( namespace, location );
  }

  /**
   * Writes the given graph instance to the specified output stream using UTF-8 encoding.
   *
   * @param graph        The graph to serialize
   * @param outputStream The output stream to which to write the serialization data
   *
   * @throws WriteException When any exception is encountered during the serialization process.
   */
  public void writeGraph( Graph graph, OutputStream outputStream )
      throws WriteException
  {
    // UTF-8 is the default encoding. Writer-based output is left to the writer's own encoding.
    writeGraph( graph, outputStream, "UTF-8" );
  }

  /**
   * Writes the given graph instance to the specified output stream using the given encoding.
   *
   * @param graph        The graph to serialize
   * @param outputStream The output stream to which to write the serialization data
   * @param encoding     The character encoding to use in the output
   *
   * @throws WriteException When any exception is encountered during the serialization process.
   */
  public void writeGraph( Graph graph, OutputStream outputStream, String encoding )
      throws WriteException
  {
    // Null arguments are rejected before any output is created, so nothing is written when
    // validation fails.
    if (graph == null)
    {
      throw new IllegalArgumentException( "graph may not be null" );
    }
    if (outputStream == null)
    {
      throw new IllegalArgumentException( "os may not be null" );
    }
    XmlOutput output = createOutput( outputStream, encoding );

    // No file name is known for a raw stream, so no document location is set.
    writeDocument( graph, null, output );
  }

  /**
   * Writes the given graph instance to the specified writer.
   *
   * @param graph  The graph to serialize
   * @param writer The writer to which to write the serialization data
   *
   * @throws WriteException When any exception is encountered during the serialization process.
   */
  public void writeGraph( Graph graph, Writer writer )
      throws WriteException
  {
    if (graph == null)
    {
      throw new IllegalArgumentException( "graph may not be null" );
    }
    if (writer == null)
    {
      throw new IllegalArgumentException( "os may not be null" );
    }
    XmlOutput output = createOutput( writer );

    writeDocument( graph, null, output );
  }

  /**
   * Writes the graph to the given output and flushes the output afterwards.
   */
  private void writeDocument( final Graph graph, String fileName, XmlOutput output )
      throws WriteException
  {
    GraphMLWriter graphmlWriter = createWriter( graph );

    if (fileName != null)
    {
      File file = new File(fileName);
      // The file name is turned into a URI so the writer can resolve relative references. Both
      // public writeGraph overloads pass null, so none is set through them.
      graphmlWriter.setProperty("DocumentLocation", file.toURI());
    }
    graphmlWriter.write( graph, output );

    // Flushed but not closed, so the caller keeps ownership of the stream or writer and must close
    // it.
    output.flush();
  }


  /**
   * Registers the specified data provider to be serialized with the given key.
   *
   * @param key          Name of the key for the specified data provider.
   * @param dataProvider Data provider whose values are written.
   * @param scope        The scope for serialization (e.g. for nodes or edges).
   * @param valueType    The data type of the GraphML attribute value.
   */
  public void registerDataProvider( final String key,
                                    final DataMap2 dataProvider,
                                    final KeyScope scope,
                                    final ValueType valueType )
  {
    // An empty uri means createKeyDefinition sets no uri on the key.
    registerDataProvider( key, "", dataProvider, scope, valueType );
  }

  /**
   * Registers the specified data provider to be serialized with the given key.
   *
   * @param key          Name of the key for the specified data provider.
   * @param keyUri       Namespace uri of the key; only used if not empty.
   * @param dataProvider Data provider whose values are written.
   * @param scope        The scope for serialization (e.g. for nodes or edges).
   * @param valueType    The data type of the GraphML attribute value.
   */
  public void registerDataProvider( final String key,
                                    final String keyUri,
                                    final DataMap2 dataProvider,
                                    final KeyScope scope,
                                    final ValueType valueType )
  {
    registerWriteAction(
        new WriteFilter()
        {
          public boolean accept( GraphWriteContext wctx )
          {
            // Always accepting means the action runs for every graph written, including nested
            // ones if the writer reports them.
            return true;
          }
        },
        new ProviderFactory()
        {
          public DataMap2 create( GraphWriteContext ctx )
          {
            // The same provider instance is returned for every write. The registration holds the
            // provider for as long as this handler lives.
            return dataProvider;
          }
        },
        new KeyFactory()
        {
          public KeyDefinition create( GraphWriteContext ctx )
          {
            // The key is built anew on each write, so no state leaks from one document to the
            // next.
            return createKeyDefinition( key, keyUri, scope, valueType );
          }
        },
        scope );
  }

  /**
   * Registers the specified data provider to be serialized with the given key, using a custom serialization callback.
   *
   * @param key                   Name of the key for the specified data provider.
   * @param dataProvider          Data provider whose values are written.
   * @param scope                 The scope for serialization (e.g. for nodes or edges).
   * @param serializationCallback Callback that hooks into the serialization of the values.
   */
  public void registerDataProvider( final String key,
                                    final DataMap2 dataProvider,
                                    final KeyScope scope,
                                    final ElementWriteListener serializationCallback )
  {
    registerDataProvider( key, "", dataProvider, scope, ValueType.UNTYPED, serializationCallback );
  }

  /**
   * Registers the specified data provider to be serialized with the given key, using a custom serialization callback.
   *
   * @param key                   Name of the key for the specified data provider.
   * @param keyUri                Namespace uri of the key.
   * @param dataProvider          Data provider whose values are written.
   * @param scope                 The scope for serialization (e.g. for nodes or edges).
   * @param valueType             The data type of the GraphML attribute value.
   * @param serializationCallback Callback that hooks into the serialization of the values.
   */
  public void registerDataProvider( final String key,
                                    final String keyUri,
                                    final DataMap2 dataProvider,
                                    final KeyScope scope,
                                    final ValueType valueType,
                                    final ElementWriteListener serializationCallback )
  {
    registerWriteAction(
        new WriteFilter()
        {
          public boolean accept( GraphWriteContext wctx )
          {
            return true;
          }
        },
        new ProviderFactory()
        {
          public DataMap2 create( GraphWriteContext ctx )
          {
            return dataProvider;
          }
        },
        new KeyFactory()
        {
          public KeyDefinition create( GraphWriteContext ctx )
          {
            // The callback variant always uses DefaultKeyDefinition regardless of valueType, so
            // the typed key classes below never see the callback.
            DefaultKeyDefinition keyDef = new DefaultKeyDefinition( key, scope, valueType );
            keyDef.setSerializationCallback( serializationCallback );
            // The uri is set even when empty or null, unlike createKeyDefinition, which skips
            // empty uris.
            keyDef.setUri( keyUri );
            // Defaults are never written for callback-serialized keys.
            keyDef.setWriteDefault( false );
            return keyDef;
          }
        },
        scope );
  }

  /**
   * Registers a key whose data provider is looked up with the key name as registry tag at write time.
   */
  public void registerKey( final String key,
                           final KeyScope scope,
                           final ValueType valueType )
  {
    // The key name doubles as the registry tag, so the graph registry must hold the provider under
    // that string.
    registerKey( key, null, key, scope, valueType );
  }

  /**
   * Registers a key whose data provider is looked up with the given registry tag at write time.
   */
  public void registerKey( final String key,
                           final Object registryTag,
                           final KeyScope scope,
                           final ValueType valueType )
  {
    registerKey( key, null, registryTag, scope, valueType );
  }

  /**
   * Registers a key whose data provider is looked up with the given registry tag at write time.
   */
  public void registerKey( final String key,
                           final String uri,
                           final Object registryTag,
                           final KeyScope scope,
                           final ValueType valueType )
  {
    registerWriteAction(
        new WriteFilter()
        {
          public boolean accept( GraphWriteContext wctx )
          {
            return true;
          }
        },
        new ProviderFactory()
        {
          public DataMap2 create( GraphWriteContext ctx )
          {
            // Resolved at write time from the written graph's registry, so the provider must be
            // registered before writing. What happens when no provider is found is up to the key
            // definition.
            return ctx.getGraph().getRegistry().getDataProvider( registryTag );
          }
        },
        new KeyFactory()
        {
          public KeyDefinition create( GraphWriteContext ctx )
          {
            return createKeyDefinition( key, uri, scope, valueType );
          }
        },
        scope );
  }

  /**
   * Maps a value type to a key definition that reads the matching primitive from the data
   * provider. For example, INT yields an IntKey that serializes getInt values as decimal text.
   */
  static KeyDefinition createKeyDefinition(
      final String name,
      final String uri,
      final KeyScope scope,
      final ValueType valueType )
  {
    KeyDefinition key = null;
    // Types outside the listed ones, including UNTYPED, fall through to a DefaultKeyDefinition.
    if (ValueType.STRING == valueType)
    {
      key = new StringDefaultKey( name, scope );
    }
    else if (ValueType.INT == valueType)
    {
      key = new IntKey( name, scope );
    }
    else if (ValueType.DOUBLE == valueType)
    {
      key = new DoubleKey( name, scope );
    }
    else if (ValueType.FLOAT == valueType)
    {
      key = new FloatKey( name, scope );
    }
    else if (ValueType.BOOLEAN == valueType)
    {
      key = new BooleanKey( name, scope );
    }
    else if (ValueType.LONG == valueType)
    {
      key = new LongKey( name, scope );
    }
    if (key == null)
    {
      key = new DefaultKeyDefinition( name, scope, valueType );
    }
    // Empty and null uris are both treated as absent, leaving the key without a namespace.
    if (uri != null && uri.length() > 0)
    {
      key.setUri( uri );
    }
    return key;
  }

  /**
   * Registers a graph write listener that writes data from data provider maps upon graph serialization.
   */
  private void registerWriteAction(
      WriteFilter filter,
      ProviderFactory providerFactory,
      KeyFactory keyGenerator,
      KeyScope scope )
  {
    // Registered as a graph write listener, so with several registrations the most recent is
    // notified first.
    addGraphWriteListener(
        new DataProviderWriteListener( this, filter, keyGenerator, providerFactory, scope )
    );
  }

  /**
   * Creates a writer instance that is set up according to all the customizations configured in this handler.
   */
  protected GraphMLWriter createWriter( final Graph graph )
  {
    GraphMLWriter writer = new GraphMLWriter();

    // The order matters: the header comment and writer configuration come first, namespaces and
    // schema locations are set before graph configuration, and the handler's own graph listener is
    // added before attribute and key listeners. Subclass hooks can therefore override properties
    // set earlier.
    writeHeaderComment( graph, writer );

    configureWriter( graph, writer );

    writeNamespaces( writer );
    writeSchemaLocations( writer );

    configureGraph( graph, writer );

    // The writer holds a single forwarding listener. Listeners added to or removed from this
    // handler up to the moment of writing are respected, because onGraphWrite reads the current
    // list.
    writer.addGraphWriteListener(
        new GraphWriteListener()
        {
          public void onWrite( GraphWriteContext ctx )
              throws WriteException
          {
            onGraphWrite( ctx );
          }
        } );

    configureAttributes( graph, writer );
    registerKeyListeners( graph, writer );
    // Added last so that writers configured in configureAttributes or registerKeyListeners
    // register their element listeners before this forwarding one.
    writer.addElementWriteListener(
        new ElementWriteListener()
        {
          public void onWrite( ElementWriteContext ctx )
              throws WriteException
          {
            onElementWrite( ctx );
          }
        } );

    return writer;
  }

  /**
   * Allows customizations of the writer configuration.
   * <p>
   * The default implementation is empty.
   * </p>
   * @param graph  The graph instance the writer instance will be used to serialize.
   * @param writer The writer instance that can be configured before being used.
   */
  protected void configureWriter( Graph graph, GraphMLWriter writer )
  {
  }

  /**
   * Adds a header comment to the serialization.
   * <p>
   * This method will be called before any listeners or callbacks are registered.
   * </p>
   * @param graph  The graph instance which is to be serialized with this writer.
   * @param writer The configured instance to perform serialization.
   */
  protected void writeHeaderComment( Graph graph, GraphMLWriter writer )
  {
    // Subclasses can override this to change or drop the header comment. It runs before any
    // listener is registered.
    writer.setProperty( "HeaderComment", "Created by yFiles for Java " + Version.getVersion() );
  }

  /**
   * Creates and initializes an XmlOutput for the given writer.
   */
  protected XmlOutput createOutput( final Writer out )
      throws WriteException
  {
    XmlOutput xmlOutput = new XmlStreamOutput( out );
    configureOutput( xmlOutput );
    return xmlOutput;
  }

  /**
   * Creates and initializes an XmlOutput for the given stream and encoding.
   */
  protected XmlOutput createOutput( final OutputStream os, String encoding )
      throws WriteException
  {
    XmlStreamOutput xmlOutput = new XmlStreamOutput( os, encoding );
    configureOutput( xmlOutput );
    return xmlOutput;
  }

  /**
   * Allows initialization of a newly created XmlOutput instance.
   * <p>
   * The default implementation is empty.
   * </p>
   *
   * @param xmlOutput The xml output instance that was newly created
   */
  protected void configureOutput( XmlOutput xmlOutput )
  {
  }

  /**
   * Passes the registered schema locations to the writer, adding the default GraphML schema location if none is
   * registered for the GraphML namespace.
   * @param writer The writer instance that is to be used to serialize the graph
   */
  protected void writeSchemaLocations( GraphMLWriter writer )
  {
    // Copied into a fresh map so adding the default entry never changes this handler's own
    // registrations. Repeated writes therefore see the same configuration.
    Map schemaLocations = new HashMap();

    for (Iterator iter = this.schemaLocations.entrySet().iterator(); iter.hasNext();)
    {
      Map.Entry entry = (Map.Entry) iter.next();
      schemaLocations.put( entry.getKey(), entry.getValue() );
    }
    // The GraphML namespace always gets a schema location. A location registered through
    // putSchemaLocation takes precedence over the built-in one.
    if (!schemaLocations.containsKey( "http://graphml.graphdrawing.org/xmlns" ))
    {
      schemaLocations.put( "http://graphml.graphdrawing.org/xmlns",
                           "http://www.yworks.com/xml/schema/graphml/1.1/ygraphml.xsd" );
    }
    // The flag is passed alongside the map, so turning it off suppresses the schemaLocation
    // attribute while the map is still handed over.
    writer.setProperty( "WriteSchemaLocations", Boolean.valueOf( getWriteSchemaLocations() ) );
    writer.setProperty( "SchemaLocations", schemaLocations );
  }

  /**
   * Passes the registered namespace prefixes to the writer.
   * @param writer The writer instance that is to be used to serialize the graph
   */
  protected void writeNamespaces( GraphMLWriter writer )
  {
    HashMap namespaces = new HashMap();
    boolean hasDefaultPrefix = false;
    for (Iterator iter = namespacePrefixes.entrySet().iterator(); iter.hasNext();)
    {
      Map.Entry entry = (Map.Entry) iter.next();
      String namespace = (String) entry.getKey();
      String prefix = (String) entry.getValue();

      namespaces.put( namespace, prefix );

      // an explicit prefix for the GraphML namespace becomes the root prefix
      if ("http://graphml.graphdrawing.org/xmlns".equals( namespace ))
      {
        hasDefaultPrefix = true;
        if (prefix != null && prefix.length() > 0)
        {
          writer.setProperty( "GraphMLRootPrefix", prefix );
        }
      }
    }

    // add default prefixes in case they are not overwritten
    if (!namespaces.containsKey( "http://www.yworks.com/xml/graphml" ))
    {
      namespaces.put( "http://www.yworks.com/xml/graphml", "y" );
    }
    // Without an explicit mapping, GraphML becomes the default namespace: the empty prefix stands
    // for no prefix in the output.
    if (!hasDefaultPrefix)
    {
      namespaces.put( "http://graphml.graphdrawing.org/xmlns", "" );
      writer.setProperty( "GraphMLRootPrefix", "" );
    }

    writer.setProperty( "ToplevelNamespaces", namespaces );
  }

  /**
   * Performs configuration of artifacts that require access to the graph source.
   * <p>
   * This method will be called before any listeners or callbacks are registered.
   * </p>
   * <p>
   * The default implementation is empty.
   * </p>
   * @param graph  The graph instance which is to be serialized with this writer.
   * @param writer The configured instance to perform serialization.
   */
  protected void configureGraph( Graph graph, GraphMLWriter writer )
  {
  }

  /**
   * Allows customizing the serialization via attribute registrations.
   * <p>
   * The default implementation is empty.
   * </p>
   * @param graph  The graph instance which is to be serialized with this writer.
   * @param writer The configured instance to perform serialization.
   */
  protected void configureAttributes( Graph graph, GraphMLWriter writer )
  {
  }

  /**
   * Registers the key listeners of this handler with the writer.
   * @param graph  The graph instance which is to be serialized with this writer.
   * @param writer The configured instance to perform serialization.
   */
  protected void registerKeyListeners( Graph graph, GraphMLWriter writer )
  {
    // The same listener set is shared with every writer this handler creates. Key listeners added
    // later also affect writers already created.
    writer.getListenerRegistry().add( writeKeyListeners );
  }

  /**
   * Adds a {@link GraphWriteListener} to receive serialization callbacks for a {@link Graph} instance.
   *
   * <p>
   * The order in which the listeners are notified is the opposite of the registration order.
   * </p>
   *
   * @param listener The listener instance to add.
   */
  public void addGraphWriteListener( GraphWriteListener listener )
  {
    // Inserting at index 0 is what makes notification run in reverse registration order. Appending
    // instead would invert the precedence that notifyGraphWrite relies on.
    graphWriteListeners.add( 0, listener );
  }

  /**
   * Removes a {@link GraphWriteListener}.
   *
   * @param listener The listener to remove.
   */
  public void removeGraphWriteListener( GraphWriteListener listener )
  {
    // The list is final-initialized in the constructor, so this null check never triggers here.
    if (graphWriteListeners == null) return;
    graphWriteListeners.remove( listener );
  }

  /**
   * Notifies listeners added via {@link #addGraphWriteListener(GraphWriteListener)}.
   *
   * <p>
   * The default implementation informs all listeners in the reverse order they were added.
   * </p>
   *
   * @param gc     The writer context.
   */
  protected void notifyGraphWrite( GraphWriteContext gc ) throws WriteException
  {
    if (graphWriteListeners != null)
    {
      // Works on a copy so a listener may add or remove graph write listeners during notification.
      // All listeners run, because a graph context has no handled state to stop on.
      for (Iterator it = new ArrayList( graphWriteListeners ).iterator(); it.hasNext();)
      {
        GraphWriteListener listener = (GraphWriteListener) it.next();
        listener.onWrite( gc );
      }
    }
  }

  /**
   * Forwards calls to {@link #notifyGraphWrite(GraphWriteContext)}, override this method if you want
   * to hook into graph serialization.
   * @param gc the current graph context
   * @throws WriteException if writing fails.
   */
  protected void onGraphWrite( GraphWriteContext gc ) throws WriteException
  {
    notifyGraphWrite( gc );
  }

  /**
   * Adds an {@link ElementWriteListener} to receive serialization callbacks for elements of a {@link Graph}
   * instance.
   *
   * <p>
   * The order in which the listeners are notified is the opposite of the registration order.
   * </p>
   *
   * @param listener The listener instance to add.
   */
  public void addElementWriteListener( ElementWriteListener listener )
  {
    // Inserting at the front gives the newest listener the first chance to handle an element. This
    // matters because notifyElementWrite stops at the first listener that handles it.
    elementWriteListeners.add( 0, listener );
  }

  /**
   * Removes an {@link ElementWriteListener}.
   *
   * @param listener The {@link ElementWriteListener} to remove.
   */
  public void removeElementWriteListener( ElementWriteListener listener )
  {
    if (elementWriteListeners == null) return;
    elementWriteListeners.remove( listener );
  }

  /**
   * Notifies listeners added via {@link #addElementWriteListener(ElementWriteListener)}.
   *
   * <p>
   * The default implementation informs all listeners in the reverse order they were added, until the context is
   * handled.
   * </p>
   *
   * @param ec the current element context
   * @throws WriteException if writing fails.
   */
  protected void notifyElementWrite( ElementWriteContext ec ) throws WriteException
  {
    if (elementWriteListeners != null)
    {
      // The loop runs on a copy, so listeners can unregister themselves while being notified. The
      // isHandled check in the condition means an element already handled before notification
      // reaches no listener at all.
      for (Iterator it = new ArrayList( elementWriteListeners ).iterator(); !ec.isHandled() && it.hasNext();)
      {
        ElementWriteListener listener = (ElementWriteListener) it.next();
        listener.onWrite( ec );

        // stop notification once a listener has handled the element
        if (ec.isHandled())
        {
          break;
        }
      }
    }
  }

  /**
   * Forwards calls to {@link #notifyElementWrite(ElementWriteContext)}, override this method if you want
   * to hook into element serialization.
   * @param ec the current element context
   * @throws WriteException if writing fails.
   */
  protected void onElementWrite( ElementWriteContext ec ) throws WriteException
  {
    notifyElementWrite( ec );
  }

  /**
   * Adds a key listener for serialization.
   *
   * @param listener The listener to add.
   */
  public void addWriteKeyListener( KeyWriteListener listener )
  {
    writeKeyListeners.addWriteKeyListener( listener );
  }

  /**
   * Removes a key listener added through {@link #addWriteKeyListener(KeyWriteListener)}.
   *
   * @param listener The listener to remove.
   */
  public void removeWriteKeyListener( KeyWriteListener listener )
  {
    writeKeyListeners.removeWriteKeyListener( listener );
  }

  /**
   * Parses the stream and populates the passed Graph with the parsing results.
   *
   * @param inputStream the stream containing the GraphML data.
   * @param graph       the Graph object to be populated with data.
   *
   * @throws ReadException If any exception is encountered while parsing.
   */
  public void readGraph( final Graph graph, final InputStream inputStream )
      throws ReadException
  {
    if (inputStream == null)
    {
      throw new IllegalArgumentException( "stream must not be null" );
    }
    if (graph == null)
    {
      throw new IllegalArgumentException( "graph must not be null" );
    }

    readWithAction( graph, new ReadAction()
    {
      public void read( Graph graph, GraphMLReader reader, ReadStrategy strategy )
          throws ReadException
      {
        reader.read( inputStream, graph, strategy );
      }
    }, null );
  }

  /**
   * Parses the document and populates the passed Graph with the parsing results.
   *
   * @param doc   The DOM document containing the GraphML data.
   * @param graph the Graph object to be populated with data.
   *
   * @throws ReadException If any exception is encountered while parsing.
   */
  public void readGraph( final Graph graph, final Document doc )
      throws ReadException
  {
    if (doc == null)
    {
      throw new IllegalArgumentException( "doc must not be null" );
    }

    if (graph == null)
    {
      throw new IllegalArgumentException( "graph must not be null" );
    }

    readWithAction( graph, new ReadAction()
    {
      public void read( Graph graph, GraphMLReader reader, ReadStrategy strategy )
          throws ReadException
      {
        reader.read( doc, graph, strategy );
      }
    }, null );
  }

  /**
   * Creates a configured reader, clears the graph if requested and runs the given read action.
   */
  private void readWithAction( final Graph graph, final ReadAction action, URL url )
      throws ReadException
  {
    // The reader is configured from scratch for every call. Listeners added to this handler after
    // one read take effect on the next read.
    GraphMLReader graphmlReader = createReader( graph );

    if (url != null)
    {
      // Only set when a URL is given. Both public readGraph overloads pass null, so through them
      // the reader receives no document location.
      graphmlReader.setProperty( "DocumentLocation", url );
    }

    // Despite its name, this flag controls only whether the target graph is emptied before
    // reading. With it off, read elements are added to whatever the graph already holds. The clear
    // happens after the reader is created but before the strategy and read action, so reader
    // configuration hooks still see the old graph contents.
    if (getValidating())
    {
      graph.clear();
    }

    ReadStrategy strategy = createReadStrategy( graphmlReader, graph );
    action.read( graph, graphmlReader, strategy );
  }

  /**
   * Creates a DataHandler that accepts values of the type determined by valueType.
   *
   * @return A DataHandler that accepts values of the type determined by valueType.
   */
  static DataHandler createHandler( ValueType valueType )
  {
    // Chooses the parser matching valueType. Unknown or untyped values get a CallbackDataHandler
    // without a callback.
    DataHandler dataHandler;
    if (ValueType.STRING == valueType)
    {
      dataHandler = new StringHandler();
    }
    else if (ValueType.INT == valueType)
    {
      dataHandler = new IntHandler();
    }
    else if (ValueType.DOUBLE == valueType)
    {
      dataHandler = new DoubleHandler();
    }
    else if (ValueType.FLOAT == valueType)
    {
      dataHandler = new FloatHandler();
    }
    else if (ValueType.BOOLEAN == valueType)
    {
      dataHandler = new BooleanHandler();
    }
    else if (ValueType.LONG == valueType)
    {
      // Values of type long are parsed by IntegerHandler and stored as Long values.
      dataHandler = new IntegerHandler();
    }
    else
    {
      dataHandler = new CallbackDataHandler();
    }
    return dataHandler;
  }

  public static class StringHandler
      extends DataHandler
  {
    protected Object parseValue( ReadContext ctx, Node content ) throws ReadException
    {
      // Normalizing merges adjacent text nodes, so a value split across several text nodes is read
      // whole from the first child.
      content.normalize();
      Node child = content.getFirstChild();
      if (child != null && child.getNodeType() == Node.TEXT_NODE)
      {
        return child.getNodeValue();
      }
      else if (child == null)
      {
        // An empty data element yields the empty string rather than null.
        return "";
      }
      else if (child != null && child.getNodeType() == Node.CDATA_SECTION_NODE)
      {
        return child.getNodeValue();
      }
      throw new ReadException( "Invalid content for value type string" );
    }
  }

  public static class IntHandler
      extends DataHandler
  {
    protected Object parseValue( ReadContext ctx, Node content )
        throws ReadException
    {
      content.normalize();
      Node child = content.getFirstChild();
      // An empty element has no child and is rejected with a ReadException.
      if (child != null && child.getNodeType() == Node.TEXT_NODE)
      {
        // A non-numeric text value makes Integer.valueOf throw NumberFormatException, not
        // ReadException. Surrounding whitespace also fails, because the text is not trimmed.
        return Integer.valueOf( child.getNodeValue() );
      }

      throw new ReadException( "Invalid child content for value type int" );
    }

    protected void storeValue( ReadContext ctx, Object target, Object value )
    {
      super.getDataAcceptor().setInt( target, ( (Integer) value ).intValue() );
    }
  }

  /**
   * Handles values of type long, which are parsed and stored as Long values.
   */
  public static class IntegerHandler
      extends DataHandler
  {
    protected Object parseValue( ReadContext ctx, Node content )
        throws ReadException
    {
      content.normalize();
      Node child = content.getFirstChild();
      if (child != null && child.getNodeType() == Node.TEXT_NODE)
      {
        return Long.valueOf( child.getNodeValue() );
      }

      throw new ReadException( "Invalid child content for value type long" );
    }

    protected void storeValue( ReadContext ctx, Object target, Object value )
    {
      super.getDataAcceptor().set( target, value );
    }
  }

  public static class DoubleHandler
      extends DataHandler
  {
    protected Object parseValue( ReadContext ctx, Node content )
        throws ReadException
    {
      content.normalize();
      Node child = content.getFirstChild();
      if (child != null && child.getNodeType() == Node.TEXT_NODE)
      {
        // Double.valueOf accepts leading and trailing whitespace, unlike the integer parsers.
        return Double.valueOf( child.getNodeValue() );
      }

      throw new ReadException( "Invalid child content for value type double" );
    }

    protected void storeValue( ReadContext ctx, Object target, Object value )
    {
      super.getDataAcceptor().setDouble( target, ( (Double) value ).doubleValue() );
    }
  }

  public static class FloatHandler
      extends DataHandler
  {
    protected Object parseValue( ReadContext ctx, Node content )
        throws ReadException
    {
      content.normalize();
      Node child = content.getFirstChild();
      if (child != null && child.getNodeType() == Node.TEXT_NODE)
      {
        return Float.valueOf( child.getNodeValue() );
      }

      throw new ReadException( "Invalid child content for value type float" );
    }

    protected void storeValue( ReadContext ctx, Object target, Object value )
    {
      // The float is widened to double for storage. For example, 0.1f is stored as about
      // 0.10000000149, not 0.1.
      super.getDataAcceptor().setDouble( target, ( (Float) value ).floatValue() );
    }
  }

  public static class BooleanHandler
      extends DataHandler
  {
    protected Object parseValue( ReadContext ctx, Node content )
        throws ReadException
    {
      content.normalize();
      Node child = content.getFirstChild();
      if (child != null && child.getNodeType() == Node.TEXT_NODE)
      {
        // Boolean.valueOf yields true only for "true", ignoring case. Any other text, including
        // "1", becomes false rather than an error.
        return Boolean.valueOf( child.getNodeValue() );
      }
      throw new ReadException( "Invalid child content for value type bool" );
    }

    protected void storeValue( ReadContext ctx, Object target, Object value )
    {
      super.getDataAcceptor().setBool( target,
                                        ( (Boolean) value ).booleanValue() );
    }
  }

  /**
   * Creates an instance of {@link DefaultReadStrategy} by default.
   * <p>
   * Override this method if you want a custom read strategy.
   * </p>
   * @param reader The reader instance that was configured and will be used to perform the parsing.
   * @param graph  The graph instance which will be populated with new elements.
   */
  protected ReadStrategy createReadStrategy( GraphMLReader reader, Graph graph )
  {
    return new DefaultReadStrategy();
  }

  /**
   * Creates a reader instance that is set up according to all the customizations configured in this handler.
   * @param graph The graph instance which will be populated with new elements.
   */
  protected GraphMLReader createReader( final Graph graph )
  {
    GraphMLReader reader = new GraphMLReader();

    // Key, attribute, document and graph hooks run before configureReader. A subclass hook can
    // rely on the reader being configured in that order.
    configureReaderKeys( graph, reader );
    configureReaderAttributes( graph, reader );
    configureReaderDocument( graph, reader );
    configureReaderGraph( graph, reader );

    configureReader( graph, reader );

    // Single forwarding listeners are added, so the handler's lists are consulted at read time
    // through onReadDocument and onReadElement.
    reader.addReadDocumentListener( new ReadDocumentListener()
    {
      public void onRead( ReadDocumentContext ctx )
          throws ReadException
      {
        onReadDocument( ctx );
      }
    } );
    reader.addReadElementListener( new ReadElementListener()
    {
      public void onRead( ReadElementContext ctx )
          throws ReadException
      {
        onReadElement( ctx );
      }
    } );

    return reader;
  }

  /**
   * Registers the read listeners of this handler with the reader.
   * <p>
   * This method is called after the other reader configuration methods.
   * </p>
   * @param graph  The graph instance which will be populated with new elements.
   * @param reader The reader instance that was configured and will be used to perform the parsing.
   */
  protected void configureReader( Graph graph, GraphMLReader reader )
  {
    // The same ReadListenerSet instance is shared by every reader this handler creates.
    reader.getListenerRegistry().add( readListeners );
  }

  /**
   * Allows customizing the reader setup via registration of attribute callbacks.
   * <p>
   * The default implementation is empty.
   * </p>
   * @param graph  The graph instance which will be populated with new elements.
   * @param reader The reader instance that was configured and will be used to perform the parsing.
   */
  protected void configureReaderAttributes( Graph graph, GraphMLReader reader )
  {
  }

  /**
   * Performs configuration of artifacts that require access to document data.
   * <p>
   * The default implementation is empty.
   * </p>
   * @param graph  The graph instance which will be populated with new elements.
   * @param reader The reader instance that was configured and will be used to perform the parsing.
   */
  protected void configureReaderDocument( Graph graph, GraphMLReader reader )
  {
  }

  /**
   * Performs configuration of artifacts that require access to the graph.
   * <p>
   * The default implementation is empty.
   * </p>
   * @param graph  The graph instance which will be populated with new elements.
   * @param reader The reader instance that was configured and will be used to perform the parsing.
   */
  protected void configureReaderGraph( Graph graph, GraphMLReader reader )
  {
  }

  /**
   * Allows customizing the reader setup via registration of key callbacks.
   * <p>
   * The default implementation is empty.
   * </p>
   * @param graph  The graph instance which will be populated with new elements.
   * @param reader The reader instance that was configured and will be used to perform the parsing.
   */
  protected void configureReaderKeys( Graph graph, GraphMLReader reader )
  {
  }

  /**
   * Applies the given key handler to the key element of the context.
   *
   * @param keyHandler
   *          the callback that will perform key handling.
   * @param applyAfterGraph
   *          if <code>true</code>, the key handler is applied once by a listener registered with the read context;
   *          otherwise it is applied immediately.
   */
  static void applyKeyHandler( final ReadElementContext ctx, final KeyHandler keyHandler, boolean applyAfterGraph )
      throws ReadException
  {
    final ReadContext context = ctx.getContext();
    final Element keyElement = ctx.getElement();
    // Deferred handling registers a one-shot listener that runs the key handler when the first
    // graph element starts. This is for handlers that need graph-level state which does not exist
    // yet while the key element is parsed.
    if (applyAfterGraph)
    {
      KeyReadListener listener = new KeyReadListener()
      {
        public void onGraphStart( ReadGraphContext graphCtx ) throws ReadException
        {
          keyHandler.handleKey( context, keyElement );
          // The listener unregisters itself after one run, so a document with nested or multiple
          // graphs applies the key handler only once. This relies on the registry tolerating
          // removal during its own notification.
          context.getListenerRegistry().remove( this );
        }
      };
      context.getListenerRegistry().add( listener );
    }
    else
    {
      keyHandler.handleKey( context, keyElement );
    }
  }

  /**
   * Adds an event listener that will be notified for each GraphML read event.
   *
   * @param listener The custom event listener to add.
   */
  public void addReadListener( ReadListener listener )
  {
    readListeners.addReadListener( listener );
  }

  /**
   * Removes an event listener added through {@link #addReadListener(ReadListener)}.
   *
   * @param listener The event listener to remove.
   */
  public void removeReadListener( ReadListener listener )
  {
    readListeners.removeReadListener( listener );
  }

  /**
   * Fans each read lifecycle event out to all added listeners in registration order. There is no
   * handled flag that stops notification early.
   */
  static class ReadListenerSet implements ReadLifecycle, ReadListener
  {
    private List listeners = new LinkedList();

    public void onDocumentStart( ReadGraphContext ctx )
        throws ReadException
    {
      if (listeners != null)
      {
        // Copying the list lets a listener add or remove read listeners during notification. The
        // same pattern repeats in every method below.
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          ReadListener l = (ReadListener) it.next();
          l.onDocumentStart( ctx );
        }
      }
    }

    public void onDocumentEnd( ReadGraphContext ctx )
        throws ReadException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          ReadListener l = (ReadListener) it.next();
          l.onDocumentEnd( ctx );
        }
      }
    }

    public void onKeyStart( ReadGraphContext ctx )
        throws ReadException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          ReadListener l = (ReadListener) it.next();
          l.onKeyStart( ctx );
        }
      }
    }

    public void onKeyEnd( ReadGraphContext ctx )
        throws ReadException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          ReadListener l = (ReadListener) it.next();
          l.onKeyEnd( ctx );
        }
      }
    }

    public void onDefaultStart( ReadGraphContext ctx )
        throws ReadException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          ReadListener l = (ReadListener) it.next();
          l.onDefaultStart( ctx );
        }
      }
    }

    public void onDefaultEnd( ReadGraphContext ctx )
        throws ReadException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          ReadListener l = (ReadListener) it.next();
          l.onDefaultEnd( ctx );
        }
      }
    }

    public void onDataStart( ReadGraphContext ctx )
        throws ReadException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          ReadListener l = (ReadListener) it.next();
          l.onDataStart( ctx );
        }
      }
    }

    public void onDataEnd( ReadGraphContext ctx )
        throws ReadException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          ReadListener l = (ReadListener) it.next();
          l.onDataEnd( ctx );
        }
      }
    }

    public void onGraphStart( ReadGraphContext ctx )
        throws ReadException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          ReadListener l = (ReadListener) it.next();
          l.onGraphStart( ctx );
        }
      }
    }

    public void onGraphEnd( ReadGraphContext ctx )
        throws ReadException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          ReadListener l = (ReadListener) it.next();
          l.onGraphEnd( ctx );
        }
      }
    }

    public void onNodeStart( ReadGraphContext ctx )
        throws ReadException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          ReadListener l = (ReadListener) it.next();
          l.onNodeStart( ctx );
        }
      }
    }

    public void onNodeEnd( ReadGraphContext ctx )
        throws ReadException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          ReadListener l = (ReadListener) it.next();
          l.onNodeEnd( ctx );
        }
      }
    }

    public void onEdgeStart( ReadGraphContext ctx )
        throws ReadException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          ReadListener l = (ReadListener) it.next();
          l.onEdgeStart( ctx );
        }
      }
    }

    public void onEdgeEnd( ReadGraphContext ctx )
        throws ReadException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          ReadListener l = (ReadListener) it.next();
          l.onEdgeEnd( ctx );
        }
      }
    }

    public void onPortStart( ReadGraphContext ctx )
        throws ReadException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          ReadListener l = (ReadListener) it.next();
          l.onPortStart( ctx );
        }
      }
    }

    public void onPortEnd( ReadGraphContext ctx )
        throws ReadException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          ReadListener l = (ReadListener) it.next();
          l.onPortEnd( ctx );
        }
      }

    }

    public void addReadListener( ReadListener listener )
    {
      listeners.add( listener );
    }

    public void removeReadListener( ReadListener listener )
    {
      listeners.remove( listener );
    }
  }

  /**
   * Adds an event listener that will be notified for each GraphML element.
   *
   * <p>
   * The listeners are notified in the order they were added.
   * </p>
   *
   * @param listener The custom element event listener to add.
   */
  public void addReadElementListener( final ReadElementListener listener )
  {
    // Unlike the write and document lists, element read listeners are appended, so they are
    // notified in registration order. Every accepted attribute registration and data handler
    // therefore runs in the order it was created.
    readElementListeners.add( listener );
  }

  /**
   * Removes a ReadElementListener added through {@link #addReadElementListener(ReadElementListener)}.
   *
   * @param listener The listener to remove.
   */
  public void removeReadElementListener( final ReadElementListener listener )
  {
    // Removal uses equals, so only the first matching instance is removed when a listener was
    // added twice.
    if (readElementListeners == null) return;
    readElementListeners.remove( listener );
  }

  /**
   * Notifies ReadElementListeners added via {@link #addReadElementListener(ReadElementListener)}.
   *
   * <p>
   * The default implementation informs all listeners in the order they were added.
   * </p>
   *
   * @param context    The context for the current GraphML element.
   *
   * @throws ReadException if reading fails.
   */
  protected void notifyReadElement( ReadElementContext context )
      throws ReadException
  {
    if (readElementListeners != null)
    {
      // Iterates a copy so a listener may add or remove element listeners while being notified,
      // for example the registrations created in createAttributeRegistration.
      for (Iterator it = new ArrayList( readElementListeners ).iterator(); it.hasNext();)
      {
        ReadElementListener listener = (ReadElementListener) it.next();
        listener.onRead( context );
      }
    }
  }

  /**
   * Forwards calls to {@link #notifyReadElement(ReadElementContext)}, override this
   * method if you want to hook into graph parsing.
   *
   * @param context context for the current GraphML element.
   *
   * @throws ReadException If reading fails.
   */
  protected void onReadElement( ReadElementContext context )
      throws ReadException
  {
    notifyReadElement( context );
  }

  /**
   * Adds a listener for document read events.
   *
   * <p>
   * The order in which the listeners are notified is the opposite of the registration order.
   * </p>
   *
   * @param listener The listener to add.
   */
  public void addReadDocumentListener( final ReadDocumentListener listener )
  {
    // Inserted at the front for the same reason: notifyReadDocument stops at the first listener
    // that handles the context, so the newest registration wins.
    readDocumentListeners.add( 0, listener );
  }

  /**
   * Removes a listener added through {@link #addReadDocumentListener(ReadDocumentListener)}.
   *
   * @param listener The listener to remove.
   */
  public void removeReadDocumentListener( final ReadDocumentListener listener )
  {
    if (readDocumentListeners == null) return;
    readDocumentListeners.remove( listener );
  }

  /**
   * Notifies {@link ReadDocumentListener}s added via {@link #addReadDocumentListener(ReadDocumentListener)}.
   *
   * <p>
   * The default implementation informs all listeners in the reverse order they were added, until the context is
   * handled.
   * </p>
   *
   * @param context The context describing the current document.
   *
   * @throws ReadException If reading fails.
   */
  protected void notifyReadDocument( ReadDocumentContext context )
      throws ReadException
  {
    if (readDocumentListeners != null)
    {
      // Iterates over a snapshot so a listener may add or remove document listeners during
      // notification without a ConcurrentModificationException. The loop condition also skips
      // everything when the context arrives already handled.
      for (Iterator it = new ArrayList( readDocumentListeners ).iterator(); !context.isHandled() && it.hasNext();)
      {
        ReadDocumentListener listener = (ReadDocumentListener) it.next();
        listener.onRead( context );

        // The first listener that marks the context as handled ends notification. Since listeners
        // are stored newest first, a later registration can pre-empt an earlier one.
        if (context.isHandled())
        {
          break;
        }
      }
    }
  }

  /**
   * Forwards calls to {@link #notifyReadDocument(ReadDocumentContext)}, override this method
   * if you want to hook into graph parsing.
   *
   * @param context context for the current document
   *
   * @throws ReadException If reading fails.
   */
  protected void onReadDocument( ReadDocumentContext context )
      throws ReadException
  {
    notifyReadDocument( context );
  }

  /**
   * Creates an attribute registration for data elements whose key has the given attr.name.
   *
   * @param dataName     The attr.name value of the corresponding key element.
   * @param valueType    The type of the data element.
   *
   * @return the AttributeRegistration that collects the parsed values.
   */
  public AttributeRegistration createAttributeRegistration( final String dataName,
                                                            final ValueType valueType )
  {
    return createAttributeRegistration(
        new ReadFilter()
        {
          public boolean accept( ReadElementContext ctx )
          {
            return hasAttributeName( ctx.getElement(), dataName );
          }
        },
        new AcceptorFactory()
        {
          public DataAcceptor create( ReadElementContext ctx )
          {
            // A fresh weakly keyed map per matched key element, so parsed values do not keep graph
            // elements alive after they are removed from the graph. Values for elements that are
            // no longer reachable may vanish from the registration.
            return MapFactory.createDataMap( new WeakHashMap() );
          }
        },
        new HandlerFactory()
        {
          public DataHandler create( ReadElementContext ctx )
          {
            return createHandler( valueType );
          }
        },
        false,
        false
    );
  }

  /**
   * Creates an attribute registration for data elements whose key has the given attr.name, scope and value type.
   *
   * @param dataName     The attr.name value of the corresponding key element.
   * @param scope        The for value of the corresponding key element.
   * @param valueType    The type of the data.
   *
   * @return the AttributeRegistration that collects the parsed values.
   */
  public AttributeRegistration createAttributeRegistration( final String dataName,
                                                            final KeyScope scope,
                                                            final ValueType valueType )
  {
    return createAttributeRegistration(
        new ReadFilter()
        {
          public boolean accept( final ReadElementContext ctx )
          {
            return hasAttributeName( ctx.getElement(), dataName ) && hasKeyScope( ctx.getElement(), scope )
                   && hasValueType( ctx.getElement(), valueType );
          }
        },
        new AcceptorFactory()
        {
          public DataAcceptor create( ReadElementContext ctx )
          {
            return MapFactory.createDataMap( new WeakHashMap() );
          }
        },
        new HandlerFactory()
        {
          public DataHandler create( ReadElementContext ctx )
          {
            return createHandler( valueType );
          }
        },
        false,
        false
    );
  }

  /**
   * Creates an attribute registration for the data elements accepted by the given filter.
   *
   * @param filter    Matches the data element's read context.
   * @param valueType The type of the data element.
   *
   * @return the AttributeRegistration that collects the parsed values.
   * @see #createAttributeRegistration(String,KeyScope,ValueType)
   */
  public AttributeRegistration createAttributeRegistration( final ReadFilter filter,
                                                            final ValueType valueType )
  {
    return createAttributeRegistration( filter, new AcceptorFactory()
    {
      public DataAcceptor create( ReadElementContext ctx )
      {
        return MapFactory.createDataMap( new WeakHashMap() );
      }
    }, new HandlerFactory()
    {
      public DataHandler create( ReadElementContext ctx )
      {
        return createHandler( valueType );
      }
    }, false, false );
  }

  private AttributeRegistration createAttributeRegistration(
      final ReadFilter filter,
      AcceptorFactory dataAcceptorCreator,
      HandlerFactory dataHandlerFactory,
      boolean applyAfterNodes,
      boolean applyAfterGraph )
  {

    // The registration is returned before any document is read. It is filled only when a later
    // read encounters a matching key element through the listener added here.
    final AttributeRegistration attachedMap = new AttributeRegistration();
    addReadElementListener(
        new AttributeRegistrationReadListener(
            this, applyAfterGraph, filter, dataHandlerFactory, dataAcceptorCreator, applyAfterNodes,
            attachedMap
        )
    );
    return attachedMap;
  }

  /**
   * Checks whether the attr.name attribute of the supplied element is the same as the given attributeName.
   * @param e             the element whose attr.name is to be checked.
   * @param attributeName the attribute name to check.
   * @return <code>true</code> if attributeName is <code>null</code> or equals the attr.name attribute of the
   *         supplied element; otherwise <code>false</code>.
   */
  public static boolean hasAttributeName( Element e, String attributeName )
  {
    String attrName = getAttributeName( e );
    // A null attributeName acts as a wildcard. A key without an attr.name is compared as the empty
    // string, so it matches only a null or empty request.
    return (attributeName == null) || attributeName.equals( attrName );
  }

  /**
   * Checks whether the attr.uri attribute of the supplied element is the same as the given attributeUri.
   * @param e             the element whose attr.uri is to be checked.
   * @param attributeUri the attribute uri to check.
   * @return <code>true</code> if the element has no attr.uri attribute or if it equals attributeUri; otherwise
   *         <code>false</code>.
   */
  public static boolean hasAttributeUri( Element e, String attributeUri )
  {
    String uri = getAttributeUri( e );
    // The comparison is asymmetric: an element without attr.uri matches any requested uri,
    // including null. A requested null never matches an element that does carry a uri.
    return (uri == null) || uri.equals( attributeUri );
  }

  /**
   * Checks whether the attr.type attribute of the supplied element is the same as the given valueType.
   * @param e         the element whose attr.type attribute is to be checked.
   * @param valueType the attr.type value to check.
   * @return <code>true</code> if the element's value type is unknown or the same as the given valueType;
   *         otherwise <code>false</code>.
   */
  public static boolean hasValueType( Element e, ValueType valueType )
  {
    ValueType t = getValueType( e );
    // UNTYPED is returned for a missing attr.type, so null here comes only from ValueType.forName
    // rejecting an unknown name. Such elements then match every requested type.
    return (t == null) || t == valueType;
  }

  /**
   * Checks whether the for attribute of the supplied element matches the given scope.
   * @param e     the element whose for attribute is to be checked.
   * @param scope the scope to check.
   * @return <code>true</code> if the element's scope matches the given scope; otherwise <code>false</code>.
   */
  public static boolean hasKeyScope( Element e, KeyScope scope )
  {
    // ANY as the requested scope matches every element. ALL matches only elements declared for all
    // or declaring no scope at all. Any other requested scope must equal the element's scope
    // exactly.
    if (scope == KeyScope.ANY)
    {
      return true;
    }
    if (scope == KeyScope.ALL)
    {
      KeyScope elementScope = getKeyScope( e );
      // getKeyScope maps a missing for attribute to ANY. A key with no for attribute therefore
      // counts as applying to all elements.
      return elementScope == KeyScope.ANY || elementScope == KeyScope.ALL;
    }
    return scope == getKeyScope( e );
  }

  /**
   * Returns the scope for the supplied element.
   * @param e the element.
   * @return the corresponding <code>for</code> value as a {@link KeyScope} instance.
   */
  public static KeyScope getKeyScope( Element e )
  {
    Attr forAttr = e.getAttributeNode( "for" );
    if (forAttr == null)
    {
      return KeyScope.ANY;
    }
    else
    {
      // Locale.US keeps upper-casing independent of the default locale, so a value such as "edge"
      // maps to EDGE even where locale rules change letter case. The for and attr.type attributes
      // are matched case-insensitively this way.
      String scope = forAttr.getNodeValue().toUpperCase( Locale.US );
      return KeyScope.forName( scope );
    }
  }

  /**
   * Returns the value type of an element via the attr.type attribute.
   *
   * @param e the element.
   * @return the corresponding <code>attr.type</code> value as a ValueType instance.
   */
  public static ValueType getValueType( Element e )
  {
    Attr typeNode = e.getAttributeNode( "attr.type" );
    if (typeNode == null)
    {
      return ValueType.UNTYPED;
    }
    // Upper-cased with Locale.US for the same reason as the scope. The result is null when forName
    // does not know the name, which hasValueType treats as matching any type.
    return ValueType.forName( typeNode.getNodeValue().toUpperCase( Locale.US ) );
  }

  /**
   * Returns the attribute name of an element via the attr.name attribute.
   *
   * @param e the element.
   * @return the corresponding <code>attr.name</code> value as a {@link String} instance.
   */
  public static String getAttributeName( Element e )
  {
    Attr nameNode = e.getAttributeNode( "attr.name" );
    // Missing attr.name is reported as the empty string rather than null, so callers can compare
    // without a null check.
    String name = nameNode == null ? "" : nameNode.getNodeValue();
    return name;
  }

  /**
   * Returns the uri of an element via the attr.uri attribute.
   *
   * @param e the element.
   * @return the corresponding <code>attr.uri</code> value as a {@link String} instance.
   *         {@code null} if no such attribute is present
   */
  public static String getAttributeUri( Element e )
  {
    // attr.uri is read in a separate namespace with getAttributeNodeNS, not as a plain attribute
    // like attr.name. An unqualified attr.uri attribute is not seen here.
    Attr nameNode = e.getAttributeNodeNS( "http://www.yworks.com/xml/yfiles-common/2.0", "attr.uri" );
    String name = nameNode == null ? null : nameNode.getNodeValue();
    return name;
  }

  /**
   * Registers a data handler for data elements whose key has the given attr.name. The handler is applied to the
   * key once the graph is read.
   * @param dataName     the value of the attr.name attribute of the corresponding key element.
   * @param dataAcceptor an object that collects the parsed data.
   * @param valueType    the type of the data.
   */
  public void addDataHandler(
      final String dataName,
      final DataAcceptor dataAcceptor,
      final ValueType valueType )
  {
    addReadElementListener( new ReadElementListener()
    {
      public void onRead( ReadElementContext ctx )
          throws ReadException
      {
        // A null dataName matches every key, because hasAttributeName treats null as a wildcard.
        // In that case each key element gets its own handler sharing the one acceptor.
        if (hasAttributeName( ctx.getElement(), dataName ))
        {
          DataHandler dataHandler = createHandler( valueType );
          dataHandler.setDataAcceptor( dataAcceptor );
          // Registers the handler to process the key after the graph starts, and in the same step
          // installs it on the context. Data elements referencing this key are then routed to the
          // handler.
          applyKeyHandler( ctx, dataHandler, true );
          ctx.setDataHandler( dataHandler );
        }
      }
    } );
  }

  /**
   * Registers a data handler.
   * @param dataName     the value of the attr.name attribute of the corresponding key element.
   * @param dataAcceptor an object that collects the parsed data.
   * @param scope        the scope of the corresponding key element.
   * @param valueType    the type of the data. It is the value of the attr.type attribute of the corresponding key
   *                           element.
   */
  public void addDataHandler(
      final String dataName,
      final DataAcceptor dataAcceptor,
      final KeyScope scope,
      final ValueType valueType )
  {
    // Both attr.type and scope must match. As with hasValueType, a key whose attr.type names an
    // unknown type still passes.
    createAttributeRegistration(
        new ReadFilter()
        {
          public boolean accept( final ReadElementContext ctx )
          {
            return hasAttributeName( ctx.getElement(), dataName ) &&
                   hasValueType( ctx.getElement(), valueType ) &&
                   hasKeyScope( ctx.getElement(), scope );
          }
        },
        new AcceptorFactory()
        {
          public DataAcceptor create( final ReadElementContext ctx )
          {
            return dataAcceptor;
          }
        },
        new HandlerFactory()
        {
          public DataHandler create( final ReadElementContext ctx )
          {
            return createHandler( valueType );
          }
        },
        false,
        false
    );
  }

  /**
   * Registers a customized data handler.
   * @param dataName                the value of the attr.name attribute of the corresponding key element.
   * @param dataAcceptor            an object that collects the parsed data.
   * @param scope                   the scope of the corresponding key element.
   * @param deserializationCallback the callback that handles the data element's content.
   */
  public void addDataHandler(
      final String dataName,
      final DataAcceptor dataAcceptor,
      final KeyScope scope,
      final ReadDocumentListener deserializationCallback )
  {
    createAttributeRegistration(
        new ReadFilter()
        {
          public boolean accept( final ReadElementContext ctx )
          {
            // No value type check is done here, because the callback parses the content itself.
            return hasAttributeName( ctx.getElement(), dataName ) &&
                   hasKeyScope( ctx.getElement(), scope );
          }
        },
        new AcceptorFactory()
        {
          public DataAcceptor create( final ReadElementContext ctx )
          {
            return dataAcceptor;
          }
        },
        new HandlerFactory()
        {
          public DataHandler create( final ReadElementContext ctx )
          {
            // A new callback handler is created per matched key, all sharing the one callback and
            // acceptor.
            return new CallbackDataHandler( deserializationCallback );
          }
        },
        false,
        false );
  }

  /**
   * Registers a data handler for the data elements accepted by the given filter.
   * @param filter       The filter that determines the data elements to handle.
   * @param dataAcceptor an object that collects the parsed data.
   * @param valueType    the type of the data.
   */
  public void addDataHandler(
      final ReadFilter filter,
      final DataAcceptor dataAcceptor,
      final ValueType valueType )
  {
    addReadElementListener( new DataHandlerReadListener( this, filter, valueType, dataAcceptor ) );
  }

  /**
   * Registers a customized data handler.
   * @param filter                  The filter that determines the data elements to handle.
   * @param dataAcceptor            an object that collects the parsed data.
   * @param deserializationCallback the callback that handles the data element's content.
   */
  public void addDataHandler(
      final ReadFilter filter,
      final DataAcceptor dataAcceptor,
      final ReadDocumentListener deserializationCallback )
  {
    createAttributeRegistration( filter, new AcceptorFactory()
    {
      public DataAcceptor create( ReadElementContext context )
      {
        return dataAcceptor;
      }
    }, new HandlerFactory()
    {
      public DataHandler create( ReadElementContext context )
      {
        return new CallbackDataHandler( deserializationCallback );
      }
    }, false, false );
  }

  /**
   * Registers a data handler whose data acceptor is looked up with the given key in the registry of the read
   * context.
   * @param key         The key that identifies the data acceptor in the registry.
   * @param dataName    the value of the attr.name attribute of the corresponding key element.
   * @param scope       the scope of the corresponding key element.
   * @param valueType   the type of the data.
   */
  public void addDataProviderHandler(
      final String dataName,
      final Object key,
      final KeyScope scope,
      final ValueType valueType )
  {
    createAttributeRegistration(
        new ReadFilter()
        {
          public boolean accept( ReadElementContext ctx )
          {
            // The registry lookup is checked first, so the key is skipped silently when the
            // registry holds no DataAcceptor under the tag. The acceptor factory below can then
            // cast without risk of a ClassCastException.
            return ctx.getContext().getRegistry().lookup( key ) instanceof DataAcceptor
                   && hasAttributeName( ctx.getElement(), dataName )
                   && hasValueType( ctx.getElement(), valueType )
                   && hasKeyScope( ctx.getElement(), scope );
          }
        },
        new AcceptorFactory()
        {
          public DataAcceptor create( ReadElementContext ctx )
          {
            // Looked up again rather than cached from the filter, because the registry belongs to
            // the current read context and may differ between reads.
            return (DataAcceptor) ctx.getContext().getRegistry().lookup( key );
          }
        },
        new HandlerFactory()
        {
          public DataHandler create( ReadElementContext ctx )
          {
            return createHandler( valueType );
          }
        },
        false,
        false );
  }

  private interface ReadAction
  {
    void read( Graph graph, GraphMLReader reader, ReadStrategy strategy )
        throws ReadException;
  }

  interface HandlerFactory
  {
    DataHandler create( ReadElementContext context );
  }

  interface AcceptorFactory
  {
    DataAcceptor create( ReadElementContext context );
  }

  /**
   * Filter predicate that is called each time a new XML element needs to be processed by the reader.
   *
   */
  public interface ReadFilter
  {
    /**
     * Whether this predicate accepts the XML element.
     * @param context The context for the XML element that will be processed.
     * @return <code>true</code> if the predicate matches the XML element; otherwise <code>false</code>.
     */
    boolean accept( ReadElementContext context );
  }

  interface WriteFilter
  {
    boolean accept( GraphWriteContext wctx );
  }

  interface ProviderFactory
  {
    DataMap2 create( GraphWriteContext wctx );
  }

  interface KeyFactory
  {
    KeyDefinition create( GraphWriteContext ctx );
  }

  /**
   * Fans each key write event out to all added listeners in registration order, through a snapshot
   * of the list.
   */
  static class WriteListenerSet implements WriteListenerRegistry, KeyWriteListener
  {
    private List listeners = new LinkedList();

    public void onDocumentStart( KeyWriteContext ctx )
        throws WriteException
    {
      if (listeners != null)
      {
        // Iterates a copy so a listener may register or unregister listeners while being notified.
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          KeyWriteListener l = (KeyWriteListener) it.next();
          l.onDocumentStart( ctx );
        }
      }
    }

    public void onDocumentEnd( KeyWriteContext ctx )
        throws WriteException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          KeyWriteListener l = (KeyWriteListener) it.next();
          l.onDocumentEnd( ctx );
        }
      }
    }

    public void onKeyStart( KeyWriteContext ctx )
        throws WriteException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          KeyWriteListener l = (KeyWriteListener) it.next();
          l.onKeyStart( ctx );
        }
      }
    }

    public void onKeyEnd( KeyWriteContext ctx )
        throws WriteException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          KeyWriteListener l = (KeyWriteListener) it.next();
          l.onKeyEnd( ctx );
        }
      }
    }

    public void onDefaultStart( KeyWriteContext ctx )
        throws WriteException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          KeyWriteListener l = (KeyWriteListener) it.next();
          l.onDefaultStart( ctx );
        }
      }
    }

    public void onDefaultEnd( KeyWriteContext ctx )
        throws WriteException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          KeyWriteListener l = (KeyWriteListener) it.next();
          l.onDefaultEnd( ctx );
        }
      }
    }

    public void onDataStart( KeyWriteContext ctx )
        throws WriteException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          KeyWriteListener l = (KeyWriteListener) it.next();
          l.onDataStart( ctx );
        }
      }
    }

    public void onDataEnd( KeyWriteContext ctx )
        throws WriteException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          KeyWriteListener l = (KeyWriteListener) it.next();
          l.onDataEnd( ctx );
        }
      }
    }

    public void onGraphStart( KeyWriteContext ctx )
        throws WriteException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          KeyWriteListener l = (KeyWriteListener) it.next();
          l.onGraphStart( ctx );
        }
      }
    }

    public void onGraphEnd( KeyWriteContext ctx )
        throws WriteException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          KeyWriteListener l = (KeyWriteListener) it.next();
          l.onGraphEnd( ctx );
        }
      }
    }

    public void onNodeStart( KeyWriteContext ctx )
        throws WriteException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          KeyWriteListener l = (KeyWriteListener) it.next();
          l.onNodeStart( ctx );
        }
      }
    }

    public void onNodeEnd( KeyWriteContext ctx )
        throws WriteException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          KeyWriteListener l = (KeyWriteListener) it.next();
          l.onNodeEnd( ctx );
        }
      }
    }

    public void onEdgeStart( KeyWriteContext ctx )
        throws WriteException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          KeyWriteListener l = (KeyWriteListener) it.next();
          l.onEdgeStart( ctx );
        }
      }
    }

    public void onEdgeEnd( KeyWriteContext ctx )
        throws WriteException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          KeyWriteListener l = (KeyWriteListener) it.next();
          l.onEdgeEnd( ctx );
        }
      }
    }

    public void onPortStart( KeyWriteContext ctx )
        throws WriteException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          KeyWriteListener l = (KeyWriteListener) it.next();
          l.onPortStart( ctx );
        }
      }
    }

    public void onPortEnd( KeyWriteContext ctx )
        throws WriteException
    {
      if (listeners != null)
      {
        Iterator it = new ArrayList( listeners ).iterator();
        while (it.hasNext())
        {
          KeyWriteListener l = (KeyWriteListener) it.next();
          l.onPortEnd( ctx );
        }
      }

    }

    public void addWriteKeyListener( KeyWriteListener listener )
    {
      listeners.add( listener );
    }

    public void removeWriteKeyListener( KeyWriteListener listener )
    {
      listeners.remove( listener );
    }
  }

/**
 * A key definition for values of type long, which are taken from the data provider as long values.
 */
 public static class LongKey extends KeyDefinition
 {
   /**
    * Creates a key that serializes long values.
    * @param name       The name of the key.
    * @param keyScope   The scope of the key.
    */
   public LongKey( String name, KeyScope keyScope )
   {
     super( name, keyScope, ValueType.LONG );
   }

   /**
    * Returns the value stored in the data provider for the given element.
    * @param ctx     The context for writing the element.
    * @param element The element whose value is requested.
    * @return A Long value instance.
    */
   protected Object getValue( ValueWriteContext ctx, Object element )
   {
     // Long values are taken whole from the provider's number, so values outside the int range
     // are kept.
     Object value = getDataProvider().get( element );
     return new Long( value == null ? 0 : ( (Number) value ).longValue() );
   }

   /**
    * Writes a long value to the XML element being currently written.
    * @param ctx   The context for writing the element.
    * @param value The long value to write.
    */
   protected void writeValue( ValueWriteContext ctx, Object value )
   {
     ctx.getWriter().writeString( value.toString() );
   }
 }

/**
 * A key definition for values of type int.
 */
 public static class IntKey
  extends KeyDefinition
 {
   /**
    * Creates a key that serializes int values.
    * @param name       The name of the key.
    * @param keyScope   The scope of the key.
    */
   public IntKey( String name, KeyScope keyScope )
   {
     super( name, keyScope, ValueType.INT );
   }

   /**
    * Returns the value stored in the data provider for the given element.
    * @param ctx     The context for writing the element.
    * @param element The element whose value is requested.
    * @return An Integer value instance.
    */
   protected Object getValue( ValueWriteContext ctx, Object element )
   {
     return new Integer( getDataProvider().getInt( element ) );
   }

   /**
    * Writes an integer value to the XML element being currently written.
    * @param ctx   The context for writing the element.
    * @param value The Integer value to write.
    */
   protected void writeValue( ValueWriteContext ctx, Object value )
   {
     // Integer.toString gives plain decimal text, for example -42.
     ctx.getWriter().writeString( value.toString() );
   }
 }

/**
 * A key definition for values of type double.
 */
 public static class DoubleKey extends KeyDefinition
 {
   /**
    * Creates a key that serializes double values.
    * @param name       The name of the key.
    * @param keyScope   The scope of the key.
    */
   public DoubleKey( String name, KeyScope keyScope )
   {
     super( name, keyScope, ValueType.DOUBLE );
   }

   /**
    * Returns the value stored in the data provider for the given element.
    * @param ctx     The context for writing the element.
    * @param element The element whose value is requested.
    * @return A Double value instance.
    */
   protected Object getValue( ValueWriteContext ctx, Object element )
   {
     return new Double( getDataProvider().getDouble( element ) );
   }

   /**
    * Writes a double value to the XML element being currently written.
    * @param ctx   The context for writing the element.
    * @param value The double value to write.
    */
   protected void writeValue( ValueWriteContext ctx, Object value )
   {
     // Double.toString may use exponent notation, for example 1.0E10.
     ctx.getWriter().writeString( value.toString() );
   }
 }

/**
 * A key definition for values of type float, which are taken from the data provider as double values.
 */
 public static class FloatKey extends KeyDefinition
 {
   /**
    * Creates a key that serializes float values.
    * @param name       The name of the key.
    * @param keyScope   The scope of the key.
    */
   public FloatKey( String name, KeyScope keyScope )
   {
     super( name, keyScope, ValueType.FLOAT );
   }

   /**
    * Returns the value stored in the data provider for the given element.
    * @param ctx     The context for writing the element.
    * @param element The element whose value is requested.
    * @return A Float value instance.
    */
   protected Object getValue( ValueWriteContext ctx, Object element )
   {
     // The double is narrowed to float. For example, 0.1 becomes 0.1f and prints as "0.1", while
     // larger magnitudes can round noticeably.
     return new Float( getDataProvider().getDouble( element ) );
   }

   /**
    * Writes a float value to the XML element being currently written.
    * @param ctx   The context for writing the element.
    * @param value The float value to write.
    */
   protected void writeValue( ValueWriteContext ctx, Object value )
   {
     ctx.getWriter().writeString( value.toString() );
   }
 }

/**
 * A key definition for values of type boolean.
 */
 public static class BooleanKey extends KeyDefinition
 {
   /**
    * Creates a key that serializes boolean values.
    * @param name       The name of the key.
    * @param keyScope   The scope of the key.
    */
   public BooleanKey( String name, KeyScope keyScope )
   {
     super( name, keyScope, ValueType.BOOLEAN );
   }

   /**
    * Returns the value stored in the data provider for the given element.
    * @param ctx     The context for writing the element.
    * @param element The element whose value is requested.
    * @return A Boolean value instance.
    */
   protected Object getValue( ValueWriteContext ctx, Object element )
   {
     // Autoboxed to Boolean, so toString writes "true" or "false".
     return getDataProvider().getBool( element );
   }

   /**
    * Writes a boolean value to the XML element being currently written.
    * @param ctx   The context for writing the element.
    * @param value The boolean value to write.
    */
   protected void writeValue( ValueWriteContext ctx, Object value )
   {
     ctx.getWriter().writeString( value.toString() );
   }
 }

/**
 * A key definition for string values.
 *
 * <p>
 * By default the key has no default value, and no default is written.
 * </p>
 */
 public static class StringDefaultKey extends KeyDefinition
 {
   /**
    * Creates a key that can serialize string values.
    * @param keyName The name of the key.
    * @param keyScope The scope of the key.
    */
   public StringDefaultKey( String keyName, KeyScope keyScope)
   {
     super( keyName, keyScope, ValueType.STRING );
     // The cast selects this class's Object overload, which also sets the write-default flag. The
     // following line then confirms that no default is written.
     setDefaultValue( (Object) null );
     setWriteDefault( false );
   }

   /**
    * Sets the default value of the key.
    * @param defaultValue The string value that is used as the default value.
    */
   public void setDefaultValue( Object defaultValue ) {
     super.setDefaultValue( defaultValue );

     // the default is only written when one is set
     setWriteDefault(defaultValue != null);
   }

   /**
    * Writes a string value unless it is <code>null</code>.
    * @param ctx The context for writing the element.
    * @param value The value to write.
    */
   protected void writeValue( ValueWriteContext ctx, Object value )
   {
     if (value != null) {
       // Null values are skipped entirely, producing an empty data element. writeText escapes the
       // text, unlike writeString in the numeric keys.
       ctx.getWriter().writeText( (String) value );
     }
   }
 }

}
