package app.core.ui.web;

import app.parentcontrol.BaseWebFragment;

/** The in-app web page the main activity shows under the tag "WebViewFragment". */
public class WebViewFragment extends BaseWebFragment {
}
