// Stand-in for the application server, which no registry serves (see README): one JVM, no network.
package weblogic.rmi.spi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.rmi.Remote;

import weblogic.rmi.extensions.server.Stub;
import weblogic.rmi.internal.ServerReference;

/**
 * Writes one message of a call into bytes: primitives through DataOutput, objects by
 * serialization. A server object (anything Remote that is not already a stub) is written as a stub
 * of it.
 */
public class MsgOutput extends ObjectOutputStream {

  private final ByteArrayOutputStream bytes;

  public MsgOutput() throws IOException {
    this(new ByteArrayOutputStream());
  }

  private MsgOutput(ByteArrayOutputStream bytes) throws IOException {
    super(bytes);
    this.bytes = bytes;
    enableReplaceObject(true);
  }

  /** Writes an object of the type that the method declares. */
  public void writeObject(Object obj, Class type) throws IOException {
    writeObject(obj);
  }

  @Override
  protected Object replaceObject(Object obj) throws IOException {
    if (obj instanceof Remote && !(obj instanceof Stub)) {
      return ServerReference.stubFor((Remote) obj);
    }
    return obj;
  }

  /** The message as written so far. */
  public byte[] toByteArray() throws IOException {
    flush();
    return bytes.toByteArray();
  }
}
