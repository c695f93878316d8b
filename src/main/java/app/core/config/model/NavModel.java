package app.core.config.model;

import app.style.Navigation;

/** A section's tool bar buttons, made by a screen for a section of its own (one class with Navigation). */
public class NavModel extends Navigation {
}
