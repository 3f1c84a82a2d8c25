/*
 * Abstract base joining V2.b_2 with AccountService, adding only the constant initMarker, which is
 * 0.
 */
package app.signin;

public abstract class BaseServiceProxy extends V2.b_2 implements AccountService {
    public static final int initMarker;

    static {
        initMarker = 0;
    }
}
