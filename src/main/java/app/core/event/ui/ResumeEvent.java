package app.core.event.ui;

/** The main screen resumed. */
public class ResumeEvent {
}
