/*
 * The content a live channel plays now. The field is final, so a changed programme needs a new
 * LinearState.
 */
package app.core.state;

import com.prinorix.entity.CODESContentObject;

/** What a live channel plays now. */
public class LinearState {
    public final CODESContentObject currentContent;

    public LinearState(CODESContentObject currentContent) {
        this.currentContent = currentContent;
    }

    public CODESContentObject getCurrentContent() {
        return currentContent;
    }
}
