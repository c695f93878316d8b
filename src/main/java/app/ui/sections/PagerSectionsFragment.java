/*
 * Hosts several sections in a ViewPager with a horizontal header strip above it. onCreate reads
 * the section list, the starting page and the header style. onViewCreated builds one page per
 * section through SectionPagerAdapter and one header per section through SectionIconMapper. A
 * header tap moves the pager through onHeaderSelected, and each page change scrolls the strip to
 * that header and marks it selected. When there are more than four sections and arrows are
 * enabled, a scroll listener shows each arrow only while the strip can scroll that way.
 */
package app.ui.sections;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prinorix.app.App;
import com.prinorix.ui.utils.CenteredLayoutManager;
import com.toongoggles.app.R;

import app.style.HeadersProvider;
import app.style.StyleConfig;
import app.theme.ColorScheme;
import app.core.ui.adapters.HeaderAdapter;
import app.tv.section.SectionFragment2;
import app.ui.util.UiUtils;

import java.util.List;
import java.util.Objects;

import l.a.j0.Collectors;
import l.a.j0.b2;


import util.helpers.Streams;
import timber.log.Timber;

/**
 * Pager section for any PAGER based Templates
 */
public class PagerSectionsFragment extends SectionFragment2 implements HeaderAdapter.Listener, ViewPager.OnPageChangeListener {

    public List<HeadersProvider> sections;
    public int defaultPageIndex = 0;
    public ViewPager pager;
    public HeaderAdapter headerAdapter;
    public int backgroundColor;
    public boolean showArrows;
    public boolean uppercaseSections;
    public int shadowColor;

    public RecyclerView headerList;
    public View headerShadow;
    public ImageView leftArrow;
    public ImageView rightArrow;

