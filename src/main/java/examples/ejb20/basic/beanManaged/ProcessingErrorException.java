package examples.ejb20.basic.beanManaged;

/**
 * Application exception of the Account bean, thrown when a request cannot be carried out, such as
 * a withdrawal of more than the balance.
 */
public class ProcessingErrorException extends Exception {

  /**
   * This exception is checked and is not a RemoteException, so the container passes it to the
   * client unchanged and pools the instance again.
   */
  public ProcessingErrorException(String message) {
    super(message);
  }
}
