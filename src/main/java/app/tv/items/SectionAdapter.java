package app.tv.items;

import app.tv.ui.adapter.BaseRowAdapter;

/** Adapter of a section's list; the content adapters extend it. */
public abstract class SectionAdapter extends BaseRowAdapter {
}
