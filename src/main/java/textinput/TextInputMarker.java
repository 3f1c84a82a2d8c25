/*
 * Empty marker interface with no methods to implement.
 */
package textinput;

public interface TextInputMarker {}
