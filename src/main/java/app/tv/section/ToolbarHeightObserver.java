/*
 * Observer that resizes the target's headerSpace view to each new header height, showing it for a
 * positive height and setting it to GONE for 0 or less.
 */
package app.tv.section;

import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.Observer;


public final class ToolbarHeightObserver implements Observer<Integer> {

    public final SectionFragment target;

    public ToolbarHeightObserver(SectionFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Integer headerHeight) {
        ViewGroup.LayoutParams layoutParams = target.headerSpace.getLayoutParams();
        layoutParams.height = headerHeight;
        int visibility = headerHeight > 0 ? View.VISIBLE : View.GONE;
        target.headerSpace.setVisibility(visibility);
    }

}
