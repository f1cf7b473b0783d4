// Stand-in for the application server, which no registry serves (see README): only what the
// project's files use.
package weblogic.utils;

/**
 * Constants of the platform that generated code writes into its messages.
 */
public interface PlatformConstants {

  /** The line separator of this platform. */
  String EOL = System.lineSeparator();
}
