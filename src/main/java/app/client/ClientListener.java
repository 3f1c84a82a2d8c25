/*
 * Extends Client with a parameterless connect() call.
 */
package app.client;

import app.api.Client;

public interface ClientListener extends Client {
  void connect();
}
