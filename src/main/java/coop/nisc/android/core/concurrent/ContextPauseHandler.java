package coop.nisc.android.core.concurrent;

/**
 * One instance is shared through the app scope (DefaultModule).
 */
public class ContextPauseHandler {

    public ContextPauseHandler() {
    }
}
