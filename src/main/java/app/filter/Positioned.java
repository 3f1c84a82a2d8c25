/*
 * Lets an object report an integer position through getPosition().
 */
package app.filter;

public interface Positioned {

    int getPosition();

}
