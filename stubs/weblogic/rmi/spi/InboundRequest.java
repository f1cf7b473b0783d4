// Stand-in for the application server, which no registry serves (see README): one JVM, no network.
package weblogic.rmi.spi;

import java.io.IOException;

/**
 * A call as it reaches the skeleton: the arguments to read.
 */
public class InboundRequest {

  private final MsgInput in;

  public InboundRequest(byte[] bytes) throws IOException {
    this.in = new MsgInput(bytes);
  }

  public MsgInput getMsgInput() {
    return in;
  }
}
