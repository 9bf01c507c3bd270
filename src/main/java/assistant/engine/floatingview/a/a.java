package assistant.engine.floatingview.a;

/**
 * Window flags that a StandOutWindow gives back from a(int).
 */
public class a {
    /**
     * The window takes no key input; keys go to the app behind it.
     */
    public static final int f = 1 << 5;
    /**
     * The window may reach past the screen edges, over the status bar.
     */
    public static final int m = 1 << 12;
}
