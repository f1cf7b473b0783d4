// Stand-in for the application server, which no registry serves (see README): only what the
// project's files use.
package weblogic.rmi.extensions.server;

/**
 * Marks a client stub. A stub travels as itself; any other Remote object is replaced on the wire by
 * a stub of it.
 */
public interface Stub {
}
