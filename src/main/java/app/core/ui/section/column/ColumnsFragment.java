package app.core.ui.section.column;

import app.core.ui.social.SocialFragment;

/** A section of columns (posts, trending...): the pager of its columns. */
public class ColumnsFragment extends SocialFragment {
}
