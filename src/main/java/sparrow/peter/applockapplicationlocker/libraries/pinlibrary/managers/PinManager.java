package sparrow.peter.applockapplicationlocker.libraries.pinlibrary.managers;

import android.content.Context;

import sparrow.peter.applockapplicationlocker.database.PatternStore;

/**
 * Saves and checks the PIN, which lives in the KeyPin table.
 */
public class PinManager {

    private static final PinManager INSTANCE = new PinManager();

    /**
     * The context is ignored. Every caller gets the same instance.
     */
    public static PinManager getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isPinSet() {
        return PatternStore.getPin() != null;
    }

    public void savePin(String pin) {
        PatternStore.savePin(pin);
    }

    public boolean checkPin(String pin) {
        String stored = PatternStore.getPin();
        // This is false when no PIN is stored. A null pin never matches a stored one.
        return stored != null && stored.equals(pin);
    }
}
