package app.tv.ui.adapter;

import app.core.ui.adapters.BaseListAdapter;

/** Top of the app's list adapters (the type the TV rows pass around). */
public abstract class BaseRowAdapter extends BaseListAdapter {
}
