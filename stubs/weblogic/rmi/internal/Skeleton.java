// Stand-in for the application server, which no registry serves (see README): one JVM, no network.
package weblogic.rmi.internal;

import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Base of the generated server skeletons: reads a call's arguments from the request, calls the
 * server object that the ServerReference holds and writes the result into the response.
 */
public abstract class Skeleton {

  public abstract OutboundResponse invoke(ServerReference serverRef, int methodIndex,
      InboundRequest request, OutboundResponse response) throws Throwable;

  /** Names a method index of this skeleton, for messages. */
  protected String methodInfo(int methodIndex) {
    return getClass().getName() + " method " + methodIndex;
  }
}
