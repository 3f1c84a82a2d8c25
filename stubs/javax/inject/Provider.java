// Stand-in for javax.inject.Provider (JSR-330, artifact javax.inject:javax.inject), which is not on
// this build's classpath: the one-method interface the project's providers implement.
package javax.inject;

public interface Provider<T> {
    T get();
}
