// Stand-in for the application server, which no registry serves (see README): one JVM, no network.
package weblogic.rmi.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import weblogic.rmi.extensions.server.RemoteReference;

/**
 * Base of the generated client stubs. A stub is its remote reference: that is what it writes and
 * reads when it travels, and two stubs are equal when they refer to the same server object.
 */
public abstract class AbstractStub implements Externalizable {

  protected RemoteReference ror;

  protected AbstractStub() {
  }

  protected AbstractStub(RemoteReference ref) {
    this.ror = ref;
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    out.writeObject(ror);
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    ror = (RemoteReference) in.readObject();
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof AbstractStub && ror.equals(((AbstractStub) other).ror);
  }

  @Override
  public int hashCode() {
    return ror.hashCode();
  }
}
