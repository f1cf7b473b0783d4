package examples.ejb20.basic.beanManaged;

import javax.naming.InitialContext;

/**
 * What the tests share: the start runs once in the JVM, then each test looks the home up in JNDI
 * as a client does.
 */
final class AccountClient {

  private static boolean started;

  private AccountClient() {
  }

  /**
   * Synchronized, so callers that arrive together start the server only once. The flag is set only
   * after main returns, so a failed start runs again on the next call.
   */
  static synchronized AccountHome home() throws Exception {
    if (!started) {
      AccountServer.main(new String[0]);
      started = true;
    }
    return (AccountHome) new InitialContext().lookup(AccountServer.JNDI_NAME);
  }
}
