/*
 * Listens to GraphML elements as they are read and wires up data reading for the key elements that
 * an attribute registration cares about.
 */
package graphml.io;

import core.graph.DataAcceptor;
import graphml.io.input.DataHandler;
import graphml.io.input.ReadElementContext;
import graphml.io.input.ReadElementListener;

/**
 * An attribute registration's read action: for each key element the filter accepts, an acceptor
 * and a data handler are made, the acceptor joins the registration, and the handler reads the
 * key's data (its key handling deferred to the graph's start where asked). Data are read as each
 * element is, so nothing waits for the nodes.
 */
class AttributeRegistrationReadListener implements ReadElementListener {
  private final boolean myApplyAfterGraph;
  private final GraphMLHandler.ReadFilter myFilter;
  private final GraphMLHandler.HandlerFactory myHandlers;
  private final GraphMLHandler.AcceptorFactory myAcceptors;
  private final AttributeRegistration myRegistration;

  AttributeRegistrationReadListener(GraphMLHandler handler, boolean applyAfterGraph, GraphMLHandler.ReadFilter filter,
             GraphMLHandler.HandlerFactory handlers, GraphMLHandler.AcceptorFactory acceptors, boolean applyAfterNodes,
             AttributeRegistration registration) {
    myApplyAfterGraph = applyAfterGraph;
    myFilter = filter;
    myHandlers = handlers;
    myAcceptors = acceptors;
    myRegistration = registration;
  }

  public void onRead(ReadElementContext ctx) {
    // Any element other than a key, or a key the filter rejects, leaves the context untouched.
    if (!"key".equals(ctx.getElement().getLocalName()) || !myFilter.accept(ctx)) return;
    DataAcceptor acceptor = myAcceptors.create(ctx);
    DataHandler handler = myHandlers.create(ctx);
    // The handler is given its acceptor, and the acceptor joins the registration, before the
    // handler is put on the context.
    handler.setDataAcceptor(acceptor);
    myRegistration.add(acceptor);
    // myApplyAfterGraph tells applyKeyHandler whether the key handling waits for the graph's
    // start.
    GraphMLHandler.applyKeyHandler(ctx, handler, myApplyAfterGraph);
    // Last, the handler is attached to the read context of this key.
    ctx.setDataHandler(handler);
  }
}
