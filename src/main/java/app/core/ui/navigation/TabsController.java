package app.core.ui.navigation;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.prinorix.app.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.data.SettingsStore;
import app.core.data.message.MessageManager;
import app.core.ui.SectionViewModel;
import app.style.HeadersProvider;
import app.style.StyleConfig;
import app.ui.util.UiUtils;

/**
 * The tabbed navigation: one tab a loaded section along the bottom of the main screen. A tap on
 * another tab selects its section, a tap on the picked one reselects it (back to its top). A tab
 * whose section has messages gets a badge until it is cleared there. Back on any tab but the
 * first, with nothing else to close, goes to the first.
 */
public class TabsController extends RawItem {
    public List<HeadersProvider> sections = new ArrayList<>();
    public ViewGroup tabBar;
    public int selectedIndex = -1;
    /** The sections whose badge was cleared. */
    public final Set<String> seenBadges = new HashSet<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void attach(Activity activity, Callback callback) {
        super.attach(activity, callback);
        sections = new ArrayList<>(SettingsStore.getSections());
        if (tabBar != null) {
            tabBar = activity.findViewById(R.id.tabBarBg);
            buildTabs();
        }
    }

    @Override
    public void initViews() {
        tabBar = activity.findViewById(R.id.tabBarBg);
        buildTabs();
    }

    public void buildTabs() {
        tabBar.removeAllViews();
        int selectedColor = SettingsStore.getStyleConfig().f(StyleConfig::getAppColor).j(Color.WHITE);
        for (int i = 0; i < sections.size(); i++) {
            FrameLayout tab = new FrameLayout(activity);
            TextView title = new TextView(activity);
            title.setId(R.id.tab_title);
            title.setText(sections.get(i).getTitle());
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setTextColor(selectedColor);
            tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            View badge = new View(activity);
            badge.setId(R.id.tab_badge);
            badge.setBackgroundResource(R.drawable.tab_badge);
            badge.setVisibility(View.GONE);
            int size = UiUtils.toPixels(8);
            tab.addView(badge, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            final int index = i;
            tab.setOnClickListener(view -> onTabClicked(index));
            tab.setFocusable(true);
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        refresh();
    }

    /** A tap on a tab: another section is selected, the picked one reselected. */
    public void onTabClicked(int index) {
        if (index == selectedIndex) {
            callback.onSectionReselected(sections.get(index), 0);
        } else {
            selectTab(index);
        }
    }

    public void selectTab(int index) {
        if (index < 0 || index >= sections.size()) {
            return;
        }
        callback.onSectionSelected(sections.get(index), 0);
        markShown();
    }

    /**
     * Marks the tab of the section the screen shows now (none for a section that is no tab; a
     * section that only links to a web page leaves the mark where it was).
     */
    public void markShown() {
        HeadersProvider shown = new ViewModelProvider(activity).get(SectionViewModel.class).selectedSection.getValue();
        selectedIndex = shown != null ? indexOf(shown) : -1;
        refresh();
    }

    public int indexOf(HeadersProvider section) {
        for (int i = 0; i < sections.size(); i++) {
            if (sections.get(i).getSection() != null && sections.get(i).getSection().equals(section.getSection())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void selectSection(HeadersProvider section) {
        openSection(section, 0);
    }

    @Override
    public void openSection(HeadersProvider section, int groupIndex) {
        callback.onSectionSelected(section, groupIndex);
        markShown();
    }

    @Override
    public void refresh() {
        if (tabBar == null) {
            return;
        }
        for (int i = 0; i < tabBar.getChildCount() && i < sections.size(); i++) {
            View tab = tabBar.getChildAt(i);
            tab.setSelected(i == selectedIndex);
            tab.findViewById(R.id.tab_title).setAlpha(i == selectedIndex ? 1f : 0.6f);
            String key = sections.get(i).getSection();
            boolean badge = !seenBadges.contains(key) && MessageManager.getInstance().hasMessages(key);
            tab.findViewById(R.id.tab_badge).setVisibility(badge ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void reset() {
        sections = new ArrayList<>(SettingsStore.getSections());
        buildTabs();
    }

    /** The picked tab's badge goes (its section's messages were seen). */
    @Override
    public void clearBadge() {
        if (selectedIndex >= 0 && selectedIndex < sections.size()) {
            seenBadges.add(sections.get(selectedIndex).getSection());
            refresh();
        }
    }

    @Override
    public void close() {
        if (tabBar != null) {
            tabBar.clearFocus();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (selectedIndex > 0 && callback.getBackStackDepth() == 0
                && activity.C().H(R.id.rootLayout) == null) {
            selectTab(0);
            return true;
        }
        return false;
    }
}
