package app.core.ui.social;

/** The search sections ("search", "search_social"): their result columns as pages. */
public class SearchColumnsFragment extends SocialFragment {
}
