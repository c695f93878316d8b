/*
 * Sets the badge text from a level's name, or from its number when the name is null.
 */
package com.prinorix.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.prinorix.entity.row.Level;

/** Shows a user's level: its name, else its number. */
public class LevelBadge extends TextView {

    public LevelBadge(Context context) {
        super(context);
    }

    public LevelBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevel(Level level) {
        // A level with a null name and number 5 shows "5"; an empty name is not null and still
        // shows as the empty text.
        setText(level.getName() != null ? level.getName() : String.valueOf(level.getNumber()));
    }
}
