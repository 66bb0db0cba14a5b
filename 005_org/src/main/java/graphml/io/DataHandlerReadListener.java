/*
 * Adapts a registered data handler to the reader's element listeners. For each key element its
 * filter accepts, it makes a handler for the value type and gives it the acceptor. It then applies
 * the key through GraphMLHandler and sets the handler on the context.
 */
package graphml.io;

import core.graph.DataAcceptor;
import graphml.io.input.DataHandler;
import graphml.io.input.ReadElementContext;
import graphml.io.input.ReadElementListener;

/** A registered data handler: the data of each key element the filter accepts go to the acceptor, parsed as the value type says. */
class DataHandlerReadListener implements ReadElementListener {
  private final GraphMLHandler.ReadFilter myFilter;
  private final ValueType myValueType;
  private final DataAcceptor myAcceptor;

  DataHandlerReadListener(GraphMLHandler handler, GraphMLHandler.ReadFilter filter, ValueType valueType, DataAcceptor acceptor) {
    myFilter = filter;
    myValueType = valueType;
    myAcceptor = acceptor;
  }

  public void onRead(ReadElementContext ctx) {
    // Other elements and rejected keys leave the context untouched, so another listener may still
    // set a handler.
    if (!"key".equals(ctx.getElement().getLocalName()) || !myFilter.accept(ctx)) return;
    DataHandler handler = GraphMLHandler.createHandler(myValueType);
    handler.setDataAcceptor(myAcceptor);
    GraphMLHandler.applyKeyHandler(ctx, handler, false);
    ctx.setDataHandler(handler);
  }
}
