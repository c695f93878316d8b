package app.core.update;

/** Ends the update executor once the tasks before it have run (the main screen is gone). */
public class ShutdownTask implements Runnable {

    @Override
    public void run() {
        UpdateService.executor.shutdown();
    }
}
