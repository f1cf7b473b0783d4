// Stand-in for the application server, which no registry serves (see README): only what the
// project's files use.
package weblogic.ejb20.internal;

import java.lang.reflect.Method;

/**
 * A bean method as the deployment describes it to the container.
 */
public final class MethodDescriptor {

  private final Method method;

  MethodDescriptor(Method method) {
    this.method = method;
  }

  /** The bean method that this descriptor stands for. */
  Method getMethod() {
    return method;
  }
}
