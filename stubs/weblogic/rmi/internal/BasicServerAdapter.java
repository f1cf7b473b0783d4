// Stand-in for the application server, which no registry serves (see README): one JVM, no network.
package weblogic.rmi.internal;

import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.OutboundResponse;

public final class BasicServerAdapter {

  private BasicServerAdapter() {
  }

  /**
   * Would carry the request's transaction context over to the response. Entity beans always use
   * container-managed transactions and no transaction travels between stub and skeleton, so there
   * is nothing to carry.
   */
  public static void associateTxContext(InboundRequest request, OutboundResponse response) {
  }
}