    /** {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Arguments are read before super.onCreate runs, so section is already set to the first
        // entry by then.
        Bundle bundle = mArguments;
        if (bundle != null) {
            sections = (List<HeadersProvider>) bundle.getSerializable("param_pager_section");
            // Bundle.getInt yields 0 when the key is missing, so the first page is the default.
            defaultPageIndex = bundle.getInt("param_default_pager_index");
            if (sections != null && !sections.isEmpty()) {
                this.section = sections.get(0);
            }
        }
        super.onCreate(savedInstanceState);

        //Get pager headers colors
        backgroundColor = itemsSource.f(StyleConfig::getPagerHeaderColor).j(Color.TRANSPARENT);
        showArrows = itemsSource.f(StyleConfig::isPagerHeaderArrowEnabled).j(false);
        uppercaseSections = itemsSource.f(StyleConfig::isPagerForceUppercaseTitles).j(false);
        // The configured shadow color goes through ShadowColorMapper, which returns white whenever
        // tintColor is light.
        shadowColor = itemsSource.f(StyleConfig::getPagerHeaderShadowColor).f(new ShadowColorMapper(this)).j(Color.TRANSPARENT);
    }

    /** {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A null root means the layout's own root layout params are not resolved against a parent.
        return inflater.inflate(R.layout.fragment_pager_sections, null);
    }

    /** {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The background is applied only when a style config is present and it names a non-empty
        // background.
        Object config = itemsSource.a;
        if (config != null) {
            String backgroundName = ((StyleConfig) config).getAppBackground(getContext());
            if (!TextUtils.isEmpty(backgroundName)) {
                UiUtils.applyBackground(getContext(), view, backgroundName);
            }
        }

        // Setup pager
        pager = view.findViewById(R.id.columnsPager);
        pager.addOnPageChangeListener(this);

        // Setup pageHeader
        headerList = view.findViewById(R.id.pageHeader);
        headerList.setHasFixedSize(true);
        headerList.setLayoutManager(new CenteredLayoutManager(getContext(), CenteredLayoutManager.HORIZONTAL, false));
        headerAdapter = new HeaderAdapter(this);
        headerList.setAdapter(headerAdapter);
        headerList.setBackgroundColor(backgroundColor);

        // Setup pageHeaderShadow
        headerShadow = view.findViewById(R.id.headerShadowView);
        // Five gradient stops fade the shadow color from full alpha through 0.6, 0.3 and 0.1 to
        // transparent.
        headerShadow.setBackground(UiUtils.createGradient(new int[]{
                UiUtils.withAlpha(shadowColor, 1f),
                UiUtils.withAlpha(shadowColor, 0.6f),
                UiUtils.withAlpha(shadowColor, 0.3f),
                UiUtils.withAlpha(shadowColor, 0.1f),
                Color.TRANSPARENT}, false));

        //Init arrows
        leftArrow = view.findViewById(R.id.leftArrow);
        rightArrow = view.findViewById(R.id.rightArrow);

        Timber.d("updateColumns", new Object[0]);

        // Without sections the pager and the header strip stay empty, and the arrows and their
        // scroll listener are never set up.
        if (sections == null) {
            return;
        }

        //Update pager content
        SectionPagerAdapter pagerAdapter = new SectionPagerAdapter(getChildFragmentManager(), sections);
        pager.setAdapter(pagerAdapter);
        pager.getAdapter().f();
        // The limit equals the section count, so every page stays created. For example, with 3
        // sections and a limit of 3, no page lies beyond the retained range on either side.
        pager.setOffscreenPageLimit(sections.size());
        // defaultPageIndex also tracks the last selected page through onPageSelected.
        pager.setCurrentItem(defaultPageIndex);

        //Update headers
        List headers = (List) ((b2) ((b2) Streams.stream(sections))
                .d(new SectionIconMapper(this)))
                .g(Collectors.c());
        // The strip is hidden when there are fewer than two headers.
        headerList.setVisibility(headers.size() > 1 ? View.VISIBLE : View.GONE);

        // Header items are replaced as a whole each time the view is created.
        headerAdapter.items.clear();
        headerAdapter.items.addAll(headers);
        headerAdapter.o.b();

        //Show arrows if 5 or more columns
        if ( sections != null && sections.size() > 4 && showArrows) {
            ColorScheme.ColorSpec titleColor = App.instance.services.getStyle().getTitleSpec();
            Objects.requireNonNull(titleColor);
            // Arrow height is half of twice the toolbar padding plus the title size in pixels. For
            // example, a padding of 16 and a 24px title give (32 + 24) / 2 = 28.
            int arrowHeight = ((toolbarPadding * 2) + UiUtils.toPixels(titleColor.size)) / 2;
            leftArrow.getLayoutParams().height     = arrowHeight;
            rightArrow.getLayoutParams().height    = arrowHeight;
            leftArrow.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
            rightArrow.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
            // scrollListener is handed to the header list only in this branch.
            headerList.h(scrollListener);
        }
    }

    /**
     * The left arrow shows once the strip is scrolled past its start. The right arrow shows while
     * offset plus extent is below range. For example, an offset of 0, an extent of 1000 and a
     * range of 1400 hide the left arrow and show the right one.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if ( headerList.computeHorizontalScrollOffset() > 0) {
                leftArrow.setVisibility(View.VISIBLE);
            } else {
                leftArrow.setVisibility(View.GONE);
            }
            if ( headerList.computeHorizontalScrollOffset() + headerList.computeHorizontalScrollExtent() < headerList.computeHorizontalScrollRange()) {
                rightArrow.setVisibility(View.VISIBLE);
            } else {
                rightArrow.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onHeaderSelected(int position)
    {
        pager.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onDestroyView()
    {
        ViewPager pager = this.pager;
        if (pager != null && pager.i0 != null) {
            pager.i0.remove(this);
        }
        RecyclerView recyclerView = headerList;
        if ( recyclerView != null ) {
            recyclerView.i0(scrollListener);
        }
        // Sets mCalled directly. The Fragment framework checks this flag after lifecycle
        // callbacks.
        mCalled = true;
    }

    @Override
    public void onPageSelected(int position)
    {
        // Guards against page events that arrive before the view is set up.
        if (headerList != null && headerAdapter != null) {
            headerList.getLayoutManager().smoothScrollToPosition(headerList, new RecyclerView.State(), position);
            headerAdapter.selectedPosition = position;
            headerAdapter.o.b();
            // Storing the position means a recreated view reopens the last selected page.
            defaultPageIndex = position;
        }
    }
}
