// Stand-in for androidx.viewpager.widget.ViewPager: shows one page of its adapter at a time.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of pages, one showing. On each measure the adapter makes the pages within the offscreen
 * limit of the current one and drops the others. {@link #setCurrentItem} switches at once (no
 * swiping) and tells the page change listeners; {@code i0} is their list under its shrunk name.
 */
public class ViewPager extends ViewGroup {
    /** The page change listeners (shrunk name of mOnPageChangeListeners). */
    public List<OnPageChangeListener> i0 = new ArrayList<>();
    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenLimit = 1;
    /** The adapter's page objects, by position. */
    private final SparseArray<Object> mPages = new SparseArray<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dropPages(true);
            mCurItem = Math.max(0, Math.min(mCurItem, mAdapter.getCount() - 1));
            requestLayout();
        }
    };

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            dropPages(false);
        }
        mAdapter = adapter;
        mCurItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item != mCurItem) {
            mCurItem = item;
            requestLayout();
            for (OnPageChangeListener listener : new ArrayList<>(i0)) {
                listener.onPageSelected(item);
            }
        }
    }

    public void setOffscreenPageLimit(int limit) {
        mOffscreenLimit = Math.max(1, limit);
        requestLayout();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        i0.add(listener);
    }

    /** Drops all pages, or with onlyGone those the adapter no longer has (POSITION_NONE). */
    private void dropPages(boolean onlyGone) {
        mAdapter.startUpdate(this);
        for (int i = mPages.size() - 1; i >= 0; i--) {
            if (!onlyGone || mAdapter.getItemPosition(mPages.valueAt(i)) == PagerAdapter.POSITION_NONE) {
                mAdapter.destroyItem(this, mPages.keyAt(i), mPages.valueAt(i));
                mPages.removeAt(i);
            }
        }
        mAdapter.finishUpdate(this);
    }

    /** Makes the pages near the current one, drops the rest and marks the current page primary. */
    private void populate() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        mAdapter.startUpdate(this);
        for (int i = mPages.size() - 1; i >= 0; i--) {
            int position = mPages.keyAt(i);
            if (position >= count || Math.abs(position - mCurItem) > mOffscreenLimit) {
                mAdapter.destroyItem(this, position, mPages.valueAt(i));
                mPages.removeAt(i);
            }
        }
        for (int p = Math.max(0, mCurItem - mOffscreenLimit); p <= Math.min(count - 1, mCurItem + mOffscreenLimit); p++) {
            if (mPages.get(p) == null) {
                mPages.put(p, mAdapter.instantiateItem(this, p));
            }
        }
        if (mPages.get(mCurItem) != null) {
            mAdapter.setPrimaryItem(this, mCurItem, mPages.get(mCurItem));
        }
        mAdapter.finishUpdate(this);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        populate();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /** Each page sits one width further than the one before; the pager scrolls to the current one. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            for (int j = 0; j < mPages.size(); j++) {
                if (mAdapter.isViewFromObject(child, mPages.valueAt(j))) {
                    int left = getPaddingLeft() + mPages.keyAt(j) * width;
                    child.layout(left, getPaddingTop(), left + width, getPaddingTop() + child.getMeasuredHeight());
                }
            }
        }
        scrollTo(mCurItem * width, 0);
    }

    /** Told of page changes. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
