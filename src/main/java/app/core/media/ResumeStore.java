package app.core.media;

/** Where items were left; the player only checks it is there and resumes from the item itself. */
public class ResumeStore {
}
