/*
 * Reads a list of items from a Java-serialized stream by passing an ObjectInputStream to
 * Metadata.readExternal, which fills the list attached to a fresh Metadata. A null stream yields
 * an empty list. Read errors and an empty result both surface as IllegalStateException, and the
 * input is closed on every path after the null check.
 */
package app.resource;

import app.metadata.Metadata;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class MetadataReader {
  public static final Logger LOGGER;

  static {
    String name = MetadataReader.class.getName();
    LOGGER = Logger.getLogger(name);
  }

  /**
   * Returns itemsList itself, the list assigned to metadata.items before reading, rather than
   * whatever metadata.items holds afterwards.
   */
  public static List readMetadata(InputStream inputStream) {
    ObjectInputStream reader = null;
    if (inputStream == null) {
      return Collections.EMPTY_LIST;
    }
    try {
      try {
        reader = new ObjectInputStream(inputStream);
        Metadata metadata = new Metadata();
        ArrayList itemsList = new ArrayList<>();
        metadata.items = itemsList;
        metadata.readExternal(reader);
        // This check sits outside the IOException catch, so "Empty metadata" propagates unwrapped
        // while the finally block still closes the stream.
        if (itemsList.isEmpty()) {
          throw new IllegalStateException("Empty metadata");
        }
        return itemsList;
      } catch (IOException e) {
        throw new IllegalStateException("Unable to parse metadata file", e);
      }
    } finally {
      // Close the object stream, or the raw input if the object stream was never opened.
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
          LOGGER.log(Level.WARNING, "Error closing input stream (ignored)", (Throwable) e);
        }
      } else {
        try {
          inputStream.close();
        } catch (IOException e2) {
          LOGGER.log(Level.WARNING, "Error closing input stream (ignored)", (Throwable) e2);
        }
      }
    }
  }
}
