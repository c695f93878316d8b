/*
 * Shows one section as a stack of row fragments, either as a pager page or on its own. On each
 * resume it adds a child fragment to the rows container for every list, up to a row limit,
 * choosing the fragment type by the list's layout type. Rows report back through onRowLoaded. Once
 * as many rows have reported as were counted, the no-content view is shown if none of them had
 * content. onViewCreated must run first so that noContentLayout exists.
 */
package app.ui.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prinorix.app.App;
import com.toongoggles.app.R;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import app.config.ColorResources;
import app.style.HeadersProvider;
import app.style.ListState;
import app.core.data.model.RowParameters;
import app.style.StyleConfig;
import app.theme.ColorScheme;
import app.tv.section.BaseProgressFragment;
import app.core.ui.fragments.rows.GridRowFragment;
import app.ui.episodedetail.RowItemFragment;
import app.core.ui.fragments.rows.StandardRowFragment;
import app.core.ui.fragments.rows.TvRowFragment;

import java.util.Objects;

/**
 * Simple Content section Fragment, could be used as page of Pager Section or single Section
 */
public class SectionFragment extends BaseProgressFragment {

    public HeadersProvider section;
    public boolean compactRows;
    public int contentCount = 0;
    public int loadedCount = 0;
    public int rowCount = 0;
    public View noContentLayout;

    /**
     * Example: with rowCount 3 and reports of false, true and false, loadedCount reaches 3 and
     * contentCount is 1, so the no-content view is hidden. The equality check means reports after
     * the count is reached do not re-evaluate it.
     */
    public void onRowLoaded(boolean hasContent)
    {
        loadedCount++;
        if (hasContent) {
            contentCount++;
        }
        if (rowCount == loadedCount) {
            boolean noContent = contentCount == 0;
            noContentLayout.setVisibility(noContent ? View.VISIBLE : View.GONE);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        compactRows = itemsSource.f(StyleConfig::isRoundCorners).j(Boolean.FALSE);
        Bundle bundle = mArguments;

        if (bundle != null) {
            section = (HeadersProvider) bundle.getSerializable("section");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_page_section, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        noContentLayout = view.findViewById(R.id.no_content_layout);
        TextView noContentText = view.findViewById(R.id.no_content_text);
        ColorScheme styleColors = App.instance.services.getStyle();
        noContentText.setTypeface(styleColors.getTitleSpec().typeface);
        ColorScheme.ColorSpec titleSpec = styleColors.getTitleSpec();
        Objects.requireNonNull(titleSpec);
        // The message uses 80% of the title size, so a title of 20 gives 16.
        float titleSize = titleSpec.size * 0.8f;
        noContentText.setTextSize(titleSize);
        noContentText.setTextColor(styleColors.getTextSpec().color);
    }

    @Override
    public void onResume()
    {
        mCalled = true;
        // Returns early while there is no view, no section or no items, and in that case the
        // counters are left unchanged.
        if (mView == null || section == null || section.getItems() == null) {
            return;
        }

        rowCount = section.getItems().size();
        contentCount = 0;
        loadedCount = 0;
        noContentLayout.setVisibility(View.GONE);

        int limit = ColorResources.getRowLimit(compactRows, true);
        // rowCount is clamped to the limit so that completion matches the rows actually added. For
        // example, 12 items and a limit of 8 give 8.
        rowCount = Math.min(limit, rowCount);

        for (int i = 0; i < limit && i < section.getItems().size(); i++) {

            ListState list = section.getItems().get(i);
            list.setParameters(new RowParameters(section.getSection(), section.getItemsStyle(),
                    section.getShowcaseStartIndex(), false, false, false));

            // The tag comes from the list parameters, and a row is added only when no child
            // fragment already has that tag. The same string is used as the tag when adding below.
            if (getChildFragmentManager().findFragmentByTag(list.getParameters().toString()) == null) {
                FragmentManager fm = getChildFragmentManager();
                BackStackRecord transaction = new BackStackRecord(fm);
                Fragment fragment;
                Bundle bundle;

                // Switching on a null layout type throws NullPointerException.
                switch (list.getLayoutType()) {
                    case "grid":
                        boolean enableTitle = section.isEnableTitle();
                        fragment = new GridRowFragment();
                        bundle = new Bundle();
                        bundle.putSerializable("param_row", list);
                        bundle.putBoolean("param_isEnableTitle", enableTitle);
                        fragment.setArguments(bundle);
                        break;
                    case "table":
                        fragment = RowItemFragment.newInstance(list, section.isEnableTitle(), i);
                        break;
                    // An empty type counts as loaded without content right away, so it still adds
                    // to the completion count.
                    case "":
                        //Leave the row empty
                        fragment = new Fragment();
                        onRowLoaded(false);
                        break;
                    default:
                        // Any other layout type gets a TV row on TV devices and a standard row
                        // otherwise, each given its list and index.
                        if (App.instance.services.getDeviceInfo().isTv()) {
                            fragment = new TvRowFragment();
                        } else {
                            fragment = new StandardRowFragment();
                        }
                        bundle = new Bundle();
                        bundle.putSerializable("param_row", list);
                        bundle.putInt("param_index", i);
                        fragment.setArguments(bundle);
                        break;
                }

                transaction.h(R.id.rows, fragment, list.getParameters().toString(), 1);
                transaction.e();
            }
        }
    }
}
