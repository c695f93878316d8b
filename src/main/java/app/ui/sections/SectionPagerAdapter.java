/*
 * Supplies PagerSectionsFragment's ViewPager with one page per section. Each page is a new
 * SectionFragment carrying its section under the "section" key that SectionFragment.onCreate
 * reads. instantiateItem records each live page in fragmentCache by position, and destroyItem
 * removes it again.
 */
package app.ui.sections;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import g.o.b.FragmentStatePagerAdapter;

import app.style.HeadersProvider;

import java.util.List;

public class SectionPagerAdapter extends FragmentStatePagerAdapter {

    public SparseArray<SectionFragment> fragmentCache;
    public final List<HeadersProvider> sections;

    public SectionPagerAdapter(FragmentManager fm, List<HeadersProvider> sections)
    {
        super(fm, 0);
        fragmentCache = new SparseArray<>();
        this.sections = sections;
    }

    @Override
    public int getCount()
    {
        return sections.size();
    }

    @Override
    public Fragment getItem(int i)
    {
        HeadersProvider section = sections.get(i);
        Fragment fragment = new SectionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("section", section);
        fragment.setArguments(bundle);
        return fragment;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position)
    {
        // The cast holds because getItem only ever creates SectionFragment pages.
        SectionFragment fragment = (SectionFragment) super.instantiateItem(container, position);
        fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object)
    {
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }
}
