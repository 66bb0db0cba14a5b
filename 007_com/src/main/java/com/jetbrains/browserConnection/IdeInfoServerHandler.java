/*
 * Netty upstream handler that answers one probe: a GET of /ideInfo, with or without a query, gets
 * a small JSON body naming the product, and the connection is closed after the write. Everything
 * else, including non-HTTP messages, other paths and other methods, is passed up unchanged, so
 * this handler can sit before others in the pipeline. It holds no state, which lets one Sharable
 * instance serve many channels.
 */
package com.jetbrains.browserConnection;

import com.intellij.openapi.application.ApplicationNamesInfo;

import java.nio.charset.StandardCharsets;

import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelHandler;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.handler.codec.http.DefaultHttpResponse;
import org.jboss.netty.handler.codec.http.HttpHeaders;
import org.jboss.netty.handler.codec.http.HttpMethod;
import org.jboss.netty.handler.codec.http.HttpRequest;
import org.jboss.netty.handler.codec.http.HttpResponse;
import org.jboss.netty.handler.codec.http.HttpResponseStatus;
import org.jboss.netty.handler.codec.http.HttpVersion;

/**
 * Answers "GET /ideInfo" from the browser extensions with the product name as JSON, so an
 * extension can tell which program listens on the port. Other requests go on down the pipeline.
 */
@ChannelHandler.Sharable
class IdeInfoServerHandler extends SimpleChannelUpstreamHandler {
  static final String PATH = "/ideInfo";

  @Override
  public void messageReceived(ChannelHandlerContext context, MessageEvent event) throws Exception {
    Object message = event.getMessage();
    if (!(message instanceof HttpRequest)) {
      context.sendUpstream(event);
      return;
    }
    HttpRequest request = (HttpRequest)message;
    String uri = request.getUri();
    // Example: /ideInfo?x=1 is answered, while /ideInfoX and a POST to /ideInfo are passed on.
    if (request.getMethod() != HttpMethod.GET || !(uri.equals(PATH) || uri.startsWith(PATH + "?"))) {
      context.sendUpstream(event);
      return;
    }
    HttpResponse response = new DefaultHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK);
    // Only double quotes are escaped. The text is encoded as UTF-8 first, so the content length
    // below counts bytes.
    byte[] body = ("{\"name\":\"" + ApplicationNamesInfo.getInstance().getFullProductName().replace("\"", "\\\"") + "\"}")
      .getBytes(StandardCharsets.UTF_8);
    HttpHeaders.setHeader(response, HttpHeaders.Names.CONTENT_TYPE, "application/json; charset=utf-8");
    HttpHeaders.setContentLength(response, body.length);
    response.setContent(ChannelBuffers.wrappedBuffer(body));
    // CLOSE ends the connection once the write completes, so each probe uses its own connection.
    event.getChannel().write(response).addListener(ChannelFutureListener.CLOSE);
  }
}
