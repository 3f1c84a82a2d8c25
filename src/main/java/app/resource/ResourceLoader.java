/*
 * Opens a named classpath resource, resolved relative to ResourceLoader, to serve the
 * ResourceSource interface. A missing resource is logged as a warning and returned as null, which
 * MetadataReader.readMetadata would turn into an empty list.
 */
package app.resource;

import app.metadata.ResourceSource;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ResourceLoader implements ResourceSource {
  public static final Logger LOGGER;

  static {
    String name = ResourceLoader.class.getName();
    LOGGER = Logger.getLogger(name);
  }

  @Override
  public final InputStream openResource(String resourceName) {
    InputStream inputStream = ResourceLoader.class.getResourceAsStream(resourceName);
    if (inputStream == null) {
      Level level = Level.WARNING;
      String message = "File " + resourceName + " not found";
      LOGGER.log(level, message);
    }
    return inputStream;
  }
}
