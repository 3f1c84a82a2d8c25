package app.calendar4;

import android.content.Context;
import android.content.SharedPreferences;

import app.theme.EventColors;

import kotlin.jvm.functions.Function0;

import org.koin.java.KoinJavaComponent;

/**
 * Initializer of a lazy that resolves one service from the global Koin container, chosen by id:
 * 2 the application Context; 3 and 22 the SharedPreferences; 9, 10, 13 and 23 the EventColors.
 * Ids 11 and 12 belong to lazies whose value their owner never reads; they and any other id
 * throw. The owner argument is accepted but not stored.
 */
public final class ServiceProvider implements Function0<Object> {
    public final int id;

    public ServiceProvider(Object owner, int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        switch (id) {
            case 2:
                return KoinJavaComponent.get(Context.class);
            case 3:
            case 22:
                return KoinJavaComponent.get(SharedPreferences.class);
            case 9:
            case 10:
            case 13:
            case 23:
                return KoinJavaComponent.get(EventColors.class);
            default:
                throw new IllegalArgumentException("No service for id " + id);
        }
    }
}
