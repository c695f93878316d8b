// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout: a frame that holds the refresh state.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A {@link FrameLayout} around content that can be refreshed: it keeps whether a refresh runs and
 * the listener to tell of a refresh. No spinner is drawn and there is no pull gesture.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private boolean mRefreshing;
    private OnRefreshListener mListener;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** The spinner's colours; accepted, nothing is drawn. */
    public void setColorSchemeColors(int... colors) {
    }

    /** Told when a refresh is asked for. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** The shrunk name of {@link OnRefreshListener} that the files implement; {@code T()} hands on to onRefresh. */
    public interface h_2 extends OnRefreshListener {
        default void T() {
            onRefresh();
        }
    }
}
