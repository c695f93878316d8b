package app.column.view;

/**
 * A section's columns as pages under a strip of their titles (the column pager) under the name the
 * follow lists use; same arguments: "param_pager_section" and "param_default_pager_index".
 */
public class SectionPagerFragment extends ColumnPagerFragment {
}
