/*
 * Hosts a ColumnPagerFragment in the columns_content container and chooses which group page it
 * shows. onCreate reads groupIndex from the "group_index" argument and reads the app and
 * post-status colors from the style, falling back to transparent. showGroupPage resets groupIndex
 * to 0 after every call, so a stored index is applied only once.
 */
package app.column.view;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.style.HeadersProvider;
import app.style.StyleConfig;
import app.tv.section.SectionFragment2;

import g.o.b.a;
import g.o.b.b0;

public class GroupPagerFragment extends SectionFragment2 {
    public int groupIndex = 0;

    public int appColor;
    public int postStatusColor;
    /** The pager of columns, on a screen that is one (see ColumnPagerFragment). */
    public ViewPager viewPager;
    /**
     * Does nothing unless O0() holds. A new pager is built when forceReload is set or the
     * container holds something other than a ColumnPagerFragment, and it gets the section and the
     * groupIndex parameter as its default page. An existing pager instead moves to the stored
     * groupIndex field, not the parameter.
     */
    public final void showGroupPage(int groupIndex, String fragmentTag, boolean forceReload) {
        if(!O0())
            return;

        b0 fragmentManager = s0();
        HeadersProvider headersProvider = section;
        Fragment fragment
                = fragmentManager.H(com.toongoggles.a.R.id.columns_content);

        if (forceReload || !(fragment instanceof ColumnPagerFragment)) {
            a ft = new a(fragmentManager);
            ColumnPagerFragment pager;

            pager = new ColumnPagerFragment();
            Bundle args = new Bundle();
            args.putSerializable("param_pager_section", headersProvider);
            args.putInt("param_default_pager_index", groupIndex);
            pager.H1(args);

            ft.j(com.toongoggles.a.R.id.columns_content, pager, fragmentTag);
            ft.e();
        } else {
            ColumnPagerFragment pager = (ColumnPagerFragment) fragment;
            // An already shown pager jumps to the stored group index.
            ViewPager viewPager = pager.viewPager;
            if (viewPager != null) {
                viewPager.setCurrentItem(this.groupIndex);
            }
        }
        this.groupIndex = 0;
    }

    public void reloadGroup() {
        // Passes the stored groupIndex with no tag and no forcing, so a pager that is already
        // shown just moves to that page.
        showGroupPage(groupIndex,null,false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appColor = styleHolder.f(StyleConfig::getAppColor).j(Color.TRANSPARENT);
        postStatusColor = styleHolder.f(StyleConfig::getPostStatusAttributeColor).j(Color.TRANSPARENT);
        Bundle args = u_3;
        if(args != null) {
            groupIndex = args.getInt("group_index");
        }
    }

}
