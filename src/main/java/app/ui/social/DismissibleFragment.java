package app.ui.social;

import app.ui.base.BaseFragment;

/**
 * A screen that can be dismissed: finishActivity (from the app's base fragment) closes it, as
 * ErrorRetryListener does.
 */
public class DismissibleFragment extends BaseFragment {
}
