// Stand-in for the application server, which no registry serves (see README): one JVM, no network.
package weblogic.rmi.spi;

import java.io.IOException;

/**
 * The answer to a call, as it reaches the stub: the result to read.
 */
public class InboundResponse {

  private final MsgInput in;

  public InboundResponse(byte[] bytes) throws IOException {
    this.in = new MsgInput(bytes);
  }

  public MsgInput getMsgInput() {
    return in;
  }

  public void close() throws IOException {
    in.close();
  }
}
