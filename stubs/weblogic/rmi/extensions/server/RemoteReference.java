// Stand-in for the application server, which no registry serves (see README): one JVM, no network.
package weblogic.rmi.extensions.server;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.rmi.Remote;

import weblogic.rmi.internal.ServerReference;
import weblogic.rmi.spi.InboundResponse;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.MsgOutput;
import weblogic.rmi.spi.OutboundRequest;

/**
 * A stub's reference to an exported server object, by the id that it was exported under. It holds
 * no object itself, so it travels in a stub, and each call finds the object anew: once the object
 * is unexported, calls end in java.rmi.NoSuchObjectException.
 */
public final class RemoteReference implements Serializable {

  private final int objectId;

  public RemoteReference(int objectId) {
    this.objectId = objectId;
  }

  /** Starts a call of the method with that index; the caller writes the arguments. */
  public OutboundRequest getOutboundRequest(Method method, int methodIndex) throws IOException {
    return new OutboundRequest(ServerReference.get(objectId), methodIndex);
  }

  /**
   * Makes the whole call: writes the arguments by the method's parameter types, sends the request
   * and reads the result by its return type, a primitive boxed. The primitives are those of the
   * home's methods: double arguments and a boolean result. Whatever the server side throws is
   * thrown here as it is.
   */
  public Object invoke(Remote stub, Method method, Object[] args, int methodIndex)
      throws Throwable {
    OutboundRequest request = getOutboundRequest(method, methodIndex);
    MsgOutput out = request.getMsgOutput();
    Class<?>[] types = method.getParameterTypes();
    for (int i = 0; i < args.length; i++) {
      if (types[i] == double.class) {
        out.writeDouble((Double) args[i]);
      } else {
        out.writeObject(args[i], types[i]);
      }
    }
    InboundResponse response = request.sendReceive();
    try {
      MsgInput in = response.getMsgInput();
      Class<?> type = method.getReturnType();
      if (type == void.class) {
        return null;
      } else if (type == boolean.class) {
        return in.readBoolean();
      }
      return in.readObject(type);
    } finally {
      response.close();
    }
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof RemoteReference && ((RemoteReference) other).objectId == objectId;
  }

  @Override
  public int hashCode() {
    return objectId;
  }
}
