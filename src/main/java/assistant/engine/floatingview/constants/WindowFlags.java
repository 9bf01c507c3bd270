package assistant.engine.floatingview.constants;

/**
 * Window flags that a StandOutWindow gives back from getFlags(int).
 */
public class WindowFlags {
    /**
     * The window takes no key input; keys go to the app behind it.
     */
    public static final int NOT_FOCUSABLE = 1 << 5;
    /**
     * The window may reach past the screen edges, over the status bar.
     */
    public static final int NO_LIMITS = 1 << 12;
}
