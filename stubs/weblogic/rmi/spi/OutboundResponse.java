// Stand-in for the application server, which no registry serves (see README): one JVM, no network.
package weblogic.rmi.spi;

import java.io.IOException;

/**
 * The answer to a call, as the skeleton writes it.
 */
public class OutboundResponse {

  private final MsgOutput out = new MsgOutput();

  public OutboundResponse() throws IOException {
  }

  public MsgOutput getMsgOutput() {
    return out;
  }
}
