/*
 * Picks the pager header shadow color: white whenever the fragment's tintColor is light, otherwise
 * the configured Integer, which is unboxed only in that case.
 */
package app.ui.sections;

import android.graphics.Color;

import app.ui.util.UiUtils;

import java8.util.function.Function;

public final class ShadowColorMapper implements Function<Object, Integer> {
    public final PagerSectionsFragment fragment;

    public ShadowColorMapper(PagerSectionsFragment pagerSectionsFragment) {
        fragment = pagerSectionsFragment;
    }

    @Override
    public final Integer apply(Object obj) {
        Integer color = (Integer) obj;
        return UiUtils.isLightColor(fragment.tintColor) ? Color.WHITE : color.intValue();
    }
}
