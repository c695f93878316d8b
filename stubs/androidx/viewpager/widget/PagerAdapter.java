// Stand-in for androidx.viewpager.widget.PagerAdapter: supplies the pages of a ViewPager.
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the adapters a {@link ViewPager} shows. The pager calls {@link #startUpdate}, then
 * {@link #instantiateItem} / {@link #destroyItem} for the pages it keeps or drops,
 * {@link #setPrimaryItem} for the current page and {@link #finishUpdate}. {@code f()} is the
 * shrunk name of {@link #notifyDataSetChanged()}.
 */
public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    private final DataSetObservable observable = new DataSetObservable();
    private DataSetObserver viewPagerObserver;

    public abstract int getCount();

    public void startUpdate(ViewGroup container) {
    }

    /**
     * Makes the page for the given position. The default adds nothing; adapters that show plain
     * views add them to the container and return them (or a key that
     * {@link #isViewFromObject} recognises).
     */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    /** The default treats the key as the page view itself. */
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /** {@link #POSITION_UNCHANGED} keeps a page where it is; {@link #POSITION_NONE} drops it. */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public float getPageWidth(int position) {
        return 1f;
    }

    public void notifyDataSetChanged() {
        synchronized (this) {
            if (viewPagerObserver != null) {
                viewPagerObserver.onChanged();
            }
        }
        observable.notifyChanged();
    }

    /** Shrunk name of {@link #notifyDataSetChanged()}. */
    public void f() {
        notifyDataSetChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    void setViewPagerObserver(DataSetObserver observer) {
        synchronized (this) {
            viewPagerObserver = observer;
        }
    }
}
