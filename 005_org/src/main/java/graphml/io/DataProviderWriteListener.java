/*
 * Adapts a registered data provider to the writer's graph listeners. Once per write, if the filter
 * accepts the context, it makes the provider and the key from their factories, joins them and adds
 * the key, so the writer writes both the key and its data.
 */
package graphml.io;

import core.graph.DataMap2;
import graphml.io.output.GraphWriteContext;
import graphml.io.output.GraphWriteListener;
import graphml.io.output.KeyDefinition;

/** The write action of a registered data provider: when the filter accepts the graph, its key is written with the provider's values. */
class DataProviderWriteListener implements GraphWriteListener {
  private final GraphMLHandler.WriteFilter myFilter;
  private final GraphMLHandler.KeyFactory myKeys;
  private final GraphMLHandler.ProviderFactory myProviders;

  DataProviderWriteListener(GraphMLHandler handler, GraphMLHandler.WriteFilter filter, GraphMLHandler.KeyFactory keys,
           GraphMLHandler.ProviderFactory providers, KeyScope scope) {
    myFilter = filter;
    myKeys = keys;
    myProviders = providers;
  }

  public void onWrite(GraphWriteContext ctx) {
    if (!myFilter.accept(ctx)) return;
    DataMap2 provider = myProviders.create(ctx);
    // With no provider, no key is added for this write.
    if (provider == null) return;
    KeyDefinition key = myKeys.create(ctx);
    key.setDataProvider(provider);
    ctx.addKey(key);
  }
}
