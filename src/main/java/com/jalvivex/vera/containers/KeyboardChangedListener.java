package com.jalvivex.vera.containers;

/**
 * Listener a BaseLinearLayout holds for soft-keyboard changes. It declares no callbacks: the
 * layout only stores it and hands it out.
 */
public interface KeyboardChangedListener {
}
