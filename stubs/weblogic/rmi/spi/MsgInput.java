// Stand-in for the application server, which no registry serves (see README): one JVM, no network.
package weblogic.rmi.spi;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Reads one message of a call back from the bytes that a MsgOutput wrote, in the same order.
 */
public class MsgInput extends ObjectInputStream {

  public MsgInput(byte[] bytes) throws IOException {
    super(new ByteArrayInputStream(bytes));
  }

  /** Reads an object of the type that the method declares. */
  public Object readObject(Class type) throws IOException, ClassNotFoundException {
    return type.cast(readObject());
  }
}
