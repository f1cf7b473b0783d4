// Stand-in for the application server, which no registry serves (see README): one JVM, no network.
package weblogic.rmi.spi;

import java.io.IOException;

import weblogic.rmi.internal.ServerReference;

/**
 * A call on its way to a server object: the caller writes the arguments, then sends it.
 */
public class OutboundRequest {

  private final ServerReference serverRef;
  private final int methodIndex;
  private final MsgOutput out = new MsgOutput();

  public OutboundRequest(ServerReference serverRef, int methodIndex) throws IOException {
    this.serverRef = serverRef;
    this.methodIndex = methodIndex;
  }

  public MsgOutput getMsgOutput() {
    return out;
  }

  /**
   * Hands the written arguments to the server object's skeleton and returns what it wrote back.
   * Whatever the server side throws is thrown here as it is.
   */
  public InboundResponse sendReceive() throws Throwable {
    return serverRef.invoke(methodIndex, new InboundRequest(out.toByteArray()));
  }
}
