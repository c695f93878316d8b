package app.core.ui.social;

import app.core.ui.section.column.GroupSectionFragment;

/**
 * A section of the community's columns. Its columns sit on the style's stats background (see
 * ColumnPageFragment).
 */
public class SocialFragment extends GroupSectionFragment {
}
