// Stand-in for the application server, which no registry serves (see README): one JVM, no network.
package weblogic.rmi.internal;

import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.InboundResponse;
import weblogic.rmi.spi.OutboundResponse;

/**
 * An exported server object and its skeleton, the class named
 * {@code <implementation class>_WLSkel}. An object is exported the first time that a stub is made for it, under a new id, and stays
 * exported until it is unexported.
 */
public final class ServerReference {

  private static final Map<Integer, ServerReference> byId = new HashMap<>();
  private static final Map<Remote, ServerReference> byObject = new IdentityHashMap<>();
  private static int lastId;

  private final int id;
  private final Remote implementation;
  private final Skeleton skeleton;

  private ServerReference(int id, Remote implementation) throws ReflectiveOperationException {
    this.id = id;
    this.implementation = implementation;
    this.skeleton = (Skeleton) Class.forName(implementation.getClass().getName() + "_WLSkel")
        .getDeclaredConstructor().newInstance();
  }

  public Remote getImplementation() {
    return implementation;
  }

  /** Runs one call on the server object through its skeleton. */
  public InboundResponse invoke(int methodIndex, InboundRequest request) throws Throwable {
    OutboundResponse response = skeleton.invoke(this, methodIndex, request, new OutboundResponse());
    return new InboundResponse(response.getMsgOutput().toByteArray());
  }

  /** The exported object with that id. */
  public static synchronized ServerReference get(int id) throws NoSuchObjectException {
    ServerReference ref = byId.get(id);
    if (ref == null) {
      throw new NoSuchObjectException("No object is exported with id " + id);
    }
    return ref;
  }

  /**
   * A new stub for the server object, the class named {@code <implementation class>_WLStub};
   * exports the object if it is not yet.
   */
  public static synchronized Remote stubFor(Remote implementation) throws RemoteException {
    try {
      ServerReference ref = byObject.get(implementation);
      if (ref == null) {
        ref = new ServerReference(++lastId, implementation);
        byId.put(ref.id, ref);
        byObject.put(implementation, ref);
      }
      return (Remote) Class.forName(implementation.getClass().getName() + "_WLStub")
          .getConstructor(RemoteReference.class).newInstance(new RemoteReference(ref.id));
    } catch (ReflectiveOperationException e) {
      throw new RemoteException("No stub or skeleton for " + implementation.getClass(), e);
    }
  }

  /** Ends the object's remote life: stubs of it that are out there fail from now on. */
  public static synchronized void unexport(Remote implementation) {
    ServerReference ref = byObject.remove(implementation);
    if (ref != null) {
      byId.remove(ref.id);
    }
  }
}
